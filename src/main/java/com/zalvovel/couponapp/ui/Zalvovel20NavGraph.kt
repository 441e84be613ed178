/*
 * Builds the app's Compose navigation graph. It picks a start route from the launch intent,
 * registers an in-process receiver that forces a logout, and maps each route pattern to a content
 * composable. Customisation data and the table-booking choices live in state holders at graph
 * level, so separate destinations read and write the same objects. A shortcut launch writes the
 * global Constants.HOME_DEFAULT_TAB before the graph is built. SessionManager is initialised
 * before its addressData is read to choose the start route.
 */
package com.zalvovel.couponapp.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.zalvovel.couponapp.model.response.PreferredLocation
import com.zalvovel.couponapp.model.response.TableTimingsConfiguration
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.TableBookScreen.TableBookScreenViewModel
import com.zalvovel.couponapp.ui.homeScreen.HomeScreenViewModel
import com.zalvovel.couponapp.ui.myBookingsScreen.MyBookingsViewModel
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.ui.tableBookingDetailScreen.TableBookingDetailViewModel
import com.zalvovel.couponapp.ui.tableBookingHome.TableBookingHomeViewModel
import com.zalvovel.couponapp.util.Constants
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Read with no enclosing provider, customisationData yields an empty DummyDataClass and
 * previousBookingData yields null; each view-model local fails with "... not provided".
 */
val customisationData =
    compositionLocalOf { DummyDataClass() }

val previousBookingData =
    compositionLocalOf<PreviousTableBookingData?> { null }

val restaurantDetailViewModel =
    compositionLocalOf<RestaurantViewModel> { error("restaurantDetailViewModel not provided") }

val tableBookingViewModel =
    compositionLocalOf<TableBookScreenViewModel> { error("tableBookingViewModel not provided") }

val myBookingScreenViewModel =
    compositionLocalOf<MyBookingsViewModel> { error("myBookingScreenViewModel not provided") }

val homeScreenRouteViewModel =
    compositionLocalOf<HomeScreenViewModel> { error("homeScreenRouteViewModel not provided") }

/**
 * TableBookingDate, TableBookingTime and SeatingPreference default to null, and NumberOfPeople to
 * 0, when read with no provider. This graph sets up no provider for them and passes its own state
 * holders to the booking screens instead.
 */
val TableBookingDate =
    compositionLocalOf<TableTimingsConfiguration?> { null }

val TableBookingTime =
    compositionLocalOf<SelectedTableBookingTime?> { null }

val SeatingPreference =
    compositionLocalOf<PreferredLocation?> { null }

val NumberOfPeople =
    compositionLocalOf { 0 }

val localTableBookingHomeViewModel =
    compositionLocalOf<TableBookingHomeViewModel> { error("localTableBookingHomeViewModel not provided") }

val tableBookingRestaurantDetailViewModel =
    compositionLocalOf<TableBookingDetailViewModel> { error("tableBookingRestaurantDetailViewModel not provided") }

/**
 * startDestination is used only when isShortcutClicked is false and the notification intent is
 * null, has no extras, or carries an unknown screenType. A shortcut launch takes priority over
 * notification routing. When no navController is supplied, a remembered one is created.
 */
