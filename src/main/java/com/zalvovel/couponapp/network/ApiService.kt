/*
 * Declares the app's HTTP endpoints as Retrofit suspend functions, one per server path, for a
 * Retrofit instance built elsewhere to implement. Each path is relative with no leading slash, so
 * it is appended to the base URL's path, which Retrofit requires to end in a slash. Most endpoints
 * post a request model as the body, serialized by the configured converter, and send the caller's
 * token as the Authorization header; some declare no token. Every method returns
 * retrofit2.Response, so a non-2xx status comes back as a value to check, while network and
 * conversion failures still throw.
 */
package com.zalvovel.couponapp.network

import com.zalvovel.couponapp.model.User
import com.zalvovel.couponapp.model.request.AddFoodOrderRequest
import com.zalvovel.couponapp.model.request.AddFoodOrderReviewRequest
import com.zalvovel.couponapp.model.request.AddReviewRequest
import com.zalvovel.couponapp.model.request.AddToCartFoodRequest
import com.zalvovel.couponapp.model.request.AddVoucherCartRequest
import com.zalvovel.couponapp.model.request.ApplyCouponRequest
import com.zalvovel.couponapp.model.request.BecameInfluencerRequest
import com.zalvovel.couponapp.model.request.CMSPageRequest
import com.zalvovel.couponapp.model.request.CancelBookingRequest
import com.zalvovel.couponapp.model.request.CancelFoodOrderRequest
import com.zalvovel.couponapp.model.request.ConfirmTableBookingRequest
import com.zalvovel.couponapp.model.request.DeleteAccountRequest
import com.zalvovel.couponapp.model.request.EventsRequest
import com.zalvovel.couponapp.model.request.FavouriteRestaurantRequest
import com.zalvovel.couponapp.model.request.FoodOrderPaymentStatusRequest
import com.zalvovel.couponapp.model.request.GPTRequest
import com.zalvovel.couponapp.model.request.GetBannerListRequest
import com.zalvovel.couponapp.model.request.GetBookingListRequest
import com.zalvovel.couponapp.model.request.GetCartDetailsRequest
import com.zalvovel.couponapp.model.request.GetCouponDetailsRequest
import com.zalvovel.couponapp.model.request.GetFilterListRequest
import com.zalvovel.couponapp.model.request.GetMyPaymentsRequest
import com.zalvovel.couponapp.model.request.GetMyVouchersRequest
import com.zalvovel.couponapp.model.request.GetPaymentIntentRequest
import com.zalvovel.couponapp.model.request.GetProfileRequest
import com.zalvovel.couponapp.model.request.GetRestaurantDetailRequest
import com.zalvovel.couponapp.model.request.GetScheduledPickupRequest
import com.zalvovel.couponapp.model.request.GetTableBookingDetailsRequest
import com.zalvovel.couponapp.model.request.GetTableRestaurantImagesRequest
import com.zalvovel.couponapp.model.request.GetTableReviewsRequest
import com.zalvovel.couponapp.model.request.GetVoucherRequest
import com.zalvovel.couponapp.model.request.HomeScreenFoodDetailsRequest
import com.zalvovel.couponapp.model.request.LoginRequest
import com.zalvovel.couponapp.model.request.LogoutRequest
import com.zalvovel.couponapp.model.request.MenuAddOnItemsRequest
import com.zalvovel.couponapp.model.request.MyFoodOrderListRequest
import com.zalvovel.couponapp.model.request.NotificationRequest
import com.zalvovel.couponapp.model.request.OrderReceiptRequest
import com.zalvovel.couponapp.model.request.OrderStatusRequest
import com.zalvovel.couponapp.model.request.OtpVerificationRequest
import com.zalvovel.couponapp.model.request.PaymentStatusRequest
import com.zalvovel.couponapp.model.request.RemoveCouponRequest
import com.zalvovel.couponapp.model.request.ReorderRequest
import com.zalvovel.couponapp.model.request.ReportUsRequest
import com.zalvovel.couponapp.model.request.RequestCouponRequest
import com.zalvovel.couponapp.model.request.ResendOTPRequest
import com.zalvovel.couponapp.model.request.RewardHistoryRequest
import com.zalvovel.couponapp.model.request.SearchEventVoucherRequest
import com.zalvovel.couponapp.model.request.SendOTPRequest
import com.zalvovel.couponapp.model.request.SocialLoginRequest
import com.zalvovel.couponapp.model.request.SplashRequest
import com.zalvovel.couponapp.model.request.SystemOptionRequest
import com.zalvovel.couponapp.model.request.TableHomeScreenDetailsRequest
import com.zalvovel.couponapp.model.request.TopRestaurantBrandsRequest
import com.zalvovel.couponapp.model.request.UpdateBookingRequest
import com.zalvovel.couponapp.model.request.UpdateCartDetailsRequest
import com.zalvovel.couponapp.model.request.UpdateProfileRequest
import com.zalvovel.couponapp.model.request.VerifyOTPPhoneRequest
import com.zalvovel.couponapp.model.response.AddFoodOrderResponse
import com.zalvovel.couponapp.model.response.AddReviewResponse
import com.zalvovel.couponapp.model.response.AddVoucherCartResponse
import com.zalvovel.couponapp.model.response.ApplyRemoveCouponResponse
import com.zalvovel.couponapp.model.response.BecameInfluencerResponse
import com.zalvovel.couponapp.model.response.CMSPageResponse
import com.zalvovel.couponapp.model.response.CancelBookingResponse
import com.zalvovel.couponapp.model.response.CancelFoodOrderResponse
import com.zalvovel.couponapp.model.response.ConfirmTableBookingResponse
import com.zalvovel.couponapp.model.response.DeleteAccountResponse
import com.zalvovel.couponapp.model.response.EventsResponse
import com.zalvovel.couponapp.model.response.FavouriteRestaurantResponse
import com.zalvovel.couponapp.model.response.FoodOrderPaymentStatusResponse
import com.zalvovel.couponapp.model.response.GPTResponse
import com.zalvovel.couponapp.model.response.GetBannerListResponse
import com.zalvovel.couponapp.model.response.GetBookingListResponse
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.model.response.GetCouponDetailsResponse
import com.zalvovel.couponapp.model.response.GetFilterListResponse
import com.zalvovel.couponapp.model.response.GetMyPaymentsResponse
import com.zalvovel.couponapp.model.response.GetMyVouchersResponse
import com.zalvovel.couponapp.model.response.GetPaymentIntentResponse
import com.zalvovel.couponapp.model.response.GetProfileResponse
import com.zalvovel.couponapp.model.response.GetRestaurantDetailResponse
import com.zalvovel.couponapp.model.response.GetRestaurantListResponse
import com.zalvovel.couponapp.model.response.GetRestaurantMenuResponse
import com.zalvovel.couponapp.model.response.GetScheduledPickupResponse
import com.zalvovel.couponapp.model.response.GetTableBookingDetailsResponse
import com.zalvovel.couponapp.model.response.GetTableRestaurantImagesResponse
import com.zalvovel.couponapp.model.response.GetTableReviewsResponse
import com.zalvovel.couponapp.model.response.GetVoucherResponse
import com.zalvovel.couponapp.model.response.HomeScreenFoodDetailsResponse
import com.zalvovel.couponapp.model.response.LoginResponse
import com.zalvovel.couponapp.model.response.LogoutResponse
import com.zalvovel.couponapp.model.response.MenuAddOnItemsResponse
import com.zalvovel.couponapp.model.response.MyFoodOrderListResponse
import com.zalvovel.couponapp.model.response.NotificationResponse
import com.zalvovel.couponapp.model.response.OrderReceiptResponse
import com.zalvovel.couponapp.model.response.OrderStatusResponse
import com.zalvovel.couponapp.model.response.PaymentStatusResponse
import com.zalvovel.couponapp.model.response.ReorderResponse
import com.zalvovel.couponapp.model.response.ReportUsResponse
import com.zalvovel.couponapp.model.response.RequestCouponResponse
import com.zalvovel.couponapp.model.response.RewardHistoryResponse
import com.zalvovel.couponapp.model.response.SearchEventVoucherResponse
import com.zalvovel.couponapp.model.response.SendOTPResponse
import com.zalvovel.couponapp.model.response.SocialLoginResponse
import com.zalvovel.couponapp.model.response.SplashResponse
import com.zalvovel.couponapp.model.response.SystemOptionsResponse
import com.zalvovel.couponapp.model.response.TableHomeScreenDetailResponse
import com.zalvovel.couponapp.model.response.TopRestaurantBrandsResponse
import com.zalvovel.couponapp.model.response.UpdateBookingResponse
import com.zalvovel.couponapp.model.response.UpdateProfileResponse
import com.zalvovel.couponapp.model.response.VerifyOTPResponse

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Methods put the header and body parameters in either order. Retrofit matches them by annotation,
 * but callers passing arguments by position must follow each signature.
 */
