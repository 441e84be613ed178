/*
 * Keeps the home screen's filter state as pairs of draft and applied LiveData for sort, price and
 * grouped ID selections, plus toggle lists of filter items and other filters. Screens edit the
 * drafts through the set methods. The apply methods copy a draft into its applied value, and the
 * restore methods copy the applied value back to discard edits. The grouped selection is a
 * SelectedAllFilters with four SelectedFilters groups, which the extension helpers count, clear
 * and look up. The item and other-filter lists are replaced with fresh lists on each change, so
 * observers receive a new value.
 */
package com.zalvovel.couponapp.ui.homeScreen.filter

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.OtherFilter
import com.zalvovel.couponapp.util.Constants
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Counts the IDs in one group, duplicates included.
 */
fun SelectedFilters.rCount(): Int{
    return selectedIDs.size
}

/**
 * Empties the group's list in place; no LiveData is set, so observers are not notified.
 */
fun SelectedFilters.clear(){
    selectedIDs.clear()
}

fun SelectedAllFilters.clear(){
    cuisines.clear()
    dietary.clear()
    meal.clear()
    rating.clear()
}

/**
 * Counts groups, not IDs: cuisines with three IDs and rating with one give 2, so the result ranges
 * from 0 to 4.
 */
fun SelectedAllFilters.rCount(): Int{
    var count = 0
    if (cuisines.rCount()>0){
        count+=1
    }
    if (dietary.rCount()>0){
        count+=1
    }
    if (meal.rCount()>0){
        count+=1
    }
    if (rating.rCount()>0){
        count+=1
    }
    return count
}

/**
 * Types match whatever their casing ("Dietary" is dietary); unmatched types fall back to rating.
 */
fun SelectedAllFilters.getType(type: String): SelectedFilters {
    when (type.lowercase()){
        "rating" -> return rating
        "meal" -> return meal
        "cuisines" -> return cuisines
        "dietary" -> return dietary
    }
    return rating
}

@HiltViewModel
class FilterViewModel @Inject constructor(private val resources: Resources) : ViewModel() {
    /**
     * Starts as an empty list and is only ever set to non-null lists here, which the !! reads in
     * the methods below depend on.
     */
    private val _filterItemsList = MutableLiveData<List<HomeScreenFilterItems>>(emptyList())
    val filterItemsList: LiveData<List<HomeScreenFilterItems>> = _filterItemsList


    private val _otherFilters = MutableLiveData<List<OtherFilter>>(emptyList())
    val otherFilters: LiveData<List<OtherFilter>> = _otherFilters


    /**
     * Draft sort choice edited by setSortFilter; sortFilterApplied holds the committed one.
     */
    private val _sortFilter = MutableLiveData<String>("")
    val sortFilter: LiveData<String> = _sortFilter

    private val _sortFilterApplied = MutableLiveData<String>("")
    val sortFilterApplied: LiveData<String> = _sortFilterApplied

    private val _priceFilter = MutableLiveData<String>("")
    val priceFilter: LiveData<String> = _priceFilter

    private val _priceFilterApplied = MutableLiveData<String>("")
    val priceFilterApplied: LiveData<String> = _priceFilterApplied

    /**
     * Starts null, which FilterRowCard turns into a badge count of 0.
     */
    private val _selectedFiltersApplied = MutableLiveData<SelectedAllFilters?>(null)
    val selectedFiltersApplied: LiveData<SelectedAllFilters?> = _selectedFiltersApplied

    /**
     * Null at start, so setAllFilterData builds its first edit from getDefaultModel.
     */
    private val _selectedFilters = MutableLiveData<SelectedAllFilters?>(null)
    val selectedFilters: LiveData<SelectedAllFilters?> = _selectedFilters

    /**
     * Carries the draft's toString() text and is posted alongside the draft by update,
     * restoreAllFilter and clearAllUpdate.
     */
    private val _selectedFiltersFlag = MutableLiveData<String>("")
    val selectedFiltersFlag: LiveData<String> = _selectedFiltersFlag


    /**
     * postValue queues the write to the main thread, so sortFilterApplied may still hold the old
     * value right after this returns.
     */
    fun applySortFilter() {
        viewModelScope.launch {
            _sortFilterApplied.postValue(_sortFilter.value)
        }
    }

