/*
 * Adds one lazy-column item per voucher in the response's vouchers list, and
 * VouchersListItemContent draws each item from that list. The response state is read on each call.
 * If the response, its data or the vouchers list is null at any level, no items are added.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import android.util.Log
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import com.zalvovel.couponapp.model.response.GetMyVouchersResponse
import com.zalvovel.couponapp.network.Resource

internal class VouchersListContent(
    private val myVouchersAPIResponse: State<Resource<GetMyVouchersResponse>>
): Function1<LazyListScope, kotlin.Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        myVouchersAPIResponse.value?.let { apiResponse ->
            apiResponse.data?.data?.let { data ->
                data.vouchers_list?.let { vouchersList ->
                    lazyColumn.items(
                        count = vouchersList.size,
                        key = null,
                        contentType = VouchersNullContentType,
                        // The item content is a prebuilt composable lambda, so it is cast to the composable item type
                        itemContent = composableLambdaInstance(-632812321, true, VouchersListItemContent(vouchersList))
                                as (@Composable LazyItemScope.(Int) -> Unit)
                    )
                }
            }
        }
        // This log line runs on every call, even when no items were added.
        Log.d("MyVouchersAvailableRoute", "SUCCESS")

    }
}
