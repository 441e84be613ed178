/*
 * Turns each route of the navigation graph into its screen, with plain functions: string, boolean
 * and int arguments are read from the back stack entry with a fallback when absent, and every
 * callback either pops the back stack or calls Zalvovel20NavigationActions. Two shared helpers
 * hold the routing that several screens repeat: continueAfterSignIn for the end of each sign-in
 * path and openRestaurant for restaurant taps. Routing decisions read SessionManager (addressData,
 * user, the onboarding flag) and Constants.IS_NEW_USER at the moment a callback fires, not when
 * the screen is composed. Screens that share a view model get the same instance passed in by the
 * caller, so their state carries from one screen to the next.
 */
package com.zalvovel.couponapp.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalvovel.couponapp.extensions.RootNoIntComp
import com.zalvovel.couponapp.model.response.NotificationListing
import com.zalvovel.couponapp.model.response.PreferredLocation
import com.zalvovel.couponapp.model.response.TableTimingsConfiguration
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.BecomeInfluencerScreen.BecomeInfluencerScreenRoute
import com.zalvovel.couponapp.ui.ReportUsScreen.ReportUsScreenRoute
import com.zalvovel.couponapp.ui.TableBookScreen.TableBookScreenViewModel
import com.zalvovel.couponapp.ui.bookTableSummaryScreen.BookTableSummaryScreen
import com.zalvovel.couponapp.ui.bookingEditsScreen.BookingEditsScreen
import com.zalvovel.couponapp.ui.buyVouchers.BuyVouchersRoute
import com.zalvovel.couponapp.ui.cart.CartScreen
import com.zalvovel.couponapp.ui.cart.component.OrderFinishScreen
import com.zalvovel.couponapp.ui.cart.component.TrackOrderScreen
import com.zalvovel.couponapp.ui.categoryDetails.CategoryDetailScreen
import com.zalvovel.couponapp.ui.cmspages.CMSPage
import com.zalvovel.couponapp.ui.completedTableBookingScreen.CompletedTableBookingScreen
import com.zalvovel.couponapp.ui.editProfile.EditProfileRoute
import com.zalvovel.couponapp.ui.enableLocationScreen.EnableLocationScreenRoute
import com.zalvovel.couponapp.ui.eventVoucherScreen.SearchEventVoucherScreen
import com.zalvovel.couponapp.ui.favouriteRestaurantScreen.FavouriteRestaurantScreenRoute
import com.zalvovel.couponapp.ui.foodOrderCouponScreen.FoodOrderCouponScreen
import com.zalvovel.couponapp.ui.foodOrderReview.FoodOrderReviewRoute
import com.zalvovel.couponapp.ui.homeScreen.HomeScreenViewModel
import com.zalvovel.couponapp.ui.homeScreen.influence.InfluencerDetail
import com.zalvovel.couponapp.ui.login.LoginRoute
import com.zalvovel.couponapp.ui.myAccount.AddPhoneRoute
import com.zalvovel.couponapp.ui.myAccount.MyAccount
import com.zalvovel.couponapp.ui.myBookingsScreen.MyBookingsViewModel
import com.zalvovel.couponapp.ui.myPaymentsScreen.MyPaymentsRoute
import com.zalvovel.couponapp.ui.myVouchersScreen.MyVouchersAvailableRoute
import com.zalvovel.couponapp.ui.notificationScreen.NotificationScreenRoute
import com.zalvovel.couponapp.ui.onboarding.Onboarding
import com.zalvovel.couponapp.ui.orderReceipt.OrderReceiptRoute
import com.zalvovel.couponapp.ui.otpScreen.OtpScreenRoute
import com.zalvovel.couponapp.ui.requestCoupon.RequestCouponScreen
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantDetailScreenNew
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.ui.restaurantDetail.customisation.CustomisationScreen
import com.zalvovel.couponapp.ui.restaurantListing.RestaurantListingScreen
import com.zalvovel.couponapp.ui.restaurantListing.SearchRestaurantListingScreen
import com.zalvovel.couponapp.ui.restaurantListing.TableBookingRestaurantListingScreen
import com.zalvovel.couponapp.ui.reviewUsScreen.ReviewUsScreenRoute
import com.zalvovel.couponapp.ui.rewardScreen.RewardHistoryScreenRoute
import com.zalvovel.couponapp.ui.rewardScreen.RewardScreenRoute
import com.zalvovel.couponapp.ui.rewardsInstructionScreen.RewardsInstructionScreenRoute
import com.zalvovel.couponapp.ui.searchLocationScreen.SearchLocationScreenRoute
import com.zalvovel.couponapp.ui.splash.SplashRoute
import com.zalvovel.couponapp.ui.tableBookingDetailScreen.TableBookingDetailScreen
import com.zalvovel.couponapp.ui.tableBookingDetailScreen.TableBookingDetailViewModel
import com.zalvovel.couponapp.ui.tableBookingDetailScreen.components.BookingDetailPhotoScreen
import com.zalvovel.couponapp.ui.tableBookingHome.TableBookingHomeViewModel
import com.zalvovel.couponapp.ui.trackOrder.TrackOrderRoute
import com.zalvovel.couponapp.ui.userInfoScreen.UserInfoScreenRoute
import com.zalvovel.couponapp.util.Constants
import com.google.accompanist.systemuicontroller.SystemUiController

/*
 * The content of each destination of Zalvovel20NavGraph: each reads its route's arguments from the
 * back stack entry (navArgs), provides the view models its screen reads through composition
 * locals, and binds the screen's callbacks to navigation.
 */

/**
 * Where a user goes once signed in. One who opened login from inside the app as a guest goes back
 * to the screen that opened it; otherwise home when a location is stored, else the location step.
 */
