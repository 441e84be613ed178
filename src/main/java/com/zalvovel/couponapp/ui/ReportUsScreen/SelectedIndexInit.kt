/*
 * Creates the selection state at -1, an index no list item has.
 */
package com.zalvovel.couponapp.ui.ReportUsScreen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object SelectedIndexInit : Function0<MutableState<Int>> {
    override fun invoke(): MutableState<Int> = mutableStateOf(-1)
}
