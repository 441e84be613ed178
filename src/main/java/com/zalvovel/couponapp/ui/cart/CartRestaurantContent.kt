/*
 * Draws the restaurant block of the cart screen inside a parent Column: a header with logo, name,
 * address and optional distance, a row of order-time cards, an optional pickup instruction and a
 * get-directions row. Two cart states feed it. cartDetails supplies the header, the
 * scheduled-delivery flag and the directions handler, while currentCartDetails supplies the
 * availability flag and the pickup instruction. The selected time, date and day states only decide
 * which time card is highlighted and what it says; this code never writes them. Taps leave through
 * ClearScheduleAction, OpenDirectionsAction and the showBottomSheetScheduleTime flag, all sharing
 * one interaction source with no ripple.
 */
package com.zalvovel.couponapp.ui.cart

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.ui.componets.TextMdBold
import com.zalvovel.couponapp.ui.componets.TextSMBold
import com.zalvovel.couponapp.ui.componets.TextSMBoldMultiColor
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.componets.TextXSMedium
import com.zalvovel.couponapp.ui.componets.TextXSSemiBold
import com.zalvovel.couponapp.ui.componets.convertDate
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.activeIndicator
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreen
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreenBorder
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.inputBorderColor
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.textFieldBackgroundColor
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.ui.theme.titleColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants

/**
 * As a ColumnScope extension it can only be called inside a Column, which is what allows weight on
 * the time cards. It reads each State's value during composition, so a change to any passed state
 * recomposes it.
 */
