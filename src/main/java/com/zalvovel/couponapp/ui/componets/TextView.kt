/*
 * Defines the app's typography as top-level composables that wrap Material 3 Text. Each one pairs
 * a Proxima Nova font resource with a fixed size and line height, and exposes only the values its
 * callers change. Most build a new TextStyle on every call. Several also take an optional base
 * TextStyle; when given, that base wins and only its color (in some, also its alignment) is
 * replaced. Two composables shrink their own font until one line fits, using remembered state
 * written from onTextLayout, and two build annotated strings so two pieces of text get different
 * colors.
 */
@file:JvmName("TextViewKt")
@file:JvmMultifileClass

package com.zalvovel.couponapp.ui.componets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.NotoSansFontFamily
import com.zalvovel.couponapp.ui.theme.TitleColor
import com.zalvovel.couponapp.ui.theme.White
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.white

/**
 * Shared semibold 16/24sp style with no color set, so the color comes from whoever applies it or
 * from Text's own fallback.
 */
val textFieldTextStyle  = TextStyle(
    fontSize = 16.sp,
    fontFamily = FontFamily(Font(R.font.proxima_nova_semibold)),
    textAlign = TextAlign.Start,
    lineHeight = 24.sp
)

/**
 * Only this variant lets callers swap the font. The family always holds just that one font.
 */
// Java in compiled form calls this by the name below.
@JvmName("DisplayXLBold_PfxyR_8")
@Composable
fun DisplayXLBold(
    text: String,
    color: Color,
    modifier: Modifier,
    font: Font = Font(R.font.proxima_nova_bold),
    textAlign: TextAlign = TextAlign.Center,
) {
    // The font parameter is wrapped in a new FontFamily here, so any Font passed in (not only
    // bold) is used as the whole family at 20/30sp.
    Text(
        text,
        modifier = modifier,
        style = TextStyle(
            color = color,
            fontSize = 20.sp,
            fontFamily = FontFamily(font),
            textAlign = textAlign,
            lineHeight = 30.sp
        )
    )
}

/**
 * Fixed 24/32sp bold, with only color and alignment open to callers; DisplayXSBoldEllipsis is the
 * same size limited to one ellipsized line.
 */
@Composable
fun DisplayXSBold(
    text: String,
    color: Color,
    modifier: Modifier,
    textAlign: TextAlign = TextAlign.Center,
) {
    Text(
        text,
        modifier = modifier,
        style = TextStyle(
            color = color,
            fontSize = 24.sp,
            fontFamily = FontFamily(Font(R.font.proxima_nova_bold)),
            textAlign = textAlign,
            lineHeight = 32.sp
        )
    )
}

/**
 * lineHeight is an absolute sp value and does not follow fontSize (18sp by default).
 */
@Composable
fun DisplayLGBold(
    text: String,
    color: Color,
    modifier: Modifier,
    align: TextAlign = TextAlign.Center,
    lineHeight: TextUnit = 28.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    fontSize: TextUnit = 18.sp
) {
    // fontWeight defaults to Normal even though the family holds only the bold face, so the
    // visible weight comes from the font file unless a caller asks for another weight.
    Text(
        text,
        modifier = modifier,
        style = TextStyle(
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = FontFamily(Font(R.font.proxima_nova_bold)),
            textAlign = align,
            lineHeight = lineHeight

        )
    )
}

/**
 * Largest style in this set, 30/38sp, with TitleColor as its default color, as used by
 * TitleAndSubTitle.
 */
@Composable
fun DisplaySemiBold(
    text: String,
    color: Color = TitleColor,
    modifier: Modifier,
    textAlign: TextAlign = TextAlign.Center,
) {
    Text(
        text,
        modifier = modifier,
        style = TextStyle(
            color = color,
            fontSize = 30.sp,
            fontWeight = FontWeight(700),
            fontFamily = FontFamily(Font(R.font.proxima_nova_bold)),
            textAlign = textAlign,
            lineHeight = 38.sp
        )
    )
}

