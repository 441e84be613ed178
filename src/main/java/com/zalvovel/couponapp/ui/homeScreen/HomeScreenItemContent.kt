/*
 * Draws the top of the home screen list from the food details response held in a Compose State, in
 * a fixed order: banners, a titled category menu, influencers, an all-restaurants title and a
 * filter row. Taps go to small handler objects built from the callbacks, view models and
 * MutableState flags passed in, so dialogs and navigation stay with the caller. The filter row
 * reads SessionManager instead of the response.
 */
package com.zalvovel.couponapp.ui.homeScreen

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.BannerLists
import com.zalvovel.couponapp.model.response.HomeScreenFoodDetailsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.DividerWithText
import com.zalvovel.couponapp.ui.homeScreen.banner.HomeScreenBannerItemRow
import com.zalvovel.couponapp.ui.homeScreen.components.TopCategoryFoodMenu
import com.zalvovel.couponapp.ui.homeScreen.filter.FilterViewModel
import com.zalvovel.couponapp.ui.homeScreen.filter.HomeScreenFilterItemRow
import com.zalvovel.couponapp.ui.homeScreen.filter.getFilterItems
import com.zalvovel.couponapp.ui.homeScreen.influence.InfluencerList
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.util.Constants

/**
 * Renders one lazy-list item holding the banner row, the top-category menu, the influencer row and
 * the filter row.
 * Reading State values inside invoke makes this item recompose when the food details response
 * changes.
 */
internal class HomeScreenItemContent (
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
    private val navigateToInfluenceDetail: (String) -> Unit
) { @Composable operator fun invoke(itemScope: LazyItemScope) {
        // The value is read once, so every section sees the same response in one composition.
        // While it is null, the data-driven sections are hidden and the titles still show.
        val foodDetailsResponse = foodDetailsResponseData.value
        val bannerData = foodDetailsResponse?.data?.data?.banner_lists
        // A missing response or banner list leaves out the banner row, but an empty list still
        // reaches HomeScreenBannerItemRow.
        bannerData?.let {
            // The banner handler gets the dialog flag, the selected-banner state and the
            // restaurant callbacks. It is built anew on each recomposition, unlike the category
            // handler below.
            HomeScreenBannerItemRow(bannerData,
                onBannerClick = BannerClickHandler(
                    bannerData,
                    shouldShowEventAlertDialog,
                    selectedBannerData,
                    restaurantItemClicked,
                    restaurantViewModel
                )
            )
        }

        // The title is looked up by the key "what_on_your_mind" with the bundled string resource
        // passed alongside, and it is drawn even before any data arrives.
        DividerWithText(
            Constants.getStringFromMap(
                "what_on_your_mind",
                stringResource(id = R.string.what_on_your_mind)
            ), modifier = Modifier.padding(
                start = Dimens.mediumPadding,
                top = Dimens.largePadding,
                end = Dimens.largePadding,
                bottom = Dimens.mediumPadding
            )
        )

        // remember keyed on categoryClicked keeps one CategoryClickHandler across recompositions.
        // A new one is made only when a different lambda is passed in.
        foodDetailsResponse?.data?.data?.let { homeScreenFoodDetailsResponse ->
            TopCategoryFoodMenu(
                homeScreenFoodDetailsResponse.top_cateogy_lists,
                remember(categoryClicked) { CategoryClickHandler(categoryClicked) }
            )
        }
        // The influencer row is drawn only when the answer holds influencers; a tap opens the video.
        foodDetailsResponse?.data?.data?.influencer_lists?.takeIf { it.isNotEmpty() }?.let { influencers ->
            DividerWithText(
                text = Constants.getStringFromMap("influencer_offers", stringResource(id = R.string.influencer_offers)),
                modifier = Modifier.padding(start = Dimens.mediumPadding, top = Dimens.extraLargePadding, end = Dimens.mediumPadding)
            )
            InfluencerList(influencers, onClick = navigateToInfluenceDetail)
        }
        // This title has no condition, unlike the influencer title, so it shows above the filter
        // row even while the response is null.
        DividerWithText(
            text = Constants.getStringFromMap(
                "all_restaurants",
                stringResource(id = R.string.all_restaurants)
            ),
            modifier = Modifier.padding(start = Dimens.mediumPadding, top = Dimens.extraLargePadding, end = Dimens.mediumPadding)
        )

        // The row depends on session filter data, not the response. It is left out when filterData
        // is null or when getFilterItems returns null for it.
        SessionManager.filterData?.let { filterType ->

            getFilterItems(filterType, true)?.let { filterItemList ->
                HomeScreenFilterItemRow(
                    modifier = Modifier.padding(start = 6.dp, top = Dimens.mediumPadding),
                    categories = filterItemList,
                    filterData = SessionManager.filterData,
                    applyFilter = ApplyFilterAction(context, filterViewModel, viewModel, noInternetDialog),
                    viewModel = filterViewModel
                )
            }
        }
    }}
