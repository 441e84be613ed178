/*
 * Two orientation values, Horizontal and Vertical, for indicator layout code.
 */
package com.zalvovel.couponapp.ui.componets

enum class IndicatorOrientation {
    Horizontal,
    Vertical
}
