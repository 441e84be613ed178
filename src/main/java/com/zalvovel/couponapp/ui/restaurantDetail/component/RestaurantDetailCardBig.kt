/*
 * Renders a large restaurant detail card in Jetpack Compose. RestaurantDetailCardBig draws a
 * screen-wide clickable Card that returns the whole RestaurantItem through onItemClick.
 * ContentTopCard fills that card from individual fields of the item: the name, type and optional
 * cost, address and optional distance, rating, a divider, the outlet and opening-hours selectors
 * beside a directions tile, and an optional booking button. The two selectors write to flags that
 * ContentTopCard remembers locally, so each card instance keeps its own state and nothing is
 * passed up to the caller. Several labels are resolved through Constants.getStringFromMap with a
 * key and a string resource.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.ActionButton
import com.zalvovel.couponapp.ui.componets.DisplayXSBold
import com.zalvovel.couponapp.ui.componets.DotCircle
import com.zalvovel.couponapp.ui.componets.TextSMMedium
import com.zalvovel.couponapp.ui.homeScreen.restaurantList.RestaurantItem
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.actionButtonShape
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.inputBorderColor
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants

/**
 * Passes each RestaurantItem field to ContentTopCard separately rather than passing the item, so
 * ContentTopCard does not depend on RestaurantItem; the item object itself is used again only
 * inside the click lambda.
 */
@Composable
fun RestaurantDetailCardBig(
    restaurantItem: RestaurantItem,
    onItemClick: (RestaurantItem) -> Unit) {
    // The card style is built from CardDefaults on each composition: 16dp rounded corners, a 4dp
    // resting shadow and a plain white container.
    val shape = RoundedCornerShape(16.dp)
    val elevation = CardDefaults.cardElevation(
        defaultElevation = 4.dp
    )
    val colors = CardDefaults.cardColors(
        containerColor = Color.White
    )
    // The width is read from the current Configuration, so it is the device screen width in dp and
    // is read again when the configuration changes, for example on rotation.
    val screenWidth: Dp = LocalConfiguration.current.screenWidthDp.dp
    val modifier = Modifier.width(screenWidth)

    // Modifier order matters here: the width is fixed first, then the padding is taken out of that
    // width, then clickable applies inside the padding. On a 360dp-wide screen the visible card is
    // 360 − 16 − 16 = 328dp wide, and taps on the 16dp side margins or the 24dp top margin do not
    // call onItemClick.
    Card(
        modifier = modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp).clickable { onItemClick(restaurantItem) },
        shape = shape,
        colors = colors,
        elevation = elevation,
    ) {
        // Top-start column that holds the card body; anything added after ContentTopCard stacks
        // below it.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ContentTopCard(
                ratingText = restaurantItem.ratingText,
                restaurantName = restaurantItem.restaurantName,
                restaurantType = restaurantItem.restaurantType,
                closingSoonTimeInMins = restaurantItem.closingSoonTimeInMins,
                costForTwoInINR = restaurantItem.costForTwoInINR,
                isClosesSoon = restaurantItem.isClosesSoon,
                isRecycleFriendly = restaurantItem.isRecycleFriendly,
                address = restaurantItem.address,
                distance = restaurantItem.distance,
                restaurantOfferType = restaurantItem.restaurantOfferType,
            )
        }
    }
}

/**
 * Draws the card body from plain values. ratingText is typed Any and shown through toString(), so
 * a Double 4.5 renders as "4.5" and a String passes through unchanged. isClosesSoon and
 * isRecycleFriendly default to false, so callers can leave them out.
 */