interface ApiService {

    /**
     * This is the only GET here. The category string goes out in an X-json-path header, and the
     * body is read as a JSON array of User.
     */
    @GET("users")
    suspend fun getUsers(
        @Header("X-json-path") category: String
    ): Response<List<User>>

    /**
     * The token string is sent exactly as given, so any scheme prefix the server expects must
     * already be part of it.
     */
    @POST("get-notifications")
    suspend fun getNotifications(
        @Header("Authorization") token: String,
        @Body notificationRequest: NotificationRequest
    ): Response<NotificationResponse>

    /**
     * getCartDetails, updateCartDetails and addToCartFood all return GetCartDetailsResponse, so
     * one handler can process the cart after a read, an edit or an add.
     */
    @POST("get-cart-details")
    suspend fun getCartDetails(
        @Header("Authorization") token: String,
        @Body getCartDetailsRequest: GetCartDetailsRequest
    ): Response<GetCartDetailsResponse>
    /**
     * Shares ApplyRemoveCouponResponse with applyCoupon, so a single parser covers both removing
     * and applying a coupon.
     */
    @POST("remove-coupon")
    suspend fun removeCoupon(
        @Header("Authorization") token: String,
        @Body removeCouponRequest: RemoveCouponRequest
    ): Response<ApplyRemoveCouponResponse>

