/*
 * Renders a centred black, 16 sp message in regular Proxima Nova. Its text comes from
 * Constants.getStringFromMap for the key "valid_cancel_booking_msg", with the matching string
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
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.util.Constants

@Composable
internal fun BookingEditsScreenLambda4() {
    // Alignment is set inside the TextStyle rather than through Text's textAlign parameter. That
    // parameter is left unspecified, so the style's Center value applies, and fillMaxWidth
    // supplies the width to centre within.
    Text(
        text = Constants.getStringFromMap(
            "valid_cancel_booking_msg",
            stringResource(id = R.string.valid_cancel_booking_msg)
        ),
        modifier = Modifier.fillMaxWidth(),
        style = TextStyle(
            color = black,
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.proxima_nova_regular)),
            textAlign = TextAlign.Center
        )
    )
}
