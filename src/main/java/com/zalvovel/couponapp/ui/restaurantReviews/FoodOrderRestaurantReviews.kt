/*
 * Shows a restaurant's customer reviews as a horizontally scrolling strip of cards, loaded and
 * paged through RestaurantReviewViewModel. RestaurantReviews makes the first request once on
 * entry. It watches the row's scroll position and asks for more whenever the last card comes into
 * view while the server's total_reviews exceeds the cards held. Two LiveData streams from the view
 * model feed the screen: one carries the request status that drives the loader, the error dialog
 * and the clearTableReviews calls, and the other carries the accumulated review data drawn by
 * CustomerReviewItem. Dialog visibility lives in remembered local flags.
 */
package com.zalvovel.couponapp.ui.restaurantReviews

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.util.Log

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.CustomerReview
import com.zalvovel.couponapp.model.response.UserData
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.BackButtonHeader
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.componets.TextMDSemiBold
import com.zalvovel.couponapp.ui.componets.TextSMMedium
import com.zalvovel.couponapp.ui.componets.TextXSMedium6Lines
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.darkGreen
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.textColor
import com.zalvovel.couponapp.ui.theme.transparent
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Screen entry point. restaurantId goes into every review request. The hosting context must be a
 * MainActivity, or the cast further down throws ClassCastException.
 */
