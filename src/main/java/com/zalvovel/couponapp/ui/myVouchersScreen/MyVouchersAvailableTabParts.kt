package com.zalvovel.couponapp.ui.myVouchersScreen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.model.response.GetMyVouchersResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.util.Constants

/** Grey card outlines that stand in for the vouchers while they load. */
@Composable
internal fun ShimmerCards() {
    Column(modifier = Modifier.fillMaxWidth()) {
        repeat(3) {
            Column(
                modifier = Modifier
                    .padding(bottom = Dimens.largePadding)
                    .fillMaxWidth()
                    .height(180.dp)
                    .background(dividerColor, RoundedCornerShape(24.dp))
            ) {}
        }
    }
}

/** The loaded available vouchers, each as its card with the QR code and share button. */
@Composable
internal fun MyAvailableCupons(
    myVouchersAPIResponse: State<Resource<GetMyVouchersResponse?>?>,
    context: Context
) {
    val vouchers = myVouchersAPIResponse.value?.data?.data?.vouchers_list ?: emptyList()
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        items(count = vouchers.size) { index ->
            MyAvailableVoucherUI(vouchers[index])
        }
    }
}

/** Retry after a failed load: reloads the available vouchers, or tells that the device is offline. */
internal class OnRetryButtonClick(
    private val context: Context,
    private val noInternetDialog: MutableState<Boolean>,
    private val viewModel: MyVouchersAvailableViewModel
) : () -> Unit {
    override fun invoke() {
        if (Constants.isNetworkAvailable(context)) {
            viewModel.getMyVouchersAPI(0, 0)
        } else {
            noInternetDialog.value = true
        }
    }
}
