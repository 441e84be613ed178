/*
 * Declares top-level vals that give colours already defined in this package a second name: the
 * Z-prefixed and a few other capitalised names read lowercase originals, and the lowercase names
 * read capitalised ones. Each alias is initialised from its source, so changing a colour means
 * editing the source in Color.kt, not the alias here. Because every line only names another value,
 * renaming or removing a source breaks its alias at compile time.
 */
package com.zalvovel.couponapp.ui.theme

/**
 * The colours of Color.kt under the other names the screens read them by. Each is the same value;
 * this file keeps them apart from Color.kt so that the two names' JVM getters don't clash.
 */
val CategoryTopAppBarBgColor             = categoryTopAppBarBgColor
/**
 * From here through ZWhite the capitalised alias reads a lowercase source.
 */
val ZBlack                               = zBlack
val ZCustomisationItemGradient           = zCustomisationItemGradient
val ZCustomisationUnselected             = zCustomisationUnselected
val ZDishLabelTextColor                  = zDishLabelTextColor
val ZRedColor                            = zRedColor
val ZSearchBarBgColor                    = zSearchBarBgColor
val ZSystemTopAppBarBgColor              = zSystemTopAppBarBgColor
val ZWhite                               = zWhite
/**
 * From here on the direction flips: each lowercase alias reads a capitalised source.
 */
val activeIndicator                      = ActiveIndicator
val basicTextInputFieldGrayColor         = BasicTextInputFieldGrayColor
val basicTextInputFieldSelectedGrayColor = BasicTextInputFieldSelectedGrayColor
val black                                = Black
val blueHeaderGradient1                  = BlueHeaderGradient1
val blueHeaderGradient2                  = BlueHeaderGradient2
val buttonAmbientColorGreen              = ButtonAmbientColorGreen
val buttonColorGreen                     = ButtonColorGreen
val buttonColorLightGreen                = ButtonColorLightGreen
val buttonColorLightGreenBorder          = ButtonColorLightGreenBorder
val buttonSpotColorGreen                 = ButtonSpotColorGreen
val cancelTagRed                         = CancelTagRed
val cancelTagRedBg                       = CancelTagRedBg
val cancelTagRedBorder                   = CancelTagRedBorder
val completedTagGreenBorder              = CompletedTagGreenBorder
val completedTagRedBg                    = CompletedTagRedBg
val darkGray                             = DarkGray
val darkGreen                            = DarkGreen
val dividerColor                         = DividerColor
val dividerGreen                         = DividerGreen
val dividerRed                           = DividerRed
val errorColorRed                        = ErrorColorRed
val greenGradientBg                      = GreenGradientBg
val inputBorderColor                     = InputBorderColor
val lightGreen                           = LightGreen
val linkColor                            = LinkColor
val orangeGradient1                      = OrangeGradient1
val orangeGradient2                      = OrangeGradient2
val primeOne                             = PrimeOne
val redTextColor                         = RedTextColor
val refundedColor                        = RefundedColor
val subTitleColor                        = SubTitleColor
val successGreen                         = SuccessGreen
val textColor                            = TextColor
val textFieldBackgroundColor             = TextFieldBackgroundColor
val textFieldErrorBackgroundColor        = TextFieldErrorBackgroundColor
val textFieldErrorBorderColor           = TextFieldErrorBorderColor
val textFieldErrorTextColor              = TextFieldErrorTextColor
/**
 * Two spellings of the placeholder colour, this one and the next, read the same
 * TextFieldPlaceHolderColor.
 */
val textFieldPlaceHolderColor            = TextFieldPlaceHolderColor
val textFieldPlaceholderColor            = TextFieldPlaceHolderColor
val textFieldTextColor                   = TextFieldTextColor
val textGrayColor                        = TextGrayColor
val tipGradientBg1                       = TipGradientBg1
val tipGradientBg2                       = TipGradientBg2
val titleColor                           = TitleColor
val transparent                          = Transparent
val white                                = White
val white20                              = White20
val yellow                               = Yellow
/**
 * A third alias of TextFieldPlaceHolderColor, so hint text and placeholder text always match.
 */
val textHintColor                        = TextFieldPlaceHolderColor
/**
 * The primary colour is the green button colour, so both change together.
 */
val primaryColor                         = ButtonColorGreen
/**
 * A capitalised name reading zBlueColor, an exception to the lowercase-reads-capitalised order
 * above it.
 */
val Blue                                 = zBlueColor
