/*
 * Wraps the Material 3 TextButton as the app's standard action button. The caller's modifier gets
 * the fixed button height added, and the shared action-button shape is applied. The two colour
 * parameters feed both the button's colour set and the label text.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.foundation.layout.height
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.actionButtonShape
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.white

/**
 * A filled text button of the standard button height, in the given container and content colours.
 */
@Composable
fun AppTextButton(
    modifier: Modifier = Modifier,
    text: String,
    containerColor: Color = buttonColorGreen,
    contentColor: Color = white,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // The fixed height is chained after the caller's modifier, so any modifier passed in is
    // applied first.
    TextButton(
        onClick = onClick,
        modifier = modifier.height(Dimens.buttonHeight),
        enabled = enabled,
        shape = actionButtonShape,
        colors = ButtonDefaults.textButtonColors(
            containerColor = containerColor,
            contentColor = contentColor
        )
    ) {
        // The label gets contentColor directly, in addition to it being passed through the button
        // colours.
        TextMDSemiBold(text = text, color = contentColor)
    }
}
