/*
 * Groups counts and a nullable Vouchers list; max_allowed_qty defaults to 0.
 */
package com.zalvovel.couponapp.model.response

data class VoucherData(val max_allowed_qty:Int? = 0, val total_vouchers_count : Int?, val vouchers_list : List<Vouchers>?, val total_purchased_qty : Int?, val event_tax:String?)
