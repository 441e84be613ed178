/*
 * Draws the OTP entry as six equal square boxes, one per digit, from the string held in the shared
 * otpValue state, and is passed as a composable taking the field's inner content. Each
 * recomposition rereads otpValue, so the boxes follow the text as it is typed. The box at the next
 * empty position gets the selected border. Once six characters are present, every border and digit
 * turns green.
 */
package com.zalvovel.couponapp.ui.otpScreen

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
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.ui.componets.TextLGSemiBold
import com.zalvovel.couponapp.ui.theme.basicTextInputFieldGrayColor
import com.zalvovel.couponapp.ui.theme.basicTextInputFieldSelectedGrayColor
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen

internal class OtpDigitRow(
    private val screenWidth: Float,
    private val otpValue: MutableState<String>,
) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {

            // Six boxes are always drawn; a position past the end of the typed text shows an empty
            // string.
            repeat(6) { index ->
                val char = if (index >= otpValue.value.length) "" else otpValue.value[index].toString()
                // Only the next position to type is highlighted; at length 6 no index matches, so
                // the green "complete" colours take over instead.
                val isFocused = otpValue.value.length == index
                val spacing = 12.dp
                val totalSpacing = spacing * 5
                // Six boxes with five gaps share the screen width minus the outer margins
                val availableWidth = (screenWidth - (16f * 3)).dp
                // For example, with a screenWidth of 360: 360 − 48 = 312dp available, minus 60dp
                // of gaps gives 252dp, so each box is 42dp square.
                val boxWidth = (availableWidth - totalSpacing) / 6
                TextLGSemiBold(
                    char,
                    Modifier
                        .size(boxWidth, boxWidth)
                        .border(
                            1.dp,
                            if (isFocused) basicTextInputFieldSelectedGrayColor else if (otpValue.value.length == 6) buttonColorGreen else basicTextInputFieldGrayColor,
                            RoundedCornerShape(12.dp)
                        )
                        .padding(top = 15.dp),
                    color = if (otpValue.value.length == 6) buttonColorGreen else black,
                )
                // A spacer follows every box, including the sixth, so the row is six gaps wide
                // rather than five.
                Spacer(Modifier.width(spacing))
            }
        }
    }
}