private fun continueAfterSignIn(
    isGuestUser: Boolean,
    navigationActions: Zalvovel20NavigationActions,
    navController: NavHostController
) {
    // The route string must match the login destination's pattern for the pop to find it;
    // inclusive pops login itself and every screen above it, such as OTP or user info, returning
    // to whatever opened login.
    if (isGuestUser) {
        navController.popBackStack("login/{isGuestUser}", inclusive = true)
    } else if (SessionManager.addressData != null) {
        navigationActions.navigateToHomeScreen()
    } else {
        // Passes false, whereas the skip path in loginContent passes true to the same step.
        navigationActions.navigateToEnableLocationScreen(false)
    }
}

/**
 * Opens a restaurant: the table-booking page when isTableBooking is 1, else the menu page.
 */
private fun openRestaurant(
    isTableBooking: Int,
    navigationActions: Zalvovel20NavigationActions,
    restaurantId: String,
    bannerId: String
) {
    // Only the exact value 1 chooses table booking; 0, the fallback the listing destinations use,
    // and any other value open the menu page.
    if (isTableBooking == 1) {
        navigationActions.navigateToTableBookingDetailScreen(restaurantId, bannerId)
    } else {
        navigationActions.navigateToRestaurantDetailScreen(restaurantId, bannerId)
    }
}

/**
 * First run (onboarding not completed) opens onboarding; otherwise a stored location opens home,
 * a signed-in user without one the location step, anyone else login. The splash leaves the back
 * stack in every case.
 */
@Composable
fun splashContent(
    navController: NavHostController,
    navigationActions: Zalvovel20NavigationActions
) {
    // The order of checks matters: onboarding is tested first, so a first run sees onboarding even
    // when a location is already stored.
    SplashRoute(
        onTimeout = {
            if (!SessionManager.getOnBoardingCompleted()) {
                // No pop happens in this branch or the home branch here.
                navigationActions.navigateToOnboarding(true)
            } else if (SessionManager.addressData != null) {
                navigationActions.navigateToHomeScreen()
            } else {
                // Popped before navigating, so the location or login screen is not stacked above
                // the splash.
                navController.popBackStack()
                // A signed-in user without a location is asked for one instead of being sent to
                // login again.
                if (SessionManager.user != null) {
                    navigationActions.navigateToEnableLocationScreen(false)
                } else {
                    navigationActions.navigateToLogin(false)
                }
            }
        }
    )
}

/**
 * From the splash, "get started" replaces onboarding with login; opened from the account screen,
 * it goes back there.
 */
@Composable
fun onboardingContent(
    navController: NavHostController,
    navigationActions: Zalvovel20NavigationActions,
    navArgs: NavBackStackEntry
) {
    // A missing argument counts as coming from the splash.
    val isFromSplash = navArgs.arguments?.getBoolean("isFromSplash") ?: true
    Onboarding(
        isFromSplash = isFromSplash,
        onGetStarted = {
            navController.popBackStack()
            if (isFromSplash) {
                // Opened from elsewhere, the pop above alone returns to the opening screen, and no
                // login follows.
                navigationActions.navigateToLogin(false)
            }
        }
    )
}

/**
 * A phone number goes to OTP verification (from_login true); skipping goes on as a guest, or back
 * when login was opened from inside the app as a guest.
 */
@Composable
fun loginContent(
    systemUiController: SystemUiController,
    navigationActions: Zalvovel20NavigationActions,
    context: Context,
    navController: NavHostController,
    navArgs: NavBackStackEntry
) {
    // Missing means the normal start-up login, not a guest returning from inside the app.
    val isGuestUser = navArgs.arguments?.getBoolean("isGuestUser") ?: false
    RootNoIntComp {
        // The phone number goes on to OTP with isGuestUser carried along, so the end of
        // verification can still pop back to the screen that opened login. Social sign-in skips
        // OTP and goes straight to continueAfterSignIn.
        LoginRoute(
            isGuestUser = isGuestUser,
            systemUiController = systemUiController,
            continueButtonClicked = {
                navigationActions.navigateToOtpVerificationScreen(it, true, isGuestUser, false)
            },
            onEmailOptionClicked = { navigationActions.navigateToEmailScreen(isGuestUser) },
            onSocialLoginClicked = {
                continueAfterSignIn(isGuestUser, navigationActions, navController)
            },
            skipLogin = {
                if (isGuestUser) {
                    // A guest who opened login from inside the app skips back to that screen; the
                    // first-run skip instead goes home or to the location step.
                    navController.popBackStack()
                } else if (SessionManager.addressData != null) {
                    navigationActions.navigateToHomeScreen()
                } else {
                    navigationActions.navigateToEnableLocationScreen(true)
                }
            },
            onBackPressed = { navController.popBackStack() }
        )
    }
}

/**
 * Once verified: from the profile, back to edit profile; a new user fills in the user info; anyone
 * else goes on as a signed-in user.
 */
@Composable
fun otpVerificationContent(
    systemUiController: SystemUiController,
    navController: NavHostController,
    navigationActions: Zalvovel20NavigationActions,
    context: Context,
    navArgs: NavBackStackEntry
) {
    // The credentials verified on the OTP screen; empty when the argument is missing.
    val credentials = navArgs.arguments?.getString("my_creds") ?: ""
    val isFromLogin = navArgs.arguments?.getBoolean("from_login") ?: false
    val isGuestUser = navArgs.arguments?.getBoolean("isGuestUser") ?: false
    // Set only when the number comes from the add-phone screen of the profile.
    val isFromProfile = navArgs.arguments?.getBoolean("isFromProfile") ?: false
    // The order of checks decides the target: a profile change returns to edit profile before the
    // new-user flag is looked at, so changing a number never opens user info.
    RootNoIntComp {
        OtpScreenRoute(
            systemUiController = systemUiController,
            credentials = credentials,
            isNavigatedFromLoginScreen = isFromLogin,
            isFromProfile = isFromProfile,
            continueButtonClicked = {
                if (isFromProfile) {
                    // inclusive false keeps edit profile on the stack and removes add phone and
                    // OTP above it.
                    navController.popBackStack(Zalvovel20Destinations.EDIT_PROFILE, inclusive = false)
                } else if (Constants.IS_NEW_USER == 1) {
                    // IS_NEW_USER is a global read when the button is pressed; a value of 1 routes
                    // through user info, whose continue button ends in continueAfterSignIn with
                    // the same isGuestUser.
                    navigationActions.navigateToUserInfoScreenRoute(isFromLogin, isGuestUser)
                } else {
                    continueAfterSignIn(isGuestUser, navigationActions, navController)
                }
            },
            backButtonClicked = { navController.popBackStack() }
        )
    }
}