@Composable
fun ContentTopCard(
    ratingText: Any,
    restaurantName: String,
    restaurantType: String,
    closingSoonTimeInMins: Int?,
    costForTwoInINR: Int,
    isClosesSoon: Boolean = false,
    isRecycleFriendly: Boolean = false,
    address: String,
    distance: String,
    restaurantOfferType: String
) {


    // Raised by the outlet and opening-hours selectors below
    var showBottomSheetOpeningHours by remember { mutableStateOf(false) }
    // Both flags are remembered, so they survive recomposition of this card but go back to false
    // when the card leaves composition.
    var showBottomSheetOutlet by remember { mutableStateOf(false) }

    // Each lambda only sets its flag to true. Because mutableStateOf compares values, a second tap
    // while the flag is already true writes the same value and does not invalidate anything.
    val onclickOpeningHours: () -> Unit = { showBottomSheetOpeningHours = true }
    val onclickOutlet: () -> Unit = { showBottomSheetOutlet = true }

    // Gives 10dp of space between the card edge and its content on every side.
    Column(
        modifier = Modifier.padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row (modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top){
            Column {
                // Shows the name in the large bold display style, in black whatever the theme.
                DisplayXSBold(restaurantName, color = Color.Black, modifier = Modifier)
                Row(
                    modifier = Modifier.padding(top = Dimens.forteen), horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Color.Unspecified keeps the drawable's own colours instead of applying the
                    // default content tint; the other custom icons below use it for the same
                    // reason.
                    Icon(
                        painter = painterResource(id = R.drawable.home_icon_restaurant),
                        contentDescription = "Rating",
                        modifier = Modifier.size(24.dp), tint = Color.Unspecified
                    )
                    TextSMMedium(restaurantType, modifier = Modifier, color = subTitleColor)
                    // The cost block appears only for positive values; 0 or a negative amount
                    // hides both the dot separator and the figure. For example, 800 renders as
                    // "800  APC", with the two spaces taken from the template.
                    if (costForTwoInINR > 0) {
                        Row(
                            modifier = Modifier.padding(horizontal = 5.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // DotCircle is wrapped in a Row only to give it 5dp of space on each
                            // side; the same wrapper separates the items in the address and outlet
                            // rows.
                            DotCircle()
                        }
                        TextSMMedium(
                            "$costForTwoInINR  APC",
                            modifier = Modifier.padding(vertical = 3.dp),
                            color = subTitleColor
                        )
                    }
                }
                Row(
                    modifier = Modifier.padding(vertical = 3.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.home_icon_distance),
                        contentDescription = "Rating",
                        modifier = Modifier.size(24.dp), tint = Color.Unspecified
                    )
                    // The address appears here and again below as the label of the outlet
                    // selector.
                    TextSMMedium(
                        address,
                        modifier = Modifier.padding(vertical = 3.dp),
                        color = subTitleColor
                    )
                    // distance arrives already formatted as text. An empty string hides the dot
                    // and the text; any other string, even whitespace, is shown as it is.
                    if ((distance).length > 0) {
                        Row(
                            modifier = Modifier.padding(horizontal = 5.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            DotCircle()
                        }
                        TextSMMedium(
                            distance,
                            modifier = Modifier.padding(vertical = 3.dp),
                            color = subTitleColor
                        )
                    }
                }
                Row(
                    modifier = Modifier.padding(vertical = 5.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.home_rating_star),
                        contentDescription = "Rating",
                        modifier = Modifier.size(24.dp),
                        tint = buttonColorGreen
                    )
                    // The rating value is tinted green to match the star icon before it.
                    TextSMMedium(
                        ratingText.toString(),
                        modifier = Modifier.padding(start = 5.dp, end = 1.dp),
                        color = buttonColorGreen
                    )

                    TextSMMedium(
                        "(120 Reviews)",
                        modifier = Modifier.padding(
                            start = 5.dp,
                            end = 1.dp
                        ),
                        color = subTitleColor
                    )
                }
                // A full-width 1dp rule, with Dimens.forteen of space above and below, separates
                // the summary from the action area.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = Dimens.forteen),
                    thickness = 1.dp,
                    color = dividerColor
                )
                // SpaceBetween pushes the selector column to the left edge and the directions tile
                // to the right edge.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween , verticalAlignment = Alignment.Top) {
                    Column {
                        Row(
                            modifier = Modifier.padding(vertical = 3.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.home_icon_outlet),
                                contentDescription = "Rating",
                                modifier = Modifier.size(24.dp), tint = Color.Unspecified
                            )
                            // The label comes from Constants.getStringFromMap, given the key
                            // "outlet" and the localized R.string.outlet text; the same
                            // key-plus-resource call is used for "open_now", "opening_hours" and
                            // "book_table" below.
                            TextSMMedium(
                                Constants.getStringFromMap("outlet", stringResource(R.string.outlet)),
                                modifier = Modifier.padding(vertical = 3.dp),
                                color = subTitleColor
                            )
                            Row(
                                modifier = Modifier.padding(horizontal = 5.dp),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                DotCircle()
                            }
                            // Only this inner row, the address and its arrow, is the tap target,
                            // so taps on the "outlet" label or the dot do not call onclickOutlet.
                            Row(
                                modifier = Modifier
                                    .clickable(onClick = onclickOutlet),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                TextSMMedium(
                                    address,
                                    modifier = Modifier.padding(vertical = 3.dp),
                                    color = subTitleColor
                                )
                                Icon(
                                    imageVector = Icons.Filled.ArrowDropDown,
                                    contentDescription = "Options",
                                    tint = subTitleColor
                                )
                            }
                        }
                        Row(
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.padding(vertical = 3.dp),
                        ) {
                            // The checked radio-button icon and the open-now text share
                            // buttonColorGreen, which sets the open status apart from the grey
                            // labels.
                            Icon(
                                painter = painterResource(id = R.drawable.home_radio_button_checked),
                                contentDescription = "Rating",
                                modifier = Modifier.size(24.dp),
                                tint = buttonColorGreen
                            )
                            TextSMMedium(
                                Constants.getStringFromMap("open_now", stringResource(R.string.open_now)),
                                modifier = Modifier.padding(horizontal = 5.dp),
                                color = buttonColorGreen
                            )

                            // A 1dp-wide vertical rule separates the open status from the
                            // opening-hours selector. The box has no content, so it is visible
                            // only through its background colour.
                            Box(
                                modifier = Modifier.background(subTitleColor).fillMaxHeight().height(16.dp).width(1.dp).padding(horizontal = 5.dp, vertical = 3.dp),)

                            // Uses the same tap target as the outlet selector: the label and arrow
                            // together call onclickOpeningHours, while the rest of the row does
                            // not respond.
                            Row(
                                modifier = Modifier
                                    .clickable(onClick = onclickOpeningHours),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                TextSMMedium(
                                    Constants.getStringFromMap("opening_hours", stringResource(R.string.opening_hours)),
                                    modifier = Modifier.padding(start = 5.dp),
                                    color = subTitleColor
                                )
                                Icon(
                                    imageVector = Icons.Filled.ArrowDropDown,
                                    contentDescription = "Options",
                                    tint = subTitleColor
                                )
                            }
                        }
                    }
                    // A 48dp square tile with a 1dp border drawn in actionButtonShape, with its
                    // content centred.
                    Box(
                        modifier = Modifier
                            .width(48.dp)
                            .height(48.dp)
                            .border(1.dp, inputBorderColor, actionButtonShape),
                        contentAlignment = Alignment.Center,
                    ) {
                        // A null contentDescription makes accessibility services skip this image.
                        Image(
                            painter = painterResource(id = R.drawable.home_icon_directions), contentDescription = null,
                            modifier = Modifier
                                .width(18.dp)
                                .height(18.dp)
                                .padding(0.dp)
                                .clickable(onClick = {}),
                        )
                    }
                }
                // The booking button appears only when the offer type is exactly "Expert". The
                // comparison is case-sensitive, so "expert" shows nothing. The if has no braces,
                // so only the ActionButton depends on it.
                if(restaurantOfferType == "Expert")
                    ActionButton(
                        Constants.getStringFromMap("book_table", stringResource(R.string.book_table)),
                        modifier = Modifier.padding(top = Dimens.forteen, bottom = Dimens.forteen),
                        onClick = {},
                        img = painterResource(id = R.drawable.home_icon_book_table),
                        backgroundColor = white)
            }
        }
    }
}
