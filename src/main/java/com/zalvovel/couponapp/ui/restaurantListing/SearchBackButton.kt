/*
 * Composable white back arrow whose click goes through BackPressedClickListener, so the callback
 * fires only while the shared backPressed flag is false.
 */
package com.zalvovel.couponapp.ui.restaurantListing

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.colorResource
import com.zalvovel.couponapp.R

@Composable
fun SearchBackButton(
    backPressed: MutableState<Boolean>,
    backButtonClicked: () -> Unit
) {
    IconButton(
        onClick = remember(backPressed, backButtonClicked) {
            BackPressedClickListener(backButtonClicked, backPressed)
        }
    ) {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Back",
            tint = colorResource(id = R.color.white)
        )
    }
}