/**
 * The home screen also reads the bookings view model, so it is provided here around the route.
 */
@Composable
fun homeScreenContent(
    myBookingsViewModel: MyBookingsViewModel,
    homeScreenViewModel: HomeScreenViewModel,
    restaurantViewModel: RestaurantViewModel,
    tableBookingHomeViewModel: TableBookingHomeViewModel,
    navigationActions: Zalvovel20NavigationActions
) {
    // Inside this provider, any screen under the home route that reads myBookingScreenViewModel
    // gets the instance passed in here.
    CompositionLocalProvider(myBookingScreenViewModel provides myBookingsViewModel) {
        HomeScreenRouteContent(
            homeScreenViewModel,
            restaurantViewModel,
            tableBookingHomeViewModel,
            navigationActions
        )
    }
}

/**
 * Before opening the customisation screen, the dish the view model holds is handed to
 * onCustomisation, which stores it for that screen.
 */
@Composable
fun restaurantDetailContent(
    restaurantViewModel: RestaurantViewModel,
    navController: NavHostController,
    navigationActions: Zalvovel20NavigationActions,
    navArgs: NavBackStackEntry,
    onCustomisation: (DummyDataClass?) -> Unit
) {
    // Both ids stay strings here; a missing one becomes empty text.
    val restaurantId = navArgs.arguments?.getString("restaurantId") ?: ""
    val bannerId = navArgs.arguments?.getString("bannerId") ?: ""
    // The cart, coupon, account, tracking and notification destinations get the same
    // RestaurantViewModel through this local, so what one screen leaves in it is visible to the
    // next.
    CompositionLocalProvider(restaurantDetailViewModel provides restaurantViewModel) {
        RootNoIntComp {
            RestaurantDetailScreenNew(
                restaurantId = restaurantId,
                bannerId = bannerId,
                continueButtonClicked = { navigationActions.navigateToCartScreen(false) },
                backButtonClicked = { navController.popBackStack() },
                goToCustomisation = {
                    onCustomisation(restaurantViewModel.customisationData.value)
                    navigationActions.navigateToCustomisationScreen(false)
                },
                goToCart = { navigationActions.navigateToCartScreen(it) },
                onBookTableBtnClick = { id: String, name: String ->
                    navigationActions.navigateToBookTableScreen(id.toInt(), name, false)
                },
                openLogin = { navigationActions.navigateToLogin(true) },
                onAddReviewsClick = { navigationActions.navigateToReviewUsScreen(it) },
                onReportBtnClick = { str: String, id: String, latitude: String, longitude: String ->
                    navigationActions.navigateToReportUsScreen(str, id, latitude, longitude)
                }
            )
        }
    }
}

/**
 * Shows a category's restaurants; the tap target depends on isTableBooking through openRestaurant,
 * and a missing argument (0) opens menu pages.
 */
@Composable
fun categoryDetailContent(
    restaurantViewModel: RestaurantViewModel,
    navigationActions: Zalvovel20NavigationActions,
    navController: NavHostController,
    navArgs: NavBackStackEntry
) {
    val category = navArgs.arguments?.getString("category") ?: ""
    val categoryId = navArgs.arguments?.getString("categoryId") ?: ""
    val categoryImage = navArgs.arguments?.getString("categoryImage") ?: ""
    // The same flag reaches the screen and the tap handler, so the list and the page it opens
    // agree.
    val isTableBooking = navArgs.arguments?.getInt("isTableBooking") ?: 0
    CompositionLocalProvider(restaurantDetailViewModel provides restaurantViewModel) {
        RootNoIntComp {
            CategoryDetailScreen(
                isTableBooking = isTableBooking,
                category = category,
                categoryId = categoryId,
                categoryImage = categoryImage,
                restaurantItemClicked = { restaurantId: String, bannerId: String ->
                    openRestaurant(isTableBooking, navigationActions, restaurantId, bannerId)
                },
                backButtonClicked = { navController.popBackStack() },
                goToCart = { navigationActions.navigateToCartScreen(it) }
            )
        }
    }
}

/**
 * Shows a dish's options over the same RestaurantViewModel as the menu and cart; customisation is
 * the value stored by onCustomisation, given non-null by the caller.
 */
@Composable
fun customisationContent(
    customisation: DummyDataClass,
    restaurantViewModel: RestaurantViewModel,
    navController: NavHostController,
    navigationActions: Zalvovel20NavigationActions,
    navArgs: NavBackStackEntry
) {
    // true when opened from a cart line, false when opened from the restaurant page.
    val isEdit = navArgs.arguments?.getBoolean("isEdit") ?: false
    // Both locals are provided in one call, so the screen reads the dish and the shared view model
    // together.
    CompositionLocalProvider(
        customisationData provides customisation,
        restaurantDetailViewModel provides restaurantViewModel
    ) {
        RootNoIntComp {
            CustomisationScreen(
                backButtonClicked = { navController.popBackStack() },
                openLogin = { navigationActions.navigateToLogin(true) },
                isEdit = isEdit
            )
        }
    }
}

