/*
 * Defines the app's color palette as top-level Compose Color and Brush constants that UI code
 * reads directly as shared, read-only values. On the JVM these are all initialized together in the
 * file's static initializer the first time any of them is used. The
 * android.graphics.Color.parseColor calls run at that moment, so a malformed string would throw
 * and leave every constant here unusable. Hex literals follow Compose's 0xAARRGGBB layout, while
 * parseColor takes "#RRGGBB" or "#AARRGGBB". No constant refers to another, so their order doesn't
 * matter.
 */
package com.zalvovel.couponapp.ui.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Compose's Color(Long) reads literals like this as 0xAARRGGBB, so the leading FF is full opacity
 * and the last six digits are red, green and blue.
 */
val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

val Purple40 = Color(0xFF6650a4)
val PurpleGrey40 = Color(0xFF625b71)
val Pink40 = Color(0xFF7D5260)

val White                       = Color(0xFFFFFFFF)
/**
 * The alpha byte 0x9C is 156 of 255, which gives about 61% opacity.
 */
val White20                     = Color(0x9CFFFFFF)
val Black                       = Color(0xFF000000)
/**
 * This is an Int literal, so Color(Int) applies, and alpha 0 makes it fully transparent whatever
 * the RGB bytes are.
 */
val Transparent                 = Color(0x00000000)

/**
 * parseColor returns an ARGB Int, and with only six hex digits it fills alpha with FF, so this
 * color is opaque.
 */
val LinkColor                   = Color(android.graphics.Color.parseColor("#0000EE"))
val ActiveIndicator             = Color(android.graphics.Color.parseColor("#187D21"))
/**
 * With eight digits, parseColor reads the first pair as alpha: 0x33 is 51 of 255, so this is white
 * at 20% opacity.
 */
val InActiveIndicator           = Color(android.graphics.Color.parseColor("#33FFFFFF"))
val ButtonColorGreen            = Color(0xFF19A024)
/**
 * Alpha 0x0D is 13 of 255, about 5% opacity. The next constant holds the same value but is
 * separate, so changing one leaves the other as it was.
 */
val ButtonSpotColorGreen        = Color(0x0D101828)
val ButtonAmbientColorGreen     = Color(0x0D101828)
val ButtonColorLightGreenBorder = Color(0xFF89EC91)
val ButtonColorLightGreen       = Color(0xFFF0FDF0)

/**
 * Fixes the JVM getter name, so Java code reads this value through ColorKt.getTitleColor().
 */
@get:JvmName("getTitleColor")
val TitleColor                  = Color(android.graphics.Color.parseColor("#0C111D"))
val SubTitleColor               = Color(android.graphics.Color.parseColor("#475569"))
val InputBorderColor            = Color(android.graphics.Color.parseColor("#CBD5E1"))
/**
 * TextFieldErrorTextColor and errorColorRed_ hold this same ARGB value as independent constants,
 * so a palette change has to be made in each of them.
 */
val ErrorColorRed               = Color(android.graphics.Color.parseColor("#F04438"))
val TextColor                   = Color(android.graphics.Color.parseColor("#072F4A"))
val DividerColor                = Color(android.graphics.Color.parseColor("#E2E8F0"))

val TextFieldPlaceHolderColor       = Color(android.graphics.Color.parseColor("#94A3B8"))
val TextFieldTextColor              = Color(android.graphics.Color.parseColor("#000000"))
val TextFieldBackgroundColor        = Color(android.graphics.Color.parseColor("#F2F4F7"))
val TextFieldErrorTextColor         = Color(android.graphics.Color.parseColor("#F04438"))
val TextFieldErrorBackgroundColor   = Color(android.graphics.Color.parseColor("#FDECEB"))
val TextFieldErrorBorderColor       = Color(android.graphics.Color.parseColor("#F9B9B5"))

val BasicTextInputFieldGrayColor    = Color(android.graphics.Color.parseColor("#CBD5E1"))
val BasicTextInputFieldSelectedGrayColor = Color(android.graphics.Color.parseColor("#072F4A"))


/**
 * horizontalGradient spaces the three stops evenly at 0, 0.5 and 1 across the drawn width. The
 * repeated first color keeps the left half solid before it fades to a fully transparent stop at
 * the right edge.
 */
val zFreeItemGradient      = Brush.horizontalGradient(listOf(Color(0xE53E1C96),Color(0xE53E1C96),Color(0x00174FAD)))
val zSystemTopAppBarBgColor = Brush.horizontalGradient(listOf(Color(android.graphics.Color.parseColor("#182230")),Color(android.graphics.Color.parseColor("#344054"))))
val zSearchBarBgColor       = Color(0xFFF5F5F5)
val grayColor               = Color(0xFF0C111D)
/**
 * Alpha 0x80 is 128 of 255, just over 50% opacity.
 */
