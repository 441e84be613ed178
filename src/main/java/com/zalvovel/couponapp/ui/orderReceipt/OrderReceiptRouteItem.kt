/*
 * Draws the receipt's closing list item from two observed states. The receipt response supplies
 * the amount detail behind the price breakdown, the payment info and the earned-points row. The
 * status response decides whether a cancel button appears. Each section is skipped when the value
 * it needs is null, so a loading or failed response simply draws less. The cancel button only
 * writes true into the shared showCancelOrderBottomSheet state, and nothing here shows the sheet
 * itself.
 */
package com.zalvovel.couponapp.ui.orderReceipt

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.OrderReceiptResponse
import com.zalvovel.couponapp.model.response.OrderStatusResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.componets.ActionButton
import com.zalvovel.couponapp.ui.componets.TextMdBold
import com.zalvovel.couponapp.ui.orderReceipt.components.OrderReceiptPaymentInfo
import com.zalvovel.couponapp.ui.orderReceipt.components.OrderReceiptPriceBreakDown
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.darkGray
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.textFieldBackgroundColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants

/**
 * Receipt footer item: price breakdown, payment info, earned points and,
 * when opened from order tracking, the cancel button.
 */
internal class OrderReceiptRouteItem(
    val isNavigatedFromTrackOrderScreen: Boolean,
    val showCancelOrderBottomSheet: MutableState<Boolean>,
    val orderReceiptResponseData: State<Resource<OrderReceiptResponse?>?>,
    val orderStatusResponseData: State<Resource<OrderStatusResponse?>?>
) {
    /**
     * The LazyItemScope parameter o is not used in the body. Both State values are read during
     * composition, so a change to either one recomposes this item.
     */
    @Composable
    fun invoke(
        o: LazyItemScope
    ) {
        // Reads through the Resource, its data and order_amount_detail. A null at any link yields
        // null, which hides the price, payment and points sections.
        val itemInfo = orderReceiptResponseData.value?.data?.data?.order_amount_detail
        if (itemInfo != null) {
            OrderReceiptPriceBreakDown(
                modifier = Modifier
                    .padding(top = Dimens.largePadding, bottom = Dimens.largePadding)
                    .background(
                        textFieldBackgroundColor,
                        RoundedCornerShape(16.dp)
                    ), orderAmountDetail = itemInfo
            )
        }

        // Payment info needs both an amount detail and a non-null transaction_id.
        itemInfo?.transaction_id?.let {
            OrderReceiptPaymentInfo(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = Dimens.largePadding, top = Dimens.smallPadding, end = Dimens.largePadding, bottom = Dimens.largePadding), it
            )
        }


        // Only null hides this row, so an earned_points value of 0 is still shown as its string
        // form.
        itemInfo?.earned_points?.let {
            Box(
                modifier = Modifier.background(
                    white
                )
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Dimens.largePadding),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label comes from Constants.getStringFromMap, with the bundled string
                    // resource passed as the second argument; the points value on the right uses
                    // the same green.
                    TextMdBold(
                        Constants.getStringFromMap("earn_rewards_points", stringResource(R.string.earn_rewards_points)), color = buttonColorGreen
                    )
                    TextMdBold(
                        it.toString(), color = buttonColorGreen
                    )
                }
            }
        }
        // The status response is only consulted when the screen was opened from order tracking.
        if (isNavigatedFromTrackOrderScreen) {
            // Only a cancel_order value of exactly 1 allows cancelling. A value of 0, any other
            // number, or a null anywhere in the chain gives false.
            val canCancel = orderStatusResponseData.value?.data?.data?.order_details?.cancel_order == 1
            if (canCancel) {
                // The 8 dp divider is drawn only together with the button, separating it from the
                // sections above.
                Divider(thickness = 8.dp, color = dividerColor)
                // A click only sets the shared flag to true, and nothing in this class sets it
                // back to false.
                ActionButton(
                    text = Constants.getStringFromMap("cancel_order", stringResource(R.string.cancel_order)),
                    modifier = Modifier
                        .padding(
                            start = Dimens.largePadding,
                            end = Dimens.largePadding,
                            top = Dimens.largePadding,
                            bottom = Dimens.mediumPadding
                        ),
                    backgroundColor = white,
                    borderColor = dividerColor,
                    textColor = darkGray,
                    isEnabled = true,
                    onClick = { showCancelOrderBottomSheet.value = true }
                )
            }
        }
    }
}
