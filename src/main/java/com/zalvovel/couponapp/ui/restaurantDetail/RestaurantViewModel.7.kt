package com.zalvovel.couponapp.ui.restaurantDetail

import android.content.res.Resources
import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.GetScheduledPickupRequest
import com.zalvovel.couponapp.model.response.Addon
import com.zalvovel.couponapp.model.response.AddonsItem
import com.zalvovel.couponapp.model.response.GetRestaurantDetailResponse
import com.zalvovel.couponapp.model.response.GetScheduledPickupResponse
import com.zalvovel.couponapp.model.response.MenuAddOnItemsResponse
import com.zalvovel.couponapp.model.response.ScheduleTime
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.ui.DummyDataClass
import com.zalvovel.couponapp.util.Constants
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RestaurantViewModel(
    private val zalvovelRepository: ZalvovelRepository,
    private val resources: Resources
) : ViewModel() {

    private var _customisationData: MutableLiveData<DummyDataClass> = MutableLiveData()

    private val _tempSingleItemList = mutableListOf<Addon>()

    private var _getMenuAddOnItemsResult = MutableLiveData<Resource<MenuAddOnItemsResponse>>()

    private var _getMenuAddOnItemsResultData = MutableLiveData<Resource<MenuAddOnItemsResponse>>()

    var cartList: LiveData<HashMap<String, Int>> = MutableLiveData()

    private var _getScheduledPickupResult: MutableLiveData<Resource<GetScheduledPickupResponse>> =
        MutableLiveData()

    private var _getScheduledPickupResultData =
        MutableLiveData<Resource<GetScheduledPickupResponse>>()

    private var selectedDayIndex: State<Int> = derivedStateOf {
        dayIndex
    }

    private var _getRestaurantDetailResult: MutableLiveData<Resource<GetRestaurantDetailResponse>> =
        MutableLiveData()

    private var _addonItem: MutableLiveData<List<Addon>> = MutableLiveData()

    private var _dayList: MutableLiveData<List<String>> = MutableLiveData()

    private var _timeList: MutableLiveData<List<String>> = MutableLiveData()

    private var filteredMap = hashMapOf<String, List<String>>()


    /**
     * Updates the selection of add-ons in a restaurant menu.
     *
     * @param selectedIndex The index of the selected add-on.
     * @param addonListIndex The index of the item in the list of add-ons.
     * @param isSelected Boolean indicating whether the add-on is selected (true) or deselected (false).
     * @param option The Addon object representing the selected or deselected add-on.
     */
    fun updateAddOnsSelection(
        selectedIndex: Int,
        addonListIndex: Int,
        isSelected: Boolean,
        option: Addon
    ) {

        // Keeps at most one add-on per groupId. Reselecting the same option removes it and re-adds
        // it at the end.
        if (isSelected) {
            // Check if another addon from the same group is already selected and remove it
            val existingAddon = _tempSingleItemList.find { it.groupId == option.groupId }
            existingAddon?.let {
                val indexToRemove = _tempSingleItemList.indexOf(it)
                _tempSingleItemList.removeAt(indexToRemove)
                _addonItem.value = _tempSingleItemList.toList()
            }

            // Add the newly selected addon if it's not already in the list
            if (!_tempSingleItemList.contains(option)) {
                _tempSingleItemList.add(option)
                _addonItem.value = _tempSingleItemList.toList()
            }
        } else {
            // Handle deselection if required
            _tempSingleItemList.remove(option)
            _addonItem.value = _tempSingleItemList.toList()
        }

        Log.d("IMPPP", "list: " + _addonItem)

        // Requires add-on data to be loaded already; otherwise the non-null assertion throws.
        // Marks the chosen add-on and clears every other add-on in the same list.
        val getMenuAddOnItemsResultData = _getMenuAddOnItemsResultData.value?.data
        getMenuAddOnItemsResultData?.data!!.let {
            for ((addOnsIndex) in it[addonListIndex].addons?.withIndex() ?: emptyList()) {
                if (addOnsIndex == selectedIndex)
                    it[addonListIndex].addons?.get(selectedIndex)?.isSelected = isSelected

                if (addOnsIndex != selectedIndex)
                    it[addonListIndex].addons?.get(addOnsIndex)?.isSelected = false

                Log.d("AAAAAAAAAAAAAA", it[addonListIndex].addons?.get(selectedIndex)?.isSelected.toString())
            }
        }

        // Posts the same mutated response object again so observers of the result see the new
        // selection flags.
        viewModelScope.launch {
            _getMenuAddOnItemsResult.postValue(Resource.success(getMenuAddOnItemsResultData))


        }
    }

    /**
     * Sets customization data for a product.
     *
     * @param title The title of the product.
     * @param desc The description of the product.
     * @param img The image URL of the product.
     * @param id The unique identifier of the product.
     * @param price The price of the product.
     * @param qty The quantity selected by the user.
     * @param list List of add-ons associated with the product.
     * @param cart_item_id The unique identifier of the product in the cart.
     * @param isPopular The popular flag of the product.
     * @param foodTypeTitle The title indicating the type of food.
     */
    fun setCustomisationData(
        title: String,
        desc: String,
        img: String?,
        id: String,
        price: String,
        qty: Int?,
        list: List<AddonsItem?>?,
        cart_item_id: String?,
        isPopular: Int,
        foodTypeTitle: String,
        offer_price: String? = "",
        offer_discount: String? = "",
        offer_start_date: String? = "",
        offer_end_date: String? = ""

    ) {

        val restaurantId = _getRestaurantDetailResult.value?.data?.data?.restaurant_details?.id

        Log.e("restaurantId", "" + restaurantId)


        // An explicit qty wins; otherwise the cart quantity for this id, defaulting to 1.
        val quan = if (cartList.value?.getOrDefault(id, 1) == null) {
            1
        } else {
            cartList.value?.getOrDefault(id, 1)
        }

        // The restaurant id is parsed with the default locale and truncated to Int; a missing id
        // gives 0, an unparseable one throws ParseException.
        _customisationData.value = DummyDataClass(
            title,
            desc,
            img,
            id,
            price,
            offer_price,
            restaurantId?.let { NumberFormat.getInstance().parse(it).toInt() } ?: 0,
            qty ?: quan!!,
            list,
            cart_item_id,
            isPopular,
            foodTypeTitle,
            offer_discount,
            offer_start_date,
            offer_end_date
        )
    }

    /**
     * Returns an empty DummyDataClass when no customisation data has been set.
     */
    fun getCustomisationData(): DummyDataClass {
        return if (_customisationData.value != null) {
            _customisationData.value as DummyDataClass
        } else {
            DummyDataClass()
        }
    }


    fun getScheduledPickupData(restaurantID: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Loading is posted before the call. Success updates both result holders; errors
            // update only the result, so the data holder keeps the last success.
            _getScheduledPickupResult.postValue(Resource.loading(null))
            val response = zalvovelRepository.getScheduledPickupAPI(
                GetScheduledPickupRequest(null, null, restaurantID, 3, null)
            )
            if (response != null) {
                if (response.status == true) {
                    _getScheduledPickupResult.postValue(Resource.success(response))
                    _getScheduledPickupResultData.postValue(Resource.success(response))
                } else {
                    // Falls back to the localized generic message when the response has none.
                    _getScheduledPickupResult.postValue(
                        Resource.error(
                            response.message ?: Constants.getStringFromMap(
                                "somthing_went_wrong",
                                resources.getString(R.string.somthing_went_wrong)
                            ), response
                        )
                    )
                }
            } else {
                _getScheduledPickupResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong",
                            resources.getString(R.string.somthing_went_wrong)
                        ), null
                    )
                )
            }
        }
    }

  fun clearScheduledPickupResult() {
    viewModelScope.launch {
      // Observers receive null after this and must handle it.
      _getScheduledPickupResult.postValue(null)
    }
  }


    fun calculateScheduleTimeNew(
        scheduledDataList: List<ScheduleTime?>?,
        restaurantTimeInterval: String
    ) {

        try {
            val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            val displayTimeFormat = SimpleDateFormat("hh:mm")
            val displayTimeFormat2 = SimpleDateFormat("hh:mm a")
            val displayDateFormat = SimpleDateFormat("dd MMM")
            val displayDateFormat2 = SimpleDateFormat("dd-MM-yyyy")
            // An empty interval falls back to 30 minutes; a non-numeric one throws and nothing is
            // posted.
            val interval = if (restaurantTimeInterval.isNotEmpty()) restaurantTimeInterval.toInt() else 30
            val list = ArrayList<String>()

            val dateFormat = SimpleDateFormat("EE")


            scheduledDataList?.forEach { element ->

                Log.e("times array", "starting Array")
                val times = ArrayList<String>()

                val current = GregorianCalendar.getInstance()

                val todayDate = displayDateFormat2.format(current.time)
                // Moves the calendar one day ahead only to capture tomorrow's date string for the
                // "Tomorrow" label.
                current.add(Calendar.DAY_OF_YEAR, 1)

                val tomorrowDate = displayDateFormat2.format(current.time)

                element?.timings?.forEach loop@{ timings ->

                    @Suppress("NAME_SHADOWING")
                    val start = timings?.open_time
                    @Suppress("NAME_SHADOWING")
                    val end = timings?.close_time


                    if (start == null || start.isEmpty() || end == null || end.isEmpty()) {
                        return@loop
                    }

                    val today = GregorianCalendar.getInstance()

                    // Unparseable times throw ParseException into the outer catch; the parsed
                    // values are only logged.
                    val startTime: Date = displayTimeFormat.parse(start)
                    val endTime: Date = displayTimeFormat.parse(end)


                    Log.e("startTime", "::" + startTime.time)
                    Log.e("endTime", "::" + endTime.time)


                    val startTimeCal: Calendar = Calendar.getInstance()
                    // Needs an "H:mm" shaped string; a missing minute part or a non-numeric value
                    // throws, and the outer catch then abandons the whole calculation.
                    val (startHour, startMin) = start.split(":").map { it.toInt() }
                    startTimeCal[Calendar.HOUR_OF_DAY] = startHour
                    startTimeCal[Calendar.MINUTE] = startMin

                    val endTimeCal: Calendar = Calendar.getInstance()
                    val (endHour, endMinute) = end.split(":").map { it.toInt() }
                    // The hour is taken modulo 24, so a closing hour of 24 becomes 0 on the same
                    // day.
                    endTimeCal[Calendar.HOUR_OF_DAY] = endHour % 24
                    endTimeCal[Calendar.MINUTE] = endMinute

                    // A closing time of midnight means the end of the same day
                    val nextDayExtra = if (end == "00:00") 1000 * 60 * 60 * 24 else 0

                    // Both calendars carry today's date and the current seconds, so only hours and
                    // minutes decide the bounds. Example: interval 30, open 22:00, close 00:00
                    // gives 10:00 PM, 10:30 PM, 11:00 PM and 11:30 PM; without the extra day the
                    // end would fall before the start and no slots would be produced.
                    while (startTimeCal.timeInMillis < endTimeCal.timeInMillis + nextDayExtra) {

                        val slot = displayTimeFormat2.format(startTimeCal.time)

                        times.add(slot)

                        startTimeCal.add(Calendar.MINUTE, interval)
                    }

                    Log.e("startTime", "" + displayTimeFormat.format(startTimeCal.timeInMillis))
                    Log.e("endTime", "" + displayTimeFormat.format(endTimeCal.timeInMillis))
                }

                Log.e("times array", "" + times)

                // Entries persist across calls; the same date is overwritten, other dates stay.
                element?.date?.let {
                    filteredMap[it] = times
                }


                // Dates must be in dd-MM-yyyy form; otherwise parsing throws and the day list is
                // not posted.
                var dayName = dateFormat.format(displayDateFormat2.parse(element?.date))


                if (todayDate == element?.date) {
                    dayName = "Today"
                } else if (tomorrowDate == element?.date) {
                    dayName = "Tomorrow"
                }

                current.time = displayDateFormat2.parse(element?.date)

                val dateR = displayDateFormat.format(displayDateFormat2.parse(element?.date))

                // Each label is the day name or Today/Tomorrow, a newline, then day and short
                // month.
                list.add("$dayName\n$dateR")

            }
            _dayList.postValue(list)



            // Day list is already posted here, so an out-of-range index only skips the time list
            // update.
            val dayList = scheduledDataList?.get(selectedDayIndex.value)?.date
            _timeList.postValue(filteredMap[dayList])


        } catch (Ex: Exception) {
            Log.e("calculateScheduleTime:", Ex.toString())
        }


    }
}
