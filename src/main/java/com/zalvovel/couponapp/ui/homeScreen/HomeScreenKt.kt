/*
 * Builds the home screen: a scaffold with a top bar, a three-tab bottom bar and a content area,
 * plus the update and app-icon dialogs drawn above it. HomeScreen takes shared view models from
 * composition locals and Hilt and keeps the screen's flags in remembered state. It passes those
 * state holders, not their values, to HomeScreenContent so both sides read and write the same
 * state. On first composition a LaunchedEffect counts the cart, shows the new-user message, starts
 * the icon-change check and subscribes the user to two messaging topics. Version strings from the
 * session's system options go through compareVersionNames, which decides between a forced update
 * dialog and an optional one.
 */
@file:JvmName("HomeScreenKt")

package com.zalvovel.couponapp.ui.homeScreen

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.annotation.RequiresApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.size.Size
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.model.response.BannerLists
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.changeicon.IconChangeAlias
import com.zalvovel.couponapp.ui.changeicon.IconManager
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.MessageType
import com.zalvovel.couponapp.ui.componets.NotificationView
import com.zalvovel.couponapp.ui.homeScreen.filter.FilterViewModel
import com.zalvovel.couponapp.ui.homeScreen.filter.clear
import com.zalvovel.couponapp.ui.homeScreenRouteViewModel
import com.zalvovel.couponapp.ui.login.UpdateAlertDialog
import com.zalvovel.couponapp.ui.myBookingScreenViewModel
import com.zalvovel.couponapp.ui.restaurantDetailViewModel
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.tabUnselected
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.ui.theme.transparent
import com.zalvovel.couponapp.util.Constants
import com.valrimex.eatanceadmin.ui.components.ChangeIconAlertDialog
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.messaging.FirebaseMessaging
import eu.bambooapps.material3.pullrefresh.rememberPullRefreshState
import java.time.LocalDate
import kotlinx.coroutines.delay

/**
 * Drawable ids that TextWithIndicator reads by its index, in tab order, so only indices 0 to 2 are
 * valid and any higher index throws.
 */
val icons2 = listOf(
    R.drawable.tab_icon_food_order_new,
    R.drawable.tab_icon_table_booking_new,
    R.drawable.tab_icon_event_voucher_new
)