@Composable
fun ColumnScope.CartRestaurantContent(
    interactionSource: MutableInteractionSource,
    cartDetails: State<Resource<GetCartDetailsResponse?>?>,
    showBottomSheetScheduleTime: MutableState<Boolean>,
    currentCartDetails: State<Resource<GetCartDetailsResponse?>?>,
    selectedTime: State<String?>,
    selectedDate: State<String?>,
    selectedDay: State<String?>,
    restaurantViewModel: RestaurantViewModel,
    context: Context,
) {
    val cart = cartDetails.value
    // Every step is null-safe, so a Resource without data yields a null restaurantDetail. The
    // header then falls back to the default logo and empty text.
    val restaurantDetail = cart?.data?.data?.restaurant_details
    val currentCartsCart = currentCartDetails.value
    // This comes from a different state than restaurantDetail. The Now card and the pickup
    // instruction follow this one, so they can appear or vanish independently of the header.
    val restaurantsCartsDetail = currentCartsCart?.data?.data?.restaurant_details
    // Order now needs all three selections to be non-null and empty. A null in any of them makes
    // this false, because a null length never equals 0.
    val isOrderNow = selectedTime.value?.length == 0 && selectedDate.value?.length == 0 && selectedDay.value?.length == 0
    // Here a null counts as length 0, so scheduled needs all three to be non-empty. A mix, such as
    // a time set but an empty date, makes both flags false, and neither card is highlighted.
    val isScheduledOrder = (selectedTime.value?.length ?: 0) > 0 && (selectedDate.value?.length ?: 0) > 0 && (selectedDay.value?.length ?: 0) > 0
    Column(
        modifier = Modifier.padding(start = Dimens.mediumPadding, top = Dimens.largePadding, end = Dimens.mediumPadding, bottom = Dimens.mediumPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //Store Name Row
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(contentAlignment = Alignment.Center, modifier = Modifier
                .border(
                    width = 2.dp,
                    color = dividerColor,
                    shape = RoundedCornerShape(Dimens.smallMediumPadding)
                )
                .size(60.dp)
                .clip(RoundedCornerShape(Dimens.mediumPadding))
                .background(Color.White)) {
                AsyncImage(
                    model = if (restaurantDetail?.restaurant_logo == null || restaurantDetail.restaurant_logo.isEmpty()) R.drawable.zalvovel_logo else restaurantDetail.restaurant_logo,
                    contentDescription = "",
                    modifier = Modifier
                        .size(60.dp)
                        .clip(RoundedCornerShape(Dimens.smallMediumPadding)),
                    contentScale = ContentScale.Crop,
                )
            }

            Spacer(modifier = Modifier.width(10.dp))
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // A missing name renders as an empty line rather than the word null, because the
                // elvis applies after the safe toString call.
                TextMdBold(
                    text = restaurantDetail?.restaurant_name?.toString() ?: "",
                    modifier = Modifier.padding(bottom = 5.dp),
                    color = titleColor,
                    fontSize = 16.sp
                )

                TextXSMedium(
                    text = restaurantDetail?.address?.toString() ?: "",
                    modifier = Modifier.padding(bottom = 5.dp),
                    color = textGrayColor,
                    textAlign = TextAlign.Start
                )
                // The distance line is hidden when the value is missing or renders as "0.0". For
                // example, 2.5 renders as the label, then " 2.5 km".
                if ((restaurantDetail?.distance?.toString() ?: "0.0") != "0.0")
                    TextXSMedium(text = Constants.getStringFromMap("distance", stringResource(id = R.string.distance)) + " " + restaurantDetail?.distance +" km", color = textGrayColor)
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth().padding(top = Dimens.mediumPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // The Now card appears only when is_available is exactly 1. Null or any other value
            // hides it, and the schedule card's weight then lets it take the whole row.
            if (restaurantsCartsDetail?.is_available == 1) {
                // The green border and fill mark the active choice. onClick receives whatever
                // ClearScheduleAction returns; that call runs on every recomposition and its
                // result serves as the click lambda.
                Column(modifier = Modifier
                    .border(
                        width = 1.dp,
                        color = if (isOrderNow) {
                            buttonColorLightGreenBorder
                        } else {
                            inputBorderColor
                        },
                        shape = RoundedCornerShape(Dimens.smallPadding)
                    )
                    .background(
                        color = if (isOrderNow) {
                            buttonColorLightGreen
                        } else {
                            white
                        }, shape = RoundedCornerShape(Dimens.smallPadding)
                    )
                    .weight(1f)
                    .padding(vertical = Dimens.mediumPadding)
                    .clickable(
                        interactionSource = interactionSource, indication = null,
                        onClick = ClearScheduleAction(restaurantViewModel)), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {

                    TextSMBold(
                        text = Constants.getStringFromMap("now", stringResource(id = R.string.now)),
                        color = if (isOrderNow) {
                            buttonColorGreen
                        } else {
                            black
                        },
                    )

                    TextXSSemiBold(
                        text = Constants.getStringFromMap("as_soon_as_possible", stringResource(id = R.string.as_soon_as_possible)),
                        color = subTitleColor
                    )

                }
            }

            // This card appears only when allow_scheduled_delivery is exactly 1. Both cards carry
            // weight 1f, so together they split the row evenly around the small spacer box.
            if (restaurantDetail?.allow_scheduled_delivery == 1) {
                Box(Modifier.width(Dimens.smallPadding))
                // A tap only sets showBottomSheetScheduleTime to true. Nothing in this composable
                // sets it back to false.
                Column(modifier = Modifier
                    .border(
                        width = 1.dp,
                        color = if (isScheduledOrder) buttonColorLightGreenBorder else
                            inputBorderColor,
                        shape = RoundedCornerShape(Dimens.smallPadding)
                    )
                    .background(
                        color = if (isScheduledOrder) {
                            buttonColorLightGreen
                        } else {
                            white
                        }, shape = RoundedCornerShape(Dimens.smallPadding)
                    )
                    .weight(1f)
                    .padding(vertical = Dimens.mediumPadding)
                    .weight(1f)
                    .clickable(
                        interactionSource = interactionSource, indication = null,
                        onClick = {
                            showBottomSheetScheduleTime.value = true
                        }), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                    // The label switches from the schedule key to the scheduled key and turns the
                    // active color once all three selections are filled.
                    TextSMBold(
                        text = if (isScheduledOrder) Constants.getStringFromMap("scheduled", stringResource(id = R.string.scheduled)) else Constants.getStringFromMap("schedule", stringResource(id = R.string.schedule)),
                        color = if (isScheduledOrder) activeIndicator else black
                    )
                    // When scheduled, the date is split on dashes, reversed and rejoined before
                    // convertDate, so a value a-b-c is passed as c-b-a. The time is uppercased, so
                    // 10:30 am shows as 10:30 AM. isScheduledOrder guarantees a non-empty date
                    // here, so the let does not produce null in this branch.
                    TextXSSemiBold(
                        text = if (isScheduledOrder) selectedDate.value?.let { convertDate(it.split("-").reversed().joinToString("-")) } + ", " + selectedTime.value?.uppercase() else Constants.getStringFromMap("choose_a_day_and_time", stringResource(id = R.string.choose_a_day_and_time)),
                        color = subTitleColor,
                        modifier = Modifier.padding(horizontal = 1.dp)
                    )
                }
            }


        }


        // The instruction appears only when it is non-null and non-empty. The label and colon
        // render in green, and the instruction, prefixed with a space, renders in the subtitle
        // color.
        if (restaurantsCartsDetail?.pickup_instruction != null && restaurantsCartsDetail.pickup_instruction!!.length > 0) {
            val dotsText =
                Constants.getStringFromMap("pickup_instruction", stringResource(id = R.string.pickup_instruction)) + ":"
            val remainingText = " " + restaurantsCartsDetail.pickup_instruction!!
            TextSMBoldMultiColor(
                text = dotsText,
                text2 = remainingText,
                modifier = Modifier.padding(top = Dimens.mediumPadding),
                textAlign = TextAlign.Start,
                color = buttonColorGreen,
                color2 = subTitleColor
            )
        }

        // The divider separates the order details above from the directions row below, with medium
        // padding on both sides.
        Divider(
            modifier = Modifier.padding(vertical = Dimens.mediumPadding),
            color = textFieldBackgroundColor
        )

        // The whole full-width row is the tap target. Its handler is built from the context and
        // the cartDetails State object itself, not from the extracted restaurantDetail.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(interactionSource = interactionSource, indication = null, onClick = OpenDirectionsAction(context, cartDetails)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.cart_icon_near_me),
                contentDescription = "location"
            )
            // Like every label in this composable, the text comes from Constants.getStringFromMap,
            // called with a key and the matching string resource as the second argument.
            TextSMSemiBold(text = Constants.getStringFromMap("get_direction", stringResource(id = R.string.get_direction)), color = buttonColorGreen)
        }
    }

}
