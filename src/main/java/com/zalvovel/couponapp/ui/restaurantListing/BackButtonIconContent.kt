/*
 * Draws a back-arrow icon button whose click is routed through a BackPressHandler, so the given
 * callback runs at most once while the shared backPressed flag stays true.
 */
package com.zalvovel.couponapp.ui.restaurantListing

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class BackButtonIconContent(private val backPressed:MutableState<Boolean>,private val backButtonClicked:()->Unit) {

    @Composable
    fun Content(){
        // Keyed on both arguments, so one handler instance is reused across recompositions until
        // either of them changes.
        val onBack = remember(backPressed,backButtonClicked) {
            BackPressHandler(backButtonClicked, backPressed)
        }
        IconButton(onClick = onBack) {
            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
        }
    }
}