@Composable
fun TextLGSemiBold(
    text: String,
    modifier: Modifier = Modifier,
    color: Color,
    textStyle: TextStyle? = null,
    lineHeight: TextUnit = 28.sp
) {
    // A non-null textStyle is used nearly as-is: only its color is replaced, so the default 18sp
    // size, centered alignment and lineHeight argument have no effect in that case.
    Text(
        text = text,
        modifier = modifier,
        style = textStyle?.copy(color = color) ?: TextStyle(
            color = color,
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(R.font.proxima_nova_semibold)),
            textAlign = TextAlign.Center,
            lineHeight = lineHeight
        ),
    )
}

/**
 * 18sp bold, the bold weight of TextLGSemiBold.
 */
@Composable
fun TextLGBold(
    text: String,
    modifier: Modifier = Modifier,
    color: Color,
    textAlign: TextAlign = TextAlign.Center,
    lineHeight: TextUnit = 28.sp
) {
    // Unlike TextLGSemiBold, this one has no base-style parameter, so size and font are always
    // fixed and only alignment and line height can change.
    Text(
        text = text,
        modifier = modifier,
        style = TextStyle(
            color = color,
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(R.font.proxima_nova_bold)),
            textAlign = textAlign,
            lineHeight = lineHeight
        ),
    )
}

/**
 * Text in the caller's style, with the app's font at the given weight.
 */
@Composable
fun TextViewA(
    text: String,
    style: TextStyle,
    fontWeight: FontWeight = FontWeight.Normal,
    modifier: Modifier = Modifier,
) {
    // The caller's size, color and spacing stay as given, while fontFamily and fontWeight are
    // always overwritten, so a weight set inside style is lost unless it is also passed as
    // fontWeight.
    Text(
        text = text,
        modifier = modifier,
        style = style.copy(fontFamily = NotoSansFontFamily, fontWeight = fontWeight),
    )
}

@Composable
fun TextSMBold(
    text: String,
    modifier: Modifier = Modifier,
    color: Color,
    textStyle: TextStyle? = null,
    textAlign: TextAlign = TextAlign.Center,
    lineHeight: TextUnit = 20.sp,
    fontSize: TextUnit = 14.sp
) {
    // Same rule as TextSMSemiBold: with a base textStyle, the textAlign, lineHeight and fontSize
    // arguments are ignored and only color is applied.
    Text(
        text = text,
        modifier = modifier,
        style = textStyle?.copy(color = color) ?: TextStyle(
            color = color,
            fontSize = fontSize,
            fontFamily = FontFamily(Font(R.font.proxima_nova_bold)),
            textAlign = textAlign,
            lineHeight = lineHeight
        ),
    )
}

@Composable
fun TextSMSemiBold(
    text: String,
    modifier: Modifier = Modifier,
    color: Color,
    textStyle: TextStyle? = null,
    textAlign: TextAlign = TextAlign.Center,
    lineHeight: TextUnit = 20.sp,
    fontSize: TextUnit = 14.sp
) {
    // Semibold twin of TextSMBold; the parameters and the base-style rule match, and only the font
    // resource differs.
    Text(
        text = text,
        modifier = modifier,
        style = textStyle?.copy(color = color) ?: TextStyle(
            color = color,
            fontSize = fontSize,
            fontFamily = FontFamily(Font(R.font.proxima_nova_semibold)),
            textAlign = textAlign,
            lineHeight = lineHeight
        ),
    )
}

@Composable
fun TextSMSemiBold2(
    text: String,
    modifier: Modifier = Modifier,
    color: Color,
    textStyle: TextStyle? = null,
    textAlign: TextAlign = TextAlign.Center
) {
    // Text longer than two lines is cut with an ellipsis even when a base textStyle is passed,
    // because overflow and maxLines are set outside the style.
    Text(
        text = text,
        modifier = modifier,
        style = textStyle?.copy(color = color) ?: TextStyle(
            color = color,
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.proxima_nova_semibold)),
            textAlign = textAlign,
            lineHeight = 20.sp
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}