    fun restoreSortFilter() {
        viewModelScope.launch {
            _sortFilter.postValue(_sortFilterApplied.value)
        }
    }

    fun applyPriceFilter() {
        viewModelScope.launch {
            _priceFilterApplied.postValue(_priceFilter.value)
        }
    }

    fun restorePriceFilter() {
        viewModelScope.launch {
            _priceFilter.postValue(_priceFilterApplied.value)
        }
    }

    /**
     * Sets synchronously, leaving draft and applied holding the same SelectedAllFilters instance.
     */
    fun applyAllFilter() {
        _selectedFiltersApplied.value = _selectedFilters.value
    }

    /**
     * Discards draft edits by posting the applied object back. If nothing was applied yet, the
     * draft becomes null and the flag text is "null".
     */
    fun restoreAllFilter() {
        viewModelScope.launch {
            _selectedFilters.postValue(_selectedFiltersApplied.value)
            _selectedFiltersFlag.postValue(_selectedFiltersApplied.value.toString())
        }
    }

    /**
     * Posts asynchronously. setAllFilterData has already set the same object synchronously, so
     * this later delivery repeats that value and also updates the flag.
     */
    private fun update(selectedFiltersTemp: SelectedAllFilters) {
        viewModelScope.launch {
            _selectedFilters.postValue(selectedFiltersTemp)
            _selectedFiltersFlag.postValue(selectedFiltersTemp.toString())
        }
    }

    /**
     * Resets only the draft to empty groups; the applied selection stays until applyAllFilter.
     */
    fun clearAllUpdate() {
        viewModelScope.launch {
            val defaultModel = getDefaultModel()
            _selectedFilters.postValue(defaultModel)
            _selectedFiltersFlag.postValue(defaultModel.toString())
        }
    }

    /**
     * Cuisines is matched by a literal type; the other groups are matched by the getStringFromMap
     * key that getDefaultModel uses for their names. An unmatched type changes no list but still
     * stores the copy, or a fresh default, as the draft. Example: draft cuisines [a], then
     * (cuisines, b, true) gives [a, b].
     */
    fun setAllFilterData(type: String, itemID: String, isChecked: Boolean) {
        // Edits a copy, so the applied selection keeps its lists until applyAllFilter commits this.
        var selectedFiltersTemp = _selectedFilters.value?.let {
            SelectedAllFilters(
                it.cuisines.copy(selectedIDs = it.cuisines.selectedIDs.toMutableList()),
                it.dietary.copy(selectedIDs = it.dietary.selectedIDs.toMutableList()),
                it.meal.copy(selectedIDs = it.meal.selectedIDs.toMutableList()),
                it.rating.copy(selectedIDs = it.rating.selectedIDs.toMutableList())
            )
        } ?: getDefaultModel()
        //add/remove these id in corresponding list
        if (type == "cuisines") {
            val tempList = selectedFiltersTemp.cuisines.selectedIDs
            if (isChecked) {
                // In every group branch add has no duplicate check, so checking the same ID twice
                // stores it twice, and one uncheck removes a single occurrence.
                tempList.add(itemID)
            } else {
                if (tempList.contains(itemID)) {
                    tempList.remove(itemID)
                }
            }
            // tempList is already this group's copied list, so the assignment stores the same
            // reference.
            selectedFiltersTemp.cuisines.selectedIDs = tempList
            update(selectedFiltersTemp)
        } else if (type == Constants.getStringFromMap("dietary", resources.getString(R.string.dietary))) {
            val tempList = selectedFiltersTemp.dietary.selectedIDs
            if (isChecked) {
                tempList.add(itemID)
            } else {
                if (tempList.contains(itemID)) {
                    tempList.remove(itemID)
                }
            }
            selectedFiltersTemp.dietary.selectedIDs = tempList
            update(selectedFiltersTemp)
        } else if (type == Constants.getStringFromMap("meal", resources.getString(R.string.meal))) {
            val tempList = selectedFiltersTemp.meal.selectedIDs
            if (isChecked) {
                tempList.add(itemID)
            } else {
                if (tempList.contains(itemID)) {
                    tempList.remove(itemID)
                }
            }
            selectedFiltersTemp.meal.selectedIDs = tempList
            update(selectedFiltersTemp)
        } else if (type == Constants.getStringFromMap("rating", resources.getString(R.string.rating))) {
            val tempList = selectedFiltersTemp.rating.selectedIDs
            if (isChecked) {
                tempList.add(itemID)
            } else {
                if (tempList.contains(itemID)) {
                    tempList.remove(itemID)
                }
            }
            selectedFiltersTemp.rating.selectedIDs = tempList
            update(selectedFiltersTemp)
        }
        // The synchronous set lets reads right after this call see the edit.
        _selectedFilters.value = selectedFiltersTemp
    }

