/*
 * Builds five outlets with only the Toronto entry preselected; the two Kingston entries differ
 * only by distance.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.data

fun getOutletsList():List<Outlets>{
    return listOf<Outlets>(Outlets("Toronto, 4.8 km away",true),
        Outlets("Oshawa, 2.2 km away ",false),
        Outlets("Brampton, 4 km away",false),
        Outlets("Kingston, 4.8 km away",false),
        Outlets("Kingston, 5 km away",false))
}
