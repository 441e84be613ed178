/*
 * Draws a left-arrow icon button that passes a tap to backButtonClicked only while the
 * caller-owned backPressed flag is false; it sets the flag but never clears it.
 */
package com.zalvovel.couponapp.ui.cart

import android.util.Log
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.zalvovel.couponapp.R

@Composable
fun CartBackButton(backPressed: MutableState<Boolean>, backButtonClicked: () -> Unit) {
    IconButton(
        onClick = {
            Log.e("Back Button", "Back clicked")
            // Only forward the first press; later presses are ignored
            if (!backPressed.value) {
                backButtonClicked()
                // The flag is set after the callback runs, so the callback has already started
                // before later taps are blocked.
                backPressed.value = true
            }
        }
    ) {
        // Color.Unspecified leaves the drawable's own colors untinted.
        Icon(
            painter = painterResource(id = R.drawable.ic_left_arrow),
            contentDescription = null,
            tint = Color.Unspecified
        )
    }
}