    /**
     * Returns the cart in the same shape as getCartDetails, so a successful update can replace the
     * displayed cart without a second fetch.
     */
    @POST("update-cart-details")
    suspend fun updateCartDetails(
        @Header("Authorization") token: String,
        @Body updateCartDetailRequest: UpdateCartDetailsRequest
    ): Response<GetCartDetailsResponse>

    /**
     * Any choice of which orders to list has to travel inside MyFoodOrderListRequest, because the
     * method has no query or path parameters.
     */
    @POST("get-my-orders")
    suspend fun myFoodOrderList(
        @Header("Authorization") token: String,
        @Body myFoodOrderListRequest: MyFoodOrderListRequest
    ): Response<MyFoodOrderListResponse>

    /**
     * A status lookup is a POST, and OkHttp does not cache POST responses, so every call reaches
     * the server.
     */
    @POST("get-order-status")
    suspend fun getOrderStatus(
        @Header("Authorization") token: String,
        @Body orderStatusRequest: OrderStatusRequest
    ): Response<OrderStatusResponse>

    /**
     * Returns its own ReorderResponse rather than the cart shape, so callers parse it apart from
     * the cart endpoints.
     */
    @POST("re-order")
    suspend fun reOrder(
        @Header("Authorization") token: String,
        @Body reorderRequest: ReorderRequest
    ): Response<ReorderResponse>

    /**
     * Takes CancelFoodOrderRequest and posts to cancel-order. Table bookings are cancelled through
     * cancelTableBooking, which uses CancelBookingRequest and cancel-booking.
     */
    @POST("cancel-order")
    suspend fun cancelFoodOrder(
        @Header("Authorization") token: String,
        @Body cancelBookingRequest: CancelFoodOrderRequest
    ): Response<CancelFoodOrderResponse>

    /**
     * Vouchers go into the cart through addVoucherCart instead, which returns
     * AddVoucherCartResponse and not the cart shape returned here.
     */
    @POST("add-to-cart-food")
    suspend fun addToCartFood(
        @Header("Authorization") token: String,
        @Body addToCartFoodRequest: AddToCartFoodRequest
    ): Response<GetCartDetailsResponse>