/**
 * The navigation callbacks are forwarded to the top bar and content unchanged. isLoading only
 * seeds isLoadingApiCall on first composition, because rememberSaveable keeps its saved value from
 * then on, including across configuration changes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    isLoading: Boolean = true,
    viewModel: HomeScreenViewModel = hiltViewModel(),
    filterViewModel: FilterViewModel = hiltViewModel(),
    restaurantItemClicked: (String, String) -> Unit,
    categoryClicked: (String, String, String, Int) -> Unit,
    onProfileIconClick: () -> Unit,
    navigateToTableBookingDetail: (String, String) -> Unit,
    onMyVouchersClicked: () -> Unit,
    onLiveEventsClicked: (eventId: Int, eventName: String?) -> Unit,
    onMyPaymentsClicked: () -> Unit,
    onLocationClick: () -> Unit,
    navigateToInfluenceDetail: (String) -> Unit,
    goToCart: (Boolean) -> Unit,
    viewRestaurantListing: (getVoucherListing: Boolean, getRestaurantListing: Int) -> Unit,
    searchRestaurantListing: (getVoucherListing: Int) -> Unit,
    onNotificationClick: () -> Unit,
    openLogin: () -> Unit,
    filterTableRestaurant: () -> Unit,
    searchEventVoucher: () -> Unit,
    onRewardClicked: () -> Unit
)
{
    // These two view models come from composition locals rather than Hilt, so this screen uses
    // whatever instances are provided above it.
    val model = homeScreenRouteViewModel.current
    val myBookingModel = myBookingScreenViewModel.current

    // observeAsState turns each LiveData into Compose state whose value is null until the first
    // emission, which is why the dialog check below compares with == true.
    val showUpdateAlert = model.showAppUpdateDialogEvent.observeAsState()
    val showForceUpdateAlert = model.showAppForceUpdateDialogEvent.observeAsState()
    val showIconChangeDialog = model.showAppIconChangeDialog.observeAsState()
    val iconAlias = model.iconChangeAlias.observeAsState()

    BackHandler(enabled = false) {}


    // The flags are kept as MutableState holders so they can be handed down and flipped by the
    // content. isVisible is raised when a pull-to-refresh finds no network.
    val isVisible = remember { mutableStateOf(false) }
    val internetAlert = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf("Something went wrong") }
    val isVisibleSuccess = remember { mutableStateOf(false) }
    val isLoadingApiCall =  rememberSaveable { mutableStateOf(isLoading) }

    val isLoadingPage = remember { mutableStateOf(false) }
    val context = LocalContext.current

    // remember keeps one manager per composition instead of looking it up on every recomposition.
    val mixpanel = remember { MixpanelManager.getInstance(context) }

    // Runs on every recomposition, before any SessionManager read further down.
    SessionManager.init(context)

    val manager = remember { ReviewManagerFactory.create(context) }

    val appliedYourSelectedFilters = filterViewModel.selectedFiltersApplied.observeAsState()


    // The holder is kept apart from the delegated var so the same object can be passed to
    // HomeScreenContent while isRefreshing reads and writes it here.
    val isRefreshingState = remember { mutableStateOf(false) }
    var isRefreshing by isRefreshingState

    // On pull, filter state in both the view model and the applied-filter set is cleared before
    // any reload, so refreshed lists come back unfiltered. Without a network only isVisible is
    // raised and isRefreshing stays false, so the refresh indicator is not started.
    val pullRefresState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = {
            filterViewModel.clearItemsFilter()
            filterViewModel.clearAllUpdate()

            appliedYourSelectedFilters.value?.clear()

            if(Constants.isNetworkAvailable(context)) {
                // HomeScreenContent sets isRefreshing back to false once the three calls finish.
                isRefreshing = true
                Log.e("isRefreshing", "getFoodDetails isRefreshing API Calling")
                model.getFoodDetails(true)
                model.getRestaurantList(false)
                model.getTopRestaurantBrands()
            } else{
                isVisible.value = true
            }
        },
    )

    val onRefreshProgress = remember { mutableStateOf(false) }
    // Set only by the live-version effect below; it gates the optional update dialog together with
    // SessionManager.showUpdateAlert.
    var showUpdatesNotificationAlert by remember { mutableStateOf(false) }

    Log.e("SessionManager.systemOptionsData", "" + SessionManager.systemOptionsData)

    // Example: a live version of "3.3" is read as [3,3] and padded to [3,3,0] against [3,2,1]. The
    // second parts differ, 3 against 2, so the result is positive and the flag becomes true. A
    // live version of "3.2.1" gives 0 and leaves it false.
    if (SessionManager.systemOptionsData != null) {
        LaunchedEffect(Unit) {
            // compareVersionNames compares the version names part by part as numbers, so "3.10.0"
            // is above "3.2.1" and equal versions give 0. The !! throws if the live
            // version is null. The effect runs once, and only if system options were already
            // loaded on the first pass through this branch.
            showUpdatesNotificationAlert = SessionManager.systemOptionsData?.customer_app_android_live_version?.let { compareVersionNames(it, "3.2.1") }!! > 0
        }
    }

    // The update flow has three steps. First, isForceUpdateDialogDisplayed turns on once system
    // options exist. Then the version check sets either isForceUpdateDialogShown or
    // showUpdatesNotificationForceUpdateAlert. Only those last two flags decide which dialog
    // renders near the end of this function.
    var isForceUpdateDialogDisplayed by remember { mutableStateOf(false) }
    var isForceUpdateDialogShown by remember { mutableStateOf(false) }
    var showUpdatesNotificationForceUpdateAlert by remember { mutableStateOf(false) }
    val shouldShowEventAlertDialog = remember { mutableStateOf(false) }
    val selectedBannerData = remember { mutableStateOf<BannerLists?>(null) }
    var selectedIndex by remember { mutableStateOf(0) }

    Log.e("HOME_DEFAULT_TAB", "" + Constants.HOME_DEFAULT_TAB)
    Log.e(
        "SessionManager.systemOptionsData?.is_event_live",
        "is_event_live: " + SessionManager.systemOptionsData?.is_event_live
    )

    // A HOME_DEFAULT_TAB other than -1 wins. Otherwise is_event_live == 1 opens tab 2, and
    // anything else, null included, opens tab 0. Example: HOME_DEFAULT_TAB = -1 and is_event_live
    // = 1 give 2. rememberSaveable keeps the first choice, so later changes to these sources do
    // not move the tab.
    var selectedPage by rememberSaveable {
        mutableIntStateOf(
                    if (Constants.HOME_DEFAULT_TAB != -1) Constants.HOME_DEFAULT_TAB
                    else if (SessionManager.systemOptionsData?.is_event_live == 1) 2
                    else 0
        )
    }
    // Each label is looked up by key with the bundled string resource passed along. The order here
    // must match icons and icons2 index for index.
    val tabs = listOf(
        Constants.getStringFromMap("food_order", stringResource(R.string.food_order)),
        Constants.getStringFromMap("table_booking", stringResource(R.string.table_booking)),
        Constants.getStringFromMap("event_voucher", stringResource(R.string.event_voucher))
    )

    val icons = listOf(
        painterResource(id = R.drawable.tab_icon_food_order_new),
        painterResource(id = R.drawable.tab_icon_table_booking_new),
        painterResource(id = R.drawable.tab_icon_event_voucher_new)
    )

    // newBottomSheetImageComponent reads this list by tab index, so entries 0 to 2 pair with the
    // three tabs above.
    val animatedIcons = listOf(
        R.drawable.animated_burger,
        R.drawable.animated_table,
        R.drawable.animated_coupon_,
        R.drawable.animated_account
    )

    // Set status bar color to transparent
    val systemUiController = rememberSystemUiController()

    // SideEffect runs after every successful composition, so the transparent status bar with light
    // icons is reapplied each time HomeScreen recomposes.
    SideEffect {
        systemUiController.setStatusBarColor(
            color = transparent,
            darkIcons = false
        )
    }

    val restaurantViewModel = restaurantDetailViewModel.current

    val getCartDetailsResult by restaurantViewModel.getCartDetailsResult.observeAsState()
    val currentCartListItem = restaurantViewModel.currentCartList.observeAsState()

    // The 0L initial value makes totalCount a non-null Long before the LiveData first emits.
    val totalCount by restaurantViewModel.totalCount.observeAsState(0L)

    // This write happens during composition, so expandedPosition is reset to 0 on every
    // recomposition of HomeScreen.
    restaurantViewModel.expandedPosition.value = 0

    val focusManager: FocusManager = LocalFocusManager.current

    val userInfo = myBookingModel.uiState.collectAsStateWithLifecycle()

    val configuration = LocalConfiguration.current

    val screenWidth = configuration.screenWidthDp.dp

    // Keyed on Unit, so this block runs once when HomeScreen enters composition and is cancelled
    // if it leaves. A screen left during one of the suspending delays never reaches the steps
    // after it.
    LaunchedEffect(Unit) {

        restaurantViewModel.countTotalCartListItems()
        restaurantViewModel.shouldApiCall = true

        Log.e("Home Screen--", "Launched Effect--")

        // The welcome message needs both is_new_user() returning 1 and a stored user, and appears
        // after a 400 ms pause.
        if (SessionManager.is_new_user() == 1) {
            if (SessionManager.user != null) {
                delay(400L)
                isVisibleSuccess.value = true
            }

        }

        // The 500 ms delay and the icon check are both skipped when there are no system options or
        // app_icon is null.
        if (SessionManager.systemOptionsData != null) {
            if (SessionManager.systemOptionsData?.app_icon != null) {
                delay(500L)
                model.checkChangeIconUpdates(SessionManager.systemOptionsData?.app_icon!!)
            }
        }


        // Topic subscriptions need a stored user; with none, nothing below runs.
        val user = SessionManager.user
        user?.let { userData ->
            Log.e("userData.phone_code", "" + userData.phone_code)

            // drops the first character of the phone code
            val phoneCode = userData.phone_code?.takeIf { it.isNotEmpty() }?.let {
                // Example: "+44" becomes "44". A null or empty code yields "", so the country
                // topic then has nothing between the two underscores around it.
                it.substring(1, it.length)
            } ?: ""

            Log.e("phoneCode", phoneCode)

            Log.e("SUBSCRIBE_TO_TOPIC_NOTIFICATION_LIVE", "" + "true")
            // The two subscriptions are requested one after the other. Each listener only logs
            // success or failure, so a failed subscription is neither retried nor shown to the
            // user.
            FirebaseMessaging.getInstance()
                .subscribeToTopic("ZALVOVEL_USER_${userData.id}_NOTIFICATIONS")
                .addOnCompleteListener { task ->
                    val msg = when {
                        !task.isSuccessful -> "Failed to subscribe to topic"
                        else -> "Subscribed to topic"
                    }
                    Log.d("TAG", msg)
                }

            FirebaseMessaging.getInstance()
                .subscribeToTopic("ZALVOVEL_COUNTRY_BASED_${phoneCode}_NOTIFICATIONS")
                .addOnCompleteListener { task ->
                    val msg = when {
                        !task.isSuccessful -> "Failed to subscribe to weather topic"
                        else -> "Subscribed to topic"
                    }
                    Log.d("TAG", msg)
                }
        }
    }
    val interactionSource = remember { MutableInteractionSource() }

    // The success banner wraps the whole scaffold and takes its visibility and text from the
    // booking view model's uiState. onMessageShown writes showMessage back to false through that
    // view model.
    NotificationView(
        modifier = Modifier,
        isVisible = userInfo.value.showMessage,
        message = userInfo.value.message,
        messageType = MessageType.Success,
        onMessageShown = { myBookingModel.updateShowMessage(false) }) {

        // selectedPage is read by the top bar, bottom bar and content, and only the bottom bar's
        // onPageSelected writes it. A tab change therefore recomposes all three with the new
        // index.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {

                HomeScreenTopBar(
                    onProfileIconClick = onProfileIconClick,
                    onLocationClick = onLocationClick,
                    onNotificationClick = onNotificationClick,
                    selectedPage = selectedPage,
                    searchRestaurantListing = searchRestaurantListing,
                    searchEventVoucher = searchEventVoucher,
                    onRewardClicked = onRewardClicked
                )

            },
            bottomBar = {
                HomeScreenBottomBar(
                    selectedPage = selectedPage,
                    onPageSelected = { selectedPage = it },
                    tabs = tabs,
                    context = context,
                    animatedIcons = animatedIcons,
                    icons = icons
                )

            },
            containerColor = Color.DarkGray,
            content = { cPadding ->

                HomeScreenContent(
                    paddingValues = cPadding,
                    systemUiController = systemUiController,
                    context = context,
                    model = model,
                    restaurantViewModel = restaurantViewModel,
                    onRefreshProgress = onRefreshProgress,
                    errorMessage = message,
                    internetAlert = internetAlert,
                    isVisible = isVisible,
                    isVisibleSuccess = isVisibleSuccess,
                    shouldShowEventAlertDialog = shouldShowEventAlertDialog,
                    selectedBannerData = selectedBannerData,
                    navigateToTableBookingDetail = navigateToTableBookingDetail,
                    onProfileIconClick = onProfileIconClick,
                    onLocationClick = onLocationClick,
                    categoryClicked = categoryClicked,
                    filterTableRestaurant = filterTableRestaurant,
                    viewRestaurantListing = viewRestaurantListing,
                    onMyVouchersClicked = onMyVouchersClicked,
                    onLiveEventsClicked = onLiveEventsClicked,
                    onMyPaymentsClicked = onMyPaymentsClicked,
                    openLogin = openLogin,
                    selectedPage = selectedPage,
                    isLoading = isLoadingApiCall,
                    mixpanel = mixpanel,
                    filterViewModel = filterViewModel,
                    getCartDetailsResult = getCartDetailsResult,
                    isRefreshing = isRefreshingState,
                    focusManager = focusManager,
                    pullRefresState = pullRefresState,
                    interactionSource = interactionSource,
                    restaurantItemClicked = restaurantItemClicked,
                    totalCount = totalCount,
                    goToCart = goToCart,
                    navigateToInfluenceDetail = navigateToInfluenceDetail
                )
            }
        )
    }

    // The effect sets the flag on its first run, which makes the next composition reach the
    // version check below. It is placed only while system options are present.
    if (SessionManager.systemOptionsData != null) {
        LaunchedEffect(Unit) {
            isForceUpdateDialogDisplayed = true
        }

        Log.e("isForceUpdateDialogShown", "isForceUpdateDialogShown ----")
    }

    if (isForceUpdateDialogDisplayed) {
        // This is the same numeric version comparison. A force version above "3.2.1" forces the
        // update; otherwise the optional alert may show. The !! throws
        // when the force version is null, but this branch is only reached after system options
        // were seen as non-null.
        if (SessionManager.systemOptionsData?.customer_app_android_force_version?.let {
                // Example: a force version of "3.2" is read as [3,2]. Its missing third part
                // counts as 0, and 0 against 1 gives a negative result, so no update is forced and
                // the optional path is tried.
                compareVersionNames(it, "3.2.1")
            }!! > 0
        ) { // App has to update

            LaunchedEffect(Unit) {
                isForceUpdateDialogShown = true
            }
        } else {

            // The optional dialog needs three things: the force check not firing,
            // showUpdatesNotificationAlert from the live-version effect, and the session's
            // showUpdateAlert flag.
            if (showUpdatesNotificationAlert) {
                if (SessionManager.showUpdateAlert) {
                    LaunchedEffect(Unit) {
                        showUpdatesNotificationForceUpdateAlert = true
                    }
                }
            }
        }
    }

    // The only action of this dialog opens the store. onDismiss never clears
    // isForceUpdateDialogShown, so the dialog stays composed for as long as the flag is set.
    if (isForceUpdateDialogShown){
        CustomAlertDialog(
            title = Constants.getStringFromMap("app_name", stringResource(R.string.app_name)),
            message = Constants.getStringFromMap(
                "app_force_update_msg",
                stringResource(R.string.app_force_update_msg)
            ),
            btnOkText = Constants.getStringFromMap(
                "force_update",
                stringResource(R.string.force_update)
            ),
            onDismiss = { Constants.redirectToPlayStore(context)}
        )
    }

    // UpdateAlertDialog gets three callbacks in this order, and each one hides the dialog. Only
    // the first also sets SessionManager.showUpdateAlert to false, which stops later checks from
    // showing it again. Only the second opens the store.
    if (showUpdatesNotificationForceUpdateAlert) {
        UpdateAlertDialog(
            {
                showUpdatesNotificationAlert = false
                showUpdatesNotificationForceUpdateAlert = false
                SessionManager.showUpdateAlert = false
            },
            {
                Constants.redirectToPlayStore(context)
                showUpdatesNotificationAlert = false
                showUpdatesNotificationForceUpdateAlert = false
            },
            {
                showUpdatesNotificationAlert = false
                showUpdatesNotificationForceUpdateAlert = false
            }
        )
    }

    // A null value before the first emission counts as not shown. The alias then picks one of
    // three dialogs.
    if (showIconChangeDialog.value == true ) {

        // Used only in the message text: the new-year dialog names the year after the current one
        // and the default dialog the year before it.
        val currentYear = LocalDate.now().year

        // On confirm, each branch hands the current alias to IconManager. drawableIconOld is
        // picked from the stored alternate icon name: "AppIconDefault" shows the regular logo, and
        // any other name shows the other seasonal icon.
        if (iconAlias.value == IconChangeAlias.CHRISTMAS) {
            ChangeIconAlertDialog(
                onConfirmClick = {
                    IconManager.updateAppIcon(
                        context = context,
                        alias = iconAlias.value!!
                    )
                },
                title = "\uD83C\uDF84 Ho ho ho! \uD83C\uDF84",
                message = "\uD83C\uDF85\u2728 Ready to jingle up the app icon for Christmas? \uD83C\uDF85\u2728",
                iconAlias = IconChangeAlias.CHRISTMAS,
                drawableIconOld = if (SessionManager.getAlternateIconName() == "AppIconDefault") R.drawable.zalvovel_logo else R.drawable.ic_launcher_new_year,
                drawableIconNew = R.drawable.ic_launcher_christmas
            )
        } else if (iconAlias.value == IconChangeAlias.NEW_YEAR) {
            ChangeIconAlertDialog(
                onConfirmClick = {
                    IconManager.updateAppIcon(
                        context = context,
                        alias = iconAlias.value!!
                    )
                },
                title = "\u2728 Time to Sparkle \u2728",
                message = "New year, new icon! Let\u2019s shine into ${currentYear + 1}! \uD83C\uDF86\u2728",
                iconAlias = IconChangeAlias.NEW_YEAR,
                drawableIconOld = if (SessionManager.getAlternateIconName() == "AppIconDefault") R.drawable.zalvovel_logo else R.drawable.ic_launcher_christmas,
                drawableIconNew = R.drawable.ic_launcher_new_year
            )
        } else {
            // Any alias other than the two seasonal ones, null included, lands here. The old icon
            // shown is the Christmas one only when the stored name is "AppIcon_Xmas", and the
            // new-year one otherwise.
            ChangeIconAlertDialog(
                onConfirmClick = {
                    IconManager.updateAppIcon(
                        context = context,
                        alias = iconAlias.value!!
                    )
                },
                title = "Reheat the Classic Icon",
                message = "\u2728 ${currentYear - 1} was fun, now let\u2019s bring back the signature look! \uD83C\uDF7D\uFE0F\uD83D\uDD19",
                iconAlias = IconChangeAlias.DEFAULT,
                drawableIconOld = if (SessionManager.getAlternateIconName() == "AppIcon_Xmas") R.drawable.ic_launcher_christmas else R.drawable.ic_launcher_new_year,
                drawableIconNew = R.drawable.zalvovel_logo)
        }
    }

}


/**
 * Returns a negative, zero or positive Int in the way compareTo does. Each dot-separated part is
 * trimmed and cut at its first non-digit, so "2-beta" reads as 2. A part with no leading digits,
 * or one too large for Int, reads as 0. The shorter list is padded with zeros, so "3.2" equals
 * "3.2.0". Example: "3.10" against "3.9" first differs at 10 against 9, so the result is positive.
 */