@Composable
fun Zalvovel20NavGraph(
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController(),
    startDestination: String = "splash",
    navigationActions: Zalvovel20NavigationActions,
    restaurantViewModel: RestaurantViewModel,
    tableBookingViewModel: TableBookScreenViewModel,
    myBookingsViewModel: MyBookingsViewModel,
    homeScreenViewModel: HomeScreenViewModel,
    tableBookingHomeViewModel: TableBookingHomeViewModel,
    tableBookingDetailViewModel: TableBookingDetailViewModel,
    notificationIntent: Intent?,
    isShortcutClicked: Boolean = false,
) {
    // A single remembered controller is handed to every screen that takes one.
    val systemUiController = rememberSystemUiController()

    // Inside this function the name refers to this local delegated state, not the top-level
    // composition local of the same name. The restaurantDetail and cart callbacks assign it, and
    // the customisation route reads its current value, so the data carries from one destination to
    // the next.
    var customisationData by remember {
        mutableStateOf(DummyDataClass())
    }

    // Six empty strings act as the blank date configuration until the booking screen writes a real
    // one. The summary route reads whatever value is present when it composes.
    val tableBookingDate = remember {
        mutableStateOf(TableTimingsConfiguration("", "", "", "", "", ""))
    }

    // Both the booking screen and the summary route receive this holder, so the selected time
    // written on one is read on the other.
    val tableBookingTime = remember {
        mutableStateOf<SelectedTableBookingTime>(SelectedTableBookingTime())
    }

    // Starts with two empty strings as the "no seating chosen" value.
    val seatingPreference = remember {
        mutableStateOf<PreferredLocation>(
            PreferredLocation(
                "",
                ""
            )
        )
    }

    // Party size stays 0 until the booking screen sets it.
    val numberOfPeople = remember {
        mutableStateOf(0)
    }

    // The booking screen and cancelBookingScreen get the same holder, so data stored on one is
    // visible on the other.
    val previousTableBookingData = remember {
        mutableStateOf<PreviousTableBookingData>(
            PreviousTableBookingData("", "", "", "")
        )
    }

    val context = LocalContext.current
    // This runs on every composition of the graph. It must come before SessionManager.addressData
    // is read in the shortcut branch below.
    SessionManager.init(LocalContext.current)
    // Holds the message text from the most recent force-logout broadcast. Here it is only logged.
    val broadCastMsg = remember { mutableStateOf("Welcome") }

    // One receiver is kept across recompositions. On a "force-logout" broadcast it ends the
    // session, empties the cart and opens the login screen with isGuestUser set to false.
    val receiver = remember { (object : BroadcastReceiver() {
        // The steps run in this order: end the session, empty the cart held by
        // restaurantViewModel, then open login with isGuestUser false.
        override fun onReceive(context: Context?, intent: Intent) {
            broadCastMsg.value = intent.getStringExtra("message")!!
            Log.e("Broadcast message", "" + broadCastMsg.value)
            SessionManager.logout()
            restaurantViewModel.clearCart()
            navigationActions.navigateToLogin(false)

        }
    }) }

    // To remove receiver
    DisposableEffect(Unit) {
        // Registered once when the graph enters composition. This listens only through
        // LocalBroadcastManager, so only broadcasts sent in-process through the same manager reach
        // the receiver.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter("force-logout"))
        // The same remembered receiver instance is unregistered, using the context captured when
        // the effect started. Both happen only when the graph leaves composition.
        onDispose { LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver) }
    }


    // The route is computed in the composable body, so it is worked out again on each composition.
    // Example: a shortcut with action "com.example.ACTION_TABLE_BOOKING", extras present and a
    // saved address sets HOME_DEFAULT_TAB to 1 and yields "homeScreen". With no saved address it
    // yields "login/false".
    val startDestinationRoute: String = if (isShortcutClicked) {
        // The tab is set only when the intent has extras. An action not listed below leaves
        // HOME_DEFAULT_TAB at whatever value it already held.
        if (notificationIntent != null && notificationIntent.extras != null) {
            Log.e("it.action", "" + notificationIntent.action)
            when (notificationIntent.action) {
                Intent.ACTION_VIEW -> {
                    Constants.HOME_DEFAULT_TAB = -1
                }

                "com.example.ACTION_TABLE_BOOKING" -> {
                    Constants.HOME_DEFAULT_TAB = 1
                }

                "com.example.ACTION_EVENT_VOUCHER" -> {
                    Constants.HOME_DEFAULT_TAB = 2
                }

                "com.example.ACTION_FOOD_ORDER" -> {
                    Constants.HOME_DEFAULT_TAB = 0
                }
            }
        }
        // Only whether addressData is null matters: any non-null value selects "homeScreen", and
        // null selects login with isGuestUser false.
        SessionManager.addressData?.let {
            "homeScreen"
        } ?: "login/false"
    } else if (notificationIntent != null && notificationIntent.extras != null) {
        // This branch is reached only when the launch was not a shortcut, so its extras decide the
        // route.
        val bundle: Bundle = notificationIntent.extras!!
        when (bundle.getString("screenType")) {
            "table_booking_id" -> {
                // Status becomes the clickedTab argument of myBookingScreen. A missing or unknown
                // booking_status keeps 0, and "honored" and "no_show" both give 3. Example:
                // "cancelled" yields "myBookingScreen/false/2".
                var status = 0
                when (bundle.getString("booking_status")) {
                    "confirmed" -> {
                        status = 1
                    }

                    "cancelled" -> {
                        status = 2
                    }

                    "honored" -> {
                        status = 3
                    }

                    "no_show" -> {
                        status = 3
                    }
                }
                "myBookingScreen/false/$status"
            }

            "restaurant_order_id" -> {
                val id = bundle.getString("restaurant_order_id")
                Log.e("restaurant_order_id", "====$id")
                // A missing id is passed as an empty string. The call happens during composition,
                // before the NavHost exists. The route then sets isNavigatedFromCartScreen true,
                // isNavigatedFromNotificationScreen false and isFromNotificationClick true.
                restaurantViewModel.getOrderAndPaymentId(id ?: "", null)
                "trackOrder/true/false/true"
            }

            "voucher_id" -> {
                "myVouchersRoute"
            }

            "general" -> {
                // Both path segments hold the literal text "id", so NotificationRoute receives
                // restaurantId "id" and couponId "id".
                Log.e("start Route", "GENERAL")
                "NotificationRoute/id/id"
            }

            "coupon_id" -> {
                // If either extra is absent, Kotlin string concatenation puts the text "null" into
                // the route, for example "NotificationRoute/null/null".
                val restaurantId = bundle.getString("restaurant_id")
                val couponId = bundle.getString("coupon_id")
                Log.e("restaurant_id", "====$restaurantId")
                Log.e("coupon_id", "====$couponId")
                "NotificationRoute/" + restaurantId + "/" + couponId
            }

            else -> {
                // An unrecognised or missing screenType falls back to the caller's
                // startDestination.
                startDestination
            }
        }
    } else {
        startDestination
    }

    Log.e("startDestinationRoute", "" + startDestinationRoute)

    // startDestinationRoute must match one of the patterns declared below, for example
    // "myBookingScreen/false/2" against
    // "myBookingScreen/{isNavigatedFromTableSummaryScreen}/{clickedTab}". Forward navigation
    // slides toward Start, and popping slides toward End, using the default tween timing.
    NavHost(
        navController = navController,
        startDestination = startDestinationRoute,
        modifier = modifier,
        enterTransition = {
            slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Start,
                tween()
            )
        },
        exitTransition = {
            slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Start,
                tween()
            )
        },
        popEnterTransition = {
            slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.End,
                tween()
            )
        },
        popExitTransition = {
            slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.End,
                tween()
            )
        },
    )
    {
        composable("splash") {
            splashContent(navController, navigationActions)
        }

        // isFromSplash is parsed as a Boolean, so the path segment must read "true" or "false".
        composable(
            "onboarding/{isFromSplash}",
            arguments = listOf(
                navArgument("isFromSplash") {
                    type = NavType.BoolType
                }
            )
        ) {
            onboardingContent(navController,navigationActions, it)
        }

        // The force-logout receiver and the shortcut launch without an address both arrive here
        // with isGuestUser false.
        composable(
            route = "login/{isGuestUser}",
            arguments = listOf(
                navArgument("isGuestUser") {
                    type = NavType.BoolType
                }
            )
        ) {
            loginContent(systemUiController, navigationActions, context,navController, it)
        }

        composable("emailScreen/{isGuestUser}",
            arguments = listOf(
                navArgument("isGuestUser"){
                    type = NavType.BoolType
                }
            )
        ){
            // emailDestination returns a composable lambda. It is invoked at once with the
            // AnimatedContentScope receiver and the back-stack entry. The other "(this, it)" calls
            // below follow the same pattern.
            emailDestination(systemUiController,navigationActions,navController)(this, it)
        }

        // All four values travel as path segments. A my_creds value containing "/" would need
        // encoding before it could match this pattern.
        composable(
            "otpVerification/{my_creds}/{from_login}/{isGuestUser}/{isFromProfile}",
            arguments = listOf(
                navArgument("my_creds"){
                    type = NavType.StringType
                },
                navArgument("from_login"){
                    type = NavType.BoolType
                },
                navArgument("isGuestUser"){
                    type = NavType.BoolType
                },
                navArgument("isFromProfile"){
                    type = NavType.BoolType
                }
            )
        ){
            otpVerificationContent(systemUiController,navController,navigationActions,context, it)
        }

        composable("homeScreen") {
            homeScreenContent(
                myBookingsViewModel,
                homeScreenViewModel,
                restaurantViewModel,
                tableBookingHomeViewModel,
                navigationActions
            )
        }

        composable(
            route = "restaurantDetail/{restaurantId}/{bannerId}",
            arguments = listOf(
                navArgument("restaurantId") { type = NavType.StringType },
                navArgument("bannerId") { type = NavType.StringType })
        ) {
            // The callback stores the non-null value it receives into the graph-level
            // customisationData, which the customisation route reads later.
            restaurantDetailContent(restaurantViewModel, navController, navigationActions, it) {
                customisationData = it!!
            }
        }

        // isTableBooking is an IntType, so callers must put a number such as 0 or 1 in that
        // segment. The other three arguments are strings.
        composable(
            route = "categoryDetail/{category}/{categoryId}/{categoryImage}/{isTableBooking}",
            arguments = listOf(
                navArgument("category") { type = NavType.StringType },
                navArgument("categoryId") { type = NavType.StringType },
                navArgument("categoryImage") { type = NavType.StringType },
                navArgument("isTableBooking") { type = NavType.IntType }

            )
        ) {
            categoryDetailContent(
                restaurantViewModel,
                navigationActions,
                navController,
                it
            )
        }

        composable(
            route = "customisation/{isEdit}",
            arguments = listOf(
                navArgument("isEdit") { type = NavType.BoolType }
            )
        ) {
            // Receives the current value of customisationData, as set by the restaurantDetail or
            // cart callback.
            customisationContent(
                customisationData, restaurantViewModel, navController, navigationActions, it
            )
        }

        composable(
            route = "cart/{isNavigatedFromHomeScreen}",
            arguments = listOf(
                navArgument("isNavigatedFromHomeScreen") { type = NavType.BoolType }
            ),
        ) {
            // Like restaurantDetail, the cart writes a non-null value back into the shared
            // customisationData.
            cartContent(restaurantViewModel, navController, navigationActions, it) {
                customisationData = it!!
            }
        }

        composable(
            route = "foodOrderCouponRoute",
        ) {
            foodOrderCouponContent(
                restaurantViewModel,
                navController,
                navigationActions
            )
        }

        composable("orderSuccess") {
            orderSuccessContent (navController,navigationActions)
        }

        // This bare "trackOrder" route is a separate destination from the three-flag pattern
        // below. The notification start path targets the three-flag one.
        composable("trackOrder") {
            trackOrderContent(navController)
        }
        // All three flags are Booleans. The notification branch fills them as true/false/true.
        composable(
            route = "trackOrder/{isNavigatedFromCartScreen}/{isNavigatedFromNotificationScreen}/{isFromNotificationClick}",
            arguments = listOf(
                navArgument("isNavigatedFromCartScreen") { type = NavType.BoolType },
                navArgument("isNavigatedFromNotificationScreen") { type = NavType.BoolType },
                navArgument("isFromNotificationClick") { type = NavType.BoolType }

            )
        ) {
            TrackOrderComponent(
                restaurantViewModel = restaurantViewModel,
                navController = navController,
                navigationActions = navigationActions,
                navArgs = it
            )
        }

        // orderStatus is passed as plain text, alongside a Boolean that records whether the caller
        // was the track-order screen.
        composable(
            route = "orderReceipt/{isNavigatedFromTrackOrderScreen}/{orderStatus}",
            arguments = listOf(
                navArgument("isNavigatedFromTrackOrderScreen") { type = NavType.BoolType },
                navArgument("orderStatus") { type = NavType.StringType }
            )
        ) {

            orderReceiptContent(restaurantViewModel, navController, it)
        }


        composable("myAccount") {
              myAccountContent(restaurantViewModel, navigationActions, navController)
        }

        composable("requestCoupon") {
          requestCouponContent(navController)
        }

        // videoURL is carried as a single path segment, so any "/" in it must be encoded by the
        // caller.
        composable(
            route = "influencerDetailRoute/{videoURL}",
            arguments = listOf(
                navArgument("videoURL") { type = NavType.StringType }
            )
        ) {
          influencerDetailContent(navController, it)

        }

        composable("editProfile") {
            editProfileContent(navController, navigationActions)
        }

        composable("becomeInfluencerRoute") {
             becomeInfluencerContent (navController)
        }

        // Latitude and longitude are passed as strings, not numeric types.
        composable(
            route = "reportUsRoute/{couponId}/{resId}/{lat}/{long}",
            arguments = listOf(
                navArgument("couponId") { type = NavType.StringType },
                navArgument("resId") { type = NavType.StringType },
                navArgument("lat") { type = NavType.StringType },
                navArgument("long") { type = NavType.StringType }
            )
        ) {
             reportUsContent(navController, it)

        }
        // Both listing routes take isTableBooking as an Int, the same as categoryDetail.
        composable(
            route = "RestaurantListing/{isTopRestaurantList}/{isTableBooking}",
            arguments = listOf(
                navArgument("isTopRestaurantList") { type = NavType.BoolType },
                navArgument("isTableBooking") { type = NavType.IntType },
            ),
        ) {
            restaurantListingContent (navigationActions,navController, it)
        }

        composable("SearchRestaurantListing/{isTableBooking}",
            arguments = listOf(
                navArgument("isTableBooking") { type = NavType.IntType },
            )) {
            searchRestaurantListingContent(navigationActions, navController, it)
        }

        // Reached from the "general" and "coupon_id" notification branches as well as by normal
        // navigation. Both arguments are strings, so the literal "id" or "null" values match too.
        composable("NotificationRoute/{restaurantId}/{couponId}",
            arguments = listOf(
                navArgument("restaurantId") { type = NavType.StringType },
                navArgument("couponId") { type = NavType.StringType }
            )) {

            notificationRouteContent(restaurantViewModel, navController, navigationActions, it)
        }

        composable("SearchEventVoucherScreenRoute") {
             searchEventVoucherScreenContent (navController,navigationActions)
        }

        // id must be an integer segment, while event_title is free text.
        composable(
            route = "buyVouchersRoute/{id}/{event_title}",
            arguments = listOf(
                navArgument("id") { type = NavType.IntType },
                navArgument("event_title") { type = NavType.StringType }
            )
        ) {
            buyVouchersContent (systemUiController,navController,navigationActions, it)
        }

        composable("myVouchersRoute") {
            myVouchersContent(systemUiController,navController)
        }

        composable("myPaymentsRoute") {
           myPaymentsContent(systemUiController,navController)
        }

        // restaurant_id is parsed as an Int. The MutableState objects themselves are passed, not
        // their values, so writes made here are seen by the summary route.
        composable("bookTableScreen/{restaurant_id}/{restaurant_name}/{isNavigatedFromCancelledBookingScreen}",
            arguments = listOf(
                navArgument("restaurant_id") { type = NavType.IntType },
                navArgument("restaurant_name") { type = NavType.StringType },
                navArgument("isNavigatedFromCancelledBookingScreen") { type = NavType.BoolType }
            )) {
            // The booking screen writes date, time, seating and party size into these holders.
            TableBookingRouteContent(
                previousTableBookingData,
                tableBookingViewModel,
                tableBookingDate,
                tableBookingTime,
                seatingPreference,
                numberOfPeople,
                navigationActions, navController
            )(this, it)
        }

        // The summary gets plain values read from the shared holders when this destination
        // composes, so they reflect the last choices written by the booking screen.
        composable("bookTableSummaryScreen") {
            bookTableSummaryContent(
                tableBookingViewModel,
                tableBookingDate.value,
                tableBookingTime.value,
                seatingPreference.value,
                numberOfPeople.value,
                navigationActions,navController
            )
        }

        // clickedTab arrives from normal navigation or as the status number 0 to 3 computed for a
        // booking notification.
        composable("myBookingScreen/{isNavigatedFromTableSummaryScreen}/{clickedTab}",
            arguments = listOf(
                navArgument("isNavigatedFromTableSummaryScreen") { type = NavType.BoolType },
                navArgument("clickedTab") { type = NavType.IntType }
            )) {
            MyBookingsTabEntry(myBookingsViewModel, navigationActions,navController)(this, it)

        }

        composable("awaitingBookingScreen") {
            AwaitingBookingEntry(myBookingsViewModel,systemUiController, navigationActions, navController)(this, it)
        }

        composable("afterConfirmBookingScreen") {
            MyBookingsLocalContent(myBookingsViewModel,tableBookingViewModel,systemUiController,navigationActions,navController)(this, it)
        }

        composable("cancelBookingScreen") {
            // Receives the same previousTableBookingData holder as the booking route.
            MyBookingsLocalContentWithState(myBookingsViewModel,tableBookingViewModel,systemUiController,navigationActions,previousTableBookingData,navController)(this, it)
        }

        composable("completedTableBookingScreen") {
            completedTableBookingContent(myBookingsViewModel,tableBookingViewModel,systemUiController,navController,navigationActions)
        }

        composable("bookingStatusPhotoScreenRoute/{txt}",
            arguments = listOf(
                navArgument("txt") { type = NavType.StringType }
            )) {
            bookingStatusPhotoContent(myBookingsViewModel,navController, it)
        }

        composable("bookTableEditScreen") {

            bookTableEditContent(myBookingsViewModel, navController, navigationActions)
        }

        // Both arguments are strings. The same detail view model also serves the photo, review and
        // food-order review routes.
        composable("tableBookingDetailScreen/{restaurantId}/{bannerID}",
            arguments = listOf(
                navArgument("restaurantId") { type = NavType.StringType },
                navArgument("bannerID") { type = NavType.StringType }
            )) {
            tableBookingDetailContent (tableBookingDetailViewModel, systemUiController, navController, navigationActions, it)
        }

        composable("bookingDetailPhotoScreenRoute/{txt}",
            arguments = listOf(
                navArgument("txt") { type = NavType.StringType }
            )) {
             bookingDetailPhotoContent(tableBookingDetailViewModel,navController, it)
        }

        // jsonString is carried as one path segment and handed to the review screen through the
        // entry.
        composable("ReviewUsRoute/{jsonString}",
            arguments = listOf(
                navArgument("jsonString") { type = NavType.StringType }
            )) {
            addReviewRouteContent(tableBookingDetailViewModel, navController, it)
        }

        // Both flags are Booleans, following the same naming as the otpVerification route.
        composable("userInfo/{from_login}/{isGuestUser}",
            arguments = listOf(
                navArgument("from_login"){
                    type= NavType.BoolType
                },
                navArgument("isGuestUser"){
                    type=NavType.BoolType
                }
            )
            ){
            userInfoContent(context,navigationActions,navController, it)
        }

        composable("enableLocationScreen/{isGuestUser}",
        arguments = listOf(
            navArgument("isGuestUser"){
                type=NavType.BoolType
            },
        )
        ){
            enableLocationScreenContent(navigationActions,navController)
        }

        // fromLocation must be "true" or "false" to parse as BoolType.
        composable("searchLocationScreen/{fromLocation}",
            arguments = listOf(
                navArgument("fromLocation"){
                    type=NavType.BoolType
                },
            )
        ){
           searchLocationScreenContent(systemUiController,navController,navigationActions, it)
        }

        // The "myOrders" route is served by restaurantDetailDestination with the shared
        // restaurantViewModel.
        composable("myOrders"){
            restaurantDetailDestination(restaurantViewModel,navController,navigationActions)(this, it)
        }

        composable("favouriteScreenRoute"){
            favouriteScreenContent(homeScreenViewModel,navController,navigationActions)
        }

        composable("TableBookingRestaurantListing") {

            tableBookingRestaurantListingContent(
                tableBookingHomeViewModel, navigationActions, navController
            )
        }

        // slug and title are both strings taken from the path.
        composable("CmsPageRoute/{slug}/{title}",
            arguments = listOf(
                navArgument("slug") { type = NavType.StringType },
                navArgument("title") { type = NavType.StringType }
            )
        ){
            cmsPageContent(navController, it)
        }

        composable("rewardScreen"){
            rewardContent (navController,navigationActions)
        }
        composable("rewardHistoryScreen"){
            rewardHistoryContent (navController)
        }
        composable("rewardInstructionScreen"){
            rewardInstructionContent (navController)
        }

        // isEditPhone is parsed as a Boolean and read by the screen from the entry.
        composable("addPhoneRoute/{isEditPhone}",
            arguments = listOf(
                navArgument("isEditPhone"){
                    type=NavType.BoolType
                }
            )
            ){
            addPhoneContent(systemUiController,navigationActions,navController, it)
        }

        // Both ids are strings. The review screen uses tableBookingDetailViewModel even for food
        // orders.
        composable("foodOrderReviewRoute/{restaurantId}/{orderID}",
            arguments = listOf(
                navArgument("restaurantId") { type = NavType.StringType },
                navArgument("orderID") { type = NavType.StringType }
            )
        ){
            foodOrderReviewContent(tableBookingDetailViewModel, navController, it)
        }
    }
}
