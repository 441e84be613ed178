/*
 * Holds a label, a photo count stored as text, and an Int image value.
 */
package com.zalvovel.couponapp.ui.componets

data class RestaurantPhotoListModel(
    val str:String,
    val totalPhotos: String,
    val img:Int,
    )
