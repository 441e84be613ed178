/*
 * Renders a centred green, 20 sp title in regular Proxima Nova. Its text comes from
 * Constants.getStringFromMap for the key "dialog_title_app_name", with the matching string
 * resource passed alongside.
 */
package com.zalvovel.couponapp.ui.bookingEditsScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.util.Constants

@Composable
internal fun BookingEditsScreenLambda3() {
    // fillMaxWidth gives the text the full available width, which TextAlign.Center needs in order
    // to centre it. On a wrap-content width the alignment would have no visible effect.
    Text(
        text = Constants.getStringFromMap(
            "dialog_title_app_name",
            stringResource(id = R.string.dialog_title_app_name)
        ),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = TextStyle(
            color = buttonColorGreen,
            fontSize = 20.sp,
            fontFamily = FontFamily(Font(R.font.proxima_nova_regular))
        )
    )
}
