/*
 * Carries the app token, an encryption flag and an integer voucher status, all required.
 */
package com.zalvovel.couponapp.model.request

data class MyVouchersRequest(
    val app_token:String,
    val isEncryptionActive:Boolean,
    val voucher_status :Int

)
