package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

/**
 * Holds one navigation lambda per screen, all bound to the given controller. Arguments are joined
 * into the route path with "/", so each string argument must not itself contain "/", or the path
 * gets extra segments.
 */
class Zalvovel20NavigationActions(navController: NavHostController) {
    val navigateToSplash: () -> Unit =
        {
        navController.navigate(Zalvovel20Destinations.Splash_Route) {
            // popUpTo(0) with inclusive pops every entry, so Splash becomes the only screen and
            // back leaves the app.
            popUpTo(0) {
                inclusive = true
            }
        }
    }
    val navigateToOnboarding: (isBackPressed: Boolean) -> Unit =
        { isBackPressed ->

            navController.navigate(Zalvovel20Destinations.Onboarding_Route + "/$isBackPressed") {
                restoreState = true

                if (isBackPressed) {
                    // This runs inside the options builder, so it fires before the outer navigate.
                    // The current screen is popped first and Onboarding is then pushed in its
                    // place.
                    if (!navController.navigateUp()) {
                        // Reached only when there was nothing to go up to. This navigate is
                        // issued, still inside the builder, before the outer one, and without the
                        // "/flag" suffix.
                        navController.navigate(Zalvovel20Destinations.Onboarding_Route) {
                            popUpTo(0) {
                                inclusive = true
                            }
                        }

                    }

                } else {
                    // A forward entry into onboarding starts a fresh stack.
                    popUpTo(0) {
                        inclusive = true
                    }
                }
            }
        }
    val navigateToLogin: (isBackPressed: Boolean) -> Unit =
        { backRequied ->
            if (backRequied) {
                // Returns to whatever screen is below instead of opening a new Login.
                navController.popBackStack()
            } else {
                navController.navigate(Zalvovel20Destinations.Login_Route) {
                    popUpTo(0) {
                        inclusive = true
                    }
                }
            }

        }
    val navigateToEmailScreen: (isFromRequestCouponScreen: Boolean) -> Unit =
        { isFromRequestCouponScreen ->
            navController.navigate(Zalvovel20Destinations.Email_Route + "/$isFromRequestCouponScreen") {
                restoreState = true
                // Coming from the request coupon screen keeps the stack so back returns there.
                // Otherwise the email screen becomes the root.
                if (!isFromRequestCouponScreen) {
                    popUpTo(0) {
                        inclusive = true
                    }
                }


            }
        }
    val navigateToOtpVerificationScreen: (email: String, isNewUser: Boolean, isCoromString: Boolean, isForAddPhoneRequest: Boolean) -> Unit =
        { email, isNewUser, isCoromString, isForAddPhoneRequest ->
            navController.navigate("${Zalvovel20Destinations.OTP_Route}/$email/$isNewUser/$isCoromString/$isForAddPhoneRequest") {
                restoreState = true
                // With isCoromString false the stack is cleared, so back cannot return to the
                // email screen.
                if (!isCoromString) {
                    popUpTo(0) {
                        inclusive = true
                    }
                }
            }
        }

    val navigateToUserInfoScreenRoute: (isBackPressed: Boolean, isFromAddPhone: Boolean) -> Unit =
        { isBackPressed,isFromAddPhone ->
            navController.navigate(Zalvovel20Destinations.UserInfo_Route+"/$isFromAddPhone") {
                // navigateUp runs before the push, so the user info screen replaces the current
                // top entry rather than stacking on it.
                if (isBackPressed) {
                    navController.navigateUp()
                } else {
                    popUpTo(0) {
                        inclusive = true
                    }
                }
            }
        }

    val navigateToEnableLocationScreen: (isBackPressed: Boolean) -> Unit =
        { isBackPressed ->
            navController.navigate(Zalvovel20Destinations.EnableLocation_Route + "/$isBackPressed") {
                restoreState = true
                // In the back case nothing is popped, and the new entry is pushed on top of the
                // existing stack.
                if (isBackPressed) {
                } else {
                    popUpTo(0) {
                        inclusive = true
                    }
                }
            }
        }

