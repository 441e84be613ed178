/*
 * Keeps banner, general and menu images in three separate nullable lists.
 */
package com.zalvovel.couponapp.model.response

data class GetTableRestaurantImagesResponseData(
    val restaurant_banners: List<RestaurantBanner>?,
    val restaurant_images: List<RestaurantImage>?,
    val restaurant_menu_images: List<RestaurantMenuImage>?
)
