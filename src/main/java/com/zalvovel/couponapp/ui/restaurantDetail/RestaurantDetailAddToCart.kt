package com.zalvovel.couponapp.ui.restaurantDetail

import androidx.compose.runtime.MutableState

/**
 * Copies the tapped item into the shared state, then calls addToCartAPI. A null offer field is
 * stored as "", so an item without an offer never carries the previous item's offer. menuId goes
 * to the API without being stored.
 */
internal fun RestaurantDetailAddToCart(
    restaurantViewModel: RestaurantViewModel,
    itemResId: MutableState<Int>,
    itemName: MutableState<String>,
    itemPrice: MutableState<Double>,
    itemId: MutableState<String>,
    quantity: MutableState<Int>,
    offerPrice: MutableState<String>,
    offerDiscount: MutableState<String>,
    offerStartDate: MutableState<String>,
    offerEndDate: MutableState<String>
): (
    Int,
    Int,
    String,
    Double,
    String,
    Int,
    String?,
    String?,
    String?,
    String?
) -> Unit = { menuId,
              itemResId_p,
              itemName_p,
              itemPrice_p,
              itemId_p,
              quantity_p,
              offerPrice_p,
              offerDiscount_p,
              offerStartDate_p,
              offerEndDate_p ->
    itemResId.value = itemResId_p
    itemName.value = itemName_p
    itemPrice.value = itemPrice_p
    itemId.value = itemId_p
    quantity.value = quantity_p

    offerPrice.value = offerPrice_p ?: ""
    offerDiscount.value = offerDiscount_p ?: ""
    offerStartDate.value = offerStartDate_p ?: ""
    offerEndDate.value = offerEndDate_p ?: ""

    restaurantViewModel.addToCartAPI(
        replaceCart = menuId,
        restaurantId = itemResId_p,
        itemName = itemName_p,
        price = itemPrice_p,
        itemID = itemId_p,
        cQ = quantity_p,
        offerPrice = offerPrice.value,
        offerDiscount = offerDiscount.value,
        offerStartDate = offerStartDate.value,
        offerEndDate = offerEndDate.value
    )
}
