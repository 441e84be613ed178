/*
 * Wraps a splash payload with a message and status flag, each nullable.
 */
package com.zalvovel.couponapp.model.response

data class SplashResponse(val data: DataSplash?, val message: String?, val status: Boolean?)
