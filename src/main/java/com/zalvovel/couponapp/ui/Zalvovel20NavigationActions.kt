/*
 * Collects the app's screen-to-screen navigation behind one object built from a single
 * NavHostController, exposing each destination as a plain function value that screens can call
 * without holding the controller. All properties are fixed when the object is constructed, and
 * each one captures that same controller. Most values come from separate helpers that each receive
 * the controller. Only two, the after-confirm booking route and the add-phone route, are written
 * inline here with their own route strings and NavOptions.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

/**
 * The constructor parameter has no val or var, so it is not a property: it lives on only inside
 * the callbacks below, and callers cannot reach the controller through this class.
 */
class Zalvovel20NavigationActions(navController: NavHostController) {
    /**
     * Each value is created once at construction rather than on every access, so repeated
     * invocations reuse the same callback object.
     */
    val navigateToSplash: () -> Unit =
        NavigateToSplash(navController)

    val navigateToOnboarding: (isBackPressed: Boolean) -> Unit =
        NavigateToOnboarding(navController)

    val navigateToLogin: (isBackPressed: Boolean) -> Unit =
        NavigateToLoginRoute(navController)

    val navigateToEmailScreen: (isFromRequestCouponScreen: Boolean) -> Unit =
        EmailNavigator(navController)

    /**
     * The parameter names in a function type are labels only; callers pass arguments by position,
     * so the three adjacent Booleans here can be swapped without any compile error.
     */
    val navigateToOtpVerificationScreen: (email: String, isNewUser: Boolean, isCoromString: Boolean, isForAddPhoneRequest: Boolean) -> Unit =
        Zalvovel20NavigationActionsNavigateToOtpVerificationScreen(navController)

    /**
     * Two Booleans in a row are passed by position, so argument order at the call site decides
     * which flag is which.
     */
    val navigateToUserInfoScreenRoute: (isBackPressed: Boolean, isFromAddPhone: Boolean) -> Unit =
        NavigateToUserInfoScreenRoute(navController)

    val navigateToEnableLocationScreen: (isBackPressed: Boolean) -> Unit =
        EnableLocationNavigator(navController)

    val navigateToSearchLocationScreen: (isBackPressed: Boolean) -> Unit =
        NavigateToSearchLocationScreen(navController)

    val navigateToEventVoucherScreen: () -> Unit =
        EventVoucherNavigator(navController)

    val navigateToBuyVoucherScreen: (eventId: Int, eventName: String) -> Unit =
        BuyVoucherScreenAction(navController)

    val navigateToMyVoucherScreen: (isFromMenu: Boolean) -> Unit =
        NavigateToMyVoucherScreen(navController)

    val navigateToMyPaymentsScreen: () -> Unit =
        NavigateToMyPaymentsScreen(navController)

    val navigateToTableBookingHome: () -> Unit =
        NavigateToTableBookingHome(navController)

    val navigateToBookTableScreen: (restaurantId: Int, checkInDateTime: String, isRedirectToSummaryScreen: Boolean) -> Unit =
        BookTableScreenAction(navController)

    val navigateToBookTableSummaryScreen: () -> Unit =
        BookTableSummaryScreenAction(navController)

    val navigateToBookingEditScreen: () -> Unit =
        BookingEditScreenAction(navController)

    val navigateToMyBookingScreen: (backRequired: Boolean, selectedMenuItemId: Int) -> Unit =
        NavigateToMyBookingScreen(navController)

    val navigateToAwaitingBookingScreen: () -> Unit =
        AwaitingBookingScreenAction(navController)

    /**
     * The route has no arguments, so every call targets the same fixed destination string.
     */
    val navigateToAfterConfirmBookingScreen: () -> Unit =
        {
            navController.navigate("afterConfirmBookingScreen") {
                // With launchSingleTop off, calling this while the screen is already on top pushes
                // a second copy onto the back stack instead of reusing the existing entry.
                launchSingleTop = false
                // restoreState brings back state saved for this destination by an earlier popUpTo
                // with saveState; if nothing was saved, the screen starts fresh.
                restoreState = true
            }
        }
    val navigateToTableBookingDetailScreen: (bookingId: String, orderType: String) -> Unit =
        NavigateToTableBookingDetailScreen(navController)

    val navigateToBookingDetailPhotoScreenRoute: (photoPath:String)->Unit=
        BookingDetailPhotoScreenAction(navController)

    val navigateToBookingStatusPhotoScreenRoute: (photoPath:String)->Unit=
        BookingStatusPhotoScreenRouteAction(navController)

    val navigateToCancelBookingScreen: () -> Unit =
        CancelBookingScreenAction(navController)

    val navigateToCompletedTableBookingScreen: () -> Unit =
        CompletedTableBookingNavigator(navController)

    val navigateToMyOrders: () -> Unit =
        NavigateToMyOrders(navController)

