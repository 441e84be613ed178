/*
 * Shows the event voucher home screen: it loads the event lists from the view model when first
 * shown and on pull-to-refresh, and draws a header followed by live, coming-soon and past events.
 * The view model's eventsResult carries the request status, and eventsResultData carries the
 * payload that the lists read. Each handled status is cleared after it is acted on, so the screen
 * reacts to it once. The network check decides between starting a request and showing the
 * no-internet dialog. ArcComposable draws a bordered card tinted by a banner color string, and
 * ScrollableAlert wraps alert content in a dialog.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.eventVoucherScreen.components.getAllBannerItems
import com.zalvovel.couponapp.ui.theme.textFieldBackgroundColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.google.accompanist.systemuicontroller.SystemUiController
import eu.bambooapps.material3.pullrefresh.PullRefreshIndicator
import eu.bambooapps.material3.pullrefresh.pullRefresh
import eu.bambooapps.material3.pullrefresh.rememberPullRefreshState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventVoucherScreenRoute(
    innerPadding: PaddingValues,
    systemUiController : SystemUiController,
    viewModel: EventVoucherScreenViewModel = hiltViewModel(),
    onMyVouchersClicked: () -> Unit,
    onLiveEventsClicked: (id:Int, vendorName: String) -> Unit,
    onMyPaymentsClicked: () -> Unit,
    onProfileIconClick: () -> Unit,
    onLocationClick: () -> Unit,
    openLogin: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val eventsResult= viewModel.eventsResult.observeAsState()
    val eventsResultData= viewModel.eventsResultData.observeAsState()
    // The cast throws unless the screen is hosted by MainActivity, which is needed for the
    // location check on resume.
    val activity: MainActivity = context as MainActivity
    // Set only by a user pull, so that a pull shows the pull indicator rather than the full-screen
    // progress dialog below.
    var isRefreshing by remember { mutableStateOf(false) }
    var isErrorAlertVisible by remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }
    systemUiController.setNavigationBarColor(color = Color(0xFFFFFFFF))
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val slidingImages = getAllBannerItems()
    val count = slidingImages.size
    val pagerState = rememberPagerState(pageCount = { count })
    val mixpanelManager = remember { MixpanelManager.getInstance(context) }

    var noInternetDialog by remember { mutableStateOf(false) }

    // With no network the refresh flag is never set, so the indicator does not spin and only the
    // dialog appears.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing, onRefresh = {
            if (Constants.isNetworkAvailable(context)) {
                isRefreshing = true
                // api call
                viewModel.eventsAPI()
            } else {
                noInternetDialog = true
            }
        }
    )

    val focusManager = LocalFocusManager.current


    // ON_START sends an analytics visit each time the screen becomes visible, not just once.
    // ON_RESUME asks the activity to check location each time the screen returns to the
    // foreground.
    OnLifecycleEvent { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> {
                Log.e("LifeCycle", "LifeCycle Method -- Event Listing On_Start")
                // mixpanel event list visit
                var properties = mapOf<String,Any?>()
                if (SessionManager.getUser() != null) {
                    val user = SessionManager.getUser()
                    properties = mapOf(
                        "user_id" to user!!.id
                    )
                }
                mixpanelManager.trackEvent(eventName = "Event List Visit", properties = properties)
            }
            Lifecycle.Event.ON_RESUME -> {
                activity.checkLocationEnabledOrNot()
            }
            else -> {

            }
        }
    }

    // The Unit key runs this once per entry into composition, so recompositions do not repeat the
    // request.
    LaunchedEffect(key1 = Unit) {
        if (Constants.isNetworkAvailable(context)) {
            viewModel.eventsAPI()
        } else {
            noInternetDialog = true
        }
    }

    // Runs during composition on every change of eventsResult. Clearing the result after SUCCESS
    // or ERROR sets the status back to null, which stops the same outcome from being handled again
    // on the next recomposition.
    when (eventsResult.value?.status) {
        Status.SUCCESS -> {
            viewModel.clearEventResult()
            isErrorAlertVisible = false
            Log.d("EventVoucherScreenRoute", "SUCCESS")
            isRefreshing = false
        }

        // The data is also cleared, so the lists drop their earlier content and only the header
        // stays behind the error dialog.
        Status.ERROR -> {
            Log.d("EventVoucherScreenRoute", "ERROR")
            isRefreshing = false
            isErrorAlertVisible = true
            viewModel.clearEventResult()
            viewModel.clearEventResultData()
        }

        // The refresh flag is left unchanged here, so a pull in progress keeps its indicator and
        // the progress dialog stays hidden.
        Status.LOADING -> {
            Log.d("EventVoucherScreenRoute", "LOADING")
            isErrorAlertVisible = false
        }

        else -> {}
    }



    Box(
        modifier = modifier
            .fillMaxSize()
            .background(white)
            .padding(top = innerPadding.calculateTopPadding()),
        contentAlignment = Alignment.TopStart
    ) {
        // The pullRefresh modifier comes before the bottom padding, so pull gestures register on
        // the list's full area.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(color = white)
                .pullRefresh(pullRefreshState)
                .padding(bottom = innerPadding.calculateBottomPadding())
        ) {
            item {
                EventVoucherHeader(
                    context = context,
                    onMyVouchersClicked = onMyVouchersClicked,
                    openLogin = openLogin,
                    onMyPaymentsClicked = onMyPaymentsClicked
                )
            }

            // Each level of the nested payload may be null. A missing list adds no items rather
            // than failing.
            eventsResultData.value?.data?.data?.live_event_list?.let { eventList ->
                items(eventList) { event ->
                    LiveEventItem(
                        event,
                        interactionSource,
                        mixpanelManager,
                        onLiveEventsClicked
                    )
                }
            }

            // Called straight in the list scope rather than inside item {}, so it adds its entries
            // to the list itself.
            eventsResultData.value?.data?.data?.coming_soon_event_list?.let { comingSoonEvents ->
                ComingSoonItem(comingSoonEvents)
            }

            // The extra item before the past events is added only when that list is non-empty.
            // PastEventItem is still called for an empty list.
            eventsResultData.value?.data?.data?.past_event_list?.let { pastEvents ->
                if (!pastEvents.isEmpty()) {
                    item {
                        `ComposableSingletons$EventVoucherScreenRouteKt`.lambda_1(this)
                    }
                }
                PastEventItem(pastEvents)
            }
        }

        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier
                .padding(top = 20.dp)
                .align(Alignment.TopCenter)
        )
    }

    // Example: on the first load the status is LOADING and isRefreshing is false, so the dialog
    // shows. On a pull isRefreshing is true, so only the pull indicator spins.
    if (eventsResult.value?.status == Status.LOADING && !isRefreshing) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Log.e("AnimatedVisibility - isRefreshing", "" + isRefreshing)
            CustomProgressDialog()
        }
    }

    if (noInternetDialog) {
        // Each text is looked up in the map by key, with the string resource passed as the
        // default.
        val dialogTitle =
            Constants.getStringFromMap("app_name", stringResource(R.string.app_name))
        val text = Constants.getStringFromMap(
            "no_Internet_connection",
            stringResource(R.string.no_Internet_connection)
        )
        CustomAlertDialog(
            title = dialogTitle,
            message = text,
            onDismiss = { noInternetDialog = false }
        )
    }

    // Set by the ERROR branch and cleared on dismiss or when a later LOADING or SUCCESS arrives.
    if (isErrorAlertVisible) {
        val dialogTitle =
            Constants.getStringFromMap("dialog_title_app_name", stringResource(R.string.dialog_title_app_name))
        val text = Constants.getStringFromMap("somthing_went_wrong", stringResource(R.string.somthing_went_wrong))
        CustomAlertDialog(
            title = dialogTitle,
            message = text,
            onDismiss = { isErrorAlertVisible = false }
        )
    }
}

/**
 * The card's border and rounded shape frame a ConstraintLayout whose background is the banner
 * color. ArcContent fills the layout with the logo and the past-event flag.
 */
