/*
 * Wraps system settings with a message and status flag, all nullable.
 */
package com.zalvovel.couponapp.model.response

data class SystemOptionsResponse(val data: SystemData?, val message: String?, val status: Boolean?)