@SuppressLint("RememberReturnType", "UnrememberedMutableState")
@Composable
fun RestaurantReviews(
    restaurantReviewViewModel: RestaurantReviewViewModel = hiltViewModel(),
    restaurantId: String,
    onBackBtnClick: () -> Unit,
) {

    val scrollState = rememberLazyListState()
    // Set only when the first request is skipped for lack of network, and cleared only by that
    // dialog's dismiss callback.
    val showNoInternetDialog = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val errorAlert = remember { mutableStateOf(false) }
    // Starts as the localized generic error text, looked up by key with the bundled resource as
    // fallback. Nothing in this function changes it, so the error dialog always shows this text.
    val alertMessage = remember {
        mutableStateOf(
            Constants.getStringFromMap("somthing_went_wrong", context.getString(R.string.somthing_went_wrong))
        )
    }
    val isAPICalled = remember { mutableStateOf(false) }
    val configuration = LocalConfiguration.current

    // This runs on every recomposition, not just once. The session is read again each time, and
    // Constants.USER_ID is overwritten with the current user's id, or with an empty string when no
    // user is stored.
    SessionManager.init(context = context)
    val user: UserData? = SessionManager.getUser()
    Constants.USER_ID = user?.id ?: ""

    // true once the last list item is visible (and it is not the first one)
    val reachedBottom: State<Boolean> = remember {
        derivedStateOf {
            val lastVisibleItem = scrollState.layoutInfo.visibleItemsInfo.lastOrNull()
            // Despite the name, this tracks the horizontal LazyRow that owns scrollState. With an
            // empty list, lastVisibleItem is null and null == -1 fails, so the result is false.
            // With a single card its index is 0, so no load-more fires. With 10 cards and card 9
            // visible, 9 != 0 and 9 == 10 - 1, giving true.
            lastVisibleItem?.index != 0 && lastVisibleItem?.index == scrollState.layoutInfo.totalItemsCount - 1
        }
    }

    val systemUiController = rememberSystemUiController()
    // Applied again on every recomposition, making the system bars transparent with dark icons.
    systemUiController.setSystemBarsColor(
        color = transparent, darkIcons = true
    )

    val activity = context as MainActivity

    // Each time the screen resumes, the activity's location check runs again; all other lifecycle
    // events are ignored.
    OnLifecycleEvent(onEvent = { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                activity.checkLocationEnabledOrNot()
            }
            else -> {

            }
        }
    })

    // The first stream is the request status (LOADING, SUCCESS or ERROR). The second holds the
    // review data accumulated so far. Cards are drawn only from the data stream, while the status
    // stream drives the loader and the error dialog.
    val getTableReviewsResponse = restaurantReviewViewModel.getTableReviewsResult.observeAsState()
    val getTableReviewsResponseData =
        restaurantReviewViewModel.getTableReviewsResultData.observeAsState()

    //get table reviews api
    LaunchedEffect(key1 = reachedBottom.value) {
        // Keyed on the boolean, so this runs only when reachedBottom changes, not while it stays
        // true. The user must scroll away from the last card and back to trigger another page. A
        // first response must already exist, since the total comes from it.
        if (reachedBottom.value &&
            getTableReviewsResponseData.value != null
        ) {
            if (getTableReviewsResponseData.value?.data?.data?.total_reviews != null) {
                Log.e("reachedBottom", "reachedBottom - True")
                Log.e("restaurant_count", "" + getTableReviewsResponseData.value?.data?.data?.total_reviews)
                Log.e("restaurantSize", "" + getTableReviewsResponseData.value?.data?.data?.customer_reviews?.size)

                // Paging stops once the held count reaches the total. For example, total_reviews
                // 25 with 20 cards held loads more, while 25 with 25 does nothing.
                if (getTableReviewsResponseData.value!!.data?.data?.total_reviews!! >
                    getTableReviewsResponseData.value?.data?.data?.customer_reviews?.size!!
                ) {
                    restaurantReviewViewModel.getTableReviewsAPI(
                        restaurantId = restaurantId, isLoadMore = true
                    )
                }
            }
        }
    }

    // Calls clearTableReviews when this effect leaves composition, or when the lifecycle owner key
    // changes.
    DisposableEffect(key1 = LocalLifecycleOwner.current) {
        onDispose {
            restaurantReviewViewModel.clearTableReviews()
        }
    }

    // Evaluated during composition on every recomposition. Once SUCCESS or ERROR is seen,
    // clearTableReviews is called at once. ERROR also sets the error flag, which stays set until
    // the dialog is dismissed.
    when (getTableReviewsResponse.value?.status) {
        Status.SUCCESS -> {
            Log.d("getTableReviewsResponse", "SUCCESS")
            restaurantReviewViewModel.clearTableReviews()
        }
        Status.ERROR -> {
            Log.d("getTableReviewsResponse", "ERROR")
            errorAlert.value = true
            restaurantReviewViewModel.clearTableReviews()
        }
        Status.LOADING -> {
            Log.d("getTableReviewsResponse", "LOADING")
        }
        else -> {

        }
    }

    // Keyed on Unit, so the first request is made once each time the screen enters composition.
    // Without a network, only the dialog is shown and the request is not retried.
    LaunchedEffect(key1 = Unit) {
        // call table reviews api
        if (Constants.isNetworkAvailable(context)) {
            // Called without isLoadMore, unlike the bottom-of-list request above.
            restaurantReviewViewModel.getTableReviewsAPI(restaurantId)
        } else
            showNoInternetDialog.value = true
    }

    val noInternetDialog = remember {
        mutableStateOf(false)
    }
    Scaffold(
        modifier = Modifier
            .fillMaxWidth(),
        topBar = {
            BackButtonHeader(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Dimens.mediumPadding,
                        top = 30.dp,
                        bottom = Dimens.extraLargePadding
                    )
                    .height(54.dp),
                title = Constants.getStringFromMap(
                    "notification",
                    stringResource(id = R.string.notification)
                ),
                onBackBtnClick = {
                   onBackBtnClick()
                }
            )
        },
        content = { paddingValues ->

            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = paddingValues.calculateBottomPadding()),
                content = {

                    val (loader) = createRefs()

                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize(1f), content = {
                            item {
                                // scrollState is attached to this row, so reachedBottom reacts to
                                // horizontal scrolling of the cards. A null review list renders as
                                // an empty row.
                                LazyRow(state = scrollState) {
                                    items(getTableReviewsResponseData.value?.data?.data?.customer_reviews ?: arrayListOf()) { review ->
                                        CustomerReviewItem(review = review, configuration, Modifier.padding(end = Dimens.mediumPadding))
                                    }
                                }
                            }
                        }
                    )
                })

            // Display Loader
            if (getTableReviewsResponse.value?.status == Status.LOADING) {
                // Shown whenever the status is LOADING, which covers both the first request and
                // load-more requests.
                CustomProgressDialog()
            }

            // Display noInternetDialog
            if (showNoInternetDialog.value) {
                // Dismissing only hides this dialog; the first request is not re-run afterwards.
                CustomAlertDialog(
                    title = Constants.getStringFromMap(
                        key = "app_name", stringResource(
                        id = R.string.app_name)),
                    message = Constants.getStringFromMap(
                        key = "no_Internet_connection", stringResource(
                            id = R.string.no_Internet_connection)),
                    onDismiss = {
                        showNoInternetDialog.value = false
                    })
            }

            // Display Error Alert
            if (errorAlert.value) {
                // Appears after any ERROR status and shows alertMessage, which keeps its initial
                // generic text.
                CustomAlertDialog(
                    title =
                    Constants.getStringFromMap(
                        key = "dialog_title_app_name", stringResource(
                            id = R.string.dialog_title_app_name
                        )
                    ),
                    message = alertMessage.value,
                    onDismiss = {
                        errorAlert.value = false
                    })
            }
        }
    )
}

