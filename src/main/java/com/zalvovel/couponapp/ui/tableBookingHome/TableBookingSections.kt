/*
 * Composes the upper sections of the table-booking home list from one shared response state: a
 * banner row, a captioned divider, and a cuisine category row. Reading
 * tableHomeDetailsResponseData.value inside invoke ties recomposition to that state, so the
 * sections appear once data arrives. Banner taps go through BannerItemClick, which either fills
 * the dialog state passed in or calls restaurantItemClicked, and category taps go through
 * CategoryClick to onCategoryClick.
 */
package com.zalvovel.couponapp.ui.tableBookingHome

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.BannerLists
import com.zalvovel.couponapp.model.response.TableHomeScreenDetailResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.componets.DividerWithText
import com.zalvovel.couponapp.ui.homeScreen.banner.HomeScreenBannerItemRow
import com.zalvovel.couponapp.ui.tableBookingHome.components.CuisineSelectionRow
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.util.Constants

class TableBookingSections(
    private val tableHomeDetailsResponseData: State<Resource<TableHomeScreenDetailResponse>?>,
    private val shouldShowEventAlertDialog: MutableState<Boolean>,
    private val selectedBannerData: MutableState<BannerLists?>,
    private val restaurantItemClicked: (String, String) -> Unit,
    private val screenWidth: Dp,
    private val onCategoryClick: (String, String, String) -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The path goes through the Resource's data, then the response's data; a null at any step
        // hides the banner row.
        val banners =
            tableHomeDetailsResponseData.value?.data?.data?.banner_lists
        if (banners != null) {
            // A new BannerItemClick is built on every recomposition, holding the same banners list
            // that is rendered, so tap positions line up.
            HomeScreenBannerItemRow(
                banners,
                BannerItemClick(
                    banners,
                    shouldShowEventAlertDialog,
                    selectedBannerData,
                    restaurantItemClicked
                )
            )
        }

        // The divider is always drawn, even while data is null, and its caption is uppercased.
        DividerWithText(
            text =
                Constants.getStringFromMap(
                    "explore_cravings",
                    stringResource(R.string.explore_cravings)
                ).uppercase(),
            modifier = Modifier
                .padding(
                    start = Dimens.mediumPadding,
                    top = Dimens.extraLargePadding,
                    end = Dimens.mediumPadding,
                    bottom = Dimens.smallMediumPadding,
                )
                .fillMaxWidth()
        )
        tableHomeDetailsResponseData.value?.data?.data?.let { table_lists ->
            val categories = table_lists.top_cateogy_lists
            if (categories != null) {
                // remember, keyed on onCategoryClick, keeps a single CategoryClick across
                // recompositions and builds a new one only when the callback changes.
                val onClick = remember(onCategoryClick) { CategoryClick(onCategoryClick) }
                CuisineSelectionRow(
                    screenWidth = screenWidth,
                    popularLocationsList = categories,
                    onItemClick = onClick
                )
            }
        }
    }
}