    /**
     * Payment status for food orders is a separate call, getFoodOrderPaymentStatus, with its own
     * request and response models.
     */
    @POST("add-food-order")
    suspend fun addFoodOrder(
        @Header("Authorization") token: String,
        @Body addFoodOrderRequest: AddFoodOrderRequest
    ): Response<AddFoodOrderResponse>

    /**
     * The path is add-order-payment-status. The status travels in FoodOrderPaymentStatusRequest,
     * and the server's reply comes back in FoodOrderPaymentStatusResponse.
     */
    @POST("add-order-payment-status")
    suspend fun getFoodOrderPaymentStatus(
        @Header("Authorization") token: String,
        @Body getFoodGetOrderStatusRequest: FoodOrderPaymentStatusRequest
    ): Response<FoodOrderPaymentStatusResponse>

    /**
     * The path is schedule-pickup. The pickup data goes in GetScheduledPickupRequest and comes
     * back in GetScheduledPickupResponse, and a token is required.
     */
    @POST("schedule-pickup")
    suspend fun getScheduledPickup(
        @Header("Authorization") token: String,
        @Body getScheduledPickupRequest: GetScheduledPickupRequest
    ): Response<GetScheduledPickupResponse>

    /**
     * Brand listings require a token here, unlike getTableHomeDetails and getHomeFoodDetails,
     * which declare none.
     */
    @POST("get-top-restaurant-brands")
    suspend fun getTopRestaurantBrands(
        @Header("Authorization") token: String,
        @Body topRestaurantBrandsRequest: TopRestaurantBrandsRequest
    ): Response<TopRestaurantBrandsResponse>

    /**
     * The receipt is fetched by POST with a token. Which order it belongs to is carried only in
     * OrderReceiptRequest.
     */
    @POST("get-order-receipt")
    suspend fun getOrderReceipt(
        @Header("Authorization") token: String,
        @Body orderReceiptRequest: OrderReceiptRequest
    ): Response<OrderReceiptResponse>

    /**
     * Each table-booking call from here through confirmTableBooking requires a token.
     * getTableHomeDetails, which follows them, does not.
     */
    @POST("get-table-booking-details")
    suspend fun getTableBookingDetails(
        @Header("Authorization") token: String,
        @Body getTableBookingDetails: GetTableBookingDetailsRequest
    ): Response<GetTableBookingDetailsResponse>

    /**
     * The list request and its filtering travel in GetBookingListRequest. The reply is
     * GetBookingListResponse, a separate type from the single-booking detail model.
     */
    @POST("get-booking-list")
    suspend fun getTableBookingList(
        @Header("Authorization") token: String,
        @Body getBookingList: GetBookingListRequest
    ): Response<GetBookingListResponse>

    /**
     * Posts to update-booking. Changes to an existing booking go in UpdateBookingRequest, and the
     * server's answer comes back in UpdateBookingResponse.
     */
    @POST("update-booking")
    suspend fun updateTableBooking(
        @Header("Authorization") token: String,
        @Body updateBookingRequest: UpdateBookingRequest
    ): Response<UpdateBookingResponse>

    /**
     * This is the table-booking counterpart of cancelFoodOrder. It posts to cancel-booking instead
     * of cancel-order.
     */
    @POST("cancel-booking")
    suspend fun cancelTableBooking(
        @Header("Authorization") token: String,
        @Body cancelBookingRequest: CancelBookingRequest
    ): Response<CancelBookingResponse>

    /**
     * Reviews for the table side use get-table-reviews. Reviews are added through addReview or
     * addFoodOrderReview, which are separate endpoints.
     */
    @POST("get-table-reviews")
    suspend fun getTableReviews(
        @Header("Authorization") token: String,
        @Body getTableReviewsRequest: GetTableReviewsRequest
    ): Response<GetTableReviewsResponse>

    /**
     * Images are fetched by POST with a token. Which restaurant they belong to is carried in
     * GetTableRestaurantImagesRequest.
     */
    @POST("get-table-restaurant-images")
    suspend fun getTableRestaurantImages(
        @Header("Authorization") token: String,
        @Body getTableRestaurantImagesRequest: GetTableRestaurantImagesRequest
    ): Response<GetTableRestaurantImagesResponse>

