package com.zalvovel.couponapp.ui.myOrdersScreen

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.MyOrder
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.restaurantDetailViewModel
import com.zalvovel.couponapp.ui.componets.DisplayLGBold
import com.zalvovel.couponapp.ui.componets.TextSMMedium
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.componets.capitalizeFirstLetter
import com.zalvovel.couponapp.ui.componets.convertDate
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.cancelTagRed
import com.zalvovel.couponapp.ui.theme.cancelTagRedBg
import com.zalvovel.couponapp.ui.theme.cancelTagRedBorder
import com.zalvovel.couponapp.ui.theme.completedTagGreenBorder
import com.zalvovel.couponapp.ui.theme.completedTagRedBg
import com.zalvovel.couponapp.ui.theme.darkGray
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.inputBorderColor
import com.zalvovel.couponapp.ui.theme.redTextColor
import com.zalvovel.couponapp.ui.theme.refundedColor
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants

/**
 * Renders one order card: restaurant header, date and total, a status tag, the item lines, an
 * optional reject reason, and an action row chosen by clickedTab. Any field of listItem may be
 * null; each block is skipped or falls back rather than failing.
 */
@Composable
fun OrderListItemNew(
    listItem: MyOrder?,
    modifier: Modifier,
    clickedTab: Int,
    onClick: (String) -> Unit,
    navigateToRestaurantDetail: (String) -> Unit,
    onReorderClick: (String) -> Unit,
    navigateToFoodOrderRoute: (String, String) -> Unit
) {
    // The view model comes from a composition local and is used here only to start the reorder
    // request.
    val viewModel = restaurantDetailViewModel.current
    // Remembered so the reorder button keeps the same interaction source across recompositions of
    // this card.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // The outer padding has no bottom value; the bottom spacing comes from the 14.dp bottom
    // padding on the action row.
    Box(
        modifier = modifier
            .border(
                width = 1.dp,
                color = dividerColor,
                shape = RoundedCornerShape(Dimens.largePadding)
            )
            .background(
                color = white,
                shape = RoundedCornerShape(Dimens.largePadding)
            )
            .fillMaxWidth()
            .padding(
                start = Dimens.mediumPadding,
                end = Dimens.mediumPadding,
                top = Dimens.mediumPadding
            )
            .clickable {
                // A card tap does nothing when order_id is null, so onClick never receives a
                // missing id.
                listItem?.order_id?.let { onClick(it) }
            },
        contentAlignment = Alignment.TopStart
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The bundled logo is shown when restaurant_logo is null or empty, so the image
                // slot is never blank.
                AsyncImage(
                    model = if (listItem?.restaurant_logo.isNullOrEmpty())
                        R.drawable.zalvovel_logo
                    else
                        listItem?.restaurant_logo,
                    contentDescription = null,
                    modifier = Modifier
                        .size(
                            69.dp
                        )
                        .clip(
                            shape = RoundedCornerShape(
                                Dimens.mediumPadding
                            )
                        )
                        .border(
                            width = 1.dp,
                            color = dividerColor,
                            shape = RoundedCornerShape(Dimens.mediumPadding)
                        ),
                    contentScale = ContentScale.Crop
                )
                // This inner clickable takes taps on the name and "view menu" area, so those open
                // the restaurant instead of the order.
                Column(
                    modifier = Modifier
                        .padding(start = Dimens.mediumPadding)
                        .clickable {
                            // When restaurant_id is null the callback gets an empty string, so
                            // navigateToRestaurantDetail has to cope with "".
                            navigateToRestaurantDetail(listItem?.restaurant_id ?: "")
                        },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    listItem?.restaurant_name?.let {
                        DisplayLGBold(
                            text = it,
                            color = black,
                            modifier = Modifier.padding(bottom = 7.dp),
                            textAlign = TextAlign.Start
                        )
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        TextSMMedium(
                            text = Constants.getStringFromMap(
                                "view_menu",
                                stringResource(id = R.string.view_menu)
                            ),
                            color = buttonColorGreen
                        )
                        Icon(
                            imageVector = Icons.Filled.PlayArrow,
                            contentDescription = "Navigation icon",
                            modifier = Modifier
                                .size(12.dp),
                            tint = buttonColorGreen
                        )
                    }
                }
            }

            Divider(
                modifier = Modifier.padding(top = 14.dp, bottom = 14.dp),
                color = dividerColor,
                thickness = 1.dp
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets this column fill the space left over, which pushes the status
                // tag to the right edge.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    TextSMMedium(
                        listItem?.date?.let { capitalizeFirstLetter(it.convertDate()) } + ", ${listItem?.time?.uppercase()}",
                        modifier = Modifier.padding(bottom = 5.dp),
                        color = textGrayColor
                    )
                    listItem?.order_id?.let {
                        TextSMSemiBold(
                            modifier = Modifier.padding(bottom = 7.dp),
                            color = black,
                            text = "${
                                Constants.getStringFromMap(
                                    "order",
                                    stringResource(id = R.string.order)
                                )
                            } #${it}",
                        )
                    }

                    // The currency symbol comes from session options and is placed directly before
                    // the amount, for example "$12.50".
                    listItem?.total_amount?.let {
                        DisplayLGBold(
                            text = "${SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol}${it}",
                            color = buttonColorGreen,
                            modifier = Modifier.padding(bottom = 5.dp)
                        )
                    }
                }
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Any status not listed here, including null, is labelled as completed. New
                    // statuses need a branch here and matching checks in the three colour blocks
                    // below.
                    val text = when (listItem?.order_status) {
                        "accepted" -> Constants.getStringFromMap(
                            "order_preparing",
                            stringResource(id = R.string.order_preparing)
                        )

                        "placed" -> Constants.getStringFromMap(
                            "order_placed",
                            stringResource(
                                id =
                                R.string.order_placed
                            )
                        )

                        "cancelled" -> Constants.getStringFromMap(
                            "cancelled",
                            stringResource(
                                id =
                                R.string.cancelled
                            )
                        )

                        "rejected" -> Constants.getStringFromMap(
                            "rejected",
                            stringResource(
                                id =
                                R.string.rejected
                            )
                        )

                        "refunded" -> Constants.getStringFromMap(
                            "refunded",
                            stringResource(id = R.string.refunded)
                        )

                        else -> Constants.getStringFromMap(
                            "completed",
                            stringResource(id = R.string.completed)
                        )
                    }
                    // The text, border and background colours use the same status test. Accepted,
                    // placed, cancelled and rejected all get the red tag. Refunded gets its own
                    // colour, and every other status gets the green completed style.
                    val textColor = if (listItem?.order_status == "accepted" ||
                        listItem?.order_status == "placed" ||
                        listItem?.order_status == "cancelled" ||
                        listItem?.order_status == "rejected"
                    ) {
                        cancelTagRed
                    } else {
                        if (listItem?.order_status == "refunded") {
                            // Full alpha for the text. The border below uses 0.3 and the
                            // background 0.02 of the same colour, so the tag is drawn from one
                            // hue.
                            refundedColor.copy(alpha = 1f)
                        } else {
                            buttonColorGreen
                        }
                    }
                    val borderColor = if (listItem?.order_status == "accepted" ||
                        listItem?.order_status == "placed" ||
                        listItem?.order_status == "cancelled" ||
                        listItem?.order_status == "rejected"
                    ) {
                        cancelTagRedBorder
                    } else {
                        if (listItem?.order_status == "refunded") {
                            refundedColor.copy(alpha = 0.3f)
                        } else {
                            completedTagGreenBorder
                        }
                    }
                    val bgColor = if (listItem?.order_status == "accepted" ||
                        listItem?.order_status == "placed" ||
                        listItem?.order_status == "cancelled" ||
                        listItem?.order_status == "rejected"
                    ) {
                        cancelTagRedBg
                    } else {
                        if (listItem?.order_status == "refunded") {
                            refundedColor.copy(alpha = 0.02f)
                        } else {
                            completedTagRedBg
                        }
                    }

                    TextSMSemiBold(
                        text,
                        modifier = Modifier
                            .border(
                                width = 1.dp,
                                color = borderColor,
                                shape = RoundedCornerShape(10.dp)
                            )
                            .background(
                                color = bgColor,
                                shape = RoundedCornerShape(10.dp)
                            )
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        color = textColor,

                        )
                }
            }

            Divider(
                modifier = Modifier.padding(top = 14.dp, bottom = 14.dp),
                color = dividerColor,
                thickness = 1.dp
            )

            // One line per ordered item as "qty x name", for example "2 x Burger".
            listItem?.items?.forEach {
                TextSMMedium(
                    "${it.qty} x ${it.item_name}",
                    modifier = Modifier.padding(bottom = Dimens.smallPadding),
                    color = textGrayColor,
                    textAlign = TextAlign.Start
                )
            }
            listItem?.let {
                // The reason row appears only when reject_reason is non-null and non-empty.
                if (listItem.reject_reason.isNullOrEmpty().not()) {
                    Row(
                        modifier = Modifier.padding(top = 5.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        TextSMMedium(
                            text = "Reason: ",
                            modifier = Modifier,
                            color = redTextColor,
                            textAlign = TextAlign.Start
                        )
                        TextSMMedium(
                            text = listItem.reject_reason,
                            modifier = Modifier,
                            color = black,
                            textAlign = TextAlign.Start
                        )
                    }
                }
            }

            // Separator above the action button row, shown only when a button follows
            if (clickedTab == 0 || (clickedTab == 1 && listItem?.restaurant_status == 1)) {
                Divider(
                    modifier = Modifier.padding(top = 4.dp, bottom = 14.dp),
                    color = dividerColor,
                    thickness = 1.dp
                )
            }
            // SpaceBetween only matters when a single child sits here. Each branch below emits one
            // full-width element.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 14.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tab 0 shows "view order". Any other tab value takes the reorder branch.
                if (clickedTab == 0) {
                    // border and padding come before clickable, so a tap in the padding falls
                    // through to the card's clickable. Both call onClick with the same order_id,
                    // so the result is the same.
                    TextSMSemiBold(
                        Constants.getStringFromMap("view_order", stringResource(id = R.string.view_order)),
                        modifier = Modifier
                            .border(
                                1.dp, inputBorderColor,
                                RoundedCornerShape(6.dp)
                            )
                            .padding(horizontal = Dimens.mediumPadding, vertical = Dimens.ten)
                            .fillMaxWidth()
                            .clickable {
                                listItem?.order_id?.let { onClick(it) }
                            },
                        darkGray
                    )
                } else {
                    // This row stays empty when the restaurant status is not 1, so no reorder
                    // button appears.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Reorder is offered only when restaurant_status is exactly 1.
                        if(listItem?.restaurant_status != null && listItem.restaurant_status == 1) {
                            // indication = null turns off the ripple for this button. The
                            // remembered interactionSource is used for it alone.
                            Row(
                                modifier = Modifier
                                    .weight(1f)
                                    .clickable(
                                        interactionSource = interactionSource,
                                        indication = null
                                    ) {
                                        Log.e("Reorder", "Reorder Clicked")
                                        // The reorder request is started before navigation. If
                                        // order_id is null nothing happens. If only restaurant_id
                                        // is null, the request still runs but onReorderClick is
                                        // not called.
                                        listItem?.order_id?.let { orderId ->
                                            viewModel.reOrderAPI(orderId)
                                            listItem.restaurant_id?.let {
                                                onReorderClick(it)
                                            }
                                        }
                                    }
                                    .border(
                                        1.dp, inputBorderColor,
                                        RoundedCornerShape(8.dp)
                                    )
                                    .padding(
                                        horizontal = Dimens.mediumPadding,
                                        vertical = Dimens.ten
                                    ),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                TextSMSemiBold(
                                    Constants.getStringFromMap(
                                        "reorder",
                                        stringResource(id = R.string.reorder)
                                    ),
                                    color = darkGray
                                )
                            }
                        }
                    }
                }
            }

        }
    }

}
