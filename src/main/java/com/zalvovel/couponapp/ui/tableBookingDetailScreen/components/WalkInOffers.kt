/*
 * Draws a horizontally scrolling strip of restaurant coupon cards under an optional title, and
 * opens a coupon detail bottom sheet when the view model returns details. WalkInOffers observes
 * the view model's coupon-detail LiveData. Tapping a card either asks the view model for that
 * coupon's details, if a user session exists, or calls openLogin. While the observed status is
 * SUCCESS, the sheet is composed and the system bars are tinted. Each sheet callback clears the
 * view model's detail data and sets the bars back to transparent. WalkinOfferCoupons draws a
 * single card, and its background drawable is picked by position in the strip.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen.components

import android.content.res.Configuration
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.RestaurantCoupon
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.CouponDetailBottomSheet
import com.zalvovel.couponapp.ui.componets.DisplayXLBold
import com.zalvovel.couponapp.ui.componets.TextSMMediumEllipsis
import com.zalvovel.couponapp.ui.tableBookingDetailScreen.TableBookingDetailViewModel
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.transparent
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants
import com.google.accompanist.systemuicontroller.rememberSystemUiController

val offersList = listOf(
    OffersListModel(
        offer = "FLAT 10% OFF up to $100",
        code = "Use Code EATNEW to avail Offer",
    ),
    OffersListModel(
        offer = "FLAT 10% OFF up to $100",
        code = "Use Code EATNEW to avail Offer",
    ),
    OffersListModel(
        offer = "FLAT 10% OFF up to $100",
        code = "Use Code EATNEW to avail Offer",
    ),
    OffersListModel(
        offer = "FLAT 10% OFF up to $100",
        code = "Use Code EATNEW to avail Offer",
    ),
    OffersListModel(
        offer = "FLAT 10% OFF up to $100",
        code = "Use Code EATNEW to avail Offer",
    ),
    OffersListModel(
        offer = "FLAT 10% OFF up to $100",
        code = "Use Code EATNEW to avail Offer",
    ),
    OffersListModel(
        offer = "FLAT 10% OFF up to $100",
        code = "Use Code EATNEW to avail Offer",
    ),
    OffersListModel(
        offer = "FLAT 10% OFF up to $100",
        code = "Use Code EATNEW to avail Offer",
    ),
    OffersListModel(
        offer = "FLAT 10% OFF up to $100",
        code = "Use Code EATNEW to avail Offer",
    ),
    OffersListModel(
        offer = "FLAT 10% OFF up to $100",
        code = "Use Code EATNEW to avail Offer",
    ),
    OffersListModel(
        offer = "FLAT 10% OFF up to $100",
        code = "Use Code EATNEW to avail Offer",
    ),
    OffersListModel(
        offer = "FLAT 10% OFF up to $100",
        code = "Use Code EATNEW to avail Offer",
    ),
    OffersListModel(
        offer = "FLAT 10% OFF up to $100",
        code = "Use Code EATNEW to avail Offer",
    ),
)
/**
 * Card backgrounds, reused in a cycle by card index. With nine entries, the tenth card (index 9)
 * takes the first drawable again, because 9 % 9 = 0.
 */
val offersListBg = listOf(
    R.drawable.home_coupon_bg_blue,
    R.drawable.home_coupon_bg_maroon,
    R.drawable.home_coupon_bg_green,
    R.drawable.coupon_bg_cyan,
    R.drawable.coupon_bg_dark_blue,
    R.drawable.coupon_bg_purple,
    R.drawable.coupon_bg_red,
    R.drawable.coupon_bg_light_blue,
    R.drawable.coupone_bg_brown,
)

/**
 * Shows the coupon section for one restaurant. restaurantName is passed only to the detail sheet.
 * getScrollPosition receives the title's vertical position in root coordinates. onReportBtnClick
 * is forwarded the coupon code from the sheet's report action.
 */