/**
 * Editing a cart line opens the customisation screen in edit mode with that line's dish.
 */
@Composable
fun cartContent(
    restaurantViewModel: RestaurantViewModel,
    navController: NavHostController,
    navigationActions: Zalvovel20NavigationActions,
    navArgs: NavBackStackEntry,
    onCustomisation: (DummyDataClass?) -> Unit
) {
    // Missing means the cart was opened from a restaurant page.
    val isNavigatedFromHomeScreen =
        navArgs.arguments?.getBoolean("isNavigatedFromHomeScreen") ?: false
    CompositionLocalProvider(restaurantDetailViewModel provides restaurantViewModel) {
        RootNoIntComp {
            CartScreen(
                isNavigatedFromHomeScreen = isNavigatedFromHomeScreen,
                backButtonClicked = { navController.popBackStack() },
                payButtonClicked = { navigationActions.navigateToOrderFinishScreen() },
                goToApplyCoupon = { navigationActions.navigateToFoodOrderCouponScreen() },
                navigateToRestaurantDetailScreen = {
                    navigationActions.navigateToRestaurantDetailScreen(it, "id")
                },
                goToCustomisation = {
                    onCustomisation(restaurantViewModel.customisationData.value)
                    navigationActions.navigateToCustomisationScreen(true)
                }
            )
        }
    }
}

/**
 * The coupon screen reads the RestaurantViewModel instance the cart is given, so state either
 * screen keeps in it is shared between them.
 */
@Composable
fun foodOrderCouponContent(
    restaurantViewModel: RestaurantViewModel,
    navController: NavHostController,
    navigationActions: Zalvovel20NavigationActions
) {
    CompositionLocalProvider(restaurantDetailViewModel provides restaurantViewModel) {
        RootNoIntComp {
            FoodOrderCouponScreen(backButtonClicked = { navController.popBackStack() })
        }
    }
}

/**
 * The placed order is tracked as one coming from the cart.
 */
@Composable
fun orderSuccessContent(
    navController: NavHostController,
    navigationActions: Zalvovel20NavigationActions
) {
    // The arguments mark the order as coming from the cart and not from a notification; on the
    // track-order destination, back and cancel then lead home.
    RootNoIntComp {
        OrderFinishScreen(
            trackOrder = { navigationActions.navigateToTrackOrder(true, false, "false") }
        )
    }
}

/**
 * A plain screen over which back pops.
 */
@Composable
fun trackOrderContent(navController: NavHostController) {
    RootNoIntComp {
        TrackOrderScreen(backButtonClicked = { navController.popBackStack() })
    }
}

/**
 * Coming from the cart (or a notification, which opens it the same way), back and a finished
 * cancellation lead home; otherwise they go back.
 */
@Composable
fun TrackOrderComponent(
    restaurantViewModel: RestaurantViewModel,
    navController: NavHostController,
    navigationActions: Zalvovel20NavigationActions,
    navArgs: NavBackStackEntry
) {
    // Set by the order-finish screen; a missing argument falls back to the pop behaviour.
    val isNavigatedFromCartScreen =
        navArgs.arguments?.getBoolean("isNavigatedFromCartScreen") ?: false
    val isFromNotificationClick = navArgs.arguments?.getBoolean("isFromNotificationClick") ?: false
    // Back and a finished cancellation share this one rule.
    val leave = {
        if (isNavigatedFromCartScreen) {
            navigationActions.navigateToHomeScreen()
        } else {
            navController.popBackStack()
        }
    }
    CompositionLocalProvider(restaurantDetailViewModel provides restaurantViewModel) {
        RootNoIntComp {
            // The receipt opens with true, so it knows it was reached from order tracking. The
            // review route receives both the restaurant id and the order id.
            TrackOrderRoute(
                isNavigatedFromCartScreen = isNavigatedFromCartScreen,
                isFromNotificationClick = isFromNotificationClick,
                onBackBtnClick = { leave() },
                onViewReceiptBtnClick = { navigationActions.navigateToOrderReceipt(true, it) },
                onCancelBtnClick = { leave() },
                helpClicked = { _: String, _: String -> },
                navigateToFoodOrderRoute = { restaurantId: String, orderId: String ->
                    navigationActions.navigateToFoodOrderReviewScreen(restaurantId, orderId)
                }
            )
        }
    }
}

/**
 * Shows the receipt of an order; back and cancel both pop.
 */
@Composable
fun orderReceiptContent(
    restaurantViewModel: RestaurantViewModel,
    navController: NavHostController,
    navArgs: NavBackStackEntry
) {
    // A missing argument means the receipt was not opened from order tracking.
    val isNavigatedFromTrackOrderScreen =
        navArgs.arguments?.getBoolean("isNavigatedFromTrackOrderScreen") ?: false
    // Handed to the receipt as given, empty when absent.
    val orderStatus = navArgs.arguments?.getString("orderStatus") ?: ""
    CompositionLocalProvider(restaurantDetailViewModel provides restaurantViewModel) {
        RootNoIntComp {
            OrderReceiptRoute(
                isNavigatedFromTrackOrderScreen = isNavigatedFromTrackOrderScreen,
                orderStatus = orderStatus,
                onBackBtnClick = { navController.popBackStack() },
                onCancelBtnClick = { navController.popBackStack() }
            )
        }
    }
}

/**
 * The account menu. Several callbacks come from shared action builders, and the logout action is
 * built with the same RestaurantViewModel provided here.
 */
