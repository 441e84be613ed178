/*
 * Passes a book-table click on as the restaurant's id and name; both must be non-null, or the
 * non-null assertions throw.
 */
package com.zalvovel.couponapp.ui.restaurantDetail

import com.zalvovel.couponapp.model.response.RestaurantDetails

internal class BookTableClickAction(
    private val onBookTableBtnClick: (id: String, restaurantName: String) -> Unit,
    private val restaurantDetail: RestaurantDetails
) :
    () -> Unit {
    override fun invoke() {
        onBookTableBtnClick(restaurantDetail.id!!, restaurantDetail.restaurant_name!!)
    }

}