    val navigateToSearchLocationScreen: (isBackPressed: Boolean) -> Unit =
        { isBackPress ->
            navController.navigate(Zalvovel20Destinations.SearchLocation_Route + "/$isBackPress") {
                restoreState = true
                // Same ordering as the user info route: the current entry is popped, then this one
                // is pushed.
                if (isBackPress) {
                    navController.navigateUp()
                } else {
                    popUpTo(0) {
                        inclusive = true
                    }
                }
            }
        }
    val navigateToEventVoucherScreen: () -> Unit =
        {
            navController.navigate(Zalvovel20Destinations.EventVoucher_Route) {
                restoreState = true
            }
        }

    val navigateToBuyVoucherScreen: (eventId: Int, eventName: String) -> Unit =
        { eventId, eventName ->

            navController.navigate("${Zalvovel20Destinations.BuyVoucher_Route}/${eventId}/${eventName}") {
                restoreState = true
            }

        }

    val navigateToMyVoucherScreen: (isFromMenu: Boolean) -> Unit =
        { isFromMenu ->

            navController.navigate("${Zalvovel20Destinations.MyVoucher_Route}/${isFromMenu}") {
                restoreState = true
            }

        }
    val navigateToMyPaymentsScreen: () -> Unit =
        {

            navController.navigate(Zalvovel20Destinations.MyPayments_Route) {

                restoreState = true
            }

        }

    val navigateToTableBookingHome: () -> Unit =
        {
            navController.navigate(Zalvovel20Destinations.BookingHomeScreen_Route) {
                restoreState = true

            }

        }
    val navigateToBookTableScreen: (restaurantId: Int, checkInDateTime: String, isRedirectToSummaryScreen: Boolean) -> Unit =
        { restaurantId, checkinDateTime, isRedirectToSummaryScreen ->
            navController.navigate("${Zalvovel20Destinations.BookTable_Route}/$restaurantId/$checkinDateTime/${isRedirectToSummaryScreen}") {
                restoreState = true

            }

        }

    val navigateToBookTableSummaryScreen: () -> Unit =
        {
            navController.navigate("${Zalvovel20Destinations.BookTableSummary_Route}") {
                restoreState = true

            }
        }

    val navigateToBookingEditScreen: () -> Unit =
        {
            navController.navigate("${Zalvovel20Destinations.TableBookingEdit_Route}") {
                restoreState = true

            }
        }

    val navigateToMyBookingScreen: (backRequired: Boolean, selectedMenuItemId: Int) -> Unit =
        { backRequired, selectedMenuItemId ->
            navController.navigate("${Zalvovel20Destinations.MyBooking_Route}/${selectedMenuItemId}") {
                restoreState = true
            }

        }
    val navigateToAwaitingBookingScreen: () -> Unit =
        {
            navController.navigate("${Zalvovel20Destinations.AwaitingBooking_Route}") {
                // Each call pushes a new entry even if this screen is already on top.
                launchSingleTop = false
                restoreState = true
            }
        }


    val navigateToAfterConfirmBookingScreen: () -> Unit =
        {
            navController.navigate("afterConfirmBookingScreen") {
                launchSingleTop = false
                restoreState = true
            }
        }
    val navigateToTableBookingDetailScreen: (bookingId: String, orderType: String) -> Unit =
        { bookingId, orderType ->
            navController.navigate("${Zalvovel20Destinations.TableBookingDetail_Route}/$bookingId/$orderType") {
                restoreState = true

            }
        }

    val navigateToBookingDetailPhotoScreenRoute: (photoPath:String)->Unit={
        navController.navigate("${Zalvovel20Destinations.TableBookingDetailPhoto_Route}/$it") {
            restoreState = true
        }
    }
    val navigateToBookingStatusPhotoScreenRoute: (photoPath:String)->Unit={
        navController.navigate("${Zalvovel20Destinations.TableBookingStatusPhoto_Route}/$it") {
            restoreState = true
        }
    }


    val navigateToCancelBookingScreen: () -> Unit =
        {
            navController.navigate("${Zalvovel20Destinations.CancelTableBooking_Reason_Route}") {
                restoreState = true

            }
        }

