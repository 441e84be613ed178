/*
 * Shows a restaurant's table-booking details and fetches its detail, reviews and images through
 * the shared view model when it first enters composition, or shows a no-internet dialog if the
 * network is unavailable. Each request has a status stream and a data stream. The statuses are
 * checked on every recomposition to log, to call the model's matching clear method, and to drive
 * one progress dialog and an error alert. The data streams, the filter labels and five remembered
 * scroll offsets go to TableBookingDetailLazyListContent, which builds the list. The first back
 * press is intercepted and handed to backPressCleanup.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.BackButtonHeader
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.transparent
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.ui.tableBookingRestaurantDetailViewModel
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.google.accompanist.systemuicontroller.SystemUiController
import kotlinx.coroutines.launch

@Composable
fun TableBookingDetailScreen(
    restaurantId: String,
    bannerID: String,
    systemUiController: SystemUiController,
    onBackBtnClick: () -> Unit,
    onBookTableBtnClick: (Int, String) -> Unit,
    onReportBtnClick: (String, String, String, String) -> Unit,
    openLogin: () -> Unit,
    onAddReviewsClick: () -> Unit,
    onImageClick: (String) -> Unit
) {
    // Only passed down to the list content; this function never reads or writes it.
    val backPressed = remember { mutableStateOf(false) }
    // Runs on every recomposition, not inside an effect, so the bar colours are set again each
    // time this function recomposes.
    systemUiController.setSystemBarsColor(transparent, darkIcons = false)

    val cardHeight = remember { mutableStateOf(0.dp) }
    // Only the first restaurantId is used; rememberSaveable keeps it across recreation, and a
    // later change to the parameter is ignored.
    val selectedRestaurantId = rememberSaveable { mutableStateOf(restaurantId) }
    val model = tableBookingRestaurantDetailViewModel.current
    val configuration = LocalConfiguration.current
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // These five offsets all start at 0f and are read or written only by the list content.
    val scrollToWalkInOffers = remember { mutableFloatStateOf(0f) }
    val scrollToRestaurantPhotosFeatures = remember { mutableFloatStateOf(0f) }
    val scrollToRestaurantMenu = remember { mutableFloatStateOf(0f) }
    val scrollToRestaurantReviews = remember { mutableFloatStateOf(0f) }
    val scrollToAboutRestaurant = remember { mutableFloatStateOf(0f) }
    val noInternetDialog = remember { mutableStateOf(false) }
    val alertVisibleState = remember { mutableStateOf(false) }
    val onBackPressedDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
    val onBackPressedDispatcher = onBackPressedDispatcherOwner?.onBackPressedDispatcher
    // Once this is true, the BackHandler below is disabled, so later back presses are not
    // intercepted here.
    val backPressHandled = remember {
        mutableStateOf(false)
    }
    val context = LocalContext.current

    // Each request is observed twice. The result's status drives the logic below, and the data
    // state is passed unchanged to the list content.
    val getRestaurantDetailResponse = model.getRestaurantDetailResult.observeAsState()
    val getRestaurantDetailsResult = model.getRestaurantDetailResultData.observeAsState()

    val getTableReviewsResult = model.getTableReviewsResult.observeAsState()
    val getTableReviewsResultData = model.getTableReviewsResultData.observeAsState()

    val getTableRestaurantImagesResult = model.getTableRestaurantImagesResult.observeAsState()
    val getTableRestaurantImagesResultData =
        model.getTableRestaurantImagesResultData.observeAsState()
    // Remembered state: it keeps the last message across recompositions and is only set in a pass
    // that observes ERROR.
    var alertMessage by remember { mutableStateOf("") }


    // Rebuilt on every recomposition. Each label is looked up by its key, with the string resource
    // passed along.
    val allFilterOptions = listOf(
        Constants.getStringFromMap("photos", stringResource(R.string.photos)),
        Constants.getStringFromMap("menu", stringResource(R.string.menu)),
        Constants.getStringFromMap("reviews", stringResource(R.string.reviews)),
        Constants.getStringFromMap("about", stringResource(R.string.about)),
    )

    val lazyListState = rememberLazyListState()

    // The unchecked cast requires this screen to be hosted in MainActivity and throws
    // ClassCastException otherwise.
    val activity = context as MainActivity


    OnLifecycleEvent { owner, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Runs on every ON_RESUME, including when the user returns to this screen from
                // another one.
                activity.checkLocationEnabledOrNot()
            }
            else -> {}
        }
    }


    // The Unit key runs this once each time the screen enters composition, not on recompositions.
    // After recreation it uses the restored saved id.
    LaunchedEffect(Unit) {
        Log.e("selectedRestaurantId", "selectedRestaurantId== ${(selectedRestaurantId.value)}")
        if (Constants.isNetworkAvailable(context)) {

            // A bannerID of exactly "id" is sent as an empty string. For example, "id" becomes ""
            // and "42" stays "42".
            model.getRestaurantDetailAPI(
                selectedRestaurantId.value,
                if (bannerID != "id") {
                    bannerID
                } else {
                    ""
                }
            )
            model.getTableReviewsAPI(selectedRestaurantId.value)
            model.getTableRestaurantImagesAPI(selectedRestaurantId.value)
        } else {
            // No request is made in this branch, and nothing here retries after the dialog is
            // dismissed.
            noInternetDialog.value = true
        }
    }

    BackHandler(enabled = !backPressHandled.value) {
        backPressHandled.value = true
        // Runs in the remembered scope, so it is tied to this screen's composition. The flag is
        // passed so that backPressCleanup can see or reset it.
        coroutineScope.launch {
            backPressCleanup(onBackPressedDispatcher, model, backPressHandled)
        }
    }

    // Evaluated on every recomposition. The status is null until the LiveData has emitted, and
    // that case does nothing.
    when (getRestaurantDetailResponse.value?.status) {
        Status.SUCCESS -> {
            Log.d("getRestaurantDetailResponse", "SUCCESS")
            model.clearRestaurantDetail()
        }

        Status.ERROR -> {
            Log.d("getRestaurantDetailResponse", "ERROR")

            // A null or empty server message is stored as "", and the dialog below then shows its
            // fallback text.
            alertMessage =
                if (getRestaurantDetailResponse.value?.message?.isNotEmpty() == true) {
                    getRestaurantDetailResponse.value?.message.toString()
                } else {
                    ""
                }
            // The message is copied into alertMessage before the clear call, and alertVisibleState
            // is set afterwards, so the dialog reads the remembered copy.
            model.clearRestaurantDetail()
            alertVisibleState.value = true
        }

        Status.LOADING -> {
            Log.d("getRestaurantDetailResponse", "LOADING")
        }


        null -> {

        }
    }

    // Unlike the detail request, a reviews error is only logged and cleared and raises no alert.
    when (getTableReviewsResult.value?.status) {
        Status.SUCCESS -> {
            Log.d("getTableReviewsResponse", "SUCCESS")
            model.clearTableReviews()
        }

        Status.ERROR -> {
            Log.d("getTableReviewsResponse", "ERROR")
            model.clearTableReviews()
        }

        Status.LOADING -> {
            Log.d("getTableReviewsResponse", "LOADING")
        }


        null -> {

        }
    }

    // Same handling as reviews: an image error is silent apart from the log, and only LOADING
    // feeds the progress dialog.
    when (getTableRestaurantImagesResult.value?.status) {
        Status.SUCCESS -> {
            Log.d("getTableRestaurantImagesResponse", "SUCCESS")
            model.clearTableRestaurantImages()
        }

        Status.ERROR -> {
            Log.d("getTableRestaurantImagesResponse", "ERROR")
            model.clearTableRestaurantImages()
        }

        Status.LOADING -> {
            Log.d("getTableRestaurantImagesResponse", "LOADING")
        }


        null -> {

        }
    }


    // COUPONS TAB VISIBILITY
    val allFilterOptionsWithOffer = mutableListOf("")

    // The list starts with one placeholder element. When the restaurant has coupons, slot 0
    // becomes the offers label and the four options follow, giving five entries. With no coupons,
    // the list keeps just the placeholder.
    if (!getRestaurantDetailsResult.value?.data?.data?.restaurant_coupons.isNullOrEmpty()) {
        allFilterOptionsWithOffer[0] = Constants.getStringFromMap("offers", stringResource(R.string.offers))
        allFilterOptionsWithOffer.addAll(allFilterOptions)
    }

    Log.d("newList","newList -> "+allFilterOptionsWithOffer)
    //VISIBILITY END
    Scaffold(
        topBar = {
            BackButtonHeader(
                modifier =
                Modifier.padding(top = 5.dp).fillMaxWidth().padding(
                    start = Dimens.mediumPadding,
                    end = Dimens.mediumPadding,
                    top = 40.dp,
                    bottom = 0.dp,
                ),
                showTrailingIcon = true,
                isHelpBtnVisible = false,
                onBackBtnClick = { onBackBtnClick() },
                isFavourite =0,
                onTrailingIconClick = FavouriteFlagAction(model, getRestaurantDetailsResult),

            )
        },

        ) { innerPadding ->

        LazyColumn(modifier = Modifier
            .fillMaxSize()
            .padding(bottom = innerPadding.calculateBottomPadding()).background(white),
            state = lazyListState,
            content = TableBookingDetailLazyListContent(
                viewModel = model,
                configuration = configuration,
                selectedRestaurantId = selectedRestaurantId,
                backPressed = backPressed,
                onBackBtnClick = onBackBtnClick,
                getRestaurantDetailResponseData = getRestaurantDetailsResult,
                onBookTableBtnClick = onBookTableBtnClick,
                openLogin = openLogin,
                cardHeight = cardHeight,
                optionsList = allFilterOptions,
                newOptionsList = allFilterOptionsWithOffer,
                coroutineScope = coroutineScope,
                lazyListState = lazyListState,
                getTableRestaurantImagesResponseData = getTableRestaurantImagesResultData,
                scrollToWalkInOffers = scrollToWalkInOffers,
                scrollToRestaurantPhotosFeatures = scrollToRestaurantPhotosFeatures,
                scrollToRestaurantMenu = scrollToRestaurantMenu,
                scrollToRestaurantReviews = scrollToRestaurantReviews,
                scrollToAboutRestaurant = scrollToAboutRestaurant,
                onReportBtnClick = onReportBtnClick,
                onImageClick=onImageClick,
                onAddReviewsClick=onAddReviewsClick,
                getTableReviewsResponseData=getTableReviewsResultData
            )
        )
    }


    // A single progress dialog while any of the three requests is loading
    if (getRestaurantDetailResponse.value?.status == Status.LOADING
        || getTableReviewsResult.value?.status == Status.LOADING
        || getTableRestaurantImagesResult.value?.status == Status.LOADING
    ) {
        // Also shown while a clear call has not yet replaced a LOADING status, so one dialog
        // covers all three requests.
        CustomProgressDialog()
    }


    // Stays visible until it is dismissed, even though the detail status has already been cleared.
    if (alertVisibleState.value) {
        val alertTitle = Constants.getStringFromMap("dialog_title_app_name",
            stringResource(R.string.dialog_title_app_name))
        // Keyed on the state object, so the same dismiss lambda is reused across recompositions.
        val updateState = remember(alertVisibleState) {
            {
                alertVisibleState.value = false
            }
        }
        CustomAlertDialog(
            title = alertTitle,
            message = alertMessage.ifEmpty { "Something went wrong" },
            onDismiss = updateState
        )
    }
    // Uses the app_name title key rather than dialog_title_app_name, and its local alertMessage
    // shadows the remembered error message within this block.
    if (noInternetDialog.value) {
        val alertTitle = Constants.getStringFromMap("app_name", stringResource(R.string.app_name))
        val alertMessage =
            Constants.getStringFromMap("no_Internet_connection", stringResource(R.string.no_Internet_connection))
        val updateState = remember(noInternetDialog) {
            {
                // Dismissing only hides the dialog; the data is not requested again.
                noInternetDialog.value = false
            }
        }
        CustomAlertDialog(
            title = alertTitle,
            message = alertMessage,
            onDismiss = updateState
        )
    }

}