    /**
     * Posts to confirm-booking. Its result type, ConfirmTableBookingResponse, differs from those
     * of update-booking and cancel-booking.
     */
    @POST("confirm-booking")
    suspend fun confirmTableBooking(
        @Header("Authorization") token: String,
        @Body confirmTableBookingRequest: ConfirmTableBookingRequest
    ): Response<ConfirmTableBookingResponse>

    /**
     * Declares no Authorization parameter, so the request carries only the body plus whatever
     * headers the client's own configuration adds.
     */
    @POST("get-home-table-details")
    suspend fun getTableHomeDetails(
        @Body tableHomeScreenDetailsRequest: TableHomeScreenDetailsRequest
    ): Response<TableHomeScreenDetailResponse>

    /**
     * Like getTableHomeDetails, it takes no token, so it can be called before any login has
     * produced one.
     */
    @POST("get-home-food-details")
    suspend fun getHomeFoodDetails(
        @Body homeScreenFoodDetailsRequest: HomeScreenFoodDetailsRequest
    ): Response<HomeScreenFoodDetailsResponse>

    /**
     * The filter list is fetched without a token. Its result type is unrelated to the HashMap
     * filters that getRestaurantList and getRestaurantMenu take.
     */
    @POST("get-filter-list")
    suspend fun getFilterList(
        @Body getFilterListRequest: GetFilterListRequest
    ): Response<GetFilterListResponse>

    /**
     * Sending an OTP requires a token, but checking a code through doVerification does not.
     */
    @POST("send-otp")
    suspend fun sendOTPAPI(
        @Header("Authorization") token: String,
        @Body sendOTPRequest: SendOTPRequest
    ): Response<SendOTPResponse>

    /**
     * verify-otp needs no token. doPhoneVerification posts to verify-otp-phone with a token, and
     * both return VerifyOTPResponse.
     */
    @POST("verify-otp")
    suspend fun doVerification(
        @Body otpVerificationData: OtpVerificationRequest
    ): Response<VerifyOTPResponse>

    /**
     * Splash data is fetched without a token, so it is available before any login.
     */
    @POST("get-splash")
    suspend fun getSplash(@Body splashData: SplashRequest): Response<SplashResponse>

    /**
     * doLogin and resendOTP both return LoginResponse, so the same handling can read the result of
     * a login or of a resent code.
     */
    @POST("login")
    suspend fun doLogin(@Body dataModel: LoginRequest): Response<LoginResponse>

    @POST("verify-otp-phone")
    suspend fun doPhoneVerification(
        @Header("Authorization") token: String,
        @Body verifyOTPRequest: VerifyOTPPhoneRequest
    ): Response<VerifyOTPResponse>

    @POST("resend-otp")
    suspend fun resendOTP(@Body dataModel: ResendOTPRequest): Response<LoginResponse>

    /**
     * Social sign-in has its own request and response models and, like doLogin, sends no token.
     */
    @POST("social-login")
    suspend fun doSocialLogin(@Body dataModel: SocialLoginRequest): Response<SocialLoginResponse>

    /**
     * Logout needs both the session's token in the header and a LogoutRequest body.
     */
    @POST("logout")
    suspend fun doLogout(
        @Header("Authorization") token: String,
        @Body dataModel: LogoutRequest
    ): Response<LogoutResponse>

    /**
     * Banners require a token. Any placement or filtering data travels inside
     * GetBannerListRequest.
     */
    @POST("get-banner-lists")
    suspend fun getBannerList(
        @Header("Authorization") token: String,
        @Body getBannerListRequest: GetBannerListRequest
    ): Response<GetBannerListResponse>

    /**
     * The body is a free-form map, serialized as a JSON object of its keys and values, so field
     * names and value types are not checked at compile time. HashMap keeps no key order.
     */
    @POST("get-restaurants")
    suspend fun getRestaurantList(
        @Header("Authorization") token: String,
        @Body filters: HashMap<String, Any>
    ): Response<GetRestaurantListResponse>

    /**
     * Takes the same kind of map body as getRestaurantList, but declares the body first and the
     * Authorization header second.
     */
    @POST("get-restaurant-menu")
    suspend fun getRestaurantMenu(
        @Body filters: HashMap<String, Any>,
        @Header("Authorization") auth: String,
    ): Response<GetRestaurantMenuResponse>


