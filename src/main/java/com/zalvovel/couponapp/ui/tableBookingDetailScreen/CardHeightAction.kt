/*
 * Writes each reported card height into shared Compose state that its readers recompose on.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

class CardHeightAction(
    private val cardHeight: MutableState<Dp>,
) : (Dp) -> Unit {
    override fun invoke(height: Dp) {
        cardHeight.value = height
    }
}
