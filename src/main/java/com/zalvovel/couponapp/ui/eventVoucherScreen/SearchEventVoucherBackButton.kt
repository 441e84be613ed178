/*
 * Draws the back-arrow icon button for the voucher search screen, which runs the back callback
 * only while a shared flag is still false and then sets that flag.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

import android.util.Log
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.zalvovel.couponapp.R

@Composable
fun SearchEventVoucherBackButton(
    backPressed: MutableState<Boolean>,
    backButtonClicked: () -> Unit
) {
    IconButton(onClick = {
        Log.e("backPressed Clicked", "" + backPressed.value)
        // ignore repeated taps once back has been triggered
        if (!backPressed.value) {
            backButtonClicked()
            // The flag is set after the callback and never cleared here, so the button does
            // nothing until the holder of this state resets it to false.
            backPressed.value = true
        }
    }) {
        Icon(
            modifier = Modifier.semantics {
                contentDescription = "SearchEventVoucherBackButton"
            },
            painter = painterResource(id = R.drawable.nav_back),
            contentDescription = "Back_button"
        )
    }

}
