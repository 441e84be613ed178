/*
 * Paints a small filled dot, 4dp across, in the given color.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.zalvovel.couponapp.ui.theme.subTitleColor

@Composable
fun DotCircle(color: Color = subTitleColor) {
    // With no radius or center, drawCircle fills this 4dp canvas, centered.
    Canvas(modifier = Modifier.size(4.dp)) {
        drawCircle(color = color)
    }
}
