/*
 * Holds the app's spacing, sizes and radii as constants on one object, with a few capitalised
 * aliases and two getter functions. Several names carry the same number but are separate values,
 * so changing one leaves the others as they are.
 */
package com.zalvovel.couponapp.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Shared spacing, sizes and radii. Screens read some of these under a capitalised name too; those
 * are the same values, with their own JVM getter names so that they don't clash.
 */
object Dimens {
    val padding1                = 1.dp
    val extraSmallPadding       = 4.dp
    val smallPadding            = 8.dp
    val ten                     = 10.dp
    val smallMediumPadding      = 12.dp
    val forteen                 = 14.dp
    /**
     * Four names hold 16.dp; editing one leaves the other three unchanged.
     */
    val mediumPadding           = 16.dp
    val mediumIncrement         = 16.dp
    val paddingMedium           = 16.dp
    val tbPadding               = 16.dp
    val extraMediumPadding      = 20.dp
    val twenty                  = 20.dp
    val twentytwo               = 22.dp
    val largePadding            = 24.dp
    val extraLargePadding       = 32.dp
    val extraExtraLargePadding  = 48.dp
    val contentVerticalMargin   = 8.dp

    val buttonHeight            = 48.dp
    val buttonShapeRadius       = 8.dp
    val bottomShapeRadius       = 24.dp
    val textFieldMinHeight      = 48.dp
    val iconBorderThickness     = 1.dp
    val cardShadowElevation     = 4.dp

    /**
     * A text size in sp, not dp, so it scales with the user's font setting.
     */
    val listHeaderFontSize      = 14.sp

    /**
     * Object properties are initialised in declaration order, so these aliases must stay below
     * their sources; placed above, they would read the still-unset fields and get zero.
     */
    @get:JvmName("getExtraSmallPaddingAlias")   val ExtraSmallPadding   = extraSmallPadding
    @get:JvmName("getSmallPaddingAlias")        val SmallPadding        = smallPadding
    @get:JvmName("getTenAlias")                 val Ten                 = ten
    @get:JvmName("getSmallMediumPaddingAlias")  val SmallMediumPadding  = smallMediumPadding
    @get:JvmName("getMediumPaddingAlias")       val MediumPadding       = mediumPadding
    @get:JvmName("getExtraMediumPaddingAlias")  val ExtraMediumPadding  = extraMediumPadding
    @get:JvmName("getTwentyAlias")              val Twenty              = twenty
    @get:JvmName("getLargePaddingAlias")        val LargePadding        = largePadding
    @get:JvmName("getExtraLargePaddingAlias")   val ExtraLargePadding   = extraLargePadding
    @get:JvmName("getButtonShapeRadiusAlias")   val ButtonShapeRadius   = buttonShapeRadius

    // Callers in compiled form read these through their getter names.
    @JvmName("getMediumPaddingFun")             fun getMediumPadding(): Dp = mediumPadding
    /**
     * A function named getMediumPadding would clash with the JVM getter of mediumPadding, as
     * getButtonShapeRadius would with buttonShapeRadius's getter; their JvmNames end in Fun to
     * keep them apart.
     */
    @JvmName("getButtonShapeRadiusFun")         fun getButtonShapeRadius(): Dp = buttonShapeRadius
}