@Composable
fun TextXSSemiBold(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = white, textAlign: TextAlign = TextAlign.Center,
) {
    // FontWeight(600) is set while the family has a single semibold font, so the same face is
    // chosen whatever weight is asked for.
    val font = FontFamily(Font(R.font.proxima_nova_semibold))
    Text(
        text = text, modifier = modifier, style = TextStyle(
            color = color,
            fontSize = 12.sp,
            fontWeight = FontWeight(600),
            fontFamily = font,
            textAlign = textAlign,
            lineHeight = 18.sp,
        )
    )
}

@Composable
fun TextSMMedium(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = white,
    letterSpacing: TextUnit = 0.sp,
    textAlign: TextAlign = TextAlign.Center,
    lineHeight: TextUnit = 20.sp,
    fontSize: TextUnit = 14.sp
) {

    // Despite the Medium name, this uses the regular font resource and no fontWeight, so text
    // renders at the family's normal weight.
    val font = FontFamily(Font(R.font.proxima_nova_regular))
    Text(
        text = text,
        modifier = modifier,
        style = TextStyle(
            color = color,
            fontSize = fontSize,
            fontFamily = font,
            letterSpacing = letterSpacing,
            textAlign = textAlign,
            lineHeight = lineHeight
        )
    )
}

@Composable
fun TextXSMedium(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = white,
    textAlign: TextAlign = TextAlign.Center,
    letterSpacing: TextUnit = 0.sp
) {

    val font = FontFamily(Font(R.font.proxima_nova_regular))
    // 12/18sp regular text; the Ellipsis, 2Lines and 6Lines variants below reuse these exact
    // numbers and differ only in how many lines they allow.
    Text(
        text = text, modifier = modifier, style = TextStyle(
            color = color,
            fontSize = 12.sp,
            fontFamily = font,
            letterSpacing = letterSpacing,
            textAlign = textAlign,
            lineHeight = 18.sp,
        )
    )
}

@Composable
fun TextXSMediumEllipsis(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = white,
    textAlign: TextAlign = TextAlign.Center,
    letterSpacing: TextUnit = 0.sp
) {

    // Single-line form of TextXSMedium: anything that does not fit one line ends in an ellipsis.
    val font = FontFamily(Font(R.font.proxima_nova_regular))
    Text(
        text = text,
        modifier = modifier,
        style = TextStyle(
            color = color,
            fontSize = 12.sp,
            fontFamily = font,
            letterSpacing = letterSpacing,
            textAlign = textAlign,
            lineHeight = 18.sp
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

@Composable
fun TextSMRegular(
    text: String,
    color: Color = subTitleColor,
    textDecoration: TextDecoration = TextDecoration.None,
    clickable: Boolean = false,
    textAlign: TextAlign = TextAlign.Center,
    modifier: Modifier
) {
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // Only color, alignment and decoration change the output; textDecoration goes to Text
    // directly, so it adds to the style rather than replacing it.
    Text(
        text = text,
        modifier = modifier,
        textDecoration = textDecoration,
        style = TextStyle(
            color = color,
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily(Font(R.font.proxima_nova_regular)),
            textAlign = textAlign,
            lineHeight = 20.sp
        )
    )

}

@Composable
fun TitleAndSubTitle(title: String, subtitle: String) {
    // Title then subtitle, stacked by whatever layout calls this; both fill the width, and the top
    // paddings give the gaps between them and above the title.
    DisplaySemiBold(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimens.forteen)
    )
    // The subtitle uses TextMDRegular, called with centered alignment so it lines up with the
    // centered title above it.
    TextMDRegular(
        text = subtitle,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimens.smallPadding),
        textAlign = TextAlign.Center
    )


}


@Composable
fun TextSMMediumEllipsis(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = white,
    letterSpacing: TextUnit = 0.sp,
    textAlign: TextAlign = TextAlign.Center
) {
    // 14/20sp regular text cut to two lines with an ellipsis; the caller's letterSpacing is
    // applied before the ellipsis point is measured.
    Text(
        text = text,
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = TextStyle(
            color = color,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.proxima_nova_regular)),
            letterSpacing = letterSpacing,
            textAlign = textAlign,
            lineHeight = 20.sp
        )
    )
}


