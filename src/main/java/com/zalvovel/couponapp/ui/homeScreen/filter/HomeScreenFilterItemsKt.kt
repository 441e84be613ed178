/*
 * Builds the ordered list of filter chips for the home screen, either from fixed labels or from a
 * FilterData response. getFilterItems reads the restaurant_filter section when isFromFoodOrder is
 * true and the menu_filter section otherwise. In both cases the fixed dropdown entries come first,
 * followed by one entry per other_filters element marked isOtherFilter. getSubFilterItems always
 * reads restaurant_filter and gives both icons to every fixed entry. Each call builds a new list,
 * so callers share no state.
 */
package com.zalvovel.couponapp.ui.homeScreen.filter

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Info
import com.zalvovel.couponapp.model.response.FilterData

//filter list for homeScreen
fun getAllHomeScreenFilterItems(): List<HomeScreenFilterItems> {
    // List order is display order. Only the first three entries get a dropdown arrow, and only the
    // first gets the info icon.
    return listOf(
        HomeScreenFilterItems(text = "Filter", leadingIcon = Icons.Default.Info, trailingIcon = Icons.Filled.ArrowDropDown),
        HomeScreenFilterItems(text = "Sort By", trailingIcon = Icons.Filled.ArrowDropDown),
        HomeScreenFilterItems(text = "PRICE", trailingIcon = Icons.Filled.ArrowDropDown),
        HomeScreenFilterItems(text = "Fast Delivery"),
        HomeScreenFilterItems(text = "New on zalvovel"),
        HomeScreenFilterItems(text = "Rating 4.0+"),
        HomeScreenFilterItems(text = "Pure Veg"),
        HomeScreenFilterItems(text = "Offers")
    )
}


// restaurant filters for food orders, menu filters otherwise
fun getFilterItems(filterData: FilterData, isFromFoodOrder : Boolean,isFromCategory : Boolean = false) : List<HomeScreenFilterItems> {
    var list = ArrayList<HomeScreenFilterItems>()

      // The food-order branch adds Filter, Sort By and Price chips. The menu branch has no Filter
      // chip, so it yields two fixed chips instead of three.
      if (isFromFoodOrder){
          list.add(HomeScreenFilterItems(text = filterData.restaurant_filter.filter.name, leadingIcon = Icons.Default.Info, trailingIcon = Icons.Filled.ArrowDropDown))
          list.add(HomeScreenFilterItems(text = filterData.restaurant_filter.sort_by.name, trailingIcon = Icons.Filled.ArrowDropDown))
          list.add(HomeScreenFilterItems(text = filterData.restaurant_filter.price.name, trailingIcon = Icons.Filled.ArrowDropDown))

          // Example: with three other_filters this branch returns six chips, while the menu branch
          // would return five. An empty other_filters list leaves only the fixed chips.
          filterData.restaurant_filter.other_filters.forEach {
              list.add(HomeScreenFilterItems(iD = it.id, text = it.title,type = it.type, isOtherFilter = true))
          }

      }else{
          list.add(HomeScreenFilterItems(text = filterData.menu_filter.sort_by.name, trailingIcon = Icons.Filled.ArrowDropDown))
          list.add(HomeScreenFilterItems(text = filterData.menu_filter.price.name, trailingIcon = Icons.Filled.ArrowDropDown))

          filterData.menu_filter.other_filters.forEach {
              list.add(HomeScreenFilterItems(iD = it.id, text = it.title,type = it.type, isOtherFilter = true))
          }

      }

    return list

}

fun getSubFilterItems(filterData: FilterData): List<HomeScreenFilterItems> {
    var list = ArrayList<HomeScreenFilterItems>()
        list.add(HomeScreenFilterItems(text = filterData.restaurant_filter.filter.name, leadingIcon = Icons.Default.Info, trailingIcon = Icons.Filled.ArrowDropDown))
        list.add(HomeScreenFilterItems(text = filterData.restaurant_filter.sort_by.name,leadingIcon = Icons.Default.Info, trailingIcon = Icons.Filled.ArrowDropDown))
        list.add(HomeScreenFilterItems(text = filterData.restaurant_filter.price.name,leadingIcon = Icons.Default.Info, trailingIcon = Icons.Filled.ArrowDropDown))

        filterData.restaurant_filter.other_filters.forEach {
            // Only the title is passed here, so iD, type and isOtherFilter keep their defaults,
            // unlike the entries built in getFilterItems.
            list.add(HomeScreenFilterItems(text = it.title))
        }

    return list
}