@Composable
fun myAccountContent(
    restaurantViewModel: RestaurantViewModel,
    navigationActions: Zalvovel20NavigationActions,
    navController: NavHostController
) {
    CompositionLocalProvider(restaurantDetailViewModel provides restaurantViewModel) {
        RootNoIntComp {
            // The table-booking entry uses the same NavigateToMyBookingClick action as the booking
            // summary and the booking edit screens.
            MyAccount(
                onEditBtnClick = editProfileAction(navigationActions),
                onBackPressed = popBackStackAction(navController),
                onMyOrdersClick = myOrdersAction(navigationActions),
                onFavRestaurantClick = { navigationActions.navigateToFavouriteScreen() },
                onMyTableBookingClick = NavigateToMyBookingClick(navigationActions),
                onMyFoodVouchersClick = { navigationActions.navigateToMyVoucherScreen(false) },
                onMyPaymentsClick = { navigationActions.navigateToMyPaymentsScreen() },
                onRequestCouponsClick = { navigationActions.navigateToRequestCouponScreen() },
                onBecomeInfluenceClick = { navigationActions.navigateToBecomeInfluencerScreen() },
                onBePartnerClick = emptyAction1,
                onSendFeedbackClick = emptyAction2,
                onLogoutClick = clearCartAndLoginAction(
                    restaurantViewModel,
                    navController,
                    navigationActions
                ),
                openLogin = navigateToLoginTrueAction(navigationActions),
                onDeleteAccountClick = navigateToLoginFalseAction(navigationActions),
                onRewardButtonClick = navigateToRewardAction(navigationActions),
                onBoardingClick = navigateToOnboardingFalseAction(navigationActions),
                onCmsPageClick = { slug: String, title: String ->
                    navigationActions.navigateToCMSPageRoute(slug, title)
                }
            )
        }
    }
}

/**
 * A plain form over which back pops.
 */
@Composable
fun requestCouponContent(navController: NavHostController) {
    RootNoIntComp {
        RequestCouponScreen(onBackBtnClick = { navController.popBackStack() })
    }
}

/**
 * Plays an influencer video; the URL defaults to empty text.
 */
@Composable
fun influencerDetailContent(navController: NavHostController, navArgs: NavBackStackEntry) {
    val videoURL = navArgs.arguments?.getString("videoURL") ?: ""
    RootNoIntComp {
        InfluencerDetail(
            videoURL = videoURL,
            backButtonClicked = { navController.popBackStack() }
        )
    }
}

/**
 * The add-phone step receives its argument from the edit screen; after OTP verification, the stack
 * returns here.
 */
@Composable
fun editProfileContent(
    navController: NavHostController,
    navigationActions: Zalvovel20NavigationActions
) {
    RootNoIntComp {
        EditProfileRoute(
            onBackBtnClick = { navController.popBackStack() },
            openAddPhoneScreen = { navigationActions.navigateToAddPhone(it) }
        )
    }
}

/**
 * A plain form over which back pops.
 */
@Composable
fun becomeInfluencerContent(navController: NavHostController) {
    RootNoIntComp {
        BecomeInfluencerScreenRoute(onBackBtnClick = { navController.popBackStack() })
    }
}

/**
 * All four report arguments are read as strings and default to empty text.
 */
@Composable
fun reportUsContent(navController: NavHostController, navArgs: NavBackStackEntry) {
    RootNoIntComp {
        ReportUsScreenRoute(
            couponId = navArgs.arguments?.getString("couponId") ?: "",
            resId = navArgs.arguments?.getString("resId") ?: "",
            lat = navArgs.arguments?.getString("lat") ?: "",
            long = navArgs.arguments?.getString("long") ?: "",
            onBackBtnClick = { navController.popBackStack() }
        )
    }
}

/**
 * Lists restaurants; taps go through openRestaurant with the banner argument set to "id".
 */
@Composable
fun restaurantListingContent(
    navigationActions: Zalvovel20NavigationActions,
    navController: NavHostController,
    navArgs: NavBackStackEntry
) {
    // Missing means the top-restaurant list, so a bare route still shows that list.
    val isTopRestaurantList = navArgs.arguments?.getBoolean("isTopRestaurantList") ?: true
    // 0 when absent, which makes taps open menu pages.
    val isTableBooking = navArgs.arguments?.getInt("isTableBooking") ?: 0
    RootNoIntComp {
        RestaurantListingScreen(
            isTopRestaurantList = isTopRestaurantList,
            isTableBooking = isTableBooking,
            restaurantItemClicked = {
                openRestaurant(isTableBooking, navigationActions, it, "id")
            },
            backButtonClicked = { navController.popBackStack() }
        )
    }
}

/**
 * The search list uses the same tap routing as the plain listing.
 */
@Composable
fun searchRestaurantListingContent(
    navigationActions: Zalvovel20NavigationActions,
    navController: NavHostController,
    navArgs: NavBackStackEntry
) {
    // Also read by the screen, so the search and the page it opens match.
    val isTableBooking = navArgs.arguments?.getInt("isTableBooking") ?: 0
    RootNoIntComp {
        SearchRestaurantListingScreen(
            restaurantItemClicked = {
                openRestaurant(isTableBooking, navigationActions, it, "id")
            },
            backButtonClicked = { navController.popBackStack() },
            isTableBooking = isTableBooking
        )
    }
}

/**
 * A tapped notification opens the screen its type names, as a push message of that type does:
 * an order its tracking, a voucher the vouchers, a booking the bookings tab of its status.
 */