@Composable
fun DisplayXSBoldEllipsis(
    text: String,
    color: Color,
    modifier: Modifier,
    textAlign: TextAlign = TextAlign.Center,
    lineHeight: TextUnit = 32.sp,
    fontWeight: FontWeight = FontWeight.Normal
) {


    // Exactly one line; extra text ends in an ellipsis, and fontWeight defaults to Normal as in
    // DisplayLGBold.
    Text(
        text = text,
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TextStyle(
            color = color,
            fontSize = 24.sp,
            fontWeight = fontWeight,
            fontFamily = FontFamily(Font(R.font.proxima_nova_bold)),
            textAlign = textAlign,
            lineHeight = lineHeight
        )
    )

}

@Composable
fun DisplayLGBoldEllipsis(
    text: String,
    color: Color,
    modifier: Modifier,
    textAlign: TextAlign = TextAlign.Center,
    lineHeight: TextUnit = 28.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    maxLines: Int = 1
) {
    // The font family and style are built fresh on every recomposition; only maxLines lets callers
    // allow more than one line before the ellipsis.
    val customFontFamily = FontFamily(
        Font(R.font.proxima_nova_bold)
    )
    val textStyle = TextStyle(
        color = color,
        fontSize = 18.sp,
        fontWeight = fontWeight,
        fontFamily = customFontFamily,
        textAlign = textAlign ,
        lineHeight = lineHeight
    )
    Text(
        text = text,
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = textStyle
    )
}

@Composable
fun TextXSMedium2Lines(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = white,
    textAlign: TextAlign = TextAlign.Center,
    letterSpacing: TextUnit = 0.sp
) {
    val fontFamily = FontFamily(
        Font(R.font.proxima_nova_regular)
    )

    // minLines = 2 reserves the height of two lines (36sp at 18sp line height) even for one-word
    // text, and with no maxLines longer text keeps growing.
    Text(
        text = text,
        modifier = modifier,
        minLines = 2,
        style = TextStyle(
            color = color,
            fontSize = 12.sp,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textAlign = textAlign,
            lineHeight = 18.sp
        )
    )
}

@Composable
fun TextXSMedium6Lines(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = white,
    textAlign: TextAlign = TextAlign.Center,
    letterSpacing: TextUnit = 0.sp
) {
    val fontFamily = FontFamily(
        Font(R.font.proxima_nova_regular)
    )
    val textStyle = TextStyle(
        color = color,
        fontSize = 12.sp,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textAlign = textAlign,
        lineHeight = 18.sp
    )
    // Caps the text at six lines, about 108sp tall at 18sp each, and ends overflow with an
    // ellipsis.
    Text(
        text = text,
        overflow = TextOverflow.Ellipsis,
        maxLines = 6,
        modifier = modifier,
        style = textStyle
    )
}

// Text helper composables: each builds its own style unless a base style is given.
@Composable
fun TextMdBoldHomeTab(
    text: String,
    modifier: Modifier = Modifier,
    color: Color,
    textStyle: TextStyle? = null,
    textAlign: TextAlign = TextAlign.Center,
    fontWeight: FontWeight = FontWeight.Normal,
    fontSize: TextUnit = 16.sp,
    lineHeight: TextUnit = 24.sp,
    fontFamily: FontFamily = FontFamily(Font(R.font.proxima_nova_bold))
) {

    // A given textStyle only gets its color replaced; fontFamily, fontWeight, size, alignment and
    // lineHeight arguments apply only when building the default style.
    val style = if (textStyle != null) {
        textStyle.copy(color = color)
    } else {
        TextStyle(
            fontFamily = fontFamily,
            fontWeight = fontWeight,
            color = color,
            textAlign = textAlign,
            fontSize = fontSize,
            lineHeight = lineHeight
        )
    }

    Text(text = text, modifier = modifier, style = style)
}


// Sp value that ignores the system font scale.
val Int.nonScaledSp: TextUnit
    @Composable
    get() {
        val density = LocalDensity.current
        // Dividing by the user's font scale undoes the scaling that sp applies later. With
        // fontScale 1.3, 13.nonScaledSp is 13 / 1.3 = 10sp, which scales back to the same physical
        // size as 13sp at scale 1.0.
        return (this / density.fontScale).sp
    }


