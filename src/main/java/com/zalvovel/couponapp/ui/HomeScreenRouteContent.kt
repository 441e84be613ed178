package com.zalvovel.couponapp.ui

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.zalvovel.couponapp.extensions.RootNoIntComp
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.homeScreen.HomeScreen
import com.zalvovel.couponapp.ui.homeScreen.HomeScreenViewModel
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.ui.tableBookingHome.TableBookingHomeViewModel

/**
 * Binds the home screen's callbacks to navigation and exposes the three view models to everything
 * composed beneath it. Any of them may be null, and that null is provided as is, so readers of
 * these locals must handle it.
 */
@Composable
internal fun HomeScreenRouteContent(
    homeScreenViewModel: HomeScreenViewModel?,
    restaurantViewModel: RestaurantViewModel?,
    tableBookingHomeViewModel: TableBookingHomeViewModel?,
    navigationActions: Zalvovel20NavigationActions
) {
    // The providers are nested so HomeScreen and its children see all three values at once; a
    // lookup outside this tree gets each local's default instead.
    CompositionLocalProvider(
        HomeScreenRouteViewModel provides homeScreenViewModel
    ) {

        CompositionLocalProvider(
            RestaurantDetailViewModel provides restaurantViewModel
        ) {

            CompositionLocalProvider(
                LocalTableBookingHomeViewModel provides tableBookingHomeViewModel
            ) {
                RootNoIntComp {
                    // Restaurant taps and deal-expiring taps reach the same restaurant-list
                    // destination, each through its own handler from a separate helper call.
                    // Several handlers are built by helper functions taking navigationActions
                    // rather than inline lambdas. The voucher and search-location routes are
                    // always opened with false from here.
                    HomeScreen(
                        onClickCnn = {
                            navigationActions.navigateToNewsDetailScreen(it)
                        },

                        onClickProfile = {
                            Log.e(
                                "systemOptionsData",
                                "global_color => ${SessionManager.systemOptionsData}.global_color"
                            )
                            navigationActions.navigateToMyAccountScreen()
                        },
                        onClickCategory = { id: String, title: String, image: String, position: Int ->
                            navigationActions.navigateToCategoryDetailScreen(
                                id,
                                title,
                                image,
                                position
                            )
                        },
                        onClickTableBook = { it: String, bannerId: String ->
                            navigationActions.navigateToTableBookingDetailScreen(it, bannerId)
                        },
                        onClickMyVoucher = {
                            navigationActions.navigateToMyVoucherScreen(false)
                        },
                        navigateBuyVoucher = { id: Int, eventTitle: String ->
                            navigationActions.navigateToBuyVoucherScreen(id, eventTitle)
                        },
                        navigateRestaurantList = {
                            navigationActions.navigateToMyPaymentsScreen()
                        },
                        navigateToSearchLocation = {
                            navigationActions.navigateToSearchLocationScreen(false)
                        },
                        navigateToInfluencerDetail = { it: String ->

                            navigationActions.navigateToInfluencerDetail(it)
                        },
                        navigateToHome = navigationActionHomeScreen(navigationActions),
                        onClickRestaurant = navigationRestaurantListScreen(navigationActions),
                        onClickTop5 = navigationTopFifteenScreen(navigationActions),

                        navigateToLocationWisePartnerScreen = {
                            navigateToLocationWisePartnerScreen(it, navigationActions)
                        },
                        onClickPartnerDetail = navigationPartnerDetailScreen(navigationActions),

                        onClickBack = navigationActionsBackScreen(navigationActions),
                        onClickDealExpiring = navigationRestaurantListScreen(navigationActions),

                        navigateToLimitedTimeDetailScreen = navigationTimeDetailScreen(

                            navigationActions
                        ),
                        navigateToMyRewardScreen = {
                            navigationActions.navigateToRewardScreen()
                        }
                    )
                }
            }
        }
    }
}
