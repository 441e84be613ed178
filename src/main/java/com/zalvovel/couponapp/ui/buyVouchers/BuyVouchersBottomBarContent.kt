/*
 * Draws the checkout bar for the voucher-buying screen, and draws it only while the cart has a
 * positive price or item count. The class gets its Compose state from the caller. It reads
 * totalPrice, totalItems and the voucher API response. It writes three things back: the bar's
 * measured height into bottomBarHeight, showBottomSheet when the breakdown link is tapped, and the
 * rest of the shared state through AddToCartAction. The pay button passes all of that state to a
 * new AddToCartAction and runs it, so the cart logic and the bar work on the same state objects.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import android.util.Log
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.mixpanel.MixpanelConstants
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.mixpanel.MixpanelValues
import com.zalvovel.couponapp.model.request.PurchasedVoucher
import com.zalvovel.couponapp.model.response.GetVoucherResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.DisplayLGBold
import com.zalvovel.couponapp.ui.componets.TextAutoResizePayment
import com.zalvovel.couponapp.ui.componets.TextMdBoldHomeTab
import com.zalvovel.couponapp.ui.componets.TextXSSemiBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.ui.theme.transparent
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.calculateVoucherTaxNew

import java.util.Locale

import kotlin.jvm.internal.Ref

/**
 * Every field is a reference to state owned by the caller, so writes made here, such as the bar
 * height or the bottom-sheet flag, show up on the caller's side. bottomBarHeight wraps a
 * MutableIntState in an ObjectRef, and this code writes only to the state inside it.
 */
