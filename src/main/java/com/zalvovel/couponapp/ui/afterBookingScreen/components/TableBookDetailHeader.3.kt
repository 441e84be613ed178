package com.zalvovel.couponapp.ui.afterBookingScreen.components

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Divider
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.RestaurantDetails
import com.zalvovel.couponapp.model.response.RestaurantOutlet
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.DotCircle
import com.zalvovel.couponapp.ui.componets.TextSMBold
import com.zalvovel.couponapp.ui.componets.TextSMMedium
import com.zalvovel.couponapp.ui.componets.TextSMMediumEllipsis
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.tableBookingDetailScreen.TableBookingDetailViewModel
import com.zalvovel.couponapp.ui.tableBookingDetailScreen.components.TableBookingBottomSheetOpeningHours
import com.zalvovel.couponapp.ui.tableBookingDetailScreen.components.TableBookingBottomSheetOutlet
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.successGreen
import com.zalvovel.couponapp.ui.theme.textFieldBackgroundColor
import com.zalvovel.couponapp.ui.theme.transparent
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.ui.theme.zRedColor
import com.zalvovel.couponapp.util.Constants
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * FlowRow is an experimental layout API, so the opt-in covers its use further down.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DetailRestaurantDescriptionCard(
    viewModel: TableBookingDetailViewModel,
    restaurantDetail: RestaurantDetails,
    restaurant_outlets: List<RestaurantOutlet>?,
    onOutletChange: (String) -> Unit,
    modifier: Modifier,
    screenWidth: Float,
    onBookTableBtnClick: () -> Unit,
    getCardHeight: (Dp) -> Unit

) {
    val context = LocalContext.current
    // Each sheet has its own visibility flag. They are kept with remember, not rememberSaveable,
    // so an open sheet closes when the activity is recreated.
    val (showBottomSheetOpeningHours, setOpeningHoursSheetVisible) = remember {
        mutableStateOf(
            false
        )
    }
    val (showBottomSheetOutlet, setOutletSheetVisible) = remember { mutableStateOf(false) }
    // Starts as an empty string until the LiveData emits, so the outlet label first shows as just
    // the two padding spaces.
    var selectedOutlet = viewModel.selectedOutlet.observeAsState("")
    val systemUiController = rememberSystemUiController()
    // getCardHeight runs on every size change of the card, including the first layout, so callers
    // get a new value whenever the content reflows.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.mediumPadding)
            .shadow(2.dp, RoundedCornerShape(24.dp))
            .onSizeChanged { size ->
                getCardHeight(size.height.dp)
            }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(white)
        ) {
            Row(
                modifier = Modifier
                    .padding(
                        start = Dimens.mediumPadding,
                        top = Dimens.largePadding,
                        end = Dimens.mediumPadding,
                        bottom = Dimens.mediumPadding
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The text column is two thirds of screenWidth, e.g. 360 gives 240dp. The logo box
                // is a sixth (60dp) and the logo a ninth (40dp), which leaves the rest for
                // SpaceBetween.
                Column(
                    modifier = Modifier.width((screenWidth / 1.5f).dp)
                ) {
                    restaurantDetail.restaurant_name?.let {
                        Text(
                            text = it.toString(),
                            modifier = modifier,
                            style = TextStyle(
                                color = black,
                                fontSize = 24.sp,
                                fontFamily = FontFamily(Font(R.font.proxima_nova_bold)),
                                textAlign = TextAlign.Start,
                                lineHeight = 32.sp
                            ),
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false, // Prevents wrapping to the next line
                            maxLines = 2      // Limits the name to two lines
                        )
                    }
                    if (restaurantDetail.rating != null) {
                        Row(
                            modifier = Modifier.padding(top = 6.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // star Rating Icon
                            Image(
                                painter = painterResource(id = R.drawable.ic_green_star),
                                contentDescription = null,
                                modifier = Modifier.padding(end = 9.dp),

                                )
                            // Rating value
                            TextSMSemiBold(
                                if (restaurantDetail.rating != null) {
                                    // The rating is shown as its toString() form, with no rounding
                                    // or fixed decimals.
                                    restaurantDetail.rating.toString()
                                } else {
                                    "0.0"
                                },
                                modifier = Modifier.padding(end = 5.dp),
                                color = successGreen,
                                textAlign = TextAlign.Start,
                            )
                            // Number of Reviews
                            TextSMSemiBold(
                                if (restaurantDetail.rating_count != null) {
                                    "(${restaurantDetail.rating_count.toInt()} " + Constants.getStringFromMap(
                                        "reviews",
                                        stringResource(R.string.reviews),
                                    ) + ")"
                                } else {
                                    "(0 " + Constants.getStringFromMap(
                                        "reviews",
                                        stringResource(R.string.reviews),
                                    ) + ")"
                                },

                                color = subTitleColor
                            )

                        }
                    }
                }
                Box(
                    modifier = Modifier
                        .background(white, shape = CircleShape)
                        .border(
                            1.dp,
                            dividerColor,
                            shape = RoundedCornerShape(12.dp)
                        )
                        .size((screenWidth / 6).dp),
                    contentAlignment = Alignment.Center,
                ) {
                    AsyncImage(
                        model = restaurantDetail.restaurant_logo?.let {
                            // The logo model has three cases: null stays null, an empty string
                            // uses the bundled drawable id, and anything else is loaded as given.
                            // A load failure shows the error painter.
                            if (it.length == 0) {
                                // Return your drawable resource ID when the string is empty
                                R.drawable.zalvovel_logo
                            } else {
                                // Otherwise return the actual string
                                restaurantDetail.restaurant_logo
                            }
                        },
                        contentDescription = null,
                        modifier = Modifier.size((screenWidth / 9).dp),
                        error = painterResource(id = R.drawable.zalvovel_logo)
                    )
                }
            }
            // Horizontal divider
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = Dimens.mediumPadding,
                        vertical = 15.dp
                    ),
                thickness = 1.dp, color = textFieldBackgroundColor
            )
            Row(
                modifier = Modifier
                    .padding(
                        start = Dimens.mediumPadding,
                        top = 0.dp,
                        end = Dimens.mediumPadding,
                        bottom = Dimens.smallPadding
                    )
                    .height(28.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically

            ) {

                // Cuisines Icon
                Image(
                    painter = painterResource(id = R.drawable.ic_spoons_gray),
                    contentDescription = null,
                    modifier = Modifier.padding(end = Dimens.smallPadding)
                )

                // Restaurant Cuisine Tags
                if (restaurantDetail.category_title != null && restaurantDetail.category_title.isNotEmpty() && restaurantDetail.category_title != "null") {
                    // The check above rejects null, empty and the literal text "null". The split
                    // keeps spaces and empty pieces, so "Italian, Thai" gives "Italian" and "
                    // Thai", and a trailing comma adds an empty tag.
                    val cuisines = restaurantDetail.category_title.split(",")

                    // Every tag gets 8dp end padding, and only the last one gets 8dp start
                    // padding. Three tags render as A • B • C, with no dot after the last.
                    cuisines.forEachIndexed { index, cuisine ->
                        TextSMMediumEllipsis(
                            text = String.format("%s", cuisine),
                            modifier = Modifier.padding(
                                start = if (index != cuisines.size - 1) 0.dp else 8.dp,
                                end = 8.dp
                            ),
                            color = subTitleColor
                        )
                        // The dot goes between tags and never after the last one, so a single
                        // cuisine shows no dot.
                        if (index != cuisines.size - 1) {
                            DotCircle()
                        }
                    }
                }

                // Average Price Cost (APC)
                if (restaurantDetail.apc != null && restaurantDetail.apc.isNotEmpty() && restaurantDetail.apc != "null") {
                    // This dot always comes before the APC text, even when no cuisine tags were
                    // drawn.
                    Row(
                        modifier = Modifier.padding(end = 10.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Dot
                        DotCircle()
                    }
                    // When the session options or currency symbol are null, Kotlin's string
                    // template inserts the text "null". Otherwise "$" with apc "500" reads "$500
                    // APC", and the label is upper-cased.
                    TextSMMediumEllipsis(
                        text = "${SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol}${restaurantDetail.apc} ${
                            Constants.getStringFromMap(
                                "apc",
                                stringResource(R.string.apc),
                            ).uppercase()
                        }",
                        color = subTitleColor,
                    )
                }
            }

            // Location icon with distance and address
            Row(
                modifier = Modifier.padding(
                    start = Dimens.mediumPadding,
                    bottom = Dimens.smallPadding
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                Image(
                    painter = painterResource(id = R.drawable.ic_location_gray_),
                    contentDescription = null,
                    modifier = Modifier.padding(end = Dimens.smallPadding)
                )
                // FlowRow lets the address and distance tags wrap onto further lines instead of
                // being cut off at the row's edge.
                FlowRow {
                    DetailRestaurantTags(restaurantDetail = restaurantDetail)
                }
            }

            // Outlets
            Row(
                modifier = Modifier
                    .padding(
                        start = Dimens.mediumPadding,
                        bottom = Dimens.smallPadding
                    )
                    .clickable { },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_outlet_gray),
                    contentDescription = null,
                    modifier = Modifier.padding(end = Dimens.smallPadding)
                )
                TextSMBold(
                    text = Constants.getStringFromMap(
                        "outlet",
                        stringResource(R.string.outlet),
                    ),
                    modifier = Modifier.padding(end = 8.dp),
                    color = black
                )
                // Dot
                DotCircle()
                // This logs at error level on every recomposition. It reads the view model's
                // result, not the restaurant_outlets parameter.
                Log.e(
                    "restaurant_outlets",
                    "restaurant_outlets: ${viewModel.getRestaurantDetailResult.value?.data?.data?.restaurant_outlets}"
                )
                // With zero or one outlet a tap does nothing. The isNullOrEmpty check also
                // smart-casts the list to non-null so that size can be read.
                Row(
                    modifier = Modifier
                        .clickable {
                            // Only several outlets can be chosen from
                            if (!restaurant_outlets.isNullOrEmpty() && restaurant_outlets.size > 1) {
                                // This only flips the flag. The sheet itself is composed at the
                                // bottom of this function.
                                setOutletSheetVisible(true)
                            }
                        }
                        .padding(start = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The spaces pad the outlet name on both sides inside the tappable row.
                    TextSMMedium(
                        " ${selectedOutlet.value} ",
                        color = subTitleColor
                    )
                    // The arrow uses the same condition as the click handler, so it appears
                    // exactly when the selector can open.
                    if (!restaurant_outlets.isNullOrEmpty() && restaurant_outlets.size > 1) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_down_gray),
                            contentDescription = null,
                            modifier = Modifier.padding(start = Dimens.smallPadding)
                        )
                    }
                }
            }
            // Opening Hours
            Row(
                modifier = Modifier.padding(
                    start = 14.dp,
                    bottom = Dimens.smallPadding
                ), horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only the value 1 counts as open. Zero, null or any other value shows the red
                // closed state.
                val isOpen = restaurantDetail.is_available
                // Determine the color based on the value of isOpen
                val color = if (isOpen == 1) buttonColorGreen else zRedColor
                val text: String
                // Status text
                if (isOpen == 1) {
                    text = Constants.getStringFromMap(
                        "open_now",
                        stringResource(R.string.open_now),
                    )
                } else {
                    text = Constants.getStringFromMap(
                        "closed",
                        stringResource(R.string.closed),
                    )
                }
                Icon(
                    painter = painterResource(id = R.drawable.home_radio_button_checked),
                    contentDescription = "Restaurant Open or Close",
                    modifier = Modifier.size(18.dp),
                    tint = color
                )
                TextSMBold(
                    text,
                    Modifier.padding(
                        start = Dimens.smallPadding,
                        end = Dimens.smallPadding
                    ), color = color
                )
                // This draws a 1dp by 16dp vertical separator between the status and the opening
                // hours link.
                Box(
                    modifier = Modifier
                        .background(subTitleColor)
                        .fillMaxHeight()
                        .height(16.dp)
                        .width(1.dp)
                        .padding(horizontal = 5.dp, vertical = 3.dp)
                )
                Row(
                    modifier = Modifier
                        .clickable {
                            // This reads getRestaurantDetailResultData, not
                            // getRestaurantDetailResult as used for outlets. Its .value is read
                            // directly rather than observed, so a change to that LiveData alone
                            // does not recompose this row.
                            if (viewModel.getRestaurantDetailResultData.value?.data?.data?.restarant_opening_hours?.opening_hours?.isNotEmpty() == true) {
                                // The sheet opens only when the opening hours list is non-null and
                                // not empty.
                                setOpeningHoursSheetVisible(true)
                            }
                        }
                        .padding(start = Dimens.smallPadding),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TextSMMedium(
                        Constants.getStringFromMap(
                            "opening_hours",
                            stringResource(R.string.opening_hours),
                        ),
                        color = subTitleColor
                    )
                    Log.e(
                        "opening Hours",
                        "Hours ========${viewModel.getRestaurantDetailResultData.value?.data?.data?.restarant_opening_hours}"
                    )
                    // This is the same check as the click handler, so the arrow appears only when
                    // tapping will open the sheet.
                    if (viewModel.getRestaurantDetailResultData.value?.data?.data?.restarant_opening_hours?.opening_hours?.isNotEmpty() == true) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_down_gray),
                            contentDescription = null,
                            modifier = Modifier.padding(start = Dimens.smallPadding)
                        )
                    }
                }
            }
            // Horizontal divider
            Divider(
                modifier = Modifier.padding(
                    start = Dimens.mediumPadding,
                    top = Dimens.smallPadding,
                    end = Dimens.mediumPadding,
                    bottom = Dimens.mediumPadding
                ), thickness = DividerDefaults.Thickness, color = textFieldBackgroundColor
            )
            // Book Table or View Menu
            BookTableOptions(
                modifier = Modifier.padding(
                    start = Dimens.mediumPadding,
                    top = 0.dp,
                    end = Dimens.mediumPadding,
                    bottom = Dimens.mediumPadding
                ),
                onBookTableBtnClick = onBookTableBtnClick,
                restaurantDetail = restaurantDetail,
                restaurantDetail.latitude,
                restaurantDetail.longitude,
            )

        }
    }
    // BottomSheet to select an outlet
    if (showBottomSheetOutlet) {
        // These colour calls run during composition, on every recomposition while the sheet is
        // shown. They darken the system bars to match the sheet's backdrop.
        systemUiController.setSystemBarsColor(
            black.copy(alpha = 0.7f)
        )
        systemUiController.setNavigationBarColor(
            Color(0xFFAAAAAA)
        )
        // onOutletChange is passed straight through, so choosing an outlet is reported to the
        // caller, not handled in this card.
        TableBookingBottomSheetOutlet(
            onOutletChange, onDissmissclick@{
                // The sheet passes the new visibility value back. Closing it also sets the system
                // bars back to transparent.
                setOutletSheetVisible(it)
                systemUiController.setSystemBarsColor(
                    transparent
                )

            },
            viewModel = viewModel
        )
    }
    // BottomSheet to display Opening Hours
    if (showBottomSheetOpeningHours) {
        // These run during composition for as long as the opening hours sheet is visible, just
        // like the outlet sheet.
        systemUiController.setSystemBarsColor(
            black.copy(alpha = 0.7f)
        )
        systemUiController.setNavigationBarColor(
            Color(0xFFAAAAAA)
        )
        TableBookingBottomSheetOpeningHours(
            onDissmiss = onDissmissclick@{
                // The dismiss callback stores the visibility value from the sheet and returns the
                // system bars to transparent.
                setOpeningHoursSheetVisible(it)
                systemUiController.setSystemBarsColor(
                    transparent
                )

            }, viewModel = viewModel
        )
    }
}
