/*
 * Draws a category detail screen inside a ConstraintLayout: a full-screen white LazyColumn whose
 * items come from lazyColumnContent and, while the cart count is above zero, a green cart bar
 * whose tap goes to cartClick. The class holds the screen's state holders, view models and
 * callbacks from construction, and invoke reads them on each composition. Each pass first resets
 * the scope's references, then places the children, then compares the scope's helper hash with its
 * earlier value and calls onHelpersChanged if it differs. The suppressions let the file reach
 * library members that would otherwise be invisible to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com.zalvovel.couponapp.ui.categoryDetails

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.ui.homeScreen.HomeScreenViewModel
import com.zalvovel.couponapp.ui.homeScreen.filter.FilterViewModel
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.ui.theme.ButtonColorGreen
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.util.Constants

/**
 * The star-projected parameters are not read here; they are only passed on to lazyColumnContent or
 * cartClick.
 */
class CategoryDetailConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val listState: LazyListState,
    private val interactionSource: MutableInteractionSource,
    private val isFilterApplied: MutableState<Boolean>,
    private val bannerListResponseData: State<*>,
    private val category: String,
    private val shouldShowEventAlertDialog: MutableState<Boolean>,
    private val selectedBannerData: MutableState<*>,
    private val restaurantItemClicked: Function2<*, *, Unit>,
    private val restaurantListResponseData: State<*>,
    private val filterViewModel: FilterViewModel,
    private val categoryId: String,
    private val viewModel: CategoryDetailViewModel,
    private val isTableBooking: Int,
    private val isApiCalled: MutableState<Boolean>,
    private val homeScreenViewModel: HomeScreenViewModel,
    private val totalCount: State<Long>,
    private val mixpanelManager: MixpanelManager?,
    private val goToCart: Function1<*, Unit>,
    private val restaurantViewModel: RestaurantViewModel
)
{
    /**
     * Because invoke is an operator, an instance can be called like a composable function, for
     * example content(), from inside the ConstraintLayout content.
     */
    @Composable
    operator fun invoke()
    {
        // The hash is read before any child is placed so that helpers created during this pass
        // show up as a difference in the check at the end.
        val helpersHashCode = scope.helpersHashCode
        // Reset clears the references made in the previous pass, so the createRef calls below
        // start again from a fresh set instead of adding to it on every recomposition.
        scope.reset()
        // The list's items are built by lazyColumnContent from the same state holders and view
        // models the class was given.
        LazyColumn(
            modifier = with(scope) {
                // A new reference is made on every pass, which is only valid because of the reset
                // above; lazyColumnConstrainBlock decides where the list sits.
                Modifier
                    .fillMaxSize()
                    .background(Color.White)
                    .constrainAs(createRef(), lazyColumnConstrainBlock())
            },
            state = listState,
            reverseLayout = false,
            content = lazyColumnContent(
                isFilterApplied = isFilterApplied,
                bannerListResponseData = bannerListResponseData,
                category = category,
                shouldShowEventAlertDialog = shouldShowEventAlertDialog,
                selectedBannerData = selectedBannerData,
                restaurantItemClicked = restaurantItemClicked,
                restaurantListResponseData = restaurantListResponseData,
                filterViewModel = filterViewModel,
                categoryId = categoryId,
                viewModel = viewModel,
                isTableBooking = isTableBooking,
                isApiCalled = isApiCalled,
                homeScreenViewModel = homeScreenViewModel,
            )
        )

        // The bar exists only for a positive count: with 0 it is left out of the layout, and with
        // 3 it shows.
        if(totalCount.value > 0L)
        {
            // The click uses the shared interactionSource with no indication, so a tap shows no
            // ripple.
            Row(
                modifier = with(scope) {
                    // Modifier order matters here: the outer padding comes before the background,
                    // so the green rounded box sits 16dp in from each side. The later 10dp padding
                    // then insets the text inside that box.
                    Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = Dimens.MediumPadding)
                        .fillMaxWidth()
                        .height(56.dp)
                        .background(ButtonColorGreen, RoundedCornerShape(12.dp))
                        .padding(horizontal = 10.dp)
                        .constrainAs(createRef(), cartConstrainBlock())
                }
                    .clickable(interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            cartClick(
                                mixpanelManager,
                                goToCart,
                                restaurantViewModel
                            )
                        }),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The count comes first, so a count of 3 reads as "3 " followed by the string that
                // getStringFromMap returns for "items_added", with the resource string passed as
                // its second argument.
                Text(
                    text = "${totalCount.value} ${
                        Constants.getStringFromMap("items_added", stringResource(id = R.string.items_added))
                    }",
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                )
                {
                    Text(
                        text = Constants.getStringFromMap("view_cart", stringResource(id = R.string.view_cart)),
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // A downward arrow turned by -90 degrees points right, toward the cart.
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowDown,
                        contentDescription = null,
                        modifier = Modifier.rotate(-90f),
                        tint = Color.White
                    )
                }
            }
        }
        // Notify the layout when constraint helpers changed during this pass
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