@Composable
fun notificationRouteContent(
    restaurantViewModel: RestaurantViewModel,
    navController: NavHostController,
    navigationActions: Zalvovel20NavigationActions,
    navArgs: NavBackStackEntry
) {
    // Both ids are passed on to the notification screen; empty when absent.
    val restaurantId = navArgs.arguments?.getString("restaurantId") ?: ""
    val couponId = navArgs.arguments?.getString("couponId") ?: ""
    CompositionLocalProvider(restaurantDetailViewModel provides restaurantViewModel) {
        RootNoIntComp {
            // Types other than the three handled here do nothing when tapped. The booking tab
            // numbers match loadBookingTab in MyBookingsTabContent: for example, "honored" and
            // "no_show" open tab 3 (completed), while an unknown or null status falls to 0
            // (awaiting).
            NotificationScreenRoute(
                onBackBtnClick = { navController.popBackStack() },
                onNotificationClick = { notification: NotificationListing ->
                    when (notification.type) {
                        "restaurant_order_id" ->
                            navigationActions.navigateToTrackOrder(false, true, "false")

                        "voucher_id" -> navigationActions.navigateToMyVoucherScreen(false)

                        "table_booking_id" -> navigationActions.navigateToMyBookingScreen(
                            false,
                            when (notification.booking_status) {
                                "confirmed" -> 1
                                "cancelled" -> 2
                                "honored", "no_show" -> 3
                                else -> 0
                            }
                        )
                    }
                },
                onReportBtnClick = { couponsId: String, resId: String, restaurantName: String, couponCode: String ->
                    navigationActions.navigateToReportUsScreen(couponsId, resId, restaurantName, couponCode)
                },
                restaurantId = restaurantId,
                couponId = couponId,
                openLogin = { navigationActions.navigateToLogin(true) }
            )
        }
    }
}

/**
 * Search over event vouchers; a chosen live event opens its voucher purchase with its id and
 * title.
 */
@Composable
fun searchEventVoucherScreenContent(
    navController: NavHostController,
    navigationActions: Zalvovel20NavigationActions
) {
    RootNoIntComp {
        SearchEventVoucherScreen(
            backButtonClicked = { navController.popBackStack() },
            onLiveEventsClicked = { eventId: Int, title: String ->
                navigationActions.navigateToBuyVoucherScreen(eventId, title)
            }
        )
    }
}

/**
 * After the payment, the bought vouchers replace this screen.
 */
@Composable
fun buyVouchersContent(
    systemUiController: SystemUiController,
    navController: NavHostController,
    navigationActions: Zalvovel20NavigationActions,
    navArgs: NavBackStackEntry
) {
    // A missing event id becomes 0 and a missing title empty text.
    val eventId = navArgs.arguments?.getInt("id") ?: 0
    val eventTitle = navArgs.arguments?.getString("event_title") ?: ""
    RootNoIntComp {
        // true marks the voucher list as reached by payment, unlike the account menu, which opens
        // it with false.
        BuyVouchersRoute(
            event_id = eventId,
            event_title = eventTitle,
            systemUiController = systemUiController,
            onBackButtonClicked = { navController.popBackStack() },
            onPaymentBtnClick = { navigationActions.navigateToMyVoucherScreen(true) },
            openLogin = { navigationActions.navigateToLogin(true) }
        )
    }
}

/**
 * Lists the user's vouchers; back pops.
 */
@Composable
fun myVouchersContent(systemUiController: SystemUiController, navController: NavHostController) {
    RootNoIntComp {
        MyVouchersAvailableRoute(
            systemUiController = systemUiController,
            onBackButtonClicked = { navController.popBackStack() }
        )
    }
}

/**
 * Lists the user's payments; back pops.
 */
@Composable
fun myPaymentsContent(systemUiController: SystemUiController, navController: NavHostController) {
    RootNoIntComp {
        MyPaymentsRoute(
            systemUiController = systemUiController,
            onBackButtonClicked = { navController.popBackStack() }
        )
    }
}

/**
 * A confirmed request opens my bookings on its first tab; back from there leads home.
 */
@Composable
fun bookTableSummaryContent(
    tableBookScreenViewModel: TableBookScreenViewModel,
    tableBookingDate: TableTimingsConfiguration,
    tableBookingTime: SelectedTableBookingTime,
    seatingPreference: PreferredLocation,
    numberOfPeople: Int,
    navigationActions: Zalvovel20NavigationActions,
    navController: NavHostController
) {
    // The summary reads the same TableBookScreenViewModel as the booking screen that chose these
    // values; date, time, seating and party size also arrive as plain arguments.
    CompositionLocalProvider(tableBookingViewModel provides tableBookScreenViewModel) {
        RootNoIntComp {
            BookTableSummaryScreen(
                tableBookingDate = tableBookingDate,
                tableBookingTime = tableBookingTime,
                seatingPreference = seatingPreference,
                numberOfPeople = numberOfPeople,
                onConfirmButtonClick = NavigateToMyBookingClick(navigationActions),
                onBackBtnClicked = { navController.popBackStack() }
            )
        }
    }
}

/**
 * "Book again" opens the booking screen for the same restaurant.
 */
@Composable
fun completedTableBookingContent(
    myBookingsViewModel: MyBookingsViewModel,
    tableBookScreenViewModel: TableBookScreenViewModel,
    systemUiController: SystemUiController,
    navController: NavHostController,
    navigationActions: Zalvovel20NavigationActions
) {
    // The completed-booking screen reads both the bookings and the booking view model, so both
    // locals are provided.
    CompositionLocalProvider(
        myBookingScreenViewModel provides myBookingsViewModel,
        tableBookingViewModel provides tableBookScreenViewModel
    ) {
        RootNoIntComp {
            CompletedTableBookingScreen(
                systemUiController = systemUiController,
                onBookAgainBtnClick = { restaurantId: Int, name: String, _: String, _: String, _: String, _: String, _: String, _: String ->
                    navigationActions.navigateToBookTableScreen(restaurantId, name, false)
                },
                onBackBtnClick = { navController.popBackStack() },
                onBrowseClick = {
                    navigationActions.navigateToRestaurantDetailScreen(it.toString(), "id")
                },
                onImageClick = { navigationActions.navigateToBookingStatusPhotoScreenRoute(it) },
                onCancelClick = { navController.popBackStack() }
            )
        }
    }
}

