/*
 * Lays out a coupon detail sheet as a vertical chain of constrained children: a header with the
 * restaurant title, a tab bar, content that depends on the tab, a divider and the action buttons.
 * Each call to invoke resets the scope and creates eight fresh references. Each child's top is
 * linked to the bottom of the child above, so these links alone decide the stacking order. The tab
 * bar writes into the shared MutableIntState, and reading it here makes the branch recompose when
 * it changes. Redeem and report clicks go to the constructor callbacks.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.DividerDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetCouponDetailsResponseData
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.dividerColor

/**
 * Composes the coupon detail screen into a caller-supplied ConstraintLayoutScope, with the tab
 * index held by the caller in clickedListItem. Index 0 shows the coupon, offer and validity; any
 * other value shows the how-to-use steps. The ConstraintLayout that owns scope notices helper
 * changes itself.
 */
class CouponDetailConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val clickedListItem: MutableIntState,
    private val couponData: GetCouponDetailsResponseData?,
    private val roleName: String,
    private val onRedeemBtnClick: (Boolean) -> Unit,
    private val restaurantTitle: String,
    private val onReportBtnClick: (String?, String?) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Clears what the scope recorded on an earlier pass before references are created, so each
        // run of invoke builds its reference set afresh.
        scope.reset()
        with(scope) {
                // All eight references are created on both tabs, but some stay unattached on each
                // one: howToUse on tab 0, and coupon and firstItem on any other tab.
                val (topHeader, bottomTab, coupon, firstItem, secondItem, howToUse, divider, couponOptions) = scope.createRefs()
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp)
                        .constrainAs(topHeader) {
                            // The header sits at the top of the parent and spans its full width,
                            // so the tab bar can hang from its bottom.
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_location_pref),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 0.dp)
                    )
                    DisplayXLBold(restaurantTitle, black, Modifier)

                }
                // The tab bar hangs below the header and is the only place in this code that
                // changes the tab index.
                BottomSheetTab(
                    modifier = Modifier.constrainAs(bottomTab) {
                        top.linkTo(topHeader.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                ) {
                    // Writing the state triggers recomposition, and the if below then picks the
                    // other branch. For example, tapping the second tab stores 1 and swaps the
                    // coupon views for the how-to-use steps.
                    clickedListItem.intValue = it

                }
                if (clickedListItem.intValue == 0) {
                    // RestaurantCoupon is composed only when the response carries a coupon code. A
                    // null couponData, coupon_details or code leaves the coupon reference without
                    // a composable.
                    couponData?.coupon_details?.coupon_code?.let { couponCode ->
                        RestaurantCoupon(
                            modifier = Modifier.padding(
                                start = Dimens.mediumPadding,
                                top = Dimens.largePadding,
                                end = Dimens.mediumPadding
                            ).constrainAs(coupon) {
                                top.linkTo(bottomTab.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            },
                            couponCode = couponCode
                        )
                    }
                    // The offer text is anchored under the coupon reference and is shown only when
                    // a description is present.
                    couponData?.coupon_details?.coupon_description?.let { couponDescription ->
                        AboutOffer(
                            modifier = Modifier.constrainAs(firstItem) {
                                top.linkTo(coupon.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            },
                            couponDescription
                        )
                    }


                    // Validity always receives every field, even null ones. The numeric fields go
                    // through ?.toString(), so a missing value stays null rather than becoming the
                    // text "null".
                    Validity(
                        modifier = Modifier.constrainAs(secondItem) {
                            // Inside this branch the index is 0, so this condition picks
                            // firstItem.bottom and the howToUse alternative is not taken here.
                            top.linkTo(if (clickedListItem.intValue == 0) firstItem.bottom else howToUse.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            // For the same reason the height here resolves to wrapContent.
                            height = if (clickedListItem.intValue == 0) {
                                Dimension.wrapContent
                            } else {
                                Dimension.value(0.dp)
                            }
                        },
                        availableDay = couponData?.coupon_details?.coupon_available_day,
                        validFor = couponData?.coupon_details?.coupon_offer_types,
                        timings = couponData?.coupon_details?.coupon_availabilities,
                        minimum_amount = couponData?.coupon_details?.minimum_amount?.toString(),
                        discount_type = couponData?.coupon_details?.discount_type?.toString(),
                        coupon_amount = couponData?.coupon_details?.coupon_amount?.toString(),
                        maximum_amount = couponData?.coupon_details?.maximum_amount?.toString(),
                        end_date = couponData?.coupon_details?.end_date?.toString(),
                        end_time = couponData?.coupon_details?.end_time?.toString(),
                        coupon_Rules = couponData?.coupon_rules
                        )
                }
                else{
                    // The steps are composed only when how_to_use content exists, and they are
                    // placed directly under the tab bar.
                    couponData?.how_to_use?.content?.let { content ->
                        HowToUseSteps(
                            modifier = Modifier.constrainAs(howToUse) {
                                top.linkTo(bottomTab.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            },
                            content
                        )
                    }
                    // An empty row is bound to secondItem so the divider, which links to
                    // secondItem.bottom, still has an anchor on this tab. It is constrained under
                    // howToUse, so the divider lands below the steps.
                    Row(
                        modifier = Modifier.height(0.dp).constrainAs(secondItem) {
                            // Here the index is non-zero, so this picks howToUse.bottom.
                            top.linkTo(if (clickedListItem.intValue == 0) firstItem.bottom else howToUse.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            // This resolves to wrapContent, and because the row has no children
                            // and a 0.dp height modifier, it takes no vertical space.
                            height = if (clickedListItem.intValue == 0) {
                                Dimension.value(0.dp)
                            } else {
                                Dimension.wrapContent
                            }
                        },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                    }
                }
                Divider(
                    thickness = DividerDefaults.Thickness, color = dividerColor,
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = Dimens.extraLargePadding,
                        end = 0.dp,
                        bottom = Dimens.mediumPadding
                    ).constrainAs(divider) {
                        // On both tabs the divider follows secondItem, so it sits under Validity
                        // on tab 0 and under the empty row on any other tab. Its padding adds
                        // extra space above it and a medium gap below it.
                        top.linkTo(secondItem.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                )
                CouponOptions(
                    roleName = roleName,
                    modifier = Modifier.padding(
                        start = Dimens.largePadding,
                        top = 0.dp,
                        end = Dimens.largePadding,
                        bottom = Dimens.largePadding
                    ).constrainAs(couponOptions) {
                        // The options row is the last link in the chain, hanging from the
                        // divider's bottom.
                        top.linkTo(divider.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                    onRedeemBtnClick = { onRedeemBtnClick(it) },
                    onReportBtnClick = {
                        onReportBtnClick(
                            couponData?.coupon_details?.coupon_code,
                            couponData?.coupon_details?.coupon_description
                        )
                    }
                )


        }
    }
}
