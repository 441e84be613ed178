package com.zalvovel.couponapp.ui.trackOrder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.OrderDetails
import com.zalvovel.couponapp.ui.componets.DisplayLGBold
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.componets.convertDate
import com.zalvovel.couponapp.ui.theme.Black
import com.zalvovel.couponapp.ui.theme.DividerColor
import com.zalvovel.couponapp.ui.theme.TextGrayColor
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.util.Constants

/**
 * Pickup summary row: order type with time and date on the left, the OTP on the right, split by a
 * centered vertical divider.
 */
@Composable
fun PickUpTime(
    details: OrderDetails?
) {
    var width: Dp by remember { mutableStateOf(0.dp) }
    // The fixed 52dp height is what the divider's fillMaxHeight spans.
    ConstraintLayout(
        modifier = Modifier
            .padding(
                start = Dimens.largePadding,
                end = Dimens.largePadding,
                bottom = Dimens.mediumPadding
            )
            .fillMaxWidth()
            .height(height = 52.dp)
    ) {
        // References for the left column, the divider and the right column.
        val (text, mid, text2) = createRefs()
        Column(
            modifier = Modifier
                .constrainAs(text) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                // Keeps the measured width of the left column
                .onSizeChanged { intSize: IntSize ->
                    val measuredWidth = intSize.width
                    width = (measuredWidth + measuredWidth.toFloat()).dp
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // details must not be null here, since the !! throws before the label is built. The
            // dine-in label is used only for an exact "dine_in" match, and any other value, null
            // included, gets the pick-up label. Scheduled orders prefix it with the "scheduled"
            // string.
            TextSMSemiBold(
                text = if (details!!.scheduled_date != null)
                    "${stringResource(R.string.scheduled)} ${
                        if (details.order_delivery == "dine_in")
                            Constants.getStringFromMap("dine_in_detail", stringResource(R.string.dine_in_detail))
                        else
                            Constants.getStringFromMap("pick_up_detail", stringResource(R.string.pick_up_detail))
                    }"
                else
                    if (details.order_delivery == "dine_in")
                        Constants.getStringFromMap("dine_in_detail", stringResource(R.string.dine_in_detail))
                    else
                        Constants.getStringFromMap("pick_up_detail", stringResource(R.string.pick_up_detail)),
                modifier = Modifier,
                textColor = TextGrayColor,
                textAlign = TextAlign.Start
            )
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // The trailing comma separates the time from the date; either part is left out
                // when its value is null.
                details.pickup_time?.let {
                    DisplayLGBold(
                        text = "$it, ",
                        textColor = Black,
                        modifier = Modifier.padding(top = Dimens.smallMediumPadding)
                    )
                }
                details?.pickup_date?.let {
                    DisplayLGBold(
                        text = convertDate(it),
                        textColor = Black,
                        modifier = Modifier.padding(top = Dimens.smallMediumPadding)
                    )
                }
            }
        }
        // Linking start and end, and top and bottom, to the parent centers the 1dp divider in the
        // row.
        Box(
            modifier = Modifier
                .constrainAs(mid) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .width(1.dp)
                .fillMaxHeight()
                .background(DividerColor)
        )
        // Anchored only to the parent's top and end, so this column sits at the right edge.
        Column(
            modifier = Modifier.constrainAs(text2) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The label stays visible even when no OTP exists.
            TextSMSemiBold(
                text = Constants.getStringFromMap("otp", stringResource(id = R.string.otp)),
                modifier = Modifier.fillMaxWidth(),
                textColor = TextGrayColor,
                textAlign = TextAlign.End
            )
            // Nothing is drawn under the label when pickup_otp is null.
            details?.pickup_otp?.let {
                DisplayLGBold(
                    text = "$it",
                    textColor = Black,
                    modifier = Modifier
                        .padding(top = Dimens.smallMediumPadding)
                        .fillMaxWidth(),
                    textAlign = TextAlign.End
                )
            }
        }
    }
}
