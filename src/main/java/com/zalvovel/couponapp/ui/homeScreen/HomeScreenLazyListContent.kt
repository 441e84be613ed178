/*
 * Fills the home screen's LazyColumn in a fixed order. The order is a top content item, a
 * restaurant-count header, the first restaurants up to a configured limit, a fixed item and the
 * top-brands section. Only when there are more restaurants than the limit does it add another
 * fixed item and the remaining restaurants. Both restaurant sections read the same
 * getRestaurantListResponseData value and compute the same limit, so they split one list without
 * overlap. Everything else it holds goes unchanged to the item content classes.
 */
package com.zalvovel.couponapp.ui.homeScreen

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zalvovel.couponapp.model.response.BannerLists
import com.zalvovel.couponapp.model.response.GetRestaurantListResponse
import com.zalvovel.couponapp.model.response.HomeScreenFoodDetailsResponse
import com.zalvovel.couponapp.model.response.TopRestaurantBrandsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.homeScreen.filter.FilterViewModel
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

internal class HomeScreenLazyListContent(
    private val foodDetailsResponseData: State<Resource<HomeScreenFoodDetailsResponse>?>,
    private val shouldShowEventAlertDialog: MutableState<Boolean>,
    private val selectedBannerData: MutableState<BannerLists?>,
    private val restaurantItemClicked: (String, String) -> Unit,
    private val restaurantViewModel: RestaurantViewModel,
    private val categoryClicked: (String, String, String, Int) -> Unit,
    private val dirty: Int,
    private val filterViewModel: FilterViewModel,
    private val context: Context,
    private val viewModel: HomeScreenViewModel,
    private val noInternetDialog: MutableState<Boolean>,
    private val getRestaurantListResponseData: State<Resource<GetRestaurantListResponse>?>,
    private val topRestaurantBrandsResponseData: State<Resource<TopRestaurantBrandsResponse>?>,
    private val viewRestaurantListing: (Boolean, Int) -> Unit,
    private val dirty1: Int,
    private val navigateToInfluenceDetail: (String) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(
        lazyListScope: LazyListScope,
    ) {
        // Always added first, whatever the restaurant load state; it receives the food-details
        // data plus the banner, event-dialog and no-internet dialog states.
        lazyListScope.item(
            key = null,
            content = {
                HomeScreenItemContent(
                    foodDetailsResponseData,
                    shouldShowEventAlertDialog,
                    selectedBannerData,
                    restaurantItemClicked,
                    restaurantViewModel,
                    categoryClicked,
                    dirty,
                    filterViewModel,
                    context,
                    viewModel,
                    noInternetDialog,
                    navigateToInfluenceDetail
                )(this)
            }
        )
        // The count header gets the State itself rather than its value, and it is added even when
        // no restaurant data is present.
        lazyListScope.item(
            content = {
                RestaurantCountHeader(getRestaurantListResponseData)(this)
            }
        )

        val restaurantListResponse =
            getRestaurantListResponseData.value

        // The is-check rules out a null Resource data as well as a wrong type; the inner data must
        // also be non-null before any restaurants are listed.
        if (restaurantListResponse?.data is GetRestaurantListResponse && restaurantListResponse.data?.data != null) {
            val restaurantList =
                restaurantListResponse.data?.data?.restaurant_lists

            if (restaurantList != null) {
                // Falls back to 3 when system options or top_listing_limit are missing.
                val nearByViewLimit =
                    SessionManager.systemOptionsData?.top_listing_limit?.toInt()
                        ?: 3
                // Takes the first min(size, limit) entries as a view of the list: with 2
                // restaurants and limit 3, both are shown; with 5, entries 0 to 2 are shown.
                val nearByRestaurantList = restaurantList.subList(
                    0,
                    if (restaurantList.size < nearByViewLimit) restaurantList.size else nearByViewLimit
                )
                // Indexes given to RestaurantItemContent are positions within the slice, and here
                // they match positions in the full list.
                lazyListScope.items(
                    count = nearByRestaurantList.size,
                    key = null,
                    contentType = NullContentType,
                    itemContent = { index ->
                        with(RestaurantItemContent(
                            nearByRestaurantList,
                            restaurantItemClicked,
                            restaurantViewModel,
                            viewModel
                        )) { invoke(index) }
                    }
                )
            }
        }

        // Added unconditionally, between the first restaurants and the brands section.
        lazyListScope.item(
            content = `ComposableSingletons$HomeScreenKt`.lambda_3
        )

        // The brands section also gets restaurantItemClicked and restaurantViewModel, so taps
        // there go through the same handlers as the restaurant lists.
        lazyListScope.item(
            content = {
                with(TopRestaurantListContent(
                    topRestaurantBrandsResponseData,
                    viewRestaurantListing,
                    restaurantItemClicked, restaurantViewModel
                )) { invoke() }
            }
        )

        // Restaurants beyond the top listing limit are shown after the brands section.
        val secondRestaurantListResponse =
            getRestaurantListResponseData.value
        if (secondRestaurantListResponse?.data is GetRestaurantListResponse && secondRestaurantListResponse.data?.data != null) {
            val secondRestaurantList =
                secondRestaurantListResponse.data?.data?.restaurant_lists

            if (secondRestaurantList != null) {
                // Recomputed with the same fallback, so the split point matches where the first
                // section ended.
                val nearByViewLimit =
                    SessionManager.systemOptionsData?.top_listing_limit?.toInt()
                        ?: 3

                // Strictly greater: with exactly limit restaurants the first section already shows
                // them all, so neither lambda_4 nor a second list is added.
                if (secondRestaurantList.size > nearByViewLimit) {
                    lazyListScope.item(
                        content = `ComposableSingletons$HomeScreenKt`.lambda_4
                    )
                    // With 5 restaurants and limit 3, this holds entries 3 and 4, shown at indexes
                    // 0 and 1.
                    val secondeRestaurantList = secondRestaurantList.subList(
                        nearByViewLimit,
                        secondRestaurantList.size,
                    )
                    // Each index is relative to secondeRestaurantList, which supplies both the
                    // item content and the content type.
                    lazyListScope.items(
                        count = secondeRestaurantList.size,
                        key = null,
                        contentType = NullIndexedContentType(
                            secondeRestaurantList
                        ),
                        itemContent = { index ->
                            with(IndexedRestaurantItemContent(
                                secondeRestaurantList,
                                secondeRestaurantList,
                                restaurantItemClicked,
                                restaurantViewModel,
                                viewModel
                            )) { invoke(index) }
                        }
                    )
                }
            }
        }
    }
}