    /**
     * Like getRestaurantMenu, it puts the body first and the token second, so callers passing
     * arguments by position must keep that order.
     */
    @POST("menu-add-on-items")
    suspend fun menuAddOnItems(
        @Body data: MenuAddOnItemsRequest,
        @Header("Authorization") auth: String,
    ): Response<MenuAddOnItemsResponse>

    /**
     * Voucher listings use the same body-then-token parameter order as the calls around them.
     */
    @POST("get-my-vouchers")
    suspend fun getMyVouchers(
        @Body data: GetMyVouchersRequest,
        @Header("Authorization") auth: String,
    ): Response<GetMyVouchersResponse>

    /**
     * Posts to get-coupon-details. Coupons are applied and removed separately through applyCoupon
     * and removeCoupon.
     */
    @POST("get-coupon-details")
    suspend fun getCouponDetails(
        @Body data: GetCouponDetailsRequest,
        @Header("Authorization") auth: String,
    ): Response<GetCouponDetailsResponse>

    /**
     * The path is create-order, while the models are PaymentStatusRequest and
     * PaymentStatusResponse. Callers build and read the order through those types.
     */
    @POST("create-order")
    suspend fun createOrder(
        @Body data: PaymentStatusRequest,
        @Header("Authorization") auth: String
    ): Response<PaymentStatusResponse>

    /**
     * Events are fetched by POST with a token. searchEventVoucher covers search through
     * search-events with its own models.
     */
    @POST("get-events")
    suspend fun getEvents(
        @Body events: EventsRequest,
        @Header("Authorization") auth: String
    ): Response<EventsResponse>

    /**
     * Voucher listings from get-vouchers use GetVoucherResponse, a separate type from the user's
     * own vouchers returned by getMyVouchers.
     */
    @POST("get-vouchers")
    suspend fun getVouchers(
        @Body vouchers: GetVoucherRequest,
        @Header("Authorization") auth: String
    ): Response<GetVoucherResponse>

    /**
     * Adds to the cart through add-voucher-cart. The reply is AddVoucherCartResponse, not the
     * GetCartDetailsResponse that the food cart calls return.
     */
    @POST("add-voucher-cart")
    suspend fun addVoucherCart(
        @Body data: AddVoucherCartRequest,
        @Header("Authorization") auth: String
    ): Response<AddVoucherCartResponse>

    /**
     * Posts to get-stripe-payment-intent. The payment intent data comes back in
     * GetPaymentIntentResponse, and a token is required.
     */
    @POST("get-stripe-payment-intent")
    suspend fun getPaymentIntent(
        @Body data: GetPaymentIntentRequest,
        @Header("Authorization") auth: String
    ): Response<GetPaymentIntentResponse>

    /**
     * Payment history requires a token. Any paging or filtering of the history has to be carried
     * in GetMyPaymentsRequest.
     */
    @POST("get-my-payments")
    suspend fun getMyPayments(
        @Body data: GetMyPaymentsRequest,
        @Header("Authorization") auth: String
    ): Response<GetMyPaymentsResponse>

    /**
     * Unlike its neighbours, it takes the token first and the request body second.
     */
    @POST("search-events")
    suspend fun searchEventVoucher(
        @Header("Authorization") token: String,
        @Body searchEventVoucherRequest: SearchEventVoucherRequest
    ): Response<SearchEventVoucherResponse>

    /**
     * Restaurant details require a token here. Which restaurant is meant is carried only in
     * GetRestaurantDetailRequest.
     */
    @POST("get-restaurant-details")
    suspend fun getRestaurantDetails(
        @Header("Authorization") token: String,
        @Body getRestaurantDetailRequest: GetRestaurantDetailRequest
    ): Response<GetRestaurantDetailResponse>

    /**
     * A single path, add-favourite-restaurant, backs this method, so any choice between
     * favouriting and unfavouriting has to be carried in FavouriteRestaurantRequest.
     */
    @POST("add-favourite-restaurant")
    suspend fun favouriteUnFavouriteApi(
        @Header("Authorization") token: String,
        @Body favouriteRestaurantRequest: FavouriteRestaurantRequest
    ): Response<FavouriteRestaurantResponse>

