/*
 * Builds Modifier chains for outlined button backgrounds and a dashed underline. Both button
 * factories apply padding, then background, then border, so the fill and outline sit inside the
 * outer spacing. The underline factory only draws and does not change layout size.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.customComponent

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zalvovel.couponapp.ui.theme.actionButtonShape
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreenBorder
import com.zalvovel.couponapp.ui.theme.inputBorderColor

fun lightGreenButtonBackground(
backgroundColor: Color= buttonColorLightGreenBorder,
shape: Shape= actionButtonShape,
border : Color= buttonColorGreen,
padding: Dp=10.dp
): Modifier {
  // Padding comes first, so it acts as outer spacing: with the default 10.dp, the fill and the
  // 0.5.dp border start 10.dp in from the modifier's edge.
  return  Modifier
        .padding(padding)
        .background(backgroundColor,  shape)
        .border(width = 0.5.dp, color = border,shape = shape)
}

 fun blackBorderButton(color: Color = Color.Transparent, padding: Dp =10.dp,

):Modifier{

    // This is the same chain as above with the shape and border color fixed, and the transparent
    // default leaves only the outline visible.
    return Modifier
        .padding(padding)
        .background(color, actionButtonShape)
        .border(0.5.dp, inputBorderColor, actionButtonShape)
}

fun DashedUnderLineModifier(color : Color = black): Modifier {
    return Modifier.drawBehind {
        val strokeWidthPx = 1.dp.toPx()
        // The line sits 2sp below the content's bottom edge, outside its measured bounds. For
        // example, at height 20px, density 2 and font scale 1, y = 20 + 4 = 24px.
        val verticalOffset = size.height + 2.sp.toPx()

        // Set the dash pattern: 5dp dash, 5dp gap, no phase (start offset)
        val dashPathEffect = PathEffect.dashPathEffect(
            intervals = floatArrayOf(5.dp.toPx(),5.dp.toPx()),
            phase = 0f
        )

        drawLine(
            color = color,
            start = Offset(0f, verticalOffset),
            end = Offset(size.width, verticalOffset),
            strokeWidth = strokeWidthPx,
            pathEffect = dashPathEffect
        )
    }
}