private class BuyVouchersBottomBarContent(
    val totalPrice: MutableDoubleState,
    val totalItems: MutableIntState,
    val bottomBarHeight: Ref.ObjectRef<MutableIntState>,
    val isPurchasedBtnEnabled: MutableState<Boolean>,
    val interactionSource: MutableInteractionSource,
    val vouchersApiResponse: State<Resource<GetVoucherResponse>>,
    val mixpanelManager: MixpanelManager,
    val showBottomSheet: MutableState<Boolean>,
    val cartList: SnapshotStateList<PurchasedVoucher>,
    val eventId: Int,
    val eventTitle: String,
    val viewModel: BuyVouchersViewModel,
    val showDialog: MutableState<Boolean>,
) {
    /**
     * Declared as an operator extension on AnimatedVisibilityScope, so it can be called as a
     * function inside an animated-visibility content block. The body uses nothing from that scope.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // These logs sit in the composable body, so they run on every recomposition, which happens
        // each time either state changes.
        Log.e("totalPrice:", totalPrice.doubleValue.toString())
        Log.e("totalItems:", totalItems.intValue.toString())

        // Either condition is enough to show the bar. A cart of free vouchers, for example
        // totalPrice 0.0 with totalItems 2, still shows it, with the complimentary label. When
        // both are zero nothing is composed, so onGloballyPositioned does not run and
        // bottomBarHeight keeps the last value written.
        if (totalPrice.doubleValue > 0f || totalItems.intValue > 0) {
            // Runs from fully transparent at the top to 40% alpha gray at the bottom. It fills the
            // thin strip above the white row, so it reads as a shadow cast upward onto the
            // content.
            val brush = Brush.verticalGradient(
                0.0f to transparent,
                1.0f to textGrayColor.copy(alpha = 0.4f)
            )

            // coordinates.size.height is in pixels. It covers the whole column: the 8dp gradient
            // strip, the 70dp row and the navigation-bar inset.
            Column(modifier = Modifier.onGloballyPositioned { coordinates ->
                // Reports the bar's height to the enclosing screen
                bottomBarHeight.element.intValue = coordinates.size.height
            },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // Shadow strip. It has no background of its own besides the gradient, so the
                // content behind shows through its transparent top.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp)
                        .background(brush)
                )
                // Modifiers apply outside-in. The white background covers the navigation-bar
                // inset, and the 70dp height applies to the area inside that inset, so the row is
                // 70dp plus the inset tall.
                Row(
                    modifier = Modifier
                        .background(white)
                        .fillMaxWidth()
                        .navigationBarsPadding()
                        .height(70.dp)
                        .padding(top = Dimens.mediumPadding),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                )
                {

                    // Left side of the bar: the price or the complimentary label, then the
                    // order-breakdown link. It keeps its natural width, and the pay button takes
                    // the rest.
                    Column(
                        modifier = Modifier
                            .padding(
                                start = Dimens.mediumPadding,
                                end = Dimens.mediumPadding,
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Only the price decides this branch. Items with a zero total show the
                        // complimentary label even when totalItems is positive.
                        if (totalPrice.doubleValue > 0f) {
                            // Each link in the response chain is null-safe. If the response, its
                            // data or event_tax is missing, the tax string falls back to "0".
                            val eventTax = vouchersApiResponse.value?.data?.data?.event_tax ?: "0"
                            val totalWithTax =
                                calculateVoucherTaxNew(totalPrice.doubleValue, eventTax)
                            // Prefixes the currency symbol from the session options, or nothing if
                            // it is absent. Locale.CANADA gives a period as the decimal separator
                            // and %.2f gives exactly two decimals, so 12.5 becomes "12.50", shown
                            // after the symbol.
                            val formattedTotal =
                                "${SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol ?: ""}${
                                    String.format(
                                        Locale.CANADA, "%.2f", totalWithTax
                                    )
                                }"
                            TextAutoResizePayment(
                                formattedTotal, black, Modifier.padding(bottom = 5.dp)
                            )
                        } else {
                            // Passes a lookup key together with the bundled string resource for
                            // the complimentary label.
                            TextMdBoldHomeTab(
                                Constants.getStringFromMap(
                                    "complimentary",
                                    stringResource(R.string.complimentary)), Modifier.padding(bottom = 5.dp), black
                            )
                        }
                        // The link has a green underline drawn in drawBehind and a click with
                        // indication null, so there is no ripple. It uses the interaction source
                        // the caller supplies. The tap logs the breakout event first and then sets
                        // showBottomSheet, which the caller observes to open the breakdown.
                        TextXSSemiBold(
                            Constants.getStringFromMap(
                                "see_order_break_down",
                                stringResource(R.string.see_order_break_down)
                            ),
                            modifier = Modifier
                                .drawBehind {
                                    // The offsets are in pixels, not dp. The line sits 2px below
                                    // the text's bottom edge, outside its layout bounds, so it
                                    // takes no space and does not shift neighbouring content.
                                    drawLine(
                                        buttonColorGreen,
                                        start = Offset(0f, size.height + 2f),
                                        end = Offset(size.width, size.height + 2f),
                                        strokeWidth = 2f
                                    )
                                }
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null,
                                    onClick = {
                                        mixpanelManager.logEcommerceEvent(
                                            MixpanelConstants.EcommerceEvents.BreakoutClicked,
                                            MixpanelValues.BreakoutClicked.Orders_Page
                                        )
                                        showBottomSheet.value = true
                                    }
                                ), buttonColorGreen
                        )
                    }
                    // Proceed to Pay Button
                    Box(
                        modifier = Modifier
                            .height(Dimens.buttonHeight)
                            .padding(start = 2.dp, end = Dimens.mediumPadding)
                            .background(buttonColorGreen, RoundedCornerShape(12.dp))
                            .weight(1f)
                            .clickable(
                                enabled = isPurchasedBtnEnabled.value,
                                onClick = {
                                    val currentResponse = vouchersApiResponse.value
                                    AddToCartAction(
                                        isPurchasedBtnEnabled,
                                        vouchersApiResponse,
                                        cartList,
                                        eventId,
                                        eventTitle,
                                        viewModel,
                                        mixpanelManager,
                                        showDialog,
                                        totalPrice,
                                        totalItems
                                    ).invoke()
                                }),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The label sits inside a Box that takes the remaining row width through
                        // weight(1f). While isPurchasedBtnEnabled is false, the clickable ignores
                        // taps, but the button keeps the same green background. Each tap builds a
                        // new AddToCartAction from the current state and invokes it at once.
                        DisplayLGBold(
                            text = Constants.getStringFromMap(
                                "proceed_to_pay", stringResource(R.string.proceed_to_pay)
                            ), color =
                                white,
                            modifier = Modifier.padding(
                                start = 10.dp,
                                top = 12.dp,
                                end = 10.dp,
                                bottom = 12.dp
                            )
                        )
                    }
                }
            }
        }
    }

}
