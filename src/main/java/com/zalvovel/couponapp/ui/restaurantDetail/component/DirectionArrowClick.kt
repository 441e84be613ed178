/*
 * Singleton click handler whose only effect is an error-level log entry.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.component

import android.util.Log

internal object DirectionArrowClick : () -> Unit {
    override fun invoke() {
        Log.e("Button", "Direction Arrow Pressed")
    }
}