private fun compareVersionNames(a: String, b: String): Int {
    val x = a.split(".").map { p -> p.trim().takeWhile { it.isDigit() }.toIntOrNull() ?: 0 }
    val y = b.split(".").map { p -> p.trim().takeWhile { it.isDigit() }.toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(x.size, y.size)) {
        val d = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
        if (d != 0) return d
    }
    return 0
}

/**
 * Draws a 3 dp tall holder moved up by 69 dp, with a 60 dp wide bar in the given color centred
 * inside it. The caller's modifier sets the holder's width and placement.
 */
@Composable
fun TopIndicator(
    color: Color,
    modifier: Modifier= Modifier,
) {
    Box(
        modifier
            .offset(y = (-69).dp)
            .height(3.dp),
        contentAlignment = Alignment.Center ,
    )
    {
        // The indicator bar itself
        Box(
            Modifier
                .width(60.dp)
                .height(3.dp)
                .background(color = color)
        )
    }
}

/**
 * Draws one bottom tab. index picks the icon from icons2 and controls edge padding: only index 0
 * gets start padding and only index 2 gets end padding. indication = null means a tap shows no
 * ripple.
 */
@Composable
fun TextWithIndicator(
    text: String,
    index: Int,
    modifier: Modifier = Modifier,
    isClicked: Boolean,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }

    // The whole 70 dp column is the touch target. A selected tab drops the 1 dp top padding and
    // its icon padding goes from 4 to 2 dp, while the 3 dp bar is added above the icon.
    Column(
        modifier = modifier
            .height(70.dp)
            .padding(
                start = if (index == 0) Dimens.mediumPadding else 0.dp, // Add padding on the left for the first item
                top = if (isClicked) 0.dp else 1.dp,
                bottom = 10.dp,
                end = if (index == 2) Dimens.mediumPadding else 0.dp// Add padding on the right for the last item
            )
            .clickable(interactionSource = interactionSource, indication = null) {
                onClick()
            },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {

        // Show the indicator only if this column is selected

        if(isClicked){
            // The caller's modifier is applied here as well as on the column, so any size or
            // padding it carries also applies to the bar.
            Box(modifier = modifier
                .width(2.dp)
                .height(3.dp)
                .background(color = buttonColorGreen))
        }
        Icon(
            painter = painterResource(id = icons2[index]),
            contentDescription = null,
            tint = if (isClicked) buttonColorGreen else tabUnselected,
            modifier = Modifier.padding(top = if (isClicked) 2.dp else 4.dp)
           )
           Text(
            text = text,
            fontSize = 12.sp,
            color = if (isClicked) black else textGrayColor,
            fontFamily = FontFamily(Font(R.font.proxima_nova_bold))
        )

    }
}