@Composable
fun WalkInOffers(
    restaurantName: String,
    configuration: Configuration,
    restaurantCoupons: List<RestaurantCoupon>,
    tableBookingDetailViewModel: TableBookingDetailViewModel,
    getScrollPosition: (Float) -> Unit,
    openLogin: () -> Unit,
    onReportBtnClick: (String) -> Unit,
) {
    val systemUiController = rememberSystemUiController()

    // observeAsState recomposes this function whenever the LiveData emits. Before the first
    // emission the value is null, so the status check below falls into the empty else branch.
    val getCouponDetailResponse =
        tableBookingDetailViewModel.getCouponDetailsResult.observeAsState()

    // Saveable, so the flag survives configuration changes. It is written by every sheet callback
    // with the value the sheet passes back.
    val showSeatingPreferenceBottomSheet = rememberSaveable {
        mutableStateOf(false)
    }

    // The title is shown only when there are coupons. The Row below is still composed with its
    // padding when the list is empty.
    if (restaurantCoupons.isNotEmpty()) {
        // onGloballyPositioned fires after each layout pass, so getScrollPosition can be called
        // many times with the same y value. Callers must tolerate repeated calls.
        DisplayXLBold(
            text = Constants.getStringFromMap(
                "walk_in_offers",
                stringResource(id = R.string.walk_in_offers)
            ),
            color = black,
            modifier = Modifier
                .padding(
                    start = Dimens.mediumPadding,
                    top = 30.dp,
                    bottom = Dimens.mediumPadding
                )
                .onGloballyPositioned { layoutCoordinates ->
                    // Report the Y position of the title in the root
                    getScrollPosition(
                        layoutCoordinates
                            .positionInRoot()
                            .y
                    )
                },
        )
    }
    // The padding comes after horizontalScroll, so it applies to the scrolling content area.
    // fillMaxWidth makes the viewport span the screen while the cards extend past it.
    Row(
        modifier = Modifier
            .horizontalScroll(rememberScrollState())
            .padding(bottom = Dimens.extraLargePadding, start = Dimens.smallPadding)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    )
    {

        // The background is chosen by index modulo the drawable count. For example, index 10 gives
        // 10 % 9 = 1, the maroon background.
        restaurantCoupons.forEachIndexed { index, item ->
            WalkinOfferCoupons(
                configuration = configuration,
                image = offersListBg[index % offersListBg.size],
                item = item,
                clickedCouponId = { id ->
                    if (SessionManager.getUser() != null) {
                        // The details request is made only for a logged-in user. Its result
                        // arrives through getCouponDetailsResult, which is observed above, not
                        // through a return value.
                        tableBookingDetailViewModel.getCouponDetailsAPI(id)
                    } else {
                        // Without a session, no request is made and the tap only triggers the
                        // login flow.
                        openLogin()

                    }
                }
            )
        }
    }

    // A null value or null status matches no listed case and shows nothing. ERROR and LOADING are
    // only logged, with no visible feedback.
    when (getCouponDetailResponse.value?.status) {
        Status.SUCCESS -> {
            // Two levels of data unwrap the response: the outer one comes from the status wrapper
            // and the inner one from the response body. Either may be null, and null is passed to
            // the sheet as is.
            val data = getCouponDetailResponse.value?.data?.data

            // All three callbacks clear the view model's detail data and reset the bars to
            // transparent. The sheet stays composed only while the observed status remains
            // SUCCESS.
            CouponDetailBottomSheet(
                restaurantTitle = restaurantName,
                couponData = data,
                onRedeemBtnClick = { value ->
                    showSeatingPreferenceBottomSheet.value = value
                    tableBookingDetailViewModel.clearGetCouponDetailData()
                    systemUiController.setSystemBarsColor(transparent)
                },
                onReportBtnClick = { value, couponCode ->
                    showSeatingPreferenceBottomSheet.value = value
                    tableBookingDetailViewModel.clearGetCouponDetailData()
                    systemUiController.setSystemBarsColor(transparent)
                    onReportBtnClick(couponCode)
                },
                showBottomSheet = { value ->
                    showSeatingPreferenceBottomSheet.value = value
                    tableBookingDetailViewModel.clearGetCouponDetailData()
                    systemUiController.setSystemBarsColor(transparent)
                }
            )
            // This runs in the composition body, so it is reapplied on every recomposition while
            // the status is SUCCESS, not just once.
            systemUiController.setSystemBarsColor(
                black.copy(alpha = 0.7f)
            )
            // This is called after setSystemBarsColor, so the grey overrides the dimmed colour for
            // the navigation bar only. Swapping the two calls would leave the navigation bar
            // dimmed instead.
            systemUiController.setNavigationBarColor(
                Color(0xFFAAAAAA)
            )
            Log.d("getCouponDetailResponse", "SUCCESS")
        }

        Status.ERROR -> {
            Log.d("getCouponDetailResponse", "ERROR")
        }

        Status.LOADING -> {
            Log.d("getCouponDetailResponse", "LOADING")
        }

        else -> {}
    }

}

/**
 * Renders a single coupon card. The image resource id is drawn stretched behind the coupon's title
 * and description, and clickedCouponId receives the coupon id on tap.
 */
@Composable
fun WalkinOfferCoupons(
    configuration: Configuration,
    image: Int,
    item: RestaurantCoupon,
    clickedCouponId: (String) -> Unit
) {
    // The interaction source is remembered so it persists across recompositions. It is paired with
    // a null indication below, so taps show no ripple.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    val shape = RoundedCornerShape(16.dp)
    val elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    val colors = CardDefaults.cardColors(containerColor = Color.White)
    // The card width depends on screen width. On a 360dp screen, (360 − 32) / 1.15 ≈ 285.2dp,
    // before the horizontal padding is taken from inside that width.
    Card(
        modifier = Modifier
            .width(
                (configuration.screenWidthDp.dp - 32.dp) / 1.15f
            )
            .padding(
                start = Dimens.smallPadding,
                end = Dimens.smallPadding,
                top = Dimens.mediumPadding,
                bottom = 0.dp
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) {
                // A coupon with a null id ignores taps, so no detail request or login prompt is
                // triggered.
                item.id?.let { clickedCouponId(it) }
            },
        shape = shape,
        elevation = elevation,
        colors = colors,

        ) {
        // The Box is fixed at 100dp high, so long text is clipped or ellipsized rather than
        // growing the card.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp)
                .background(Color.White),
            contentAlignment = Alignment.Center
        ) {
            // FillBounds stretches the drawable to the full box without keeping its aspect ratio.
            // Because it is declared first in the Box, the Column is drawn on top of it.
            Image(
                painter = painterResource(id = image),
                contentDescription = "Discount Image",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds

            )
            Column(
                verticalArrangement = Arrangement.Center,
                modifier = Modifier.padding(vertical = 6.dp, horizontal = 0.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            )
            {
                // The title is left out when null, and the Column stays centred in the box either
                // way.
                item.coupon_title?.let {
                    DisplayXLBold(
                        text = it, color = white, modifier = Modifier.padding(
                            bottom = Dimens.smallPadding,
                        )
                    )
                }
                // The description is drawn in half-transparent white and ellipsized by
                // TextSMMediumEllipsis. It is omitted when null.
                item.coupon_description?.let {
                    TextSMMediumEllipsis(
                        text = it,
                        color = white.copy(alpha = 0.5f),
                        modifier = Modifier.padding(
                            horizontal = 10.dp
                        )
                    )
                }
            }
        }
    }

}