@Composable
fun TextExtraSmall(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Center,
    textStyle: TextStyle? = null,
    color: Color = White
) {
    // Unlike most helpers here, a base textStyle gets both color and textAlign replaced, so
    // alignment still works when a base is passed.
    val style = if (textStyle != null) {
        textStyle.copy(color = color, textAlign = textAlign)
    } else {
        TextStyle(
            color = color,
            textAlign = textAlign,
            fontFamily = FontFamily(Font(R.font.proxima_nova_semibold)),
            fontSize = 9.sp,
            lineHeight = 18.sp
        )
    }
    Text(
        text = text, modifier = modifier, style = style
    )
}


@Composable
fun TextMDMediumMultiColor(
    text: String,
    text2: String,
    modifier: Modifier = Modifier,
    clickable: Boolean = false,
    onClick: () -> Unit = {},
    textAlign: TextAlign = TextAlign.Center,
    textStyle: TextStyle? = null,
    color: Color = White, color2: Color = White
) {
    // Each span sets its own color, so the two parts differ in color only; font, size and line
    // height come from the style below for both.
    val appendedText = buildAnnotatedString {
        withStyle(style = SpanStyle(color = color)) {
            append(text)
        }
        withStyle(style = SpanStyle(color = color2)) {
            append(text2)
        }
    }
    // The style's color matters only for text outside the spans; here every character is in a
    // span, so the span colors are what show.
    val style = if (textStyle != null) {
        textStyle.copy(color = color, textAlign = textAlign)
    } else {
        TextStyle(
            color = color,
            textAlign = textAlign,
            fontFamily = FontFamily(Font(R.font.proxima_nova_regular)),
            fontSize = 16.sp,
            lineHeight = 24.sp
        )
    }

    // clickable is added after the caller's modifier, so padding from the caller lies outside the
    // touch area; when clickable is false, onClick is never attached.
    Text(
        text = appendedText,
        modifier = if (clickable) modifier.clickable(onClick = onClick) else modifier, style = style
    )
}

@Composable
fun TextAutoResize(
    text: String,
    modifier: Modifier = Modifier,
) {
    // Stays false until a layout fits the width; the draw modifier below reads it, so every
    // too-wide attempt is laid out but never drawn.
    var isTextAutoResizeReadyToDraw by remember {
        mutableStateOf(false)
    }
    val fontFamily = FontFamily(
        Font(R.font.proxima_nova_bold)
    )
    // Starting size for the shrink loop, which is 12sp in bold.
    var rvd = TextStyle(
        fontSize = 12.sp,
        fontFamily = fontFamily
    )

    // Remembered so each reduced size survives the recomposition it triggers; writing to it from
    // onTextLayout is what starts the next layout pass.
    var defaultStyle by remember {
        mutableStateOf(rvd)
    }

    // Shrinking example: 12sp overflows, so 10.8sp; if that overflows too, 9.72sp, and so on, one
    // step per layout pass, until a pass fits and the text is shown. softWrap false and maxLines 1
    // make width the only thing that can overflow.
    Text(
        text = text,
        modifier = modifier.drawWithContent {
            // draw the Text only when ready to avoid overlap
            if (isTextAutoResizeReadyToDraw) drawContent()
        },
        softWrap = false,
        maxLines = 1,
        style = defaultStyle,

        // lambda to receive result from Text
        // see whether it overflows
        onTextLayout = { textLayoutResult: TextLayoutResult ->
            if (textLayoutResult.didOverflowWidth) {
                // decrease the fontSize by 10%, and try to redraw
                defaultStyle = defaultStyle.copy(
                    fontSize = defaultStyle.fontSize * 0.9
                )
            } else {

                // set to true to make this Text visible
                isTextAutoResizeReadyToDraw = true
            }
        },
    )
}
/**
 * Same shrink-to-fit loop as TextAutoResize, but in semibold and with the caller's color, start
 * size and line height; lineHeight is not scaled down with the font size.
 */
