package com.zalvovel.couponapp.ui.categoryDetails

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstrainScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.model.response.BannerLists
import com.zalvovel.couponapp.model.response.GetBannerListResponse
import com.zalvovel.couponapp.model.response.GetRestaurantListResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.homeScreen.ConstrainToStartEndBottom
import com.zalvovel.couponapp.ui.homeScreen.HomeScreenViewModel
import com.zalvovel.couponapp.ui.homeScreen.OpenCartAction
import com.zalvovel.couponapp.ui.homeScreen.filter.FilterViewModel
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.util.Constants

/** The restaurant list fills the whole layout. */
internal fun lazyColumnConstrainBlock(): ConstrainScope.() -> Unit = { CategoryDetailConstraints(this) }

/** The cart bar sits at the bottom, centred between start and end. */
internal fun cartConstrainBlock(): ConstrainScope.() -> Unit = ConstrainToStartEndBottom

/**
 * The category list: the category's banners, the filter row, then the restaurant count and one
 * card per restaurant, or the no-data view once the list was loaded empty, and a bottom spacer
 * that keeps the last card clear of the cart bar.
 */
@Suppress("UNCHECKED_CAST")
internal fun lazyColumnContent(
    isFilterApplied: MutableState<Boolean>,
    bannerListResponseData: State<*>,
    category: String,
    shouldShowEventAlertDialog: MutableState<Boolean>,
    selectedBannerData: MutableState<*>,
    restaurantItemClicked: Function2<*, *, Unit>,
    restaurantListResponseData: State<*>,
    filterViewModel: FilterViewModel,
    categoryId: String,
    viewModel: CategoryDetailViewModel,
    isTableBooking: Int,
    isApiCalled: MutableState<Boolean>,
    homeScreenViewModel: HomeScreenViewModel,
): LazyListScope.() -> Unit = {
    val onRestaurantClick = restaurantItemClicked as (String, String) -> Unit
    val restaurantListData = restaurantListResponseData as State<Resource<GetRestaurantListResponse>?>
    item {
        CategoryDetailBannerItemRow(
            bannerListResponseData as State<Resource<GetBannerListResponse>?>,
            category,
            shouldShowEventAlertDialog,
            selectedBannerData as MutableState<BannerLists?>,
            onRestaurantClick
        )
    }
    item {
        CategoryDetailFilterSection(filterViewModel, isFilterApplied, categoryId, viewModel, isTableBooking)
    }
    val restaurants = restaurantListData.value?.data?.data?.restaurant_lists
    if (!restaurants.isNullOrEmpty()) {
        item { addRestaurantCountSubtitle(restaurantListData) }
        items(restaurants.size) { index ->
            RestaurantItemContent(restaurants, onRestaurantClick, 0, viewModel, homeScreenViewModel)(this, index)
        }
    } else if (isApiCalled.value) {
        item {
            NoDataView(
                restaurantListData.value?.data?.message?.takeIf { it.isNotEmpty() }
                    ?: Constants.getStringFromMap("no_data_found_msg", stringResource(id = R.string.no_data_found_msg))
            )
        }
    }
    item(content = ComposableSingletonsCategoryDetailScreenKt.lambda_2)
}

/** Opens the cart, recording the "View Cart Detail" event with the cart held by restaurantViewModel. */
@Suppress("UNCHECKED_CAST")
internal fun cartClick(
    mixpanelManager: MixpanelManager?,
    goToCart: Function1<*, Unit>,
    restaurantViewModel: RestaurantViewModel
) {
    OpenCartAction(
        goToCart as (Boolean) -> Unit,
        mutableStateOf(restaurantViewModel.getCartDetailsResult.value),
        mixpanelManager!!
    )()
}
