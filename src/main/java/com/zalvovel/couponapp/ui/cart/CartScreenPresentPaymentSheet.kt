/*
 * Hands the stored customer configuration and payment intent client secret to presentPaymentSheet
 * so the cart screen can open the payment sheet.
 */
package com.zalvovel.couponapp.ui.cart

import androidx.compose.runtime.MutableState

import com.zalvovel.couponapp.ui.buyVouchers.presentPaymentSheet
import com.stripe.android.paymentsheet.PaymentSheet

internal fun cartScreenPresentPaymentSheet(
    customerConfig: MutableState<PaymentSheet.CustomerConfiguration?>,
    paymentIntentClientSecret: MutableState<String?>,
    paymentSheet: PaymentSheet
) {
    // Because the lets are nested, nothing is shown unless both values are non-null.
    customerConfig.value?.let { config ->
        paymentIntentClientSecret.value?.let { paymentIntentClientSecret1 ->
            presentPaymentSheet(
                paymentSheet,
                config,
                paymentIntentClientSecret1
            )
        }
    }
}
