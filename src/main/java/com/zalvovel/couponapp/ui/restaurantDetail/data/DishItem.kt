/*
 * Holds the display flags for one dish card; every flag defaults to false, so callers set only the
 * traits a dish has.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.data

data class DishItem(
    val isVegetarianDish: Boolean = false,
    val isBestSeller: Boolean = false,
    val isRecommended: Boolean = false,
    val isRatingAvailable: Boolean = false,
    val isMustTry: Boolean = false,
    val isDishDescriptionAvailable: Boolean = false,
    val isImageAvailable: Boolean = false,
    val isCustomisable: Boolean = false
)
