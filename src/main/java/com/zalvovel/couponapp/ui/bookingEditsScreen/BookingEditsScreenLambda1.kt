/*
 * Renders a single green, 14 sp label in the regular Proxima Nova face. Its text is whatever
 * Constants.getStringFromMap returns for the key "yes", with the yes string resource passed
 * alongside.
 */
package com.zalvovel.couponapp.ui.bookingEditsScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.util.Constants

/**
 * Declared on RowScope, so it can only be called from Row-scoped content, such as a button's
 * content slot. None of RowScope's modifiers are used here.
 */
@Composable
internal fun RowScope.BookingEditsScreenLambda1() {
    Text(
        text = Constants.getStringFromMap(
            "yes",
            stringResource(id = R.string.yes)
        ),
        modifier = Modifier,
        style = TextStyle(
            color = buttonColorGreen,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.proxima_nova_regular))
        )
    )
}
