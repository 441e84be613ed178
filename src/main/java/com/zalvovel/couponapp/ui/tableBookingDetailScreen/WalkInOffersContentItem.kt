/*
 * Renders the walk-in offers section only when the detail response has data, a restaurant name and
 * a coupon list; otherwise it emits nothing. It wraps the scroll-offset state and the login
 * callback in handler objects, remembered across recompositions, and passes them to WalkInOffers
 * along with the restaurant data.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen

import android.content.res.Configuration
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.zalvovel.couponapp.model.response.GetRestaurantDetailResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.tableBookingDetailScreen.components.WalkInOffers

@Composable
internal fun LazyItemScope.WalkInOffersContentItem(
    restaurantDetailResponseData: State<Resource<GetRestaurantDetailResponse>?>,
    configuration: Configuration,
    viewModel: TableBookingDetailViewModel,
    scrollToWalkInOffers: MutableFloatState,
    openLogin: () -> Unit,
    onReportBtnClick: (String, String, String, String) -> Unit,
) {
    val restaurantDetailData = restaurantDetailResponseData.value?.data?.data
    if (restaurantDetailData != null) {
        val restaurantName = restaurantDetailData.restaurant_details?.restaurant_name
        if (restaurantName != null) {
            val restaurantCoupons = restaurantDetailData.restaurant_coupons
            if (restaurantCoupons != null) {
                // Keyed on the state and the callback, so a new handler is built only when the
                // caller passes a different instance.
                val scrollToWalkInOffersSetter = remember(scrollToWalkInOffers) {
                    ScrollToWalkInOffersSetter(scrollToWalkInOffers)
                }
                val openLoginHandler = remember(openLogin) {
                    OpenLoginHandler(openLogin)
                }
                // The report handler is not remembered, so it is rebuilt on every recomposition
                // with the current detail data.
                WalkInOffers(
                    restaurantName,
                    configuration,
                    restaurantCoupons,
                    viewModel,
                    scrollToWalkInOffersSetter,
                    openLoginHandler,
                    ReportRestaurantHandler(restaurantDetailData, onReportBtnClick)
                )
            }
        }
    }
}
