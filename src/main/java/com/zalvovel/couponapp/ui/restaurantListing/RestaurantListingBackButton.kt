/*
 * Draws a red outlined back arrow whose click runs backButtonClicked only the first time, using
 * the shared backPressed state to ignore repeated taps.
 */
package com.zalvovel.couponapp.ui.restaurantListing

import android.util.Log
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.colorResource
import com.zalvovel.couponapp.R

@Composable
fun RestaurantListingBackButton(
    backPressed: MutableState<Boolean>,
    backButtonClicked:() -> Unit
){
    IconButton(onClick = {
        Log.e("Back Button", "Back clicked")
        if (!backPressed.value) {
            backButtonClicked.invoke()
            // backPressed is never reset here, so the callback runs once for as long as the caller
            // keeps that state true.
            backPressed.value = true
        }
    }) {
        Icon(
            imageVector = Icons.Outlined.ArrowBack,
            contentDescription = "Arrow",
            tint = colorResource(id = R.color.zalvovelRed)
        )
    }
}
