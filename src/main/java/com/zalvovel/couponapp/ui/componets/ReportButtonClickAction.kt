/*
 * Report click handler that passes false and the coupon's id to onReportBtnClick, and does nothing
 * when the data, its coupon_details or the id is null.
 */
package com.zalvovel.couponapp.ui.componets

import com.zalvovel.couponapp.model.response.GetCouponDetailsResponseData

class ReportButtonClickAction(
    val couponData: GetCouponDetailsResponseData?,
    val onReportBtnClick: (Boolean, String) -> Unit
) : () -> Unit {
    override fun invoke() {
        couponData?.coupon_details?.let { couponDetails ->
            couponDetails.id?.let { id ->
                onReportBtnClick(false, id)
            }
        }
    }
}
