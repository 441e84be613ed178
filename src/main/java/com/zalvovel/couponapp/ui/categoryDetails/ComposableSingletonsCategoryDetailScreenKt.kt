/*
 * Keeps two composable lambdas as single shared values so the same instances are reused: a white
 * back-arrow icon for a navigation slot and a 100 dp spacer.
 */
package com.zalvovel.couponapp.ui.categoryDetails

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ComposableSingletonsCategoryDetailScreenKt {
  internal val lambda_1: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Filled.ArrowBack,
      contentDescription = "Navigation icon",
      tint = Color.White
    )
  }

  /**
   * The LazyItemScope receiver means this can only run inside a lazy list's item block.
   */
  internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(100.dp))
  }
}