/**
 * Full-size photo of a booking; the txt argument is handed to the screen as is, empty when absent.
 */
@Composable
fun bookingStatusPhotoContent(
    myBookingsViewModel: MyBookingsViewModel,
    navController: NavHostController,
    navArgs: NavBackStackEntry
) {
    // Empty when the argument is missing.
    val txt = navArgs.arguments?.getString("txt") ?: ""
    CompositionLocalProvider(myBookingScreenViewModel provides myBookingsViewModel) {
        BookingStatusPhotoScreenRoute(txt, backButtonClicked = { navController.popBackStack() })
    }
}

/**
 * A changed booking shows my bookings on its first tab, a cancelled one on the cancelled tab.
 */
@Composable
fun bookTableEditContent(
    myBookingsViewModel: MyBookingsViewModel,
    navController: NavHostController,
    navigationActions: Zalvovel20NavigationActions
) {
    CompositionLocalProvider(myBookingScreenViewModel provides myBookingsViewModel) {
        RootNoIntComp {
            // A failed change only pops, leaving the user on the previous screen, while success
            // and cancellation route to my bookings through their actions.
            BookingEditsScreen(
                onChangeBtnClicked = NavigateToMyBookingClick(navigationActions),
                onBackBtnClicked = { navController.popBackStack() },
                onChangeBookingFailed = { navController.popBackStack() },
                onCancelClick = MyBookingAction(navigationActions)
            )
        }
    }
}

/**
 * Reviews added from here are for this table-booking restaurant, which ReviewUsRoute reads from
 * the view model when its argument is "id".
 */
@Composable
fun tableBookingDetailContent(
    tableBookingDetailViewModel: TableBookingDetailViewModel,
    systemUiController: SystemUiController,
    navController: NavHostController,
    navigationActions: Zalvovel20NavigationActions,
    navArgs: NavBackStackEntry
) {
    // The argument names differ in case from the restaurant detail route (bannerID, not bannerId);
    // each read must match its own route.
    val restaurantId = navArgs.arguments?.getString("restaurantId") ?: ""
    val bannerID = navArgs.arguments?.getString("bannerID") ?: ""
    // Detail, photo, review and food-order review destinations all get this one
    // TableBookingDetailViewModel, so the review screens can read the restaurant this page loaded.
    CompositionLocalProvider(tableBookingRestaurantDetailViewModel provides tableBookingDetailViewModel) {
        RootNoIntComp {
            TableBookingDetailScreen(
                restaurantId = restaurantId,
                bannerID = bannerID,
                systemUiController = systemUiController,
                onBackBtnClick = { navController.popBackStack() },
                onBookTableBtnClick = { id: Int, name: String ->
                    navigationActions.navigateToBookTableScreen(id, name, false)
                },
                onReportBtnClick = { couponId: String, resId: String, lat: String, long: String ->
                    navigationActions.navigateToReportUsScreen(couponId, resId, lat, long)
                },
                openLogin = { navigationActions.navigateToLogin(true) },
                onAddReviewsClick = { navigationActions.navigateToReviewUsScreen("id") },
                onImageClick = { navigationActions.navigateToBookingDetailPhotoScreenRoute(it) }
            )
        }
    }
}

/**
 * Full-size photo from the restaurant page, read over the same detail view model.
 */
@Composable
fun bookingDetailPhotoContent(
    tableBookingDetailViewModel: TableBookingDetailViewModel,
    navController: NavHostController,
    navArgs: NavBackStackEntry
) {
    val txt = navArgs.arguments?.getString("txt") ?: ""
    CompositionLocalProvider(tableBookingRestaurantDetailViewModel provides tableBookingDetailViewModel) {
        BookingDetailPhotoScreen(txt, backButtonClicked = { navController.popBackStack() })
    }
}

/**
 * Reviews for the restaurant held by the table-booking detail view model.
 */
@Composable
fun addReviewRouteContent(
    tableBookingDetailViewModel: TableBookingDetailViewModel,
    navController: NavHostController,
    navArgs: NavBackStackEntry
) {
    // The route argument is named jsonString; it is handed to the screen as restaurantDetail,
    // empty when absent.
    val restaurantDetail = navArgs.arguments?.getString("jsonString") ?: ""
    CompositionLocalProvider(tableBookingRestaurantDetailViewModel provides tableBookingDetailViewModel) {
        RootNoIntComp {
            ReviewUsScreenRoute(
                restaurantDetail = restaurantDetail,
                onBackBtnClick = { navController.popBackStack() }
            )
        }
    }
}

/**
 * Collects a new user's details, then finishes sign-in like the other paths.
 */
@Composable
fun userInfoContent(
    context: Context,
    navigationActions: Zalvovel20NavigationActions,
    navController: NavHostController,
    navArgs: NavBackStackEntry
) {
    // Missing arguments count as not from login and not a guest, so continue then goes home or to
    // the location step.
    val isFromLogin = navArgs.arguments?.getBoolean("from_login") ?: false
    val isGuestUser = navArgs.arguments?.getBoolean("isGuestUser") ?: false
    RootNoIntComp {
        UserInfoScreenRoute(
            onContinueButtonClicked = {
                continueAfterSignIn(isGuestUser, navigationActions, navController)
            },
            onBackButtonClicked = { navController.popBackStack() },
            isNavigatedFromLoginScreen = isFromLogin
        )
    }
}

/**
 * Both choices move on: typing a place opens the search with fromLocation true, and continue goes
 * home.
 */
