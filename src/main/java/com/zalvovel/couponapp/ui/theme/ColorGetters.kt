package com.zalvovel.couponapp.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Some files in compiled form read colours through their getter names; these hand them the same
 * values as Color.kt.
 */
fun getWhite(): Color = White
fun getBlack(): Color = Black
fun getTransparent(): Color = Transparent
fun getButtonColorGreen(): Color = ButtonColorGreen
fun getTextFieldTextColor(): Color = TextFieldTextColor
fun getTextFieldBackgroundColor(): Color = TextFieldBackgroundColor
