/*
 * Renders the OTP entry as a centered row of six square boxes driven by a shared text state. Each
 * box shows the digit at its index, and the next box to fill gets the selected border. All borders
 * and digits turn green once six characters are present.
 */
package com.zalvovel.couponapp.ui.editProfile

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zalvovel.couponapp.ui.componets.TextLGSemiBold
import com.zalvovel.couponapp.ui.theme.BasicTextInputFieldGrayColor
import com.zalvovel.couponapp.ui.theme.BasicTextInputFieldSelectedGrayColor
import com.zalvovel.couponapp.ui.theme.Black
import com.zalvovel.couponapp.ui.theme.ButtonColorGreen

// Draws the six OTP digit boxes in a row
@Composable
internal fun PhoneOTPDigitsRow(
    screenWidth:Dp,
    otpValue:MutableState<String>
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Center
    ) {
        for (i in 0..5) {
            // Indices beyond the entered text show an empty string, so with "42" boxes 2 to 5 are
            // blank.
            val char = if (i < otpValue.value.length) otpValue.value[i].toString() else ""
            // Only the box whose index equals the current length is focused; at length six none
            // is, so the green border applies.
            val isFocused = otpValue.value.length == i
            // The side is the width left after 62dp and five 12dp gaps, split six ways: on a 360dp
            // screen, (360-62-60)/6 ≈ 39.7dp.
            TextLGSemiBold(
                modifier = Modifier
                    .size(
                        width = (screenWidth - 62.dp - (12.dp * 5)) / 6,
                        height = (screenWidth - 62.dp - (12.dp * 5)) / 6
                    ) // Adjust width and height for square shape
                    .border(
                         width = 1.dp,
                        color = if (isFocused) BasicTextInputFieldSelectedGrayColor else if (otpValue.value.length == 6) ButtonColorGreen else BasicTextInputFieldGrayColor,
                        shape = RoundedCornerShape(size = 12.dp)
                    )
                    .padding(
                        top = 15.dp
                    ),
                text = char,
                color = if (otpValue.value.length == 6) ButtonColorGreen else Black
            )

            // A spacer follows every box, including the last one.
            Spacer(modifier = Modifier.width(12.dp))
        }
    }
}