@Composable
fun ArcComposable(logo: String?, bannerColor: String, modifier: Modifier, isPastEvent: Boolean = false) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        border = BorderStroke(1.dp, textFieldBackgroundColor)
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = if(bannerColor.isEmpty()) {
                    Color(android.graphics.Color.parseColor("#e8ecf0"))
                } else {
                    Color(android.graphics.Color.parseColor(bannerColor))
                })
        ) {
            ArcContent(logo, isPastEvent)
        }
    }
}

@Composable
fun ScrollableAlert(
    onCancelClick: (Boolean) -> Unit,
    onOKClick: (Boolean) -> Unit,
    title: String,
    message: String,
) {
    val height = remember { mutableStateOf(0.dp) }
    val configuration = LocalConfiguration.current
    configuration.screenHeightDp.dp

    // Dismissing from outside the dialog calls onCancelClick with false, the same callback that
    // the content receives for its cancel action.
    Dialog(onDismissRequest = { onCancelClick(false) }) {
        Box(
            modifier = Modifier.background(Color.White),
            contentAlignment = Alignment.Center
        ) {
            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                // AlertConstraintContent returns a composable function, and the trailing ()
                // invokes it inside the layout scope.
                AlertConstraintContent(this, title, message, onCancelClick, onOKClick)()
            }
        }
    }
}
