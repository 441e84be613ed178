/*
 * Builds the order review screen, which fetches the order's status once when it first enters
 * composition and then reacts, during composition, to the state of four view model result streams:
 * restaurant detail, order status, review submission and generated review text. Each stream's
 * status flips remembered flags that decide which overlay is drawn over the review form: progress,
 * error, reward, no network. After a successful submission the screen either shows a reward dialog
 * and updates the session user's points, or launches the in-app review flow when all three view
 * model ratings are at least 4, or goes back. Handled results are cleared in the view model so
 * their branches stop firing, and every result is cleared again when the screen leaves
 * composition.
 */
package com.zalvovel.couponapp.ui.foodOrderReview

import android.util.Log
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.componets.CustomRewardDialog
import com.zalvovel.couponapp.ui.componets.MessageType
import com.zalvovel.couponapp.ui.componets.NotificationView
import com.zalvovel.couponapp.ui.reviewUsScreen.smileyRating.SmileyData
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.launch

/**
 * Coloured smiley icons, where index i holds the drawable for rating i + 1.
 */
val smileyIconsData = listOf(
    SmileyData(R.drawable.ic_1_rating, 1),
    SmileyData(R.drawable.ic_2_rating, 2),
    SmileyData(R.drawable.ic_3_rating, 3),
    SmileyData(R.drawable.ic_4_rating, 4),
    SmileyData(R.drawable.ic_5_rating, 5)
)

/**
 * Grey counterparts in the same order and with the same ratings, so one index selects the matching
 * icon in either list.
 */
