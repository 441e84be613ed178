/*
 * Draws the edit-profile screen's centered top app bar with a fixed "My Profile" title and a back
 * chevron. The bar holds no state of its own and only relays back taps to the caller's
 * onBackBtnClick through BackButtonIcon.
 */
package com.zalvovel.couponapp.ui.editProfile

import android.util.Log
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.theme.ZSearchBarBgColor

@Composable
internal fun EditProfileTopBar( onBackBtnClick: () -> Unit) {
    CenterAlignedTopAppBar(
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = ZSearchBarBgColor,
            titleContentColor = Color.Black
        ),
        title = {
            Text(
                text = "My Profile",
                style = TextStyle(
                    fontSize = 28.sp,
                    lineHeight = 34.sp,
                    fontWeight = FontWeight(600),
                    color = Color(0xFF000000),
                ),
                textAlign = TextAlign.Start
            )
        },

        navigationIcon = {
            BackButtonIcon(onBackBtnClick)
        }
    )
}
@Composable
fun BackButtonIcon(onBackBtnClick: () -> Unit) {

    // The key means the wrapping lambda is rebuilt only when the caller passes a different
    // callback, so IconButton keeps the same onClick across recompositions. Without the key, the
    // first lambda would be cached forever and a later callback would never be called.
    val onClick = remember(onBackBtnClick) {
        {
            Log.e("Back Button", "Back clicked")
            onBackBtnClick()
        }
    }
    IconButton(
        onClick = onClick
    ) {
        // contentDescription gives screen readers a label for this icon-only button.
        Icon(painter = painterResource(id = R.drawable._118_chevron_left), contentDescription = "Back Arrow Icon")
    }
}