/**
 * Draws a static tab icon taken by index from the painter list, green when selected and gray
 * otherwise. The index must lie within icons.
 */
@Composable
fun bottomSheetImageComponent(
    selected: Boolean,  icons: List<Painter>, index: Int
) {
    Icon(painter = icons[index],
        contentDescription = "icon",

        tint = if (selected) buttonColorGreen else tabUnselected,
        modifier = Modifier.size(28.dp))

}


/**
 * Requires API 28 because ImageDecoderDecoder relies on the platform ImageDecoder. A selected tab
 * shows the animated drawable at its original size in a 30 dp box, and an unselected tab shows the
 * static painter at 28 dp.
 */
@RequiresApi(Build.VERSION_CODES.P)
@Composable
fun newBottomSheetImageComponent(
    selected: Boolean,
    context: Context,
    animatedIcons: List<Int>,
    icons: List<Painter>,
    index: Int
) {

    // Load GIFs
    val imageLoader = ImageLoader.Builder(context)
        .components {
            // The decoder lets Coil play animated images. The loader holding it is not remembered,
            // so a new one is built on every composition of this function.
            add(ImageDecoderDecoder.Factory())
        }.build()

    if (selected) {
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(context).data(data = animatedIcons[index])
                    .apply(block = {
                        size(Size.ORIGINAL)
                    }).build(),
                imageLoader
            ), contentDescription = "icon",
            modifier = Modifier.size(30.dp))
    }else {
        Image(
            painter = icons[index],
            contentDescription = "icon",
            modifier = Modifier.size(28.dp))
    }
}