val unselectedSmileyIconsData = listOf(
    SmileyData(R.drawable.ic_1_rating_grey, 1),
    SmileyData(R.drawable.ic_2_rating_grey, 2),
    SmileyData(R.drawable.ic_3_rating_grey, 3),
    SmileyData(R.drawable.ic_4_rating_grey, 4),
    SmileyData(R.drawable.ic_5_rating_grey, 5)
)

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun FoodOrderReviewRoute(
    restaurantId: String,
    orderID: String,
    isLoading: Boolean = true,
    onBackBtnClick: () -> Unit,
    viewModel: FoodOrderReviewViewModel = hiltViewModel()
) {
    // Saved across configuration changes; the reward dialog is raised only while this is true and
    // it is set false at the same moment, so that dialog opens at most once for this saved state.
    val isFirstTimeLoading = rememberSaveable { mutableStateOf(isLoading) }
    // Each category starts at 4 and is handed down with its setter to the content, while the
    // rating checks in this function read the view model's ratings, not these locals.
    val (foodRatingSelect, setFoodRatingSelect) = remember { mutableStateOf(4) }
    val (serviceRatingSelect, setServiceRatingSelect) = remember { mutableStateOf(4) }
    val (ambienceRatingSelect, setAmbienceRatingSelect) = remember { mutableStateOf(4) }

    Log.e("restaurantId", "restaurantId: $restaurantId")


    val restaurantDetail by viewModel.restaurantDetail.observeAsState()
    val onBackPressedDispatcher =
        LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Kept as a state object as well as a delegate so it can be passed to backPressResetEffect,
    // while backHandled reads and writes the same value.
    val backHandledState = remember { mutableStateOf(false) }
    var backHandled by backHandledState
    val coroutineScope = rememberCoroutineScope()
    var reviewText1 by remember { mutableStateOf("") }
    // Set true when either the restaurant detail or the order status request succeeds, and passed
    // to the content.
    val apiCalled = remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }

    val noNetworkAlert = remember { mutableStateOf(false) }
    val somethingWentWrongDialog = remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf("") }

    val isSuccess = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val rewardDialog = remember { mutableStateOf(false) }
    // Character count of the review text, updated only after generated text is written into
    // reviewText1.
    var textSize by remember { mutableIntStateOf(0) }
    val focusState = rememberSaveable { mutableStateOf(false) }
    // Starts with the resource label; after the first successful generation it becomes the literal
    // "Regenerate" for the rest of this composition.
    val generateButtonText = remember { mutableStateOf(context.getString(R.string.generate)) }
    val rewardPoints = remember { mutableIntStateOf(0) }
    val review_copy_msg = Constants.getStringFromMap(
            "review_copy_msg",
            stringResource(id = R.string.review_copy_msg)
        )

    val getRestaurantDetailResult = viewModel.getRestaurantDetailResult.observeAsState()
    val getOrderStatusResult = viewModel.getOrderStatusResult.observeAsState()
    val addReviewResult = viewModel.addReviewResult.observeAsState()
    val gptReviewResult = viewModel.gptReviewResult.observeAsState()
    val gptReviewResultData = viewModel.gptReviewResultData.observeAsState()


    // Drives the error notification that wraps the whole screen.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    val manager = remember { ReviewManagerFactory.create(context) }

    // The cast throws ClassCastException unless this screen is hosted in MainActivity.
    val activity = context as MainActivity
    // The activity's location check reruns on each resume, not only on first display.
    OnLifecycleEvent { lifecycleOwner, event ->

        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                activity.checkLocationEnabledOrNot()
            }

            else -> {}
        }
    }

    Log.e("restaurant_name", "restaurant_name: ${restaurantDetail?.restaurant_name}")

    // Keyed on Unit, so the order status is requested once per entry into composition; with no
    // network the alert is raised instead and nothing retries the request.
    LaunchedEffect(Unit) {
        Log.e("selectedRestaurantId", "selectedRestaurantId== $restaurantId")
        if (Constants.isNetworkAvailable(context)) {
            viewModel.getOrderStatusAPI(orderID)
        } else {
            noNetworkAlert.value = true
        }
    }


    // Clearing on disposal keeps a stale SUCCESS or ERROR from re-raising dialogs or navigation
    // the next time this screen is shown.
    DisposableEffect(Unit) {
        onDispose {
            // This code runs when the composable is removed from the composition
            viewModel.clearGPTResponseData()
            viewModel.clearAddReviewResult()
            viewModel.clearOrderStatus()
            viewModel.clearData()
            viewModel.clearReviews()
        }
    }
    // These branches run on every recomposition, so their writes repeat for as long as the status
    // stays the same.
    when (getRestaurantDetailResult.value?.status) {
        Status.SUCCESS -> {
            Log.d("getRestaurantDetailResponse", "SUCCESS")
            apiCalled.value = true
        }

        Status.ERROR -> {
            Log.d("getRestaurantDetailResponse", "ERROR")

        }

        Status.LOADING -> {
            Log.d("getRestaurantDetailResponse", "LOADING")

        }

        else -> {}

    }
    // ERROR clears the order status right away, so on the next composition this block falls
    // through to the empty branch.
    when (getOrderStatusResult.value?.status) {
        Status.SUCCESS -> {
            Log.d("getOrderStatusResponse", "SUCCESS")
            apiCalled.value = true
        }

        Status.ERROR -> {
            Log.d("getOrderStatusResponse", "ERROR")
            viewModel.clearOrderStatus()
        }

        Status.LOADING -> {
            Log.d("getOrderStatusResponse", "LOADING")

        }

        else -> {}

    }
    // A plain local recomputed on every composition, not state; it holds the server message only
    // while the result it came from is still observed, so the error dialog reads errorMessage.
    var message = ""
    // Example: earned_points 20 sets rewardPoints to 20 and replaces the session total with the
    // server's total as a string, keeping the old total if the server sent none. The result is not
    // cleared in that path, so the reward dialog's confirm handler does the clearing.
    when (addReviewResult.value?.status) {
        Status.SUCCESS -> {
            Log.d("addReviewResponse", "SUCCESS")
            somethingWentWrongDialog.value = false
            message = addReviewResult.value?.data?.message.toString()
            if (addReviewResult.value?.data?.data?.earned_points != null && addReviewResult.value?.data?.data?.earned_points!! > 0) {
                rewardPoints.intValue = addReviewResult.value?.data?.data?.earned_points!!
                val user = SessionManager.user
                user?.total_available_points = addReviewResult.value
                    ?.data?.data?.total_available_points?.toString() ?: user?.total_available_points
                SessionManager.user = user
                if (isFirstTimeLoading.value) {
                    isFirstTimeLoading.value = false
                    rewardDialog.value = true
                }
            } else if (viewModel.foodRating.value?.rating!! >= 4 && viewModel.serviceRating.value?.rating!! >= 4 && viewModel.ambienceRating.value?.rating!! >= 4) {
                // Both callbacks do the same work: they clear the submission and generated text
                // and set isSuccess, which navigates back further down.
                Constants.launchReviewFlow(
                    manager,
                    context,
                    {
                        Log.e("launchReviewFlow", "onCompleted")
                        viewModel.clearAddReviewResult()
                        viewModel.clearGPTResponseData()
                        isSuccess.value = true
                    },
                    {
                        Log.e("launchReviewFlow", "onFailed")
                        viewModel.clearAddReviewResult()
                        viewModel.clearGPTResponseData()
                        isSuccess.value = true
                    }
                )
            } else {
                viewModel.clearAddReviewResult()
                viewModel.clearGPTResponseData()
                isSuccess.value = true
            }
        }

        // The result is cleared at once, so the message is copied into remembered errorMessage;
        // the local message resets to an empty string on the next composition.
        Status.ERROR -> {
            Log.d("addReviewResponse", "ERROR")
            somethingWentWrongDialog.value = true
            viewModel.clearAddReviewResult()
            message = if (addReviewResult.value?.data?.message.isNullOrEmpty()) {
                ""
            } else {
                addReviewResult.value?.data?.message.toString()
            }
            errorMessage = message
        }

        Status.LOADING -> {
            Log.d("addReviewResponse", "LOADING")
        }

        else -> {}
    }


    // One-shot flag that turns a successful generation into a single effect run.
    val gpt = remember { mutableStateOf(false) }
    // SUCCESS clears only the status stream; the generated text stays in gptReviewResultData,
    // which the effect below reads.
    when (gptReviewResult.value?.status) {
        Status.SUCCESS -> {
            Log.d("gptReviewResponse", "SUCCESS")
            viewModel.clearGPTResponse()
            generateButtonText.value = "Regenerate"
            gpt.value = true
        }

        Status.ERROR -> {
            Log.d("gptReviewResponse", "ERROR")
            viewModel.clearGPTResponse()
            gpt.value = false
        }

        Status.LOADING -> {
            Log.d("gptReviewResponse", "LOADING")

        }

        else -> {}

    }
    // Uses the first choice's text with HTML removed. Example: 350 plain characters keep the first
    // 300 and textSize becomes 300; 120 characters are kept whole and textSize becomes 120.
    // Without text, reviewText1 keeps its old value.
    if (gpt.value) {
        LaunchedEffect(Unit) {
            val data1 = gptReviewResultData.value?.data?.choices?.get(0)?.text

            if (data1 != null) {
                val plainText: String = htmlToPlainText(data1)

                if (plainText.length >= 300) {
                    reviewText1 = plainText.substring(0, 300)
                    viewModel.updateReview(reviewText1)
                } else {
                    reviewText1 = plainText
                    viewModel.updateReview(reviewText1)
                }
            }
            textSize = reviewText1.length
        }
        gpt.value = false
    }


    // The first press disables this handler by setting backHandled, so it cannot run again until
    // backPressResetEffect re-enables it.
    androidx.activity.compose.BackHandler(enabled = !backHandled) {
        println("back pressed")
        backHandled = true
        coroutineScope.launch {
            // A frame later, once this handler is disabled, pass the back press on, then re-enable it
            viewModel.clearData()
            backPressResetEffect(onBackPressedDispatcher, viewModel, backHandledState)
        }

    }

    // onMessageShown resets the view model flag so the same error is not shown again.
    NotificationView(
        modifier = Modifier,
        isVisible = uiState.showMessage,
        messageType = MessageType.Error,
        message = uiState.message,
        onMessageShown = { viewModel.updateShowMessage(false) },
    ) {
        // The 300 passed to the content is the same cap applied to generated review text above.
        Scaffold(
            modifier = Modifier
                .fillMaxWidth()
                .background(white),
            topBar = {
                BackButtonHeaderContent(onBackBtnClick)
            },
            content = { paddingValues ->
                FoodOrderReviewContent(
                    paddingValues,
                    apiCalled,
                    restaurantDetail,
                    foodRatingSelect,
                    setFoodRatingSelect,
                    viewModel,
                    serviceRatingSelect,
                    setServiceRatingSelect,
                    ambienceRatingSelect,
                    setAmbienceRatingSelect,
                    context,
                    review_copy_msg,
                    reviewText1,
                    300,
                    textSize,
                    focusState,
                    orderID
                )
            }
        )
    }

    // One progress dialog covers all four requests and stays up while any of them is loading.
    if (getRestaurantDetailResult.value?.status == Status.LOADING || getOrderStatusResult.value?.status == Status.LOADING
        || addReviewResult.value?.status == Status.LOADING || gptReviewResult.value?.status == Status.LOADING
    ) {
        CustomProgressDialog()
    }

    // An empty server message falls back to the generic error text.
    if (somethingWentWrongDialog.value) {
        CustomAlertDialog(
            title = Constants.getStringFromMap(
                "dialog_title_app_name",
                stringResource(id = R.string.dialog_title_app_name)
            ),
            message = if (errorMessage.isNotEmpty()) errorMessage else Constants.getStringFromMap(
                "somthing_went_wrong",
                stringResource(id = R.string.somthing_went_wrong)
            ),
            onDismiss = { somethingWentWrongDialog.value = false }
        )
    }

    //////// Review Alert Dialog
    if (rewardDialog.value) {
        Log.e("rewardDialogFlag", "rewardDialog ----")
        // Confirm closes the dialog and, when all three view model ratings are at least 4,
        // launches the review flow, whose callbacks navigate back through isSuccess; otherwise it
        // clears the results and calls onBackBtnClick directly. Dismissing leaves the dialog open.
        CustomRewardDialog(
            title = Constants.getStringFromMap(
                "dialog_title_app_name",
                stringResource(id = R.string.dialog_title_app_name)
            ),
            message = "",
            onDismiss = {
                // nothing to handled on dismiss
            },
            onConfirmClick = {
                rewardDialog.value = false
                if (viewModel.foodRating.value?.rating!! >= 4 && viewModel.serviceRating.value?.rating!! >= 4 && viewModel.ambienceRating.value?.rating!! >= 4) {
                    Constants.launchReviewFlow(
                        manager,
                        context,
                        {
                            Log.e("launchReviewFlow", "onCompleted")
                            viewModel.clearAddReviewResult()
                            viewModel.clearGPTResponseData()
                            isSuccess.value = true
                        },
                        {
                            Log.e("launchReviewFlow", "onFailed")
                            viewModel.clearAddReviewResult()
                            viewModel.clearGPTResponseData()
                            isSuccess.value = true
                        }
                    )
                } else {
                    viewModel.clearAddReviewResult()
                    viewModel.clearGPTResponseData()
                    onBackBtnClick()
                }
            },
            coins = "${rewardPoints.intValue}"
        )
    }

