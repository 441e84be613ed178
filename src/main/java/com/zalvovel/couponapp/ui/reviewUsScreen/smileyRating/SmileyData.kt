/*
 * Holds one smiley's img and label; Smiley shows img when selected.
 */
package com.zalvovel.couponapp.ui.reviewUsScreen.smileyRating

data class SmileyData(val img : Int, val label:Int)
