/*
 * Wraps the home screen in three nested composition-local providers, so that the home,
 * restaurant-detail and table-booking-home view models can be read through .current anywhere
 * beneath it. The nesting sets the order: the home provider is entered first, then the restaurant
 * one, then the table-booking one, and only then is HomeScreen composed inside RootNoIntComp. Data
 * flows down through the locals. User actions flow back up as lambdas, each of which forwards its
 * arguments to one method of navigationActions. The function holds no state of its own.
 */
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
 * composed beneath it. The home and restaurant view models must not be null (they are provided with
 * !!); a null table-home view model is provided as is.
 */
@Composable
internal fun HomeScreenRouteContent(
    homeScreenViewModel: HomeScreenViewModel?,
    restaurantViewModel: RestaurantViewModel?,
    tableBookingHomeViewModel: TableBookingHomeViewModel?,
    navigationActions: Zalvovel20NavigationActions
) {
    // The !! runs when this provider is built, before anything inside it is composed. A null home
    // view model therefore throws a NullPointerException during composition, and no part of the
    // screen is drawn.
    CompositionLocalProvider(
        homeScreenRouteViewModel provides homeScreenViewModel!!
    ) {

        // This provider sits inside the home one, so its !! is checked only after the home view
        // model has passed. A null restaurant view model fails here, before the table-booking
        // provider or HomeScreen is reached.
        CompositionLocalProvider(
            restaurantDetailViewModel provides restaurantViewModel!!
        ) {

            // This argument is passed without !!, and it compiles, so the local's type must accept
            // null. Code that reads LocalTableBookingHomeViewModel below therefore has to handle a
            // missing value.
            CompositionLocalProvider(
                LocalTableBookingHomeViewModel provides tableBookingHomeViewModel
            ) {
                // All three locals are in scope inside RootNoIntComp. Most callbacks pass their
                // arguments straight through. The live-events callback turns a null title into an
                // empty string with orEmpty. The profile callback logs the session's system
                // options before it navigates. The notification callback always passes the literal
                // string "id" for both of its arguments.
                RootNoIntComp {
                    // Each callback opens its destination through navigationActions. The voucher
                    // and search-location routes are always opened with false from here.
                    HomeScreen(
                        restaurantItemClicked = { restaurantId: String, bannerId: String ->
                            navigationActions.navigateToRestaurantDetailScreen(restaurantId, bannerId)
                        },
                        onProfileIconClick = {
                            Log.e(
                                "systemOptionsData",
                                "global_color => ${SessionManager.systemOptionsData}.global_color"
                            )
                            navigationActions.navigateToMyAccountScreen()
                        },
                        categoryClicked = { id: String, title: String, image: String, position: Int ->
                            navigationActions.navigateToCategoryDetailScreen(
                                id,
                                title,
                                image,
                                position
                            )
                        },
                        navigateToTableBookingDetail = { it: String, bannerId: String ->
                            navigationActions.navigateToTableBookingDetailScreen(it, bannerId)
                        },
                        onMyVouchersClicked = {
                            navigationActions.navigateToMyVoucherScreen(false)
                        },
                        onLiveEventsClicked = { id: Int, eventTitle: String? ->
                            navigationActions.navigateToBuyVoucherScreen(id, eventTitle.orEmpty())
                        },
                        onMyPaymentsClicked = {
                            navigationActions.navigateToMyPaymentsScreen()
                        },
                        onLocationClick = {
                            navigationActions.navigateToSearchLocationScreen(false)
                        },
                        navigateToInfluenceDetail = { it: String ->

                            navigationActions.navigateToInfluencerDetail(it)
                        },
                        goToCart = { navigationActions.navigateToCartScreen(it) },
                        viewRestaurantListing = { isRedirectToBrowser: Boolean, filterType: Int ->
                            navigationActions.navigateToRestaurantListing(isRedirectToBrowser, filterType)
                        },
                        searchRestaurantListing = { navigationActions.navigateToSearchRestaurantListing(it) },
                        onNotificationClick = {
                            navigationActions.navigateToNotificationScreen("id", "id")
                        },
                        openLogin = { navigationActions.navigateToLogin(true) },
                        filterTableRestaurant = { navigationActions.navigateToTableRestaurantListing() },
                        searchEventVoucher = { navigationActions.navigateToSearchEventVoucherScreen() },
                        onRewardClicked = {
                            navigationActions.navigateToRewardScreen()
                        }
                    )
                }
            }
        }
    }
}
