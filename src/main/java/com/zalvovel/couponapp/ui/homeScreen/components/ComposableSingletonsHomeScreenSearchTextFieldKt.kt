/*
 * Holds two prebuilt composable lambdas for the home screen search field: a gray search icon
 * padded on both sides, and an 18 dp gray-tinted clear-text image. They live in an object so each
 * is built once and the same instance is shared by every caller.
 */
package com.zalvovel.couponapp.ui.homeScreen.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.grayColor

internal object ComposableSingletonsHomeScreenSearchTextFieldKt {
  /**
   * Start padding uses ExtraMediumPadding and end padding uses SmallPadding, so the icon sits
   * further from the field edge than from the text.
   */
  val lambda_1: @Composable() () -> Unit =  @Composable { 
     Icon(modifier = Modifier.Companion.padding(start = 
       Dimens.ExtraMediumPadding, end = Dimens.SmallPadding), tint = 
       grayColor, imageVector = Icons.Default.Search, contentDescription = "Search Button" ) 
  }
  val lambda_2: @Composable() () -> Unit =  @Composable { 
     // A null contentDescription leaves this image without a spoken label for accessibility.
     Image(painter = painterResource(id = R.drawable.ic_clear_text), contentDescription = null, 
       modifier = Modifier.Companion.width(18.dp).height(18.dp), colorFilter = ColorFilter.Companion.tint(Color.Companion.Gray)) 
  }
}