val alphaWhite              = Color(0x80FFFFFF)
val zRedColor               = Color(0xFFF80707)
val errorColorRed_           = Color(0xFFF04438)
val zDarkGray               = Color(0xFF444444)
val zBlack                  = Color(0xFF000000)
val zLightGray              = Color(0xFFCCCCCC)
val zSelectedFilterRowItemBg= Color(0xFF89EC91)
val zWhite                  = Color(0xFFFFFFFF)
val zBlueColor              = Color(0xFF416CE9)
val PrimeOne                  = Color(0xFFE23744)
val zGreenColor             = Color(0xFF489547)
/**
 * Alpha 0x1E is 30 of 255, about 12% opacity.
 */
val pageIndicatorInActiveColor = Color(0x1EFFFFFF)

val zVegIconColor           = Color(0xFF65BB63)
val zNonVegIconColor        = Color(0xFFBD5549)
val zSkipButtonBgColor      = Color(0xFF313131)
val zDishLabelTextColor     = Color(0xFFFF692E)
val zRatingYellowColor      = Color(0xFFFFA62D)

val floatingMenuBackground  = Color(0xFF072F4A)
val categoryAppBarColor     = Color(0xFF68182B)

val isRequiredBGColor       = Color(0x80FEF6EE)
val isRequiredTextColor     = Color(0xFFFF692E)

/**
 * Both stops share the same RGB and only alpha falls from FF to 00, so the fade ends transparent
 * without any shift in hue.
 */
val zCustomisationItemGradient = Brush.horizontalGradient(listOf(Color(0xFFDDFBDE),Color(0x00DDFBDE)))
/**
 * Two identical white stops give a flat white fill that is still typed as a Brush, so it fits any
 * parameter that also accepts zCustomisationItemGradient.
 */
val zCustomisationUnselected= Brush.horizontalGradient(listOf(Color(0xFFFFFFFF),Color(0xFFFFFFFF)))

/**
 * verticalGradient runs the same opaque-to-transparent fade from top to bottom instead of left to
 * right.
 */
val categoryTopAppBarBgColor= Brush.verticalGradient(listOf(Color(0xFFDDFBDE),Color(0x00DDFBDE)))

val GrayGradient2           = Color(android.graphics.Color.parseColor("#E7EBEF"))
val GrayGradient3           = Color(android.graphics.Color.parseColor("#F9FAFB"))

val Purple                  = Color(0xFF4A1FB8)
val TextGrayColor           = Color(0xFF64748B)
val pageIndicatorBackColor  = Color(0x2525258C)
val LightGreen              = Color(0xFFDDFBDE)
val DarkGreen               = Color(0xFF17B26A)
val Yellow                  = Color(0xFFF79009)
val Teal                    = Color(0xFF15B79E)
val TealGradientBackground  = Color(0xFFCCFBF1)
val Fuchsia                 = Color(0xFF9F1AB1)
val FuchsiaGradientBackground = Color(0xFFF6E8FA)
val TableBookingOptionsGreen  = Color(0xFF099250)
val GreenGradientBackground   = Color(0xFFDCF5E4)
val OrangeGradient1           = Color(0xFFF49062)
val OrangeGradient2           = Color(0xFFFD371F)
val DarkGray                  = Color(0xFF334155)
val GreenGradientBg           = Color(0xFFDDFBDE)

val BlueHeaderGradient1       = Color(0xFF101828)  // Dark blue
val BlueHeaderGradient2       = Color(0xFF475467)  // Medium slate
val BlueHeaderGradient3       = Color(0xFF1C2434)  // Dark slate

val SuccessGreen              = Color(0xFF17B26A)  // Success green
val CancelTagRed              = Color(0xFFB93815)  // Cancel tag red
val CancelTagRedBorder        = Color(0xFFFECDCA)  // Cancel tag border
val CancelTagRedBg            = Color(0xFFFEF3F2)  // Cancel tag background
val CompletedTagGreenBorder   = Color(0xFFABEFC6)  // Completed tag border green
val CompletedTagGreen         = Color(0xFF067647)  // Completed tag green
val CompletedTagRedBg         = Color(0xFFECFDF3)  // Completed tag background
val GrayBoxBg                 = Color(0x00F8FAFC)  // Gray box background
val DividerGreen              = Color(0xFF26C133)  // Divider green
val DividerRed                = Color(0xFFE10B0B)  // Divider red
val tabUnselected             = Color(0xFF94A3B8)

// Notification Colors
val RedTextColor              = Color(0xFFB42318)