@Composable
fun enableLocationScreenContent(
    navigationActions: Zalvovel20NavigationActions,
    navController: NavHostController
) {
    // No back callback is given to this screen.
    RootNoIntComp {
        EnableLocationScreenRoute(
            onEnterLocationManuallyBtnClicked = {
                navigationActions.navigateToSearchLocationScreen(true)
            },
            onContinueButtonClicked = { navigationActions.navigateToHomeScreen() }
        )
    }
}

/**
 * Opened from the location step, a chosen place leads home; opened from home, the screen closes.
 */
@Composable
fun searchLocationScreenContent(
    systemUiController: SystemUiController,
    navController: NavHostController,
    navigationActions: Zalvovel20NavigationActions,
    navArgs: NavBackStackEntry
) {
    // The argument is named fromLocation; a missing one means the search was opened from home.
    val isNavigatedFromLocation = navArgs.arguments?.getBoolean("fromLocation") ?: false
    RootNoIntComp {
        // Both branches of the summary above depend on isNavigatedFromLocation, which the screen
        // receives; choosing a city here always navigates home.
        SearchLocationScreenRoute(
            systemUiController = systemUiController,
            isNavigatedFromLocation = isNavigatedFromLocation,
            onBackButtonClicked = { navController.popBackStack() },
            onCitySelected = { navigationActions.navigateToHomeScreen() }
        )
    }
}

@Composable
fun favouriteScreenContent(
    homeScreenViewModel: HomeScreenViewModel,
    navController: NavHostController,
    navigationActions: Zalvovel20NavigationActions
) {
    // Favourites read the home view model through its own local, so the home screen and this list
    // use the same instance.
    CompositionLocalProvider(homeScreenRouteViewModel provides homeScreenViewModel) {
        RootNoIntComp {
            // The tapped id is turned into text and opens the menu page with the banner argument
            // "id".
            FavouriteRestaurantScreenRoute(
                onBackBtnClick = { navController.popBackStack() },
                restaurantItemClicked = {
                    navigationActions.navigateToRestaurantDetailScreen(it.toString(), "id")
                }
            )
        }
    }
}

@Composable
fun tableBookingRestaurantListingContent(
    tableBookingHomeViewModel: TableBookingHomeViewModel,
    navigationActions: Zalvovel20NavigationActions,
    navController: NavHostController
) {
    // The listing reads the same TableBookingHomeViewModel the home screen is given.
    CompositionLocalProvider(localTableBookingHomeViewModel provides tableBookingHomeViewModel) {
        RootNoIntComp {
            // Taps here always open the table-booking page, with no isTableBooking check.
            TableBookingRestaurantListingScreen(
                restaurantItemClicked = {
                    navigationActions.navigateToTableBookingDetailScreen(it, "id")
                },
                backButtonClicked = { navController.popBackStack() }
            )
        }
    }
}

@Composable
fun cmsPageContent(navController: NavHostController, navArgs: NavBackStackEntry) {
    // The title falls back to empty text, but the slug is passed on even when null.
    RootNoIntComp {
        CMSPage(
            title = navArgs.arguments?.getString("title") ?: "",
            slug = navArgs.arguments?.getString("slug"),
            backButtonClicked = { navController.popBackStack() }
        )
    }
}

/**
 * The rewards page, with links to its history and its instructions.
 */
@Composable
fun rewardContent(
    navController: NavHostController,
    navigationActions: Zalvovel20NavigationActions
) {
    RootNoIntComp {
        RewardScreenRoute(
            onBackPressed = { navController.popBackStack() },
            gotoHistoryDetails = { navigationActions.navigateToRewardHistoryScreen() },
            gotoRewardInstruction = { navigationActions.navigateToRewardInstructionScreen() }
        )
    }
}

/**
 * Reward history; back pops.
 */
@Composable
fun rewardHistoryContent(navController: NavHostController) {
    RootNoIntComp {
        RewardHistoryScreenRoute(onBackPressed = { navController.popBackStack() })
    }
}

/**
 * Reward instructions; back pops.
 */
@Composable
fun rewardInstructionContent(navController: NavHostController) {
    RootNoIntComp {
        RewardsInstructionScreenRoute(onBackButtonClick = { navController.popBackStack() })
    }
}

/**
 * The new number is verified by OTP as a phone (from_login true) for the profile.
 */
@Composable
fun addPhoneContent(
    systemUiController: SystemUiController,
    navigationActions: Zalvovel20NavigationActions,
    navController: NavHostController,
    navArgs: NavBackStackEntry
) {
    // Missing means a number is being added rather than changed.
    val isEditPhone = navArgs.arguments?.getBoolean("isEditPhone") ?: false
    RootNoIntComp {
        // The flags passed to OTP mark the number as not a guest's and as coming from the profile,
        // so after verification the stack returns to edit profile.
        AddPhoneRoute(
            isEditPhone = isEditPhone,
            systemUiController = systemUiController,
            continueButtonClicked = {
                navigationActions.navigateToOtpVerificationScreen(it, true, false, true)
            },
            onBackPressed = { navController.popBackStack() }
        )
    }
}

/**
 * Review of a food order, over the table-booking detail view model.
 */
@Composable
fun foodOrderReviewContent(
    tableBookingDetailViewModel: TableBookingDetailViewModel,
    navController: NavHostController,
    navArgs: NavBackStackEntry
) {
    // Both ids come from the tracking screen's review link; empty when absent.
    val restaurantId = navArgs.arguments?.getString("restaurantId") ?: ""
    val orderID = navArgs.arguments?.getString("orderID") ?: ""
    CompositionLocalProvider(tableBookingRestaurantDetailViewModel provides tableBookingDetailViewModel) {
        RootNoIntComp {
            FoodOrderReviewRoute(
                restaurantId = restaurantId,
                orderID = orderID,
                onBackBtnClick = { navController.popBackStack() }
            )
        }
    }
}
