/*
 * Renders the home screen's scrollable body as a white, full-size LazyColumn with pull-to-refresh.
 * The column takes only the top and bottom insets from the surrounding innerPadding. The class
 * holds the screen's states, view models and navigation callbacks and passes them unchanged to
 * HomeScreenLazyListContent, which builds the column's items. refreshState and listState belong to
 * the caller, so refresh progress and scroll position are kept outside this class.
 */
package com.zalvovel.couponapp.ui.homeScreen

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.zalvovel.couponapp.model.response.BannerLists
import com.zalvovel.couponapp.model.response.GetRestaurantListResponse
import com.zalvovel.couponapp.model.response.HomeScreenFoodDetailsResponse
import com.zalvovel.couponapp.model.response.TopRestaurantBrandsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.homeScreen.filter.FilterViewModel
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import eu.bambooapps.material3.pullrefresh.PullRefreshState
import eu.bambooapps.material3.pullrefresh.pullRefresh

internal class HomeScreenAnimatedContent(
    private val refreshState: PullRefreshState,
    private val innerPadding: PaddingValues,
    private val listState: LazyListState,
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
) {
    /**
     * Declared on AnimatedVisibilityScope, so it can only be called from inside
     * animated-visibility content, such as the body of an AnimatedVisibility.
     */
    @Composable
    fun AnimatedVisibilityScope.invoke() {
        // listState drives scrolling, so the caller can read or restore this column's scroll
        // position.
        LazyColumn(
            modifier = Modifier
                .pullRefresh(refreshState)
                .fillMaxSize()
                .background(Color.White)
                .padding(
                    top = innerPadding.calculateTopPadding(),
                    bottom = innerPadding.calculateBottomPadding()
                ),
            state = listState,
        ) {
            // Builds the items on the LazyListScope receiver of this lambda; dirty and dirty1 are
            // passed through untouched.
            HomeScreenLazyListContent(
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
                getRestaurantListResponseData,
                topRestaurantBrandsResponseData,
                viewRestaurantListing,
                dirty1,
                navigateToInfluenceDetail,
            )
                .invoke(this)
        }
    }
}