    /**
     * viewModelScope runs on Dispatchers.Main.immediate, so when this is called on the main thread
     * the draft is set before it returns.
     */
    fun setPriceFilter(itemID: String) {
        viewModelScope.launch {
            _priceFilter.value = itemID
        }
    }

    fun setSortFilter(itemID: String) {
        viewModelScope.launch {
            _sortFilter.value = itemID
        }
    }

    /**
     * Toggles by equality: an equal entry is removed, otherwise the filter is appended.
     */
    fun updateOtherFilter(otherFilter: OtherFilter) {
        if (_otherFilters.value?.contains(otherFilter) == true) {
            val tempList = _otherFilters.value!!.toMutableList()
            tempList.remove(otherFilter)
            _otherFilters.value = tempList.toList()
        } else {
            val tempList = _otherFilters.value!!.toMutableList()
            tempList.add(otherFilter)
            _otherFilters.value = tempList.toList()
        }
    }

    fun updateItemsFilter(homeScreenFilterItem: HomeScreenFilterItems) {
        if (_filterItemsList.value?.contains(homeScreenFilterItem) == true) {
            val tempList = _filterItemsList.value!!.toMutableList()
            tempList.remove(homeScreenFilterItem)
            _filterItemsList.value = tempList.toList()
        } else {
            val tempList = _filterItemsList.value!!.toMutableList()
            tempList.add(homeScreenFilterItem)
            _filterItemsList.value = tempList.toList()
        }
    }

    /**
     * Adds only when absent, so repeated calls keep one entry.
     */
    fun addItemsFilter(homeScreenFilterItem: HomeScreenFilterItems) {
        if (_filterItemsList.value?.contains(homeScreenFilterItem) == false) {
            val tempList = _filterItemsList.value!!.toMutableList()
            tempList.add(homeScreenFilterItem)
            _filterItemsList.value = tempList.toList()
        }
    }

    /**
     * Removes only when present; otherwise no new value is emitted.
     */
    fun removeItemsFilter(homeScreenFilterItem: HomeScreenFilterItems) {
        if (_filterItemsList.value?.contains(homeScreenFilterItem) == true) {
            val tempList = _filterItemsList.value!!.toMutableList()
            tempList.remove(homeScreenFilterItem)
            _filterItemsList.value = tempList.toList()
        }
    }

    /**
     * Resets draft and applied values synchronously with separate default instances and empties
     * the items list; otherFilters and selectedFiltersFlag keep their values.
     */
    fun clearItemsFilter() {
        _selectedFilters.value = getDefaultModel()
        _selectedFiltersApplied.value = getDefaultModel()
        _sortFilter.value = ""
        _sortFilterApplied.value = ""
        _priceFilter.value = ""
        _priceFilterApplied.value = ""
        val tempList = _filterItemsList.value!!.toMutableList()
        tempList.clear()
        _filterItemsList.value = tempList.toList()
    }

    /**
     * Builds four empty groups in cuisines, dietary, meal, rating order, matching the constructor
     * order used in setAllFilterData, each named by getStringFromMap with its localized string.
     */
    private fun getDefaultModel(): SelectedAllFilters {
        return SelectedAllFilters(SelectedFilters(
            Constants.getStringFromMap("cuisines", resources.getString(R.string.cuisines))
        ),
            SelectedFilters(
                Constants.getStringFromMap("dietary", resources.getString(R.string.dietary))
            ),
            SelectedFilters(
                Constants.getStringFromMap("meal", resources.getString(R.string.meal))
            ),
            SelectedFilters(
                Constants.getStringFromMap("rating", resources.getString(R.string.rating))
        ))
    }

}
