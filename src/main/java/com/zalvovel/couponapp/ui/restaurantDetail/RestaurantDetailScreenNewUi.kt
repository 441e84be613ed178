/*
 * Renders a restaurant detail screen with its header, expandable menu groups, a cart bar, a
 * slide-in group picker and coupon, error and replace-cart dialogs. On first composition it counts
 * the cart, reapplies the saved search text and, if the view model's shouldApiCall is set and the
 * network is up, requests reviews, menu and details. Each result arrives as LiveData observed as
 * state, and its status branch reacts during composition by logging, clearing results, showing
 * dialogs or sending Mixpanel events. Remembered State holders are handed to child lambdas, so the
 * header, group rows and picker share the search text, banner selection and pending cart item with
 * this function.
 */
package com.zalvovel.couponapp.ui.restaurantDetail

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.restaurantDetailViewModel
import com.zalvovel.couponapp.ui.componets.CouponDetailBottomSheet
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.homeScreen.filter.FilterViewModel
import com.zalvovel.couponapp.ui.theme.Black
import com.zalvovel.couponapp.ui.theme.ButtonColorGreen
import com.zalvovel.couponapp.ui.theme.CategoryTopAppBarBgColor
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.Transparent
import com.zalvovel.couponapp.ui.theme.White
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.valdelio.zomatoclone.screens.homeScreen.components.CategoryTopAppBar
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject

/**
 * Suppresses deprecation warnings raised by calls inside this composable's body.
 */