    /**
     * The Boolean comes before the order id, so callers must keep that order.
     */
    val navigateToOrderReceipt: (isBackRequired: Boolean, orderId: String) -> Unit =
        Zalvovel20NavigationActionsNavigateToOrderReceipt(navController)

    /**
     * Two Booleans precede the order id, and their positions alone tell them apart.
     */
    val navigateToTrackOrder: (isFromTableBooking: Boolean, isRequiredBackpress: Boolean, orderId: String) -> Unit =
        NavigateToTrackOrder(navController)

    val navigateToHomeScreen: () -> Unit =
        HomeNavigator(navController)

    val navigateToRestaurantDetailScreen: (id: String, date: String) -> Unit =
        Zalvovel20NavigationActionsNavigateToRestaurantDetailScreen(navController)

    /**
     * Two Strings sit next to each other here, so swapping them compiles but targets different
     * data.
     */
    val navigateToCategoryDetailScreen: (categoryId: String, date: String, restId: String, index: Int) -> Unit =
        CategoryDetailNavigator(navController)

    val navigateToCustomisationScreen: (isBackRequired: Boolean) -> Unit =
        CustomisationNavigator(navController)

    val navigateToCartScreen: (isFromRestaurantDetailScreen: Boolean) -> Unit =
        CartScreenAction(navController)

    val navigateToFoodOrderCouponScreen: () -> Unit =
        FoodOrderCouponNavigator(navController)

    val navigateToOrderFinishScreen: () -> Unit =
        NavigateToOrderFinishScreen(navController)

    val navigateToTrackOrderScreen: () -> Unit =
        NavigateToTrackOrderScreen(navController)

    val navigateToMyAccountScreen: () -> Unit =
        NavigateToMyAccountScreen(navController)

    val navigateToRequestCouponScreen: () -> Unit =
        Zalvovel20NavigationActionsNavigateToRequestCouponScreen(navController)

    val navigateToEditProfileScreen: () -> Unit =
        EditProfileNavigator(navController)

    val navigateToStripePaymentScreen: () -> Unit =
        NavigateToStripePaymentScreen(navController)

    val navigateToInfluencerDetail: (month: String) -> Unit =
        NavigateToInfluencerDetailRoute(navController)

    val navigateToBecomeInfluencerScreen: () -> Unit =
        BecomeInfluencerScreenAction(navController)

    /**
     * Four Strings in a row give the compiler no way to catch a misordered call.
     */
    val navigateToReportUsScreen: (ticketId: String,caseId:String,ticketTitle:String,createdAt:String) -> Unit =
        Zalvovel20NavigationActionsNavigateToReportUsScreen(navController)

    val navigateToNotificationScreen: (fromScreen: String, transactionDate: String) -> Unit =
        NavigateToNotificationScreen(navController)

    /**
     * The Boolean comes first and the Int filter type second.
     */
    val navigateToRestaurantListing: (isRedirectToBrowser: Boolean, filterType: Int) -> Unit =
        Zalvovel20NavigationActionsNavigateToRestaurantListing(navController)

    val navigateToSearchRestaurantListing: (filterType: Int) -> Unit =
        NavigateToSearchRestaurantListing(navController)

    val navigateToReviewUsScreen: (orderId: String) -> Unit =
        Zalvovel20NavigationActionsNavigateToReviewUsScreen(navController)

    val navigateToFavouriteScreen: () -> Unit =
        FavouriteNavigator(navController)

    val navigateToTableRestaurantListing: () -> Unit =
        NavigateToTableRestaurantListing(navController)

    val navigateToCMSPageRoute: (pageName:String,title:String) -> Unit =
        CMSPageRouteAction(navController)

    val navigateToSearchEventVoucherScreen: () -> Unit =
        NavigateToSearchEventVoucherScreen(navController)

    val navigateToRewardScreen: () -> Unit =
        Zalvovel20NavigationActionsNavigateToRewardScreen(navController)

    val navigateToRewardInstructionScreen: () -> Unit =
        Zalvovel20NavigationActionsNavigateToRewardInstructionScreen(navController)

    val navigateToRewardHistoryScreen: () -> Unit =
        Zalvovel20NavigationActionsNavigateToRewardHistoryScreen(navController)

    /**
     * The Boolean is written into the path as text, so true gives "addPhoneRoute/true". navigate()
     * fails if no destination in the graph matches the built route.
     */
    val navigateToAddPhone: (isFromRequestScreen: Boolean) -> Unit =
        {isFromRequestScreen->
            navController.navigate("addPhoneRoute/$isFromRequestScreen") {
                 // These are the same options as the after-confirm route: a repeat call stacks
                 // another add-phone entry, and any saved state is restored.
                 launchSingleTop = false
                restoreState = true
            }
        }
    /**
     * Both arguments are Strings passed by position: the order id comes first, then the source
     * value.
     */
    val navigateToFoodOrderReviewScreen: (orderId: String,from:String) -> Unit =
        FoodOrderReviewNavigator(navController)

}
