/*
 * Supplies lazy-list content for available vouchers: when invoked, it reads the current response
 * state and emits one MyAvailableVoucherUI item per voucher.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import android.util.Log
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.zalvovel.couponapp.model.response.GetMyVouchersResponse
import com.zalvovel.couponapp.network.Resource

internal class AvailableVouchersListContent(
    private val myVouchersAPIResponseState: State<Resource<GetMyVouchersResponse>?>
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        Log.d("MyVouchersAvailableRoute", "SUCCESS")
        // A null state value or any null link in this chain adds no items.
        myVouchersAPIResponseState.value?.data?.data?.vouchers_list?.let {
            scope.items(count = it.size) { index ->
                MyAvailableVoucherUI(listItem = it[index])
            }
        }
    }
}