@Suppress("DEPRECATION")
@Composable
fun RestaurantDetailScreenNew(
    restaurantId: String,
    bannerId: String,
    continueButtonClicked: (String) -> Unit,
    backButtonClicked: () -> Unit,
    goToCustomisation: () -> Unit,
    goToCart: (Boolean) -> Unit,
    filterViewModel: FilterViewModel = hiltViewModel(),
    onBookTableBtnClick: (String, String) -> Unit,
    openLogin: () -> Unit,
    onAddReviewsClick: (String) -> Unit,
    onReportBtnClick: (str: String, restaurantId: String, latitude: String, longitude: String) -> Unit
) {
    // Used only by the initial loading log.
    val TAG = "Detail Screen"
    // Set true only by the Yes button of the replace-cart dialog; the block near the end then
    // re-sends the pending item to addToCartAPI.
    val shouldReplaceCart = remember { mutableStateOf(false) }
    var isAPICalled by remember { mutableStateOf(value = false) }
    var isMenuApiCalled by remember { mutableStateOf(value = false) }
    // Guards the top-bar back action so backButtonClicked fires at most once while this screen
    // stays in composition, even if the arrow is tapped repeatedly.
    var backPressed by remember { mutableStateOf(false) }
    var title by remember { mutableStateOf("") }
    var cartItems by rememberSaveable { mutableIntStateOf(0) }
    // Kept as a State object so the group picker can close itself by writing to it; the delegated
    // value drives the AnimatedVisibility overlay.
    val menuOpenFlagState = remember { mutableStateOf(false) }
    var menuOpenFlag by menuOpenFlagState
    // Saveable, so the chosen group survives configuration changes; it is passed to the group
    // picker.
    val selectedMenuState = rememberSaveable { mutableStateOf(value = "") }
    var selectedMenu by selectedMenuState
    val interactionSource = remember { MutableInteractionSource() }
    val listState: LazyListState = rememberLazyListState()
    val scrollState = rememberScrollState()
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    // Both holders are given to the header; once it sets isBannerClicked, the block after the
    // overlay requests coupon details for selectedBannerCouponID.
    val isBannerClickedState = remember { mutableStateOf(false) }
    var isBannerClicked by isBannerClickedState
    val selectedBannerCouponIDState = remember { mutableStateOf("") }
    var selectedBannerCouponID by selectedBannerCouponIDState
    // Search text, saveable. searchMenu(txt) is run again after the menu loads, an add to cart
    // succeeds or a cart update succeeds, so the filtered groups follow the latest data.
    val txtState = rememberSaveable { mutableStateOf(value = "") }
    var txt by txtState
    val systemUiController = rememberSystemUiController()
    val context = LocalContext.current
    // Remembered, so getInstance is called once while this composable stays in composition rather
    // than on every recomposition.
    val mixpanelManager = remember { MixpanelManager.getInstance(context) }
    val noInternetDialog = remember { mutableStateOf(value = false) }

    // The view model comes from a composition local, so this screen uses whatever instance an
    // ancestor provides.
    val restaurantViewModel = restaurantDetailViewModel.current
    val getCouponDetailsResponse by restaurantViewModel.getCouponDetailsResult.observeAsState()
    val getRestaurantMenuResponse by restaurantViewModel.getRestaurantMenuResult.observeAsState()
    // Both the State and its delegated value are kept: the State is handed to child lambdas so
    // they read the current value when they recompose, not a value captured now.
    val getRestaurantMenuResponseDataState = restaurantViewModel.getRestaurantMenuResultData.observeAsState()
    val getRestaurantMenuResponseData by getRestaurantMenuResponseDataState
    val currentCartList by restaurantViewModel.currentCartList.observeAsState()
    val group_itemsState = restaurantViewModel.group_items.observeAsState()
    val group_items by group_itemsState
    val menu_itemsState = restaurantViewModel.menu_items.observeAsState()
    val menu_items by menu_itemsState
    val getRestaurantDetailResponseState = restaurantViewModel.getRestaurantDetailResult.observeAsState()
    val getRestaurantDetailResponse by getRestaurantDetailResponseState
    val getAddToCartResponse by restaurantViewModel.getAddToCartResult.observeAsState()
    val updateCartDetailsResponse by restaurantViewModel.updateCartDetailsResult.observeAsState()
    var showReplaceCartAlert by remember { mutableStateOf(false) }
    val listScrollState by restaurantViewModel.listState.observeAsState(ScrollState(-1))
    val getTableReviewsResponse by restaurantViewModel.getTableReviewsResult.observeAsState()
    val customerReviewsState = restaurantViewModel.customerReviews.observeAsState()
    val customerReviews by customerReviewsState

    // Pending cart item, starting at -1, empty strings and 0.0. Group rows write these through the
    // State objects passed below, and the replace-cart retry reads them back.
    val itemResIdState = remember { mutableStateOf(-1) }
    var itemResId by itemResIdState
    val itemNameState = remember { mutableStateOf("") }
    var itemName by itemNameState
    val itemPriceState = remember { mutableStateOf(0.0) }
    var itemPrice by itemPriceState
    val offer_priceState = remember { mutableStateOf("") }
    var offer_price by offer_priceState
    val offerDiscountState = remember { mutableStateOf("") }
    var offerDiscount by offerDiscountState
    val offerStartDateState = remember { mutableStateOf("") }
    var offerStartDate by offerStartDateState
    val offerEndDateState = remember { mutableStateOf("") }
    var offerEndDate by offerEndDateState
    val itemIDState = remember { mutableStateOf("") }
    var itemID by itemIDState
    val quantityState = remember { mutableStateOf(-1) }
    var quantity by quantityState
    // Nullable count compared with 0L in the bottom bar; null hides the cart bar as well as zero
    // does.
    val totalCount by restaurantViewModel.totalCount.observeAsState()
    var isSuccess by remember { mutableStateOf(false) }
    var isAddToCart by remember { mutableStateOf(false) }
    // One alert flag is shared by the menu, coupon, add-to-cart and update-cart results.
    // errorMessage is overwritten only when a response carries a non-empty message, and the
    // generic text appears only while errorMessage is still empty.
    val isErrorAlertVisible = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }
    // Turns true on the first menu success and stays true; it lets the list show the empty-menu
    // item instead of nothing while the first load is pending.
    val isMenuInitialAvailable = remember { mutableStateOf(false) }
    val isFilterApplied = remember { mutableStateOf(false) }

    // Runs on every recomposition. While the coupon sheet is shown, the SUCCESS branch below sets
    // darker colours again later in the same pass.
    systemUiController.setSystemBarsColor(color = Color.Transparent, darkIcons = true)
    // The screen must be hosted by MainActivity; any other context makes this cast throw.
    val activity = context as MainActivity

    OnLifecycleEvent { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Each time the screen resumes, the activity is asked to check whether location is
                // enabled.
                activity.checkLocationEnabledOrNot()
            }

            else -> {}
        }
    }

    // With enabled set to false this handler never gets back presses, so system back goes to the
    // next handler; backButtonClicked is reached only from the top-bar arrow.
    BackHandler(false) {
        backButtonClicked()
    }
    val configuration = LocalConfiguration.current
    val imeBottom = WindowInsets.ime.getBottom(LocalDensity.current)

    // Keyed on Unit, it runs once each time the screen enters composition; a new restaurantId
    // passed to the same instance does not refetch.
    LaunchedEffect(Unit) {
        restaurantViewModel.countTotalCartListItems()

        // totalCount is read from the launching composition and may still be null here.
        Log.e(TAG, "Loading Detail.... -> " + totalCount)
        // Reapplies the restored search text before new data arrives.
        restaurantViewModel.searchMenu(txt)
        // When the view model's shouldApiCall is false, nothing is requested and the current
        // LiveData results are shown as they are.
        if (restaurantViewModel.shouldApiCall) {
            if (Constants.isNetworkAvailable(context)) {
                restaurantViewModel.getTableReviewsAPI(restaurantId)
                restaurantViewModel.getRestaurantMenuAPI(restaurantId)
                // A bannerId equal to the literal "id" is sent as an empty string; any other value
                // is passed on unchanged.
                restaurantViewModel.getRestaurantDetailAPI(
                    restaurantId,
                    if (bannerId != "id") bannerId else ""
                )
            } else {
                // Offline, none of the three requests is sent and only the no-internet dialog
                // opens.
                noInternetDialog.value = true
            }
        }
    }

    // These branches run in composition, so their plain statements repeat on every recomposition
    // while the status stays the same.
    when (getRestaurantDetailResponse?.status) {
        Status.SUCCESS -> {
            Log.d("getRestaurantDetailResponse", "SUCCESS")
            isAPICalled = true
            // An effect inside a branch starts when the branch enters composition and is cancelled
            // when it leaves, so the event is sent once per entry into SUCCESS, not once per
            // recomposition.
            LaunchedEffect(Unit) {
                Log.e(
                    "Restaurant ID Mixpanel",
                    getRestaurantDetailResponse?.data?.data?.restaurant_details?.id ?: ""
                )
                val eventProperties = mutableMapOf<String, Any?>()
                // user_id is added only for a signed-in session; guests send the event without it.
                if (SessionManager.user != null) {
                    eventProperties["user_id"] = SessionManager.user!!.id
                }
                eventProperties["restaurant_id"] = restaurantId
                eventProperties["restaurant_name"] =
                    getRestaurantDetailResponse?.data?.data?.restaurant_details?.restaurant_name ?: ""
                eventProperties["restaurant_city"] =
                    getRestaurantDetailResponse?.data?.data?.restaurant_details?.city ?: ""
                mixpanelManager.trackEvent("View Restaurant Detail", eventProperties)
            }
        }

        Status.ERROR -> {
            Log.d("getRestaurantDetailResponse", "ERROR")
        }

        Status.LOADING -> {
            Log.d("getRestaurantDetailResponse", "LOADING")
        }

        else -> {}
    }

    // Searching, clearing and flag writes here run directly during composition, not inside an
    // effect.
    when (getRestaurantMenuResponse?.status) {
        Status.SUCCESS -> {
            restaurantViewModel.searchMenu(txt)
            isErrorAlertVisible.value = false
            restaurantViewModel.clearGetRestaurantMenuItems()
            isMenuInitialAvailable.value = true
            Log.d(
                "getRestaurantMenuResponse",
                "SUCCESS + " + getRestaurantMenuResponseData?.data?.data
            )
            // Clears the menu result once it has been handled; the extracted group and menu data
            // come from the view model's own LiveData.
            restaurantViewModel.clearMenuResult()
            isMenuApiCalled = true
            LaunchedEffect(Unit) {
                val eventProperties = mutableMapOf<String, Any?>()
                if (SessionManager.user != null) {
                    eventProperties["user_id"] = SessionManager.user!!.id
                }
                eventProperties["restaurant_id"] = restaurantId
                eventProperties["restaurant_name"] =
                    getRestaurantDetailResponse?.data?.data?.restaurant_details?.restaurant_name ?: ""
                // Unlike the detail event, the city is sent as it is and may be null; the property
                // map accepts Any?.
                eventProperties["restaurant_city"] =
                    getRestaurantDetailResponse?.data?.data?.restaurant_details?.city
                mixpanelManager.trackEvent("View Restaurant Menu", eventProperties)
            }
        }

        // A failed menu load clears the result and items and raises the shared alert, which shows
        // the server message when one is present.
        Status.ERROR -> {
            restaurantViewModel.clearMenuResult()
            restaurantViewModel.clearGetRestaurantMenuItems()
            isErrorAlertVisible.value = true
            if (!getRestaurantMenuResponseData?.data?.message.isNullOrEmpty()) {
                errorMessage.value = getRestaurantMenuResponseData?.data?.message.toString()
            }
            Log.d("getRestaurantMenuResponse", "ERROR")
        }

        Status.LOADING -> {
            isErrorAlertVisible.value = false
            Log.d("getRestaurantMenuResponse", "LOADING")
        }

        else -> {}
    }

    // Reviews are only logged here, but their LOADING state still counts toward the progress
    // dialog below.
    when (getTableReviewsResponse?.status) {
        Status.SUCCESS -> Log.d("getTableReviewsResponse", "SUCCESS")
        Status.ERROR -> Log.d("getTableReviewsResponse", "ERROR")
        Status.LOADING -> Log.d("getTableReviewsResponse", "LOADING")
        else -> {}
    }

    // imePadding lifts the content above the on-screen keyboard, for example while the header's
    // search field is focused.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .imePadding(),
        topBar = {
            Column(
                modifier = Modifier
                    .background(
                        CategoryTopAppBarBgColor,
                        RoundedCornerShape(0.dp, 0.dp, 24.dp, 24.dp)
                    )
                    .padding(start = 6.dp, top = 20.dp)
            ) {
                // Logo URLs fall back to empty strings before the details load; the trailing
                // lambda is the back action.
                CategoryTopAppBar(
                    getRestaurantDetailResponse?.data?.data?.restaurant_details?.restaurant_url ?: "",
                    getRestaurantDetailResponse?.data?.data?.restaurant_details?.restaurant_logo ?: ""
                ) {
                    if (!backPressed) {
                        backPressed = true
                        backButtonClicked()
                    }
                }
            }
        },
        bottomBar = {
            // the cart bar is shown only while the cart holds items
            totalCount?.let { count ->
                if (count > 0L) {
                    // indication = null removes the ripple; the same interactionSource is shared
                    // with the menu overlay.
                    Row(
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp, bottom = Dimens.MediumPadding)
                            .fillMaxWidth()
                            .height(56.dp)
                            .background(ButtonColorGreen, RoundedCornerShape(12.dp))
                            .padding(horizontal = 10.dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {
                                // cart_count is the number of cart_details entries in
                                // currentCartList and is null until that list loads, while the
                                // label shows totalCount.
                                val eventProperties = mutableMapOf<String, Any?>()
                                eventProperties["restaurant_id"] = restaurantId
                                eventProperties["cart_count"] =
                                    currentCartList?.data?.data?.cart_details?.size
                                mixpanelManager.trackEvent("View Cart", eventProperties)
                                goToCart(false)
                            },
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // With totalCount 3 the label reads "3 " followed by the items_added text.
                        // getStringFromMap is given the key and the bundled resource string.
                        Text(
                            text = totalCount.toString() + " " + Constants.getStringFromMap(
                                "items_added",
                                stringResource(R.string.items_added)
                            ),
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = Constants.getStringFromMap(
                                    "view_cart",
                                    stringResource(R.string.view_cart)
                                ),
                                color = Color.White,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium
                            )
                            // Rotating the down arrow by -90 degrees, which is counter-clockwise
                            // in Compose, makes it point right.
                            Icon(
                                imageVector = Icons.Filled.KeyboardArrowDown,
                                contentDescription = null,
                                modifier = Modifier.rotate(-90f),
                                tint = Color.White
                            )
                        }
                    }
                }
            }
        },
        floatingActionButton = {},
        containerColor = Color.White
    ) { innerPadding ->
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = innerPadding.calculateTopPadding(),
                    bottom = innerPadding.calculateBottomPadding()
                )
        ) {
            // The list holds the restaurant header (details, offers, menu heading, search and
            // filters), then one expandable row per menu group, then a blank 100dp block.
            val headerContent = RestaurantDetailScreenNewLambda1(
                isMenuInitialAvailable,
                customerReviewsState,
                getRestaurantDetailResponseState,
                continueButtonClicked,
                restaurantViewModel,
                onAddReviewsClick,
                openLogin,
                onBookTableBtnClick,
                restaurantId,
                mixpanelManager,
                selectedBannerCouponIDState,
                isBannerClickedState,
                getRestaurantMenuResponseDataState,
                txtState,
                filterViewModel,
                isFilterApplied
            )
            // The menu button is anchored to the bottom-end corner with medium margins; tapping it
            // opens the group overlay.
            RestaurantDetailConstraintLayoutContent(
                listState = listState,
                totalCount = totalCount,
                getRestaurantDetailResponse = getRestaurantDetailResponse,
                getRestaurantMenuResponseData = getRestaurantMenuResponseData,
                groupItems = group_items,
                interactionSource = interactionSource,
                menuButtonConstraints = {
                    end.linkTo(parent.end, margin = Dimens.mediumPadding)
                    bottom.linkTo(parent.bottom, margin = Dimens.mediumPadding)
                },
                onMenuClick = { menuOpenFlag = true }
            ) {
                // The header is always the first list item, so the group rows start at index 1.
                item(content = headerContent)
                // A null group list counts as empty.
                val groups = group_items.orEmpty()
                if (groups.isNotEmpty()) {
                    // Each group gets one row. The content type is taken from the group list so
                    // rows of the same type can reuse compositions, and the row content receives
                    // the pending-item State holders it fills before an add to cart.
                    items(
                        count = groups.size,
                        contentType = RestaurantDetailItemContentType(groups),
                        itemContent = RestaurantDetailItemContent(
                            groups,
                            restaurantId,
                            restaurantViewModel,
                            goToCustomisation,
                            openLogin,
                            menu_itemsState,
                            itemResIdState,
                            itemNameState,
                            itemPriceState,
                            itemIDState,
                            quantityState,
                            offer_priceState,
                            offerDiscountState,
                            offerStartDateState,
                            offerEndDateState
                        )
                    )
                } else if (isMenuInitialAvailable.value) {
                    // The menu has loaded but has no groups (or none match the search)
                    item(content = `ComposableSingletons$RestaurantDetailScreenNewKt`.`lambda-2`)
                }
                // Always added last, after the groups or the empty-menu item.
                item(content = `ComposableSingletons$RestaurantDetailScreenNewKt`.`lambda-3`)
            }
        }
    }

    getRestaurantMenuResponseData?.data?.data?.group_items

    // Enters from the right over 800 ms with a fade, since the offset is the full width, and
    // leaves to the right over 800 ms without a fade.
    AnimatedVisibility(
        visible = menuOpenFlag,
        enter = slideInHorizontally(animationSpec = tween(800), initialOffsetX = { it }) + fadeIn(),
        exit = slideOutHorizontally(animationSpec = tween(800), targetOffsetX = { it })
    ) {
        // Tapping the full-screen backdrop closes the overlay, with no ripple.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(interactionSource = interactionSource, indication = null) {
                    menuOpenFlag = false
                },
            contentAlignment = Alignment.Center
        ) {
            // Padding comes before width, so the 40dp inset on each side is taken first and width,
            // unlike requiredWidth, is clamped to what remains; a 360dp-wide parent leaves 280dp,
            // less than the requested 320dp.
            Card(
                modifier = Modifier
                    .padding(40.dp)
                    .width((LocalConfiguration.current.screenWidthDp - 40).dp),
                shape = RoundedCornerShape(Dimens.MediumPadding),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
            ) {
                // One row per menu group; tapping a row opens that group and scrolls to it.
                GroupItemsColumnContent(
                    group_itemsState,
                    interactionSource,
                    restaurantViewModel,
                    coroutineScope,
                    selectedMenuState,
                    menuOpenFlagState,
                    listState
                ).run { Content() }
            }
        }
    }

    // Runs in composition. The header sets the flag, and the next pass calls getCouponDetailsAPI.
    // The status then turns LOADING and that branch clears the flag, so while the flag stays true
    // each recomposition requests again.
    Log.e("isBannerClicked", "" + isBannerClicked)
    if (isBannerClicked) {
        Log.e("Banner Clicked", "True")
        if (Constants.isNetworkAvailable(context)) {
            restaurantViewModel.getCouponDetailsAPI(selectedBannerCouponID)
        } else {
            noInternetDialog.value = true
            // Offline, the flag is cleared at once so later recompositions do not retry, and the
            // no-internet dialog opens.
            isBannerClicked = false
        }
    }

    // Coupon detail results. SUCCESS keeps the bottom sheet up until one of its callbacks clears
    // the data.
    when (getCouponDetailsResponse?.status) {
        Status.SUCCESS -> {
            Log.d("GetCouponDetail", "res->" + getCouponDetailsResponse?.data?.data?.coupon_details)
            // Takes the restaurant name and role name with empty fallbacks, the coupon data and
            // three callbacks; each callback stores the returned flag, clears the coupon data and
            // restores transparent bars.
            CouponDetailBottomSheet(
                getRestaurantDetailResponse?.data?.data?.restaurant_details?.restaurant_name ?: "",
                getRestaurantDetailResponse?.data?.data?.restaurant_details?.role_name ?: "",
                getCouponDetailsResponse?.data?.data,
                { clicked ->
                    isBannerClicked = clicked
                    restaurantViewModel.clearGetCouponDetailData()
                    systemUiController.setSystemBarsColor(Transparent)
                },
                { clicked, str ->
                    isBannerClicked = clicked
                    restaurantViewModel.clearGetCouponDetailData()
                    systemUiController.setSystemBarsColor(Transparent)
                    // The report callback is forwarded only when the details, id, latitude and
                    // longitude are all non-null; otherwise the sheet closes and nothing else
                    // happens.
                    val details = getRestaurantDetailResponse?.data?.data?.restaurant_details
                    if (details != null) {
                        val id = details.id
                        if (id != null) {
                            val latitude = details.latitude
                            if (latitude != null) {
                                val longitude = details.longitude
                                if (longitude != null) {
                                    onReportBtnClick(str, id, latitude, longitude)
                                }
                            }
                        }
                    }
                },
                { clicked ->
                    isBannerClicked = clicked
                    restaurantViewModel.clearGetCouponDetailData()
                    systemUiController.setSystemBarsColor(Transparent)
                }
            )
            // Dims the bars to 70 percent black and greys the navigation bar while the sheet is
            // shown. This repeats on each pass after the reset at the top.
            systemUiController.setSystemBarsColor(Black.copy(alpha = 0.7f))
            systemUiController.setNavigationBarColor(Color(0xFFAAAAAA))
        }

        Status.ERROR -> {
            Log.d(
                "GetCouponDetail",
                "ERROR res -> " + getCouponDetailsResponse?.data?.data?.coupon_details
            )
            // The message is stored and the data cleared, but the alert flag is set false, so no
            // dialog opens from this branch.
            isBannerClicked = false
            isErrorAlertVisible.value = false
            if (!getCouponDetailsResponse?.data?.message.isNullOrEmpty()) {
                errorMessage.value = getCouponDetailsResponse?.data?.message.toString()
            }
            restaurantViewModel.clearGetCouponDetailData()
        }

        Status.LOADING -> {
            isErrorAlertVisible.value = false
            Log.d("GetCouponDetail", "LOADING")
            // Clearing the flag here stops the banner block above from requesting again on each
            // recomposition.
            isBannerClicked = false
        }

        else -> {}
    }

    // One progress dialog covers all four requests and stays up while any of them is LOADING.
    if (getCouponDetailsResponse?.status == Status.LOADING ||
        getRestaurantDetailResponse?.status == Status.LOADING ||
        getRestaurantMenuResponse?.status == Status.LOADING ||
        getTableReviewsResponse?.status == Status.LOADING
    ) {
        Log.e("Inside ", "Progress Dialog Showing")
        CustomProgressDialog()
    }

    // alert shown when there is no internet connection
    if (noInternetDialog.value) {
        // Dismissing only hides the dialog; nothing is retried.
        CustomAlertDialog(
            Constants.getStringFromMap("app_name", stringResource(R.string.app_name)),
            Constants.getStringFromMap(
                "no_Internet_connection",
                stringResource(R.string.no_Internet_connection)
            ),
            onDismiss = {
                noInternetDialog.value = false
            }
        )
    }
    if (isSuccess) {
        LaunchedEffect(Unit) {
            isSuccess = false
        }
    }
    if (isErrorAlertVisible.value) {
        // Shows the stored message if there is one, otherwise the localised generic error.
        CustomAlertDialog(
            stringResource(R.string.dialog_title_app_name),
            if (errorMessage.value.isNotEmpty()) errorMessage.value else Constants.getStringFromMap(
                "somthing_went_wrong",
                stringResource(R.string.somthing_went_wrong)
            ),
            onDismiss = {
                isErrorAlertVisible.value = false
            }
        )
    }

    // Add-to-cart results. A reply with replace_restaurant means the cart belongs to another
    // restaurant and needs confirmation.
    when (getAddToCartResponse?.status) {
        Status.SUCCESS -> {
            isErrorAlertVisible.value = false
            Log.d("AddItemToCart", "SUCCESS")
            if (getAddToCartResponse?.data?.data?.replace_restaurant != null) {
                // Set from an effect rather than during composition. Because the effect runs only
                // when this branch is entered, dismissing the dialog does not reopen it while the
                // same result stays in the LiveData.
                LaunchedEffect(Unit) {
                    showReplaceCartAlert = true
                }
            } else {
                LaunchedEffect(Unit) {
                    showReplaceCartAlert = false
                }
                // The result is cleared only when no replacement is needed, so a pending
                // replacement keeps its response until the user answers.
                restaurantViewModel.clearAddToCartData()
            }
            // Reapplies the search so row quantities reflect the updated cart.
            restaurantViewModel.searchMenu(txt)
        }

        // Raises the shared alert with the server message when present, then clears the result so
        // the alert is not raised again on the next pass.
        Status.ERROR -> {
            isErrorAlertVisible.value = true
            if (!getAddToCartResponse?.data?.message.isNullOrEmpty()) {
                errorMessage.value = getAddToCartResponse?.data?.message.toString()
            }
            Log.d("AddItemToCart", "ERROR")
            restaurantViewModel.clearAddToCartData()
        }

        Status.LOADING -> {
            Log.d("AddItemToCart", "LOADING")
        }

        else -> {}
    }

    // Yes asks for the pending item to be added again, No clears the add-to-cart result, and
    // tapping outside only hides the dialog.
    if (showReplaceCartAlert) {
        AlertDialog(
            onDismissRequest = { showReplaceCartAlert = false },
            confirmButton = {
                TextButton(onClick = {
                    shouldReplaceCart.value = true
                    showReplaceCartAlert = false
                }) {
                    // Button and dialog texts are fixed strings, not resources.
                    Text(text = "Yes")
                }
            },
            dismissButton = {
                TextButton(onClick = {
                    shouldReplaceCart.value = false
                    restaurantViewModel.clearAddToCartData()
                    showReplaceCartAlert = false
                }) {
                    Text(text = "No")
                }
            },
            title = { Text("Replace Cart Item") },
            text = { Text("Adding this item will replace your cart, Continue?") },
            containerColor = White
        )
    }

    // Cart-update results. SUCCESS reapplies the search and sends a Mixpanel event describing the
    // new cart.
    when (updateCartDetailsResponse?.status) {
        Status.SUCCESS -> {
            Log.d("UpdateCart", "SUCCESS")
            isErrorAlertVisible.value = false
            restaurantViewModel.searchMenu(txt)
            LaunchedEffect(Unit) {
                val eventProperties = mutableMapOf<String, Any?>()
                if (SessionManager.user != null) {
                    eventProperties["user_id"] = SessionManager.user!!.id
                }
                // cart_item is a JSON object filled by convertCartMainObject with the cart data,
                // then given a cart_details array with one converted object per entry.
                val cartItem = JSONObject()
                if (updateCartDetailsResponse?.data?.data != null) {
                    mixpanelManager.convertCartMainObject(
                        cartItem,
                        updateCartDetailsResponse?.data?.data!!
                    )
                }
                val cartDetails = JSONArray()
                // map is used only for its side effect; a null entry makes it!! throw.
                updateCartDetailsResponse?.data?.data?.cart_details?.map {
                    cartDetails.put(mixpanelManager.convertCartObject(it!!))
                }
                cartItem.put("cart_details", cartDetails)
                eventProperties["cart_item"] = cartItem
                mixpanelManager.trackEvent("Update Cart Item", eventProperties)
                // Cleared inside the effect after the event is built, so the response data is
                // still available while the JSON is built.
                restaurantViewModel.clearUpdateCartResponse()
            }
        }

        // The update error reaches the user only when the cart's restaurant is known and its
        // allow_scheduled_delivery is 0; in every other case it is only logged.
        Status.ERROR -> {
            restaurantViewModel.clearUpdateCartResponse()
            val cartRestaurantDetails = currentCartList?.data?.data?.restaurant_details
            if (cartRestaurantDetails != null && cartRestaurantDetails.allow_scheduled_delivery == 0) {
                isErrorAlertVisible.value = true
                if (!updateCartDetailsResponse?.data?.message.isNullOrEmpty()) {
                    errorMessage.value = updateCartDetailsResponse?.data?.message.toString()
                }
            }
            Log.d("UpdateCart", "ERROR")
        }

        Status.LOADING -> {
            Log.d("UpdateCart", "LOADING")
        }

        else -> {}
    }

    // the user confirmed replacing the cart, so the pending item is added again
    if (shouldReplaceCart.value) {
        // Runs once when the flag turns true and resets the flag, which removes this effect. The
        // request reuses the pending item fields written by the group row.
        LaunchedEffect(Unit) {
            restaurantViewModel.addToCartAPI(
                1,
                itemResId,
                itemName,
                itemPrice,
                itemID = itemID,
                cQ = quantity,
                offerPrice = offer_price,
                offerDiscount = offerDiscount,
                offerStartDate = offerStartDate,
                offerEndDate = offerEndDate
            )
            shouldReplaceCart.value = false
        }
    }

    // A second progress dialog covers the add-to-cart and update-cart requests.
    if (getAddToCartResponse?.status == Status.LOADING ||
        updateCartDetailsResponse?.status == Status.LOADING
    ) {
        CustomProgressDialog()
    }
}
