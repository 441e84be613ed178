/*
 * Returns the first eight constants in declaration order as the chip row, so CUISINES and MEAL are
 * not included.
 */
package com.zalvovel.couponapp.ui.homeScreen.filter

fun getAllHomeScreenFilterItems_Old(): List<HomeScreenFilterItems_Old> {
    return listOf(
        HomeScreenFilterItems_Old.FILTER,
        HomeScreenFilterItems_Old.SORT_BY,
        HomeScreenFilterItems_Old.PRICE,
        HomeScreenFilterItems_Old.FAST_DELIVERY,
        HomeScreenFilterItems_Old.NEW_ARRIVALS,
        HomeScreenFilterItems_Old.RATING_4_PLUS,
        HomeScreenFilterItems_Old.PURE_VEG,
        HomeScreenFilterItems_Old.OFFERS
    )
}
