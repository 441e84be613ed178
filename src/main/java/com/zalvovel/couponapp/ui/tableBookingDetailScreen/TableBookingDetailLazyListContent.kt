/*
 * Builds the table booking detail page as lazy list content. Invoking the object on a
 * LazyListScope first adds the leading detail content, then five items in a fixed order: walk-in
 * offers, photos and features, menu, reviews and the about section. The constructor arguments are
 * only stored and forwarded, so the object holds no state of its own. Each later section receives
 * one of five MutableFloatState values, and the leading content receives all five, so both sides
 * work on the same state objects.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen

import android.content.res.Configuration

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp

import com.zalvovel.couponapp.model.response.GetRestaurantDetailResponse
import com.zalvovel.couponapp.model.response.GetTableRestaurantImagesResponse
import com.zalvovel.couponapp.model.response.GetTableReviewsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.tableBookingDetailScreen.components.AboutRestaurant

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

/**
 * Implements (LazyListScope) -> Unit, so an instance can be passed wherever a lazy list content
 * lambda is expected.
 */
class TableBookingDetailLazyListContent(
    private val viewModel: TableBookingDetailViewModel,
    private val configuration: Configuration,
    private val selectedRestaurantId: MutableState<String>,
    private val backPressed: MutableState<Boolean>,
    private val onBackBtnClick: () -> Unit,
    private val getRestaurantDetailResponseData: State<Resource<GetRestaurantDetailResponse>?>,
    private val onBookTableBtnClick: (couponType: Int, outletId: String) -> Unit,
    private val openLogin: () -> Unit,
    private val cardHeight: MutableState<Dp>,
    private val optionsList: List<String>,
    private val newOptionsList: List<String>,
    private val coroutineScope: CoroutineScope,
    private val lazyListState: LazyListState,
    private val getTableRestaurantImagesResponseData: State<Resource<GetTableRestaurantImagesResponse>?>,
    private val scrollToWalkInOffers: MutableFloatState,
    private val scrollToRestaurantPhotosFeatures: MutableFloatState,
    private val scrollToRestaurantMenu: MutableFloatState,
    private val scrollToRestaurantReviews: MutableFloatState,
    private val scrollToAboutRestaurant: MutableFloatState,
    private val onReportBtnClick: (reason: String, reportMessage: String, type: String, shopID: String) -> Unit,
    private val onImageClick: (String) -> Unit,
    private val onAddReviewsClick: () -> Unit,
    private val getTableReviewsResponseData: State<Resource<GetTableReviewsResponse>?>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Called as an extension on the scope, so it may add any number of items of its own before
        // the five items below.
        lazyListScope.TableBookingDetailContentItem(
            viewModel = viewModel,
            configuration = configuration,
            selectedRestaurantIdState = selectedRestaurantId,
            backPressedState = backPressed,
            onBackBtnClick = onBackBtnClick,
            restaurantDetailResponseData = getRestaurantDetailResponseData,
            onBookTableBtnClick = onBookTableBtnClick,
            openLogin = openLogin,
            cardHeightState = cardHeight,
            optionsList = optionsList,
            newOptionsList = newOptionsList,
            coroutineScope = coroutineScope,
            lazyListState = lazyListState,
            tableRestaurantImagesResponseData = getTableRestaurantImagesResponseData,
            scrollToWalkInOffers = scrollToWalkInOffers,
            scrollToRestaurantPhotosFeatures = scrollToRestaurantPhotosFeatures,
            scrollToRestaurantMenu = scrollToRestaurantMenu,
            scrollToRestaurantReviews = scrollToRestaurantReviews,
            scrollToAboutRestaurant = scrollToAboutRestaurant
        )

        lazyListScope.item {
            WalkInOffersContentItem(
                getRestaurantDetailResponseData,
                configuration,
                viewModel,
                scrollToWalkInOffers,
                openLogin,
                onReportBtnClick
            )
        }

        // TableBookingDetailScreen6_1_3 returns a function that is then applied to the item scope
        // through this. The menu and reviews items below follow the same pattern.
        lazyListScope.item {
            TableBookingDetailScreen6_1_3(
                configuration,
                viewModel,
                scrollToRestaurantPhotosFeatures,
                getTableRestaurantImagesResponseData,
                onImageClick
            )(this)
        }

        lazyListScope.item {
            TableBookingDetailScreen6_1_4(
                configuration,
                viewModel,
                scrollToRestaurantMenu,
                getTableRestaurantImagesResponseData,
                onImageClick
            )(this)
        }

        // Reviews are read from their own response state rather than from the restaurant detail
        // response.
        lazyListScope.item {
            TableBookingDetailScreen6_1_5(
                configuration,
                scrollToRestaurantReviews,
                onAddReviewsClick,
                openLogin,
                getTableReviewsResponseData
            )(this)
        }

        lazyListScope.item {
            // Reading .value inside the item content makes this item depend on the detail state,
            // so the section follows the response as it changes.
            val response = getRestaurantDetailResponseData.value
            // Opening hours may be null and are passed on unchanged. Only the restaurant details
            // decide whether the section appears.
            val openingHours = response?.data?.data?.restarant_opening_hours
            // While the response, its data or restaurant_details is null, this item emits nothing.
            // The remember call is keyed on the state object, so the same callback lambda is kept
            // across recompositions until a different state object is passed.
            response?.data?.data?.restaurant_details?.let { restaurantDetails ->
                AboutRestaurant(
                    restaurantDetails,
                    openingHours,
                    // Records the position of the "about" section so the screen can scroll to it
                    remember(scrollToAboutRestaurant) {
                        { scrollToAboutRestaurant.floatValue = it }
                    }
                )
            }
        }
    }
}
