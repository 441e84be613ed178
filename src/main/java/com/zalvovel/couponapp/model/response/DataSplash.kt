/*
 * Wraps a nullable list of Splash entries, so an absent list must be handled.
 */
package com.zalvovel.couponapp.model.response

data class DataSplash(
    val splash_list: List<Splash>?
)
