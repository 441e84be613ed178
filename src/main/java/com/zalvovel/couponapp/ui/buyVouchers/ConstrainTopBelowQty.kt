/*
 * Stretches a layout reference across its parent and picks its top anchor from the current voucher
 * response: below the max-quantity element when a positive limit exists, else below the search
 * view.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import androidx.compose.runtime.State
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.zalvovel.couponapp.model.response.GetVoucherResponse
import com.zalvovel.couponapp.network.Resource

internal class ConstrainTopBelowQty
                (
    private val maxQty: ConstrainedLayoutReference,
    private val searchView: ConstrainedLayoutReference,
    private val vouchersApiResponse: State<Resource<GetVoucherResponse>>
) : (ConstrainScope) -> Unit {
            override fun invoke(constrainScope: ConstrainScope) {
                constrainScope.start.linkTo(constrainScope.parent.start)
                constrainScope.end.linkTo(constrainScope.parent.end)
                constrainScope.top.linkTo(
                    if (vouchersApiResponse.value?.data?.data?.max_allowed_qty ?: 0 > 0) {
                        maxQty.bottom
                    } else {
                        searchView.bottom
                    }
                )
            }
        }
