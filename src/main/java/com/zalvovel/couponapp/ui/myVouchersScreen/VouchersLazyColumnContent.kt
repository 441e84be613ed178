/*
 * Fills a lazy list with one cancelled-style coupon card for each voucher in the latest vouchers
 * API response. The nested response is walked through nullable steps, so a missing resource, data
 * block or list adds no items. Each card gets two labels built by Constants.getStringFromMap from
 * string resources, plus a fixed maroon colour.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import android.util.Log
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetMyVouchersResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.util.Constants

class VouchersLazyColumnContent(
    private val myVouchersAPIResponse: State<Resource<GetMyVouchersResponse?>?>,
) : (LazyListScope) -> Unit
{
    override fun invoke(scope: LazyListScope)
    {
        // Items carry no keys, and all of them share the null content type.
        myVouchersAPIResponse.value?.data?.data?.vouchers_list?.let { vouchersList ->
            scope.items(
                count = vouchersList.size,
                key = null,
                contentType = VouchersItemContentType(contentType = NullItemContentType, items = vouchersList),
            ) {
                // stringResource is composable, so it is called inside the item content lambda;
                // the second label is uppercased.
                CouponCard(
                    vouchersList.get(it),
                    Constants.getStringFromMap("cancelled", stringResource(R.string.cancelled)),
                    Color(0xFF800000),
                    Constants.getStringFromMap("cancelled_on", stringResource(R.string.cancelled_on)).uppercase()
                )

            }
        }
        // This is logged on every invocation, even when no vouchers list was present.
        Log.d("MyVouchersAvailableRoute", "SUCCESS")
    }
}
