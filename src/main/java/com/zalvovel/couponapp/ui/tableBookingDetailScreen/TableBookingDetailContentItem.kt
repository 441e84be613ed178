/*
 * Adds one lazy-list item to the table booking detail screen, with the restaurant header stacked
 * above the section options tab. The header reads restaurant details, outlets and banners from the
 * two response states. It writes back into states owned by the caller: the selected outlet id, the
 * back-pressed flag and the measured card height. The tab receives the five section scroll offsets
 * as plain floats read from MutableFloatState, so this item recomposes whenever any offset
 * changes.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen

import android.content.res.Configuration
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.zalvovel.couponapp.model.response.GetRestaurantDetailResponse
import com.zalvovel.couponapp.model.response.GetTableRestaurantImagesResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.afterBookingScreen.components.TableBookDetailHeader2
import com.zalvovel.couponapp.ui.tableBookingDetailScreen.components.TableBookingDetailOptionsTab
import com.zalvovel.couponapp.ui.theme.Dimens
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Every response field is reached through null-safe calls, so when a state holds null or a
 * Resource without data, the header just receives nulls.
 */
fun LazyListScope.TableBookingDetailContentItem(
    restaurantDetailResponseData: State<Resource<GetRestaurantDetailResponse>?>,
    tableRestaurantImagesResponseData: State<Resource<GetTableRestaurantImagesResponse>?>,
    configuration: Configuration,
    backPressedState: MutableState<Boolean>,
    onBackBtnClick: () -> Unit,
    viewModel: TableBookingDetailViewModel,
    onBookTableBtnClick: (Int, String) -> Unit,
    openLogin: () -> Unit,
    lazyListState: LazyListState,
    coroutineScope: CoroutineScope,
    optionsList: List<String>,
    cardHeightState: MutableState<Dp>,
    selectedRestaurantIdState: MutableState<String>,
    newOptionsList: List<String>,
    scrollToWalkInOffers: MutableFloatState,
    scrollToRestaurantPhotosFeatures: MutableFloatState,
    scrollToRestaurantMenu: MutableFloatState,
    scrollToRestaurantReviews: MutableFloatState,
    scrollToAboutRestaurant: MutableFloatState,
) {

    // Header and options tab share one list item
    item {
        // The back flag is set to true before the caller's onBackBtnClick runs, so the flag is
        // already true while that callback executes.
        TableBookDetailHeader2(
            viewModel = viewModel,
            restaurantDetail = restaurantDetailResponseData.value?.data?.data?.restaurant_details,
            restaurant_outlets = restaurantDetailResponseData.value?.data?.data?.restaurant_outlets,
            restaurantBannerList = tableRestaurantImagesResponseData.value?.data?.data?.restaurant_banners,
            configuration = configuration,
            onOutletChange = { selectedRestaurantIdState.value = it },
            onBackBtnClick = {
                backPressedState.value = true
                onBackBtnClick()
            },

            // A signed-in user books the table; a guest is sent to login.
            onBookTableBtnClick = BookTableAction(openLogin, restaurantDetailResponseData, onBookTableBtnClick),
            getCardHeight = {
                cardHeightState.value = it
            }
        )

        // Tab labels are newOptionsList when the response lists at least one restaurant coupon,
        // and optionsList otherwise. A null response or a null coupon list counts as empty, so
        // zero coupons selects optionsList.
        TableBookingDetailOptionsTab(
            options = if((restaurantDetailResponseData.value?.data?.data?.restaurant_coupons ?: listOf()).isNotEmpty()){
                newOptionsList
            }
            else{
                optionsList
            },
            modifier = Modifier.padding(top = Dimens.largePadding),
            coroutineScope = coroutineScope,
            scrollState = lazyListState,
            scrollToWalkInOffers = scrollToWalkInOffers.floatValue,
            scrollToRestaurantPhotosFeatures = scrollToRestaurantPhotosFeatures.floatValue,
            scrollToRestaurantMenu = scrollToRestaurantMenu.floatValue,
            scrollToRestaurantReviews = scrollToRestaurantReviews.floatValue,
            scrollToAboutRestaurant = scrollToAboutRestaurant.floatValue
        )
    }

}