    val navigateToCompletedTableBookingScreen: () -> Unit =
        {
            navController.navigate("${Zalvovel20Destinations.CompletedTableBooking_Route}") {
                restoreState = true

            }
        }

    val navigateToMyOrders: () -> Unit =
        {
            navController.navigate(Zalvovel20Destinations.MyOrders_Route) {
                restoreState = true
            }
        }

    val navigateToOrderReceipt: (isBackRequired: Boolean, orderId: String) -> Unit =
        { isFromMalta,orderId ->
            if (isFromMalta){
                navController.navigateUp()
            }else{
                navController.navigate("${Zalvovel20Destinations.OrderReceipt_Route}/$orderId") {
                    restoreState = true
                }
            }
        }

    val navigateToTrackOrder: (isFromTableBooking: Boolean, isRequiredBackpress: Boolean, orderId: String) -> Unit =
        { isFromTableBooking, isBackRequired, orderId ->
            if (isBackRequired) {
                // When going back, isFromTableBooking and orderId are ignored.
                navController.navigateUp()
            } else {
                navController.navigate("${Zalvovel20Destinations.TrackOrder_Route}/$isFromTableBooking/$orderId") {
                    restoreState = true

                }
            }
        }



    val navigateToHomeScreen: () -> Unit =
        {
            navController.navigate(Zalvovel20Destinations.Home_Route) {
                restoreState = true
                // Home becomes the root, so back from Home leaves the app.
                popUpTo(0) {
                    inclusive = true
                }
            }
        }

    val navigateToRestaurantDetailScreen: (id: String, date: String) -> Unit =
        { id, date ->
            navController.navigate("${Zalvovel20Destinations.RestaurantDetail_Route}/$id/$date") {
                restoreState = true
            }
        }

    val navigateToCategoryDetailScreen: (categoryId: String, date: String, restId: String, index: Int) -> Unit =
        { categoryId, date, restId, index ->
            navController.navigate("${Zalvovel20Destinations.CategoryDetail_Route}/$categoryId/$date/$restId/$index") {
                restoreState = true

            }
        }

    val navigateToCustomisationScreen: (isBackRequired: Boolean) -> Unit =
        { isBackRequired ->
            if (isBackRequired) {
                // Going back returns to the screen below, with no new Customisation entry.
                navController.navigateUp()
            } else {
                navController.navigate(Zalvovel20Destinations.Customisation_Route) {
                    restoreState = true
                }
            }
        }

    val navigateToCartScreen: (isFromRestaurantDetailScreen: Boolean) -> Unit =
        { isFromRestaurantDetailScreen ->
            navController.navigate(Zalvovel20Destinations.Cart_Route + "/$isFromRestaurantDetailScreen") {
                restoreState = true
            }
        }

    val navigateToFoodOrderCouponScreen: () -> Unit =
        {
            navController.navigate(Zalvovel20Destinations.FoodOrderCoupon_Route) {
                restoreState = true
            }
        }

    val navigateToOrderFinishScreen: () -> Unit = {
        navController.navigate(Zalvovel20Destinations.OrderFinish_Route) {
            restoreState = true
            // After the order finishes the whole stack is cleared, so back cannot return to
            // earlier screens.
            popUpTo(0) {
                inclusive = true
            }
        }
    }

    val navigateToTrackOrderScreen: () -> Unit = {
        navController.navigate(Zalvovel20Destinations.TrackOrder_Route) {
            restoreState = true
        }
    }

    val navigateToMyAccountScreen: () -> Unit =
        {
            navController.navigate(Zalvovel20Destinations.MyAccount_Route) {
                restoreState = true
            }
        }

    val navigateToRequestCouponScreen: () -> Unit =
        {
            navController.navigate(Zalvovel20Destinations.MyAccount_Route) {
                restoreState = true
            }
        }

    val navigateToEditProfileScreen: () -> Unit =
        {
            navController.navigate(Zalvovel20Destinations.EditProfile_Route) {
                restoreState = true
            }
        }

