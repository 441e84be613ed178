/*
 * Fills a lazy list with one CouponCard per voucher from the latest my-vouchers response. Each
 * card gets an expired banner on a yellow background and an uppercased expiry date prefix. Both
 * texts come from Constants.getStringFromMap, which is given a key and the matching string
 * resource.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import android.util.Log
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetMyVouchersResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.theme.yellow
import com.zalvovel.couponapp.util.Constants

internal class VouchersListContent(
    private val myVouchersAPIResponse: State<Resource<GetMyVouchersResponse>?>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // If the state value, either nested data level or the vouchers list is null, no items are
        // added.
        myVouchersAPIResponse.value?.data?.data?.vouchers_list?.let { vouchers ->
            scope.items(
                count = vouchers.size,
                key = null,
                contentType = ListContentTypeLookup(NullContentType, vouchers),
                itemContent = { idx ->
                    CouponCard(
                        listItem = vouchers[idx],
                        bannerText = Constants.getStringFromMap(
                            "expired",
                            stringResource(id = R.string.expired),
                        ),
                        bannerBg = yellow,
                        datePrefix = Constants.getStringFromMap(
                            "expired_on",
                            stringResource(R.string.expired_on),
                        ).uppercase(),
                    )
                }
            )
        }
        // This runs on every invocation, even when no list was added.
        Log.d("MyVouchersAvailableRoute", "SUCCESS")
    }
}
