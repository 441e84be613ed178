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
 * Adds exactly one list item holding both the header and the options tab, so they scroll as a
 * single unit.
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
    newOptionsList: Ref.ObjectRef<List<String>>,
    scrollToWalkInOffers: MutableFloatState,
    scrollToRestaurantPhotosFeatures: MutableFloatState,
    scrollToRestaurantMenu: MutableFloatState,
    scrollToRestaurantReviews: MutableFloatState,
    scrollToAboutRestaurant: MutableFloatState,
) {

    // Header and options tab share one list item
    item {
        // The header receives nullable pieces of the responses and may show before both have
        // loaded.
        TableBookDetailHeader2(
            viewModel = viewModel,
            restaurantDetail = restaurantDetailResponseData.value?.data?.data?.restaurant_details,
            restaurantOutlet = restaurantDetailResponseData.value?.data?.data?.restaurant_outlets,
            restaurantBanner = tableRestaurantImagesResponseData.value?.data?.data?.restaurant_banners,
            configuration = configuration,
            selectedRestaurantId = { selectedRestaurantIdState.value = it },
            onBackBtnClick = {
                backPressedState.value = true
                onBackBtnClick()
            },

            onBookTableBtnClick = { //Table Book Request From Here......
                restaurantDetailResponseData.value?.data?.data?.let { restaurantDetailData ->
                    val table = restaurantDetailData.restaurant_details?.table ?: false
                    // A missing restaurant_details counts as neither table nor menu.
                    val menu = restaurantDetailData.restaurant_details?.menu ?: false
                    // Walk-in is true only when the coupon list is non-null and holds at least one
                    // entry.
                    val walkIn = !restaurantDetailData.restaurant_coupons.isNullOrEmpty()
                    // Features are packed as bit flags: table 1, menu 2, walk-in 4. For example,
                    // table plus walk-in without menu gives 1 or 4 = 5. A missing name is sent as
                    // "".
                    onBookTableBtnClick(
                        (if(table) 1 else 0) or (if(menu) 2 else 0) or (if(walkIn) 4 else 0),
                        restaurantDetailData.restaurant_details?.restaurant_name ?: ""
                    )
                    // Runs only after the booking callback, and only when detail data exists. A
                    // tap before the data loads does nothing.
                    openLogin()
                }
            },
            cardHeightState = {
                cardHeightState.value = it
            }
        )

        // A null coupon list counts as empty and falls back to optionsList. Otherwise the tabs
        // come from newOptionsList.
        TableBookingDetailOptionsTab(
            optionList = if((restaurantDetailResponseData.value?.data?.data?.restaurant_coupons ?: listOf()).isNotEmpty()){
                newOptionsList.element
            }
            else{
                optionsList
            },
            modifier = Modifier.padding(top = Dimens.largePadding),
            coroutineScope = coroutineScope,
            lazyListState = lazyListState,
            scrollToWalkInOffers = scrollToWalkInOffers.floatValue,
            scrollToRestaurantPhotosFeatures = scrollToRestaurantPhotosFeatures.floatValue,
            scrollToRestaurantMenu = scrollToRestaurantMenu.floatValue,
            scrollToRestaurantReviews = scrollToRestaurantReviews.floatValue,
            scrollToAboutRestaurant = scrollToAboutRestaurant.floatValue
        )
    }

}
