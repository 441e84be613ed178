/*
 * Builds the home screen's lazy list by adding items to a LazyListScope in a fixed order: a header
 * of sections, a first slice of restaurants, interest filters, top brands, a second slice, popular
 * locations, then the remaining restaurants. The restaurant list is cut into three consecutive,
 * non-overlapping slices. Their bounds come from a preview limit read from SessionManager, so the
 * filter, brand and location sections sit between the slices. The State objects are read when
 * invoke runs, so each call reflects their current values. When the restaurant list is empty and
 * the API flag is set, only a coming-soon item is added.
 */
package com.zalvovel.couponapp.ui.tableBookingHome

import android.content.res.Configuration
import android.util.Log

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.Dp

import com.zalvovel.couponapp.model.response.BannerLists
import com.zalvovel.couponapp.model.response.GetRestaurantListResponse
import com.zalvovel.couponapp.model.response.PopularLocation
import com.zalvovel.couponapp.model.response.TableHomeScreenDetailResponse
import com.zalvovel.couponapp.model.response.TopRestaurantBrandsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.session.SessionManager

import kotlin.jvm.internal.Ref

/**
 * Holds everything the list needs as constructor values, so one instance can be passed wherever a
 * LazyListScope block is expected.
 */
internal class TableBookingHomeLazyColumnContent(
    private val isAPICalled: Ref.BooleanRef,
    private val restaurantListResponseData: State<Resource<GetRestaurantListResponse>?>,
    private val configuration: Configuration,
    private val tableHomeDetailsResponseData: State<Resource<TableHomeScreenDetailResponse>?>,
    private val shouldShowEventAlertDialog: MutableState<Boolean>,
    private val selectedBannerData: MutableState<BannerLists?>,
    private val restaurantItemClicked: (String, String) -> Unit,
    private val screenWidth: Dp,
    private val onCategoryClick: (String, String, String) -> Unit,
    private val viewModel: TableBookingHomeViewModel,
    private val filterRestaurant: () -> Unit,
    private val topRestaurantBrandsResponseData: State<Resource<TopRestaurantBrandsResponse>?>,
    private val viewRestaurantListing: () -> Unit,
    private val viewAllStr: String,
    private val focusManager: FocusManager,
) : Function1<LazyListScope, Unit> {
    override fun invoke(LazyColumn: LazyListScope) {
        // If the restaurant list has items, execution falls through. If the list is null or empty
        // and isAPICalled is set, only the coming-soon item is shown and the method stops. With no
        // items and the flag unset, every section below is still added, and the three restaurant
        // blocks add nothing.
        if (!restaurantListResponseData.value?.data?.data?.restaurant_lists.isNullOrEmpty()) {} else if (isAPICalled.element) {
            LazyColumn.item { ComingSoonItem(configuration)(this) }

            return
        }
        //Header item
        LazyColumn.item {
            TableBookingSections(
                tableHomeDetailsResponseData = tableHomeDetailsResponseData,
                shouldShowEventAlertDialog=shouldShowEventAlertDialog,
                selectedBannerData = selectedBannerData,
                restaurantItemClicked = restaurantItemClicked,
                screenWidth = screenWidth,
                onCategoryClick = onCategoryClick
                )(this)
        }


        //1st part list item
        restaurantListResponseData.value?.data?.data?.restaurant_lists?.let {
            // The limit is a Double that defaults to 3.0 when no system options are loaded; toInt
            // truncates it, so 2.7 gives 2.
            val topListingLimit = SessionManager.systemOptionsData?.top_listing_limit ?: 3.0
            val topPreviewLimit = topListingLimit.toInt()
            // Clamps the slice end to the list size: with a limit of 3, a list of 2 yields 2 items
            // and a list of 8 yields 3.
            val size = if (it.size < topPreviewLimit) it.size else topPreviewLimit
            val first3RestaurantList = subListUsingIterator(it, 0, size)
            LazyColumn.items(first3RestaurantList.size, contentType = ContentTypeAt(NullItemKey, first3RestaurantList),
                itemContent = { TableBookingHomeCard(
                    items = first3RestaurantList,
                    restaurantItemClicked = restaurantItemClicked,
                    viewModel = viewModel)(this, it) })
        }

        // The let block runs even when the filter list is null; the isNullOrEmpty check skips the
        // item in that case.
        tableHomeDetailsResponseData.value?.data?.data?.interest_filter_lists.let { interestFilterLists ->
            if (!interestFilterLists.isNullOrEmpty()) {
                // put an interest & filters item
                LazyColumn.item {
                    InterestFiltersSection(
                        interestFilters = interestFilterLists,
                        screenWidth = screenWidth,
                        viewModel = viewModel,
                        filterRestaurant = filterRestaurant)(this) }
            }
        }

        // top restaurant brands item
        LazyColumn.item {
            TopRestaurantsSection(
                topRestaurantBrandsResponseData = topRestaurantBrandsResponseData,
                restaurantItemClicked = restaurantItemClicked,
                viewRestaurantListing = viewRestaurantListing
            )(this)
        }

        //2nd part list item
        restaurantListResponseData.value?.data?.data?.restaurant_lists?.let {
            val topListingLimit = SessionManager.systemOptionsData?.top_listing_limit ?: 3.0
            val topPreviewLimit = topListingLimit.toInt()
            // Only lists longer than the limit get a second slice, so it never overlaps the first.
            // With a limit of 3 and 8 restaurants, the slice runs from index 3 to end 6 and holds
            // 3 items; with 5 restaurants it runs from 3 to 5.
            if (it.size > topPreviewLimit) {
                val maxSize = topPreviewLimit + topPreviewLimit
                val size = if (it.size < maxSize) it.size else maxSize
                val first3RestaurantList = subListUsingIterator(it, topPreviewLimit, size)
                Log.e("restaurantList - 2nd part",first3RestaurantList.size.toString())
                LazyColumn.items(first3RestaurantList.size, contentType = ContentTypeAtSecond(NullItemKeySecond, first3RestaurantList),
                    itemContent = { TableBookingHomeCardSecond(
                        items = first3RestaurantList,
                        restaurantItemClicked = restaurantItemClicked,
                        viewModel = viewModel)(this, it) })
            }
        }

        // Appends a location whose second field is viewAllStr as the last entry. distinct then
        // drops repeats by equality, keeping the first occurrences. A null popular_locations
        // leaves the whole value null.
        val popularLocations = tableHomeDetailsResponseData.value?.data?.data?.popular_locations?.plus(
            PopularLocation("", viewAllStr, "", "")
        )?.distinct()
        // This item is always added, even when popularLocations is null.
        LazyColumn.item {
            PopularLocationsSection(
                focusManager = focusManager,
                newPopularLocation = popularLocations,
                viewModel = viewModel,
                filterRestaurant = filterRestaurant
                )(this)
        }

        //3rd part list item
        restaurantListResponseData.value?.data?.data?.restaurant_lists?.let {
            val topListingLimit = SessionManager.systemOptionsData?.top_listing_limit ?: 3.0
            val topPreviewLimit = topListingLimit.toInt()
            // The third slice starts at twice the limit, where the second slice's maximum end
            // lies. With a limit of 3 and 8 restaurants it covers indices 6 and 7, everything not
            // yet shown.
            val thirdIndex = topPreviewLimit + topPreviewLimit
            if (it.size > thirdIndex) {
                val last3RestaurantList = subListUsingIterator(it, thirdIndex, it.size)
                Log.e("restaurantList - 3rd part",last3RestaurantList.size.toString())
                LazyColumn.items(last3RestaurantList.size, contentType = ContentTypeAtThird(NullItemKeyThird, last3RestaurantList),
                    itemContent = { TableBookingHomeCardThird(
                        items = last3RestaurantList,
                        restaurantItemClicked = restaurantItemClicked,
                        viewModel = viewModel)(this, it) })
            }
        }
    }
}