// Alert dialog to show no network
    if (noNetworkAlert.value) {
        // Dismissing only hides the alert and does not retry the order status request.
        CustomAlertDialog(
            title = Constants.getStringFromMap(
                "app_name",
                stringResource(id = R.string.app_name)
            ),
            message = Constants.getStringFromMap(
                "no_Internet_connection",
                stringResource(id = R.string.no_Internet_connection)
            ),
            onDismiss = { noNetworkAlert.value = false }
        )
    }

    // Navigate back once the review flow has finished.
    if (isSuccess.value) {
        // Keyed on Unit and followed by resetting isSuccess in the same composition, so one
        // completed flow triggers one back navigation.
        LaunchedEffect(Unit) {
            onBackBtnClick()
        }
        isSuccess.value = false
    }
}

/**
 * Splits on every comma without trimming, so "a, b" gives ["a", " b"] and "a,,b" gives ["a", "",
 * "b"].
 */
fun stringToCharArray(text: String): Array<String> {
    val result: Array<String> = text.split(",").toTypedArray()
    return result
}

/**
 * Example: "<p>Great food , nice staff !</p>" loses its tags, then the space before each
 * punctuation mark is removed, giving "Great food, nice staff!". A mark followed by whitespace
 * keeps exactly one space after it, while text such as "a.b" gets no space added. Runs of
 * whitespace left elsewhere collapse to one space.
 */
fun htmlToPlainText(html: String): String {
    // Remove HTML tags
    val plainText = html.replace(Regex("<[^>]*>"), "")
        // Ensure correct spacing around punctuation
        .replace(Regex("([^\\s])\\s+([.,!?])", RegexOption.MULTILINE), "$1$2")
        .replace(Regex("([.,!?])\\s+([^\\s])", RegexOption.MULTILINE), "$1 $2")
        .trim()
        // Collapse runs of whitespace into a single space
        .replace(Regex("\\s\\s+"), " ")

    return plainText
}
