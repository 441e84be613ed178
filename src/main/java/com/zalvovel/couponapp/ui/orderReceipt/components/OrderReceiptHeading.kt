/*
 * Draws the heading of an order receipt: one row with the order number on the left and a colored
 * status tag on the right, then an optional order-mode row below it. The order id comes from the
 * RestaurantViewModel supplied through the restaurantDetailViewModel composition local. The
 * status, refund amount and mode come in as parameters. Every label is looked up with
 * Constants.getStringFromMap, with the matching Android string resource passed as the second
 * argument. The status string picks the tag text and three colors through parallel when
 * expressions, so any unlisted status renders as completed in green.
 */
package com.zalvovel.couponapp.ui.orderReceipt.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.restaurantDetailViewModel
import com.zalvovel.couponapp.ui.componets.DisplayXLBold
import com.zalvovel.couponapp.ui.componets.TextSMBold
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.cancelTagRed
import com.zalvovel.couponapp.ui.theme.cancelTagRedBg
import com.zalvovel.couponapp.ui.theme.cancelTagRedBorder
import com.zalvovel.couponapp.ui.theme.completedTagGreenBorder
import com.zalvovel.couponapp.ui.theme.completedTagRedBg
import com.zalvovel.couponapp.ui.theme.refundedColor
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.util.Constants

/**
 * Emits two sibling rows with no wrapping container, so how they stack depends on the caller's
 * parent layout. A null orderMode leaves out the second row entirely.
 */
@Composable
fun OrderReceiptHeading(orderMode: String?,order_status:String,refunded_amount:String?){
    // The cast requires the composition local to hold a RestaurantViewModel; any other type throws
    // ClassCastException during composition.
    val model =  restaurantDetailViewModel.current as RestaurantViewModel
    // SpaceBetween pushes the order-number group to the start and the status group to the end; the
    // end padding is medium while the other sides use large or zero.
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(
            start = Dimens.largePadding,
            top = Dimens.largePadding,
            end = Dimens.mediumPadding,
            bottom = 0.dp
        ), horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Bottom alignment lines up the lower edges of the 24sp regular label and the larger bold
        // number beside it.
        Row(modifier = Modifier.padding(top = 5.dp), verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.Start) {
            Text(text = Constants.getStringFromMap("order",stringResource(R.string.order)), modifier = Modifier.padding(end = 5.dp),
                style = TextStyle(
                    color = black,
                    fontSize = 24.sp,
                    fontFamily = FontFamily(Font(R.font.proxima_nova_regular)),
                    textAlign = TextAlign.Start,
                    lineHeight = 30.sp

                ))
            // The id gets a "#" prefix, so an orderId value of 1042 shows as "#1042".
            DisplayXLBold("#"+model.orderId.value, color = black, modifier = Modifier)
        }
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically){
            // The text, border, background and text-color when blocks must stay in step: a new
            // status needs a branch in all four, or its text and colors will disagree. "accepted"
            // shows the preparing label, and placed, rejected and cancelled share the red tag set.
            // Refunded uses one refundedColor at alpha 0.3 for the border, 0.02 for the fill and 1
            // for the text.
            TextSMBold(
                text = when (order_status) {
                    "accepted" -> Constants.getStringFromMap("order_preparing", stringResource(R.string.order_preparing))
                    "placed" -> Constants.getStringFromMap("order_placed", stringResource(R.string.order_placed))
                    "refunded" -> Constants.getStringFromMap("refunded", stringResource(R.string.refunded))
                    "rejected" -> Constants.getStringFromMap("rejected", stringResource(R.string.rejected))
                    "cancelled" -> Constants.getStringFromMap("cancelled", stringResource(R.string.cancelled))
                    else -> Constants.getStringFromMap("completed", stringResource(R.string.completed))
                },
                modifier = Modifier
                    .border(
                        width = 1.dp,
                        color = when (order_status) {
                            "accepted" -> cancelTagRedBorder
                            "placed" -> cancelTagRedBorder
                            "refunded" -> refundedColor.copy(alpha = 0.3f)
                            "rejected" -> cancelTagRedBorder
                            "cancelled" -> cancelTagRedBorder
                            else -> completedTagGreenBorder
                        },
                        shape = RoundedCornerShape(10.dp)
                    )
                    .background(
                        when (order_status) {
                            "accepted" -> cancelTagRedBg
                            "placed" -> cancelTagRedBg
                            "refunded" -> refundedColor.copy(alpha = 0.02f)
                            "rejected" -> cancelTagRedBg
                            "cancelled" -> cancelTagRedBg
                            else -> completedTagRedBg
                        },
                        shape = RoundedCornerShape(10.dp)
                    )
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = when (order_status) {
                    "accepted" -> cancelTagRed
                    "placed" -> cancelTagRed
                    "refunded" -> refundedColor.copy(alpha = 1f)
                    "rejected" -> cancelTagRed
                    "cancelled" -> cancelTagRed
                    else -> buttonColorGreen
                }
            )
            // Both conditions must hold: a refund amount with a status other than "refunded" is
            // ignored, and a "refunded" status with a null or empty amount shows only the tag.
            if(!refunded_amount.isNullOrEmpty() && order_status == "refunded") {
                TextSMBold(
                    text = buildString {
                        // Missing system options, payment details or symbol fall back to an empty
                        // string, so an amount of "12.50" is then shown bare.
                        append(SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol ?: "")
                        append(refunded_amount)
                    },
                    modifier = Modifier.padding(start = Dimens.extraSmallPadding),
                    color = refundedColor.copy(alpha = 1f),
                )
                }
        }

    }
    if (orderMode!= null){
        Row(modifier = Modifier.padding(start= Dimens.largePadding, top = 5.dp, end = 0.dp, bottom = Dimens.mediumPadding), verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.Start) {
            Text(text = Constants.getStringFromMap("order_mode",stringResource(R.string.order_mode)),
                modifier = Modifier.padding(end = 5.dp),
                style = TextStyle(
                color = black,
                fontSize = 24.sp,
                fontFamily = FontFamily(Font(R.font.proxima_nova_regular)),
                textAlign = TextAlign.Start,
                lineHeight = 30.sp

            ))
            // Only the exact value "dine_in" picks the dine-in label; every other non-null mode,
            // including an empty string, is shown as pick-up. The label gets the same "#" prefix
            // as the order number.
            DisplayXLBold("#"+if (orderMode == "dine_in")
                Constants.getStringFromMap("dine_in",stringResource(R.string.dine_in))
            else
                Constants.getStringFromMap("pick_up",stringResource(R.string.pick_up)), color = black, modifier = Modifier)
        }
    }
}