@Composable
fun PlaceholderTxtMDMediumAutoResizable(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = white,
    fontSize: TextUnit = 16.sp,
    lineHeight: TextUnit = 24.sp,
) {

    // Hides the text until the first layout that fits the width, so no too-large size is ever
    // shown.
    var isPlaceholderReadyToDraw by remember {
        mutableStateOf(false)
    }

    val fontFamily = FontFamily(
        Font(R.font.proxima_nova_semibold)
    )

    // Initial style for the loop; the remembered state below captures it on the first composition.
    var rev = TextStyle(
        color = color,
        fontSize = fontSize,
        lineHeight = lineHeight,
        fontFamily = fontFamily
    )

    // Starting at the default 16sp, overflowing passes give 14.4sp, then 12.96sp, then 11.664sp,
    // and so on, until the width fits and the ready flag is set.
    var defaultStyle by remember {
        mutableStateOf(rev)
    }

    Text(
        text = text,
        modifier = modifier.drawWithContent {
            // draw the Text only when ready to avoid overlap
            if (isPlaceholderReadyToDraw) drawContent()
        },
        softWrap = false,
        maxLines = 1,
        style = defaultStyle,

        // lambda to receive result from Text
        // see whether it overflows
        onTextLayout = { textLayoutResult: TextLayoutResult ->
            if (textLayoutResult.didOverflowWidth) {
                // decrease the fontSize by 10%, and try to redraw
                defaultStyle = defaultStyle.copy(
                    fontSize = defaultStyle.fontSize * 0.9
                )
            } else {

                // set to true to make this Text visible
                isPlaceholderReadyToDraw = true
            }
        },
    )
}

// Draws two spans of text: the first in bold with `color`, the second in
// regular weight with `color2`.
@Composable
fun  TextSMBoldMultiColor(
    text : String,
    text2 : String,
    modifier: Modifier = Modifier,
    clickable: Boolean = false,
    onClick: () -> Unit = {},
    textAlign: TextAlign = TextAlign.Center,
    textStyle: TextStyle? = null,
    color : Color = white,
    color2 : Color = white,
    lineHeight: TextUnit = 20.sp,
) {

    // Both spans set a 14sp size and their own font, which override the base style's size and font
    // inside the spans, so a passed textStyle only changes properties the spans leave unset, such
    // as line height and alignment.
    val annotatedString = buildAnnotatedString {
        withStyle(style = SpanStyle(color = color, fontSize = 14.sp,  fontFamily = FontFamily(
            Font(R.font.proxima_nova_bold)
        ))) {
            append(text)
        }
        withStyle(style = SpanStyle(color = color2, fontSize = 14.sp,  fontFamily = FontFamily(
            Font(R.font.proxima_nova_regular)
        ))) {
            append(text2)
        }
    }
    // A base textStyle gets color and textAlign replaced; without one, the bold 14sp style uses
    // the lineHeight argument.
    val style = textStyle?.copy( color = color,  textAlign = textAlign)
        ?: TextStyle(
            color = color,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.proxima_nova_bold)),
            textAlign = textAlign,
            lineHeight = lineHeight,
        )

    // Same click rule as TextMDMediumMultiColor: the click area sits inside any padding the
    // caller's modifier already adds.
    Text(
        text = annotatedString,
        modifier = if (clickable) modifier.clickable(onClick = onClick) else modifier,
        style = style
    )
}

// Draws a single text with letter spacing; a given textStyle only gets its
// color replaced.
@Composable
fun  TextMdBoldSpacing(
    text : String,
    modifier: Modifier = Modifier,
    color: Color,
    textStyle: TextStyle? = null,
    textAlign: TextAlign = TextAlign.Center,
    fontWeight: FontWeight = FontWeight.Normal,
    fontSize: TextUnit = 16.sp,
    lineHeight: TextUnit = 24.sp,
    fontFamily: FontFamily =  FontFamily(Font(R.font.proxima_nova_bold)),
    letterSpacing: TextUnit = 2.sp
) {
    // letterSpacing defaults to 2sp here, and like fontWeight and fontFamily it is dropped when a
    // base textStyle is passed.
    val style = textStyle?.copy(color = color)
        ?: TextStyle(
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textAlign = textAlign,
            lineHeight = lineHeight,
        )

    Text(
        text = text,
        modifier = modifier,
        style = style
    )
}