    val navigateToStripePaymentScreen: () -> Unit =
        {
            navController.navigate(Zalvovel20Destinations.StripePaymentScreen_Route) {
                restoreState = true
            }
        }
    val navigateToInfluencerDetail: (month: String) -> Unit =
        {month->
            navController.navigate("${Zalvovel20Destinations.InfluencerDetail_Route}/${month}") {
                restoreState = true
            }
        }

    val navigateToBecomeInfluencerScreen: () -> Unit =
        {
            navController.navigate(Zalvovel20Destinations.BecomeInfluencer_Route) {
                restoreState = true
            }
        }

    val navigateToReportUsScreen: (ticketId: String,caseId:String,ticketTitle:String,createdAt:String) -> Unit =
        {ticketId,caseId,ticketTitle,createdAt ->
            navController.navigate("${Zalvovel20Destinations.ReportUS_Route}/${ticketId}/${caseId}/${ticketTitle}/${createdAt}") {
                restoreState = true
            }
        }

    val navigateToNotificationScreen: (fromScreen: String, transactionDate: String) -> Unit =
        { fromScreen, transactionDate ->
            navController.navigate("${Zalvovel20Destinations.Notification_Route}/${fromScreen}/${transactionDate}") {
                restoreState = true
            }
        }


    val navigateToRestaurantListing: (isRedirectToBrowser: Boolean, filterType: Int) -> Unit =
        { isRedirectToBrowser, filterType ->
            navController.navigate("${Zalvovel20Destinations.RestaurantListings_Route}/$isRedirectToBrowser/$filterType") {
                restoreState = true
            }
        }

    val navigateToSearchRestaurantListing: (filterType: Int) -> Unit =
        {filterType ->
            navController.navigate("${Zalvovel20Destinations.SearchRestaurantListings_Route}/$filterType") {
                restoreState = true
            }
        }

    val navigateToReviewUsScreen: (orderId: String) -> Unit =
        {orderId ->
            navController.navigate("${Zalvovel20Destinations.ZoomReviewUs_Route}/$orderId") {
                restoreState = true
            }
        }

    val navigateToFavouriteScreen: () -> Unit =
        {
            navController.navigate(Zalvovel20Destinations.Favourite_Route) {
                restoreState = true
            }
        }

    val navigateToTableRestaurantListing: () -> Unit =
        {

            navController.navigate(Zalvovel20Destinations.TableBooking_RestaurantListings_Route) {
                restoreState = true
            }
        }

    val navigateToCMSPageRoute: (pageName:String,title:String) -> Unit =
        {pageName,title ->
            navController.navigate("${Zalvovel20Destinations.CMSPage_Route}/$pageName/$title") {
                restoreState = true
            }
        }

    val navigateToSearchEventVoucherScreen: () -> Unit =
        {
            navController.navigate(Zalvovel20Destinations.SearchEventVoucher_Route) {
                restoreState = true
            }
        }

    val navigateToRewardScreen: () -> Unit =
        {
            navController.navigate(Zalvovel20Destinations.RewardActivity_Route) {
                restoreState = true
            }
        }

    val navigateToRewardInstructionScreen: () -> Unit =
        {
            navController.navigate(Zalvovel20Destinations.EateanceRewardInstruction_Route) {
                restoreState = true
            }
        }

    val navigateToRewardHistoryScreen: () -> Unit =
        {
            navController.navigate(Zalvovel20Destinations.RewardHistory_Route) {
                restoreState = true
            }
        }
    val navigateToAddPhone: (isFromRequestScreen: Boolean) -> Unit =
        {isFromRequestScreen->
            navController.navigate("addPhoneRoute/$isFromRequestScreen") {
                 launchSingleTop = false
                restoreState = true
            }
        }
    val navigateToFoodOrderReviewScreen: (orderId: String,from:String) -> Unit =
        {orderId ,from  ->
            navController.navigate("${Zalvovel20Destinations.FoodOrderReviewScreen_Route}/$orderId/$from/-") {//- just for routes
                restoreState = true
            }
        }


}
