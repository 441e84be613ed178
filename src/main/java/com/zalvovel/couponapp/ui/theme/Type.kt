package com.zalvovel.couponapp.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.zalvovel.couponapp.R

/**
 * The app's sans family: the bundled Proxima Nova faces, one per weight.
 */
val NotoSansFontFamily = FontFamily(
    Font(R.font.proxima_nova_thin, FontWeight.Thin),
    Font(R.font.proxima_nova_light, FontWeight.Light),
    Font(R.font.proxima_nova_regular, FontWeight.Normal),
    Font(R.font.proxima_nova_semibold, FontWeight.SemiBold),
    Font(R.font.proxima_nova_bold, FontWeight.Bold),
    Font(R.font.proxima_nova_extrabold, FontWeight.ExtraBold),
)

/**
 * Text styles the screens read by size, and the Material typography the theme hands down.
 */
object Typography {
    val text14 = TextStyle(
        fontFamily = NotoSansFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        lineHeight = 20.sp,
    )

    val material = androidx.compose.material3.Typography(
        bodyLarge = TextStyle(
            fontFamily = NotoSansFontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.5.sp
        ),
        bodyMedium = text14,
    )
}
