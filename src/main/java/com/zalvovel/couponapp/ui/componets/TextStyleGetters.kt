package com.zalvovel.couponapp.ui.componets

import androidx.compose.ui.text.TextStyle

/**
 * Files in compiled form read textFieldTextStyle (TextView.kt) through its getter name; this hands
 * them the same style.
 */
fun getTextFieldTextStyle(): TextStyle = textFieldTextStyle
