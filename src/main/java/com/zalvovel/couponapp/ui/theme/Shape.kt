package com.zalvovel.couponapp.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape

val ActionButtonShape = RoundedCornerShape(Dimens.buttonShapeRadius)
// The same shape under the name most screens read it by; its own getter name avoids a clash.
@get:JvmName("getActionButtonShapeAlias")
val actionButtonShape = ActionButtonShape
val ShapeAddToCartView = RoundedCornerShape(Dimens.buttonShapeRadius)
