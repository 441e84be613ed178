/*
 * Builds lazy list content from the vouchers response, adding one CouponCard row per voucher with
 * a null content type for each.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import android.util.Log
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.zalvovel.couponapp.model.response.GetMyVouchersResponse
import com.zalvovel.couponapp.network.Resource

internal class VouchersLazyListContent(
    private val myVouchersAPIResponse: State<Resource<GetMyVouchersResponse>?>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // If the response, its data or the vouchers list is null, no items are added.
        myVouchersAPIResponse.value?.data?.data?.vouchers_list?.let {
            // With a null key, Compose keys rows by position.
            lazyListScope.items(
                count = it.size,
                key = null,
                contentType = ItemContentTypeAt(NullItemKey, it),
                itemContent = ItemContent(it).content,
            )
        }
        // Logs on every invocation, whether or not any items were added.
        Log.d(
            "MyVouchersAvailableRoute",
            "SUCCESS",
        )
    }
}