/**
 * Draws one review card. A null review still draws the bordered card and the star icon, while the
 * name, rating and text are each left out when their field is null.
 */
@Composable
fun CustomerReviewItem(
    review: CustomerReview?,
    configuration: Configuration,
    modifier: Modifier
) {

    // Card width is the screen width minus 16dp, divided by 1.25. On a 360dp screen that is (360 -
    // 16) / 1.25 = 275.2dp, so with the 16dp-end padding the next card starts at 291.2dp and is
    // partly visible. Height is fixed at 200dp whatever the text length.
    Box(
        modifier = modifier
            .width((configuration.screenWidthDp.dp - 16.dp) / 1.25F)
            .height(200.dp)
    ) {

        // The border and the white background use the same 24dp rounded shape, so the fill follows
        // the outline's corners.
        Column(
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = dividerColor,
                    shape = RoundedCornerShape(24.dp)
                )
                .fillMaxWidth()
                .fillMaxHeight()
                .background(
                    color = white,
                    shape = RoundedCornerShape(24.dp)
                ), horizontalAlignment = Alignment.Start
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Dimens.largePadding,
                        top = Dimens.mediumPadding,
                        end = Dimens.largePadding
                    ), verticalAlignment = Alignment.CenterVertically
            ) {
                // The name takes weight 1f, which pushes the star and rating to the card's end
                // edge. When the name is null, nothing takes the spare width, so the star and
                // rating sit at the start.
                review?.name?.let {
                    TextMDSemiBold(
                        text = it ?: "", modifier = Modifier.weight(1f), color = black,
                        textAlign = TextAlign.Start
                    )
                }

                Image(
                    painter = painterResource(id = R.drawable.ic_green_star),
                    contentDescription = null,
                    modifier = Modifier.padding(end = Dimens.extraSmallPadding)
                )

                // The rating is shown through toString, so its format is whatever that type
                // prints. It is left out entirely when null, while the star icon stays.
                review?.average_rating?.let {
                    TextSMMedium(
                        it.toString() ?: "", modifier = Modifier,
                        color = darkGreen
                    )
                }
            }

            // The review body is left out when null, leaving only the header row inside the
            // fixed-height card. Long text is handed to the six-line text component.
            review?.review?.let {
                TextXSMedium6Lines(
                    it, modifier = Modifier
                        .padding(
                            start = Dimens.largePadding,
                            top = Dimens.twenty,
                            end = Dimens.largePadding,
                            bottom = Dimens.twenty
                        )
                        .fillMaxWidth(), color = textColor,
                    textAlign = TextAlign.Start
                )
            }
        }
    }
}
