/*
 * Renders the body of the coupon screen from the current cart state. When the cart holds no
 * restaurant coupons it shows a full-size hint card. Otherwise it shows a lazily built list whose
 * items come from CartFoodOrderCouponScreenLambda. That lambda receives all the shared states and
 * the view model, so list actions can update them.
 */
package com.zalvovel.couponapp.ui.foodOrderCouponScreen

import android.content.Context

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout

import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.ui.theme.Dimens

/**
 * Holds the screen's states by reference, so reading currentCartList.value inside invoke
 * recomposes the body when the cart resource changes.
 */
internal class FoodOrderCouponScreenBodyLambda(
    private val innerPadding: PaddingValues,
    private val currentCartList: State<Resource<GetCartDetailsResponse?>?>,
    private val selectedBannerCouponID: MutableState<String?>,
    private val isBannerClicked: MutableState<Boolean>,
    private val context: Context,
    private val restaurantViewModel: RestaurantViewModel,
    private val noInternetDialog: MutableState<Boolean>,
    private val coupon: MutableState<String>,
    private val couponID: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        val currentCartResponse =
            currentCartList.value
        // Each step of the chain is null-safe, so a missing resource, response or cart data all
        // lead to a null coupon list.
        val currentCartData =
            currentCartResponse?.data?.data
        val couponsList =
            currentCartData?.restaurant_coupons
        if (couponsList.isNullOrEmpty()) {
            // Shown when the cart offers no restaurant coupons
            ConstraintLayout(
                Modifier.fillMaxSize()
            ) {
                FoodOrderCouponScreenHintCard(Modifier)
            }
        } else {
            // Only the bottom inset of the scaffold padding is applied; horizontal padding uses
            // Dimens.mediumPadding and the top gets none.
            LazyColumn(
                Modifier
                    .padding(
                        start = Dimens.mediumPadding,
                        end = Dimens.mediumPadding,
                        bottom = innerPadding.calculateBottomPadding()
                    )
                    .fillMaxSize(),
                content = CartFoodOrderCouponScreenLambda(
                    currentCartList,
                    selectedBannerCouponID,
                    isBannerClicked,
                    context,
                    restaurantViewModel,
                    noInternetDialog,
                    coupon,
                    couponID
                )
            )
        }
    }
}