    /**
     * Posts to became-influencer with a token. The application data goes in
     * BecameInfluencerRequest.
     */
    @POST("became-influencer")
    suspend fun becameInfluencer(
        @Header("Authorization") token: String,
        @Body becameInfluencerRequest: BecameInfluencerRequest
    ): Response<BecameInfluencerResponse>

    /**
     * addReview and addFoodOrderReview both return AddReviewResponse, so one handler can read the
     * result of either review path.
     */
    @POST("add-review")
    suspend fun addReview(
        @Header("Authorization") token: String,
        @Body addReviewRequest: AddReviewRequest
    ): Response<AddReviewResponse>

    /**
     * Food-order reviews post to add-order-review with AddFoodOrderReviewRequest instead of the
     * add-review path.
     */
    @POST("add-order-review")
    suspend fun addFoodOrderReview(
        @Header("Authorization") token: String,
        @Body addFoodOrderReviewRequest: AddFoodOrderReviewRequest
    ): Response<AddReviewResponse>

    /**
     * CMS pages are fetched without a token, so they are reachable before login.
     */
    @POST("get-cms-page-details")
    suspend fun getCMSPage(
        @Body cmsPageRequest: CMSPageRequest
    ): Response<CMSPageResponse>



    /**
     * System options are fetched without a token, like getSplash.
     */
    @POST("get-system-options")
    suspend fun getSystemOptions(
        @Body systemOptionRequest: SystemOptionRequest
    ): Response<SystemOptionsResponse>

    /**
     * The POST annotation has no path, so Retrofit takes the target from url. A full URL replaces
     * the base URL entirely, and a relative one is resolved against it. The Authorization header
     * goes to whichever host that turns out to be.
     */
    @POST
    suspend fun getReviewUsingGPT(
        @Header("Authorization") token: String,
        @Url url: String,
        @Body gptRequest: GPTRequest
    ): Response<GPTResponse>

    /**
     * Shares ApplyRemoveCouponResponse with removeCoupon, so applying and removing produce results
     * of the same shape.
     */
    @POST("apply-coupon")
    suspend fun applyCoupon(
        @Header("Authorization") token: String,
        @Body applyCouponRequest: ApplyCouponRequest
    ): Response<ApplyRemoveCouponResponse>

    /**
     * Posts to request-coupon. Its result type, RequestCouponResponse, is separate from the apply
     * and remove coupon results.
     */
    @POST("request-coupon")
    suspend fun requestCoupon(
        @Header("Authorization") token: String,
        @Body requestCouponRequest: RequestCouponRequest
    ): Response<RequestCouponResponse>

    /**
     * Reports are sent with a token. Their content travels in ReportUsRequest.
     */
    @POST("report-us")
    suspend fun reportUs(
        @Header("Authorization") token: String,
        @Body reportUsRequest: ReportUsRequest
    ): Response<ReportUsResponse>

    //Profile API's

    @POST("get-profile")
    suspend fun getProfile(
        @Header("Authorization") token: String,
        @Body getProfileRequest: GetProfileRequest
    ): Response<GetProfileResponse>

    /**
     * Profile edits return UpdateProfileResponse, which is a different type from the
     * GetProfileResponse returned by get-profile.
     */
    @POST("update-profile")
    suspend fun updateProfile(
        @Header("Authorization") token: String,
        @Body updateProfileRequest: UpdateProfileRequest
    ): Response<UpdateProfileResponse>

    /**
     * Account deletion requires both the token and a DeleteAccountRequest body.
     */
    @POST("delete-account")
    suspend fun deleteAccount(
        @Header("Authorization") token: String,
        @Body deleteAccountRequest: DeleteAccountRequest
    ): Response<DeleteAccountResponse>

    /**
     * The path is get-reward-points, and the reply is read as RewardHistoryResponse.
     */
    @POST("get-reward-points")
    suspend fun getRewardPoints(
        @Header("Authorization") token: String,
        @Body rewardHistoryRequest: RewardHistoryRequest
    ): Response<RewardHistoryResponse>
}