val notificationGeneral       = Color(0xFFEF6820) // General notification - Orange
val notificationCoupon        = Color(0xFF0C2FF7) // Coupon notification - Blue
val notificationVoucher       = Color(0xFF6E4A75) // Voucher notification - Purple
val notificationFoodOrderUpdate = Color(0xFF26C133) // Food Order Update - Green
val notificationTableBooking  = Color(0xFFEF6820) // Table Booking - Orange

// Notification Border Colors
val notificationGeneralBorder   = Color(0xFFF9DBAF) // Light Orange Border
val notificationCouponBorder    = Color(0xFFB2DDFF) // Light Blue Border
val notificationVoucherBorder   = Color(0xFF6E4A75) // Purple Border
val notificationFoodOrderUpdateBorder = Color(0xFF26C133) // Green Border
val notificationTableBookingBorder = Color(0xFFF9DBAF) // Light Orange Border

/**
 * The md_theme_light_ suffixes match the parameter names of Material 3's lightColorScheme, with
 * one constant per role.
 */
val md_theme_light_primary = Color(0xFF825500)
/**
 * The uppercase 0X prefix is the same hexadecimal literal as 0x.
 */
val md_theme_light_onPrimary = Color(0XFFFFFFFF)
val md_theme_light_primaryContainer = Color(0xFFFFDDB3)
val md_theme_light_onPrimaryContainer = Color(0xFF291800)
val md_theme_light_secondary = Color(0xFF6F5B40)
val md_theme_light_onSecondary = Color(0XFFFFFFFF)
val md_theme_light_secondaryContainer = Color(0xFFFBDEBC)
val md_theme_light_onSecondaryContainer = Color(0xFF271904)
val md_theme_light_tertiary = Color(0xFF51643F)
val md_theme_light_onTertiary = Color(0XFFFFFFFF)
val md_theme_light_tertiaryContainer = Color(0xFFD4EABB)
val md_theme_light_onTertiaryContainer = Color(0xFF102004)
val md_theme_light_error = Color(0xFFBA1A1A)
val md_theme_light_errorContainer = Color(0xFFFFDAD6)
val md_theme_light_onError = Color(0XFFFFFFFF)
val md_theme_light_onErrorContainer = Color(0xFF410002)
val md_theme_light_background = Color(0xFFFFFBFF)
val md_theme_light_onBackground = Color(0xFF1F1B16)
val md_theme_light_surface = Color(0xFFFFFBFF)
val md_theme_light_onSurface = Color(0xFF1F1B16)
val md_theme_light_surfaceVariant = Color(0xFFF0E0CF)
val md_theme_light_onSurfaceVariant = Color(0xFF4F4539)
val md_theme_light_outline = Color(0xFF817567)
val md_theme_light_inverseOnSurface = Color(0xFFF9EFE7)
val md_theme_light_inverseSurface = Color(0xFF34302A)
val md_theme_light_inversePrimary = Color(0xFFFFB951)
val md_theme_light_shadow = Color(0xFF000000)
val md_theme_light_surfaceTint = Color(0xFF825500)
val md_theme_light_outlineVariant = Color(0xFFD3C4B4)
val md_theme_light_scrim = Color(0xFF000000)

val reward_debit_color      =Color(0xFFFEF3F2)

/**
 * Its two stops have the same RGB values as BlueHeaderGradient1 and BlueHeaderGradient2 but are
 * written here as strings. The two definitions do not track each other.
 */
val rewardsGradientColor    = Brush.horizontalGradient(listOf(Color(android.graphics.Color.parseColor("#101828")),Color(android.graphics.Color.parseColor("#475467"))))
val rewardsBoostGradientColor= Brush.horizontalGradient(listOf(Color(android.graphics.Color.parseColor("#DDFBDE")),Color(android.graphics.Color.parseColor("#FFFFFF"))))
/**
 * Uses the same stops as rewardsBoostGradientColor, laid out from top to bottom instead.
 */
val rewardsPopupGradientColor= Brush.verticalGradient(listOf(Color(android.graphics.Color.parseColor("#DDFBDE")),Color(android.graphics.Color.parseColor("#FFFFFF"))))

// Tip Gradient Background Colors
val TipGradientBg1            = Color(0xFFFFD1FF)
val TipGradientBg2            = Color(0xFFFAD0C4)

val RefundedColor             = Color(0xFF336699)
val pinkProfileBG             = Color(0xFFEE9AE5)
val purpleProfileBG           = Color(0xFF5961F9)

val Orange                    = Color(0xFFEF6820)
val ZGray                     = Color(0xFF98A2B3)
/**
 * Holds the same ARGB value as White and zWhite but is kept as a separate constant.
 */
val backgroundColor           = Color(0xFFFFFFFF)
val disabledButtonContentColor = Color(0xFFF8FAFC)
val titleContentColor         = Color(0xFF0C111D)
val deEnDarkGreen             = Color(0xFF085D3A)
val purple_500                = Color(0xFF6200EE)
