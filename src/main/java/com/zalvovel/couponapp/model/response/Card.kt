/*
 * Holds four nullable card fields; three are typed Any? and accept any value.
 */
package com.zalvovel.couponapp.model.response

data class Card(
        val installments: Any?,
        val mandate_options: Any?,
        val network: Any?,
        val request_three_d_secure: String?
)
