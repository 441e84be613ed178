/*
 * Handles dismissal of the payment status alert. It always hides the alert first. If the payment
 * succeeded, it continues through the payment callback. If it failed, it empties the cart, zeroes
 * the totals, clears the view model's payment data and raises the reload flag.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zalvovel.couponapp.model.request.PurchasedVoucher

internal class PaymentStatusAlertDismiss(
    private val onPaymentBtnClick: () -> Unit,
    private val cartList: SnapshotStateList<PurchasedVoucher>,
    private val viewModel: BuyVouchersViewModel,
    private val isPaymentStatusAlertVisible: MutableState<Boolean>,
    private val isPaymentSuccessful: MutableState<Boolean>,
    private val totalPrice: MutableDoubleState,
    private val totalItems: MutableIntState,
    private val shouldLoadVoucher: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isPaymentStatusAlertVisible.value = false
        if (isPaymentSuccessful.value) {
            onPaymentBtnClick.invoke()
        } else {
            // Reset the cart and payment data so the vouchers are loaded again
            cartList.clear()
            // The totals are zeroed together with the cart so the shown sum and count match the
            // empty list.
            totalPrice.doubleValue = 0.0
            totalItems.intValue = 0
            viewModel.clearPaymentStatusData()
            viewModel.clearPaymentIntentData()
            // The flag is raised only after every reset above.
            shouldLoadVoucher.value = true
        }
    }
}
