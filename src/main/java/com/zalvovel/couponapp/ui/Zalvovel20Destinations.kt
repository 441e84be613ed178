/*
 * Defines the route strings that identify each navigable screen. Each route is a compile-time
 * constant string. A screen must be registered and navigated to with exactly the same value, so
 * renaming a constant is harmless but changing its string changes the route itself. The names
 * mostly end in ROUTE or SCREEN, but some routes, such as ORDER_RECEIPT or MY_ORDERS, carry no
 * suffix.
 */
package com.zalvovel.couponapp.ui

/**
 * Contains the navigation routes for the app's destinations.
 */
object Zalvovel20Destinations {
    /**
     * This is the main screen route, separate from TABLE_BOOKING_HOME_ROUTE, which leads into the
     * table booking flow.
     */
    const val HOME_ROUTE = "homeScreen"
    /**
     * Used as the start destination by Zalvovel20App.
     */
    const val SPLASH_ROUTE = "splash"
    const val LOGIN_ROUTE = "login"
    const val ONBOARDING_ROUTE = "onboarding"
    /**
     * The casing of these strings varies, for example "SearchRestaurantListing" against "login".
     * The string itself is the identifier, so keep each spelling exactly as written.
     */
    const val SEARCH_RESTAURANT_LISTING_ROUTE = "SearchRestaurantListing"
    const val RESTAURANT_LISTING_ROUTE = "RestaurantListing"
    const val TABLE_BOOKING_RESTAURANT_LISTING_ROUTE = "TableBookingRestaurantListing"
    const val RESTAURANT_DETAIL_ROUTE = "restaurantDetail"
    const val CATEGORY_DETAIL_ROUTE = "categoryDetail"
    const val CUSTOMISATION_ROUTE = "customisation"
    const val CART_ROUTE = "cart"
    const val NOTIFICATION_ROUTE = "NotificationRoute"
    const val FOOD_ORDER_COUPON_ROUTE = "foodOrderCouponRoute"
    const val FAVOURITE_SCREEN_ROUTE = "favouriteScreenRoute"
    const val USER_INFO_SCREEN_ROUTE = "userInfo"
    const val ORDER_RECEIPT = "orderReceipt"
    const val ORDER_FINISH_ROUTE = "orderSuccess"
    const val FOOD_ORDER_REVIEW_ROUTE = "foodOrderReviewRoute"
    /**
     * TRACK_ORDER_ROUTE and TRACK_ORDER hold the same string, so either one names the same route.
     * Editing only one of them would split them into two different routes.
     */
    const val TRACK_ORDER_ROUTE = "trackOrder"
    const val TRACK_ORDER = "trackOrder"
    const val MY_ORDERS = "myOrders"
    const val EDIT_PROFILE = "editProfile"
    const val MY_ACCOUNT = "myAccount"
    const val REQUEST_COUPON = "requestCoupon"
    const val EVENT_VOUCHER_SCREEN_ROUTE = "eventVoucherScreen"
    const val SEARCH_EVENT_VOUCHER_SCREEN = "SearchEventVoucherScreenRoute"
    const val REWARD_SCREEN_ROUTE = "rewardScreen"
    const val REWARD_HISTORY_SCREEN_ROUTE = "rewardHistoryScreen"
    const val REWARD_INSTRUCTION_SCREEN_ROUTE = "rewardInstructionScreen"
    const val BECOME_INFLUENCER_ROUTE = "becomeInfluencerRoute"
    const val INFLUENCER_DETAIL_ROUTE = "influencerDetailRoute"
    const val REVIEW_US_ROUTE = "ReviewUsRoute"
    const val MY_VOUCHERS_ROUTE = "myVouchersRoute"
    const val REPORT_US_ROUTE = "reportUsRoute"
    const val CMS_PAGE_ROUTE = "CmsPageRoute"
    const val BUY_VOUCHERS_ROUTE = "buyVouchersRoute"
    const val APPLY_COUPON_ROUTE = "ApplyCoupon"
    const val ENABLE_LOCATION_SCREEN_ROUTE = "enableLocationScreen"
    const val SEARCH_LOCATION_SCREEN_ROUTE = "searchLocationScreen"
    /**
     * OTP_VERIFICATION_ROUTE, ADD_PHONE_ROUTE and EMAIL_SCREEN_ROUTE are all plain strings with no
     * argument placeholders. Any data a screen needs must be added to the route where navigate is
     * called.
     */
    const val OTP_VERIFICATION_ROUTE = "otpVerification"
    const val ADD_PHONE_ROUTE = "addPhoneRoute"
    const val EMAIL_SCREEN_ROUTE = "emailScreen"
    const val MY_PAYMENTS_ROUTE = "myPaymentsRoute"
    const val STRIPE_ROUTE = "stripeRoute"
    const val TABLE_BOOKING_HOME_ROUTE = "tableBookingHomeRoute"
    /**
     * The constants from here to the end name the table booking screens, covering booking,
     * editing, summary, awaiting confirmation, photos, cancellation, the booking list, detail and
     * completed bookings.
     */
    const val BOOK_TABLE_SCREEN = "bookTableScreen"
    const val BOOK_TABLE_EDIT_SCREEN = "bookTableEditScreen"
    const val BOOK_TABLE_SUMMARY_SCREEN = "bookTableSummaryScreen"
    const val AWAITING_BOOKING_SCREEN = "awaitingBookingScreen"
    const val AFTER_CONFIRM_BOOKING_SCREEN = "afterConfirmBookingScreen"
    const val BOOKING_STATUS_PHOTO_SCREEN = "bookingStatusPhotoScreenRoute"
    const val BOOKING_DETAIL_PHOTO_SCREEN = "bookingDetailPhotoScreenRoute"
    const val CANCEL_BOOKING_SCREEN = "cancelBookingScreen"
    const val MY_BOOKING_SCREEN = "myBookingScreen"
    const val BOOKING_DETAIL_SCREEN = "tableBookingDetailScreen"
    const val COMPLETED_TABLE_BOOKING_SCREEN = "completedTableBookingScreen"
}
