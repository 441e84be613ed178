/*
 * Builds the screen where a user rates a restaurant on food, service and ambience, writes or
 * generates a review, and submits it, then reacts to the result. The route reads results from a
 * shared TableBookingDetailViewModel: add-review results, generated-review results and UI
 * messages. A chain of remembered flags decides which dialog comes next: progress, error, reward,
 * Google review or no-internet. A successful submission either shows earned points first or goes
 * straight to the Google review check. Only ratings of 4 or more on all three categories lead to
 * the external review link; any other outcome pops the screen through onBackBtnClick.
 */
package com.zalvovel.couponapp.ui.reviewUsScreen

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.tableBookingRestaurantDetailViewModel
import com.zalvovel.couponapp.ui.componets.copyToClipboard
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.componets.CustomRewardDialog
import com.zalvovel.couponapp.ui.componets.MessageType
import com.zalvovel.couponapp.ui.componets.NotificationView
import com.zalvovel.couponapp.ui.reviewUsScreen.smileyRating.SmileyData
import com.zalvovel.couponapp.ui.tableBookingDetailScreen.TableBookingDetailViewModel
import com.zalvovel.couponapp.ui.theme.White
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@SuppressLint("SuspiciousIndentation", "UseOfNonLambdaOffsetOperator")
@Composable
fun ReviewUsScreenRoute(
    restaurantDetail: String,
    isLoading: Boolean = true,
    onBackBtnClick: () -> Unit
) {
    // Kept with rememberSaveable and set false the first time the reward dialog opens, so a
    // repeated SUCCESS after recreation does not show the reward dialog again.
    var firstTimeLoadingView by rememberSaveable { mutableStateOf(isLoading) }
    // Local ratings start at 4 and are handed to the content with setters. The dialog checks below
    // read foodRating, serviceRating and ambienceRating from the view model instead.
    var food by remember { mutableStateOf(4) }
    var service by remember { mutableStateOf(4) }
    var ambience by remember { mutableStateOf(4) }
    Log.e("restaurantDetail", "restaurantDetail:$restaurantDetail")
    // Any value other than "id" takes restaurant data from Constants.RESTAURANT_DATA. With "id"
    // the data comes from the view model's getRestaurantDetailResultData (see
    // getRestaurantDetailResponseData below).
    if (restaurantDetail != "id") {
        val getRestaurantDetailResponseData = Constants.RESTAURANT_DATA
        Log.e("getRestaurantDetailResponseData", "Data: " + getRestaurantDetailResponseData?.data)
        val restaurantName =
            getRestaurantDetailResponseData?.data?.data?.restaurant_details?.restaurant_name
        Log.e("Restaurant Name", "Restaurant Name: $restaurantName")
    }
    val tableBookingDetailViewModel: TableBookingDetailViewModel =
        tableBookingRestaurantDetailViewModel.current
    val getRestaurantDetailResponse by tableBookingDetailViewModel.getRestaurantDetailResultData.observeAsState()
    val getRestaurantDetailResponseData =
        if (restaurantDetail != "id") Constants.RESTAURANT_DATA else getRestaurantDetailResponse
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    var showBackDialog by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // The State object itself, not just its value, goes to the content so edits made there show up
    // here, where the text is copied to the clipboard.
    val reviewTextState = remember { mutableStateOf("") }
    var reviewText by reviewTextState

    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Passed to the content, which can set it true; the no-internet dialog near the end reads it.
    val showNoInternetDialog = remember { mutableStateOf(false) }
    var showError by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf("") }
    val context: Context = LocalContext.current
    var isLinkClick by remember { mutableStateOf(false) }
    val charCountState = remember { mutableIntStateOf(0) }
    var charCount by charCountState
    val focus = rememberSaveable { mutableStateOf(false) }
    // Starts as the generate string resource and is switched to "Regenerate" after a successful
    // generated-review response.
    val buttonTextState = remember { mutableStateOf(context.getString(R.string.generate)) }
    var buttonText by buttonTextState
    var showGoogleReviewDialog by remember { mutableStateOf(false) }
    var showRewardDialog by remember { mutableStateOf(false) }
    var rewardPoints by remember { mutableIntStateOf(0) }
    // Looked up by key, with the string resource passed as the second argument.
    val copyMsg = Constants.getStringFromMap(
        "review_copy_msg",
        stringResource(R.string.review_copy_msg)
    )
    val addReviewResponse by tableBookingDetailViewModel.addReviewResult.observeAsState()
    val gptReviewResponse by tableBookingDetailViewModel.gptReviewResult.observeAsState()
    val gptReviewResponseData by tableBookingDetailViewModel.gptReviewResultData.observeAsState()
    val uiState by tableBookingDetailViewModel.uiState.collectAsStateWithLifecycle()
    // The cast throws ClassCastException unless the screen is hosted directly in MainActivity.
    val activityRef = context as MainActivity
    // On every ON_RESUME the activity's location check runs again; all other lifecycle events are
    // ignored.
    OnLifecycleEvent { owner, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                activityRef.checkLocationEnabledOrNot()
            }

            else -> {
            }
        }
    }
    // Clears the add-review result when the route leaves composition, so the status branches below
    // do not pick up a finished submission when the screen is composed again.
    DisposableEffect(Unit) {
        onDispose {
            tableBookingDetailViewModel.clearAddReviewResult()
        }
    }

    // message is rebuilt on every recomposition from the current responses, and the Google review
    // dialog below reads it.
    var message = ""
    // Runs on every recomposition, so each branch must either change the status through a clear
    // call or write idempotent state.
    when (addReviewResponse?.status) {
        Status.SUCCESS -> {
            Log.d("addReviewResponse", "SUCCESS")
            showError = false
            Log.e(
                "review_url",
                getRestaurantDetailResponseData?.data?.data?.restaurant_details?.review_url.toString()
            )
            message = addReviewResponse?.data?.message.toString()
            // Points count only when earned_points is non-null and above zero. In that case the
            // session user's available points are replaced by the server total before the reward
            // dialog opens.
            if (addReviewResponse?.data?.data?.earned_points != null && addReviewResponse?.data?.data?.earned_points!! > 0) {
                rewardPoints = addReviewResponse?.data?.data?.earned_points!!
                val user = SessionManager.getUser()
                user?.total_available_points =
                    addReviewResponse?.data?.data?.total_available_points.toString()
                SessionManager.setUser(user)
                if (firstTimeLoadingView) {
                    firstTimeLoadingView = false
                    showRewardDialog = true
                }
            } else {
                Log.e(
                    "review_url",
                    getRestaurantDetailResponseData?.data?.data?.restaurant_details?.review_url.toString()
                )
                // Without a review URL, or with any of the three view-model ratings below 4, both
                // results are cleared and isLinkClick sends the user back. For example, ratings
                // 5/4/3 fail at the ambience check. The !! lookups throw if a rating LiveData
                // holds null.
                if (getRestaurantDetailResponseData?.data?.data?.restaurant_details?.review_url != null) {
                    if (tableBookingDetailViewModel.foodRating.value?.rating!! >= 4) {
                        if (tableBookingDetailViewModel.serviceRating.value?.rating!! >= 4) {
                            if (tableBookingDetailViewModel.ambienceRating.value?.rating!! >= 4) {
                                showGoogleReviewDialog = true
                            } else {
                                tableBookingDetailViewModel.clearAddReviewResult()
                                tableBookingDetailViewModel.clearGPTResponseData()
                                isLinkClick = true
                            }
                        } else {
                            tableBookingDetailViewModel.clearAddReviewResult()
                            tableBookingDetailViewModel.clearGPTResponseData()
                            isLinkClick = true
                        }
                    } else {
                        tableBookingDetailViewModel.clearAddReviewResult()
                        tableBookingDetailViewModel.clearGPTResponseData()
                        isLinkClick = true
                    }
                } else {
                    tableBookingDetailViewModel.clearAddReviewResult()
                    tableBookingDetailViewModel.clearGPTResponseData()
                    isLinkClick = true
                }
            }
        }

        // The error text is kept in errorMessage before the result is cleared. An empty message
        // makes the alert fall back to the generic something-went-wrong string.
        Status.ERROR -> {
            Log.d("addReviewResponse", "ERROR")
            showError = true
            errorMessage = addReviewResponse?.data?.message.orEmpty()
            tableBookingDetailViewModel.clearAddReviewResult()
            if (addReviewResponse?.data?.message.isNullOrEmpty().not()) {
                message = addReviewResponse?.data?.message.toString()
            }
        }

        Status.LOADING -> {
            Log.d("addReviewResponse", "LOADING")
        }

        null -> {}

    }
    var isGPTResponse by remember { mutableStateOf(false) }
    when (gptReviewResponse?.status) {
        Status.SUCCESS -> {
            Log.d("gptReviewResponse", "SUCCESS")
            // Only the status result is cleared here, which stops this branch from re-running.
            // gptReviewResultData keeps the text for the effect below.
            tableBookingDetailViewModel.clearGPTResponse()
            buttonText = "Regenerate"
            isGPTResponse = true
        }

        Status.ERROR -> {
            Log.d("gptReviewResponse", "ERROR")
            tableBookingDetailViewModel.clearGPTResponse()
            isGPTResponse = false
            showError = true
            // The error text comes from the add-review response, not the generated-review one. If
            // that is empty too, errorMessage is "" and the generic fallback text is shown.
            if (addReviewResponse?.data?.message.isNullOrEmpty().not()) {
                message = addReviewResponse?.data?.message.toString()
            }
            errorMessage = message
        }


        Status.LOADING -> {
            Log.d("gptReviewResponse", "LOADING")
        }

        null -> {}
    }

    // The effect takes choices[0] of the generated response, strips HTML and caps it at 300
    // characters. A 420-character answer becomes its first 300 characters with charCount 300. Only
    // text under 300 characters is also passed to updateReview.
    if (isGPTResponse) {
        LaunchedEffect(Unit) {
            val htmlContent2 = gptReviewResponseData?.data?.choices?.get(0)?.text

            val cleanText = htmlContent2?.let {
                htmlToPlainText(it)
            }
            if (cleanText != null) {
                if (cleanText.length >= 300) {
                    reviewText = cleanText.substring(0, 300)
                } else {
                    reviewText = cleanText
                    tableBookingDetailViewModel.updateReview(reviewText)
                }
            }
            charCount = reviewText.length
        }
        // Reset during the same composition, so the flag stays up for only one pass.
        isGPTResponse = false
    }

    // Enabled only while showBackDialog is false, so after the first press this handler turns
    // itself off. The coroutine then re-dispatches the back press and clears the view model's
    // message flag.
    BackHandler(!showBackDialog) {
        // Handle the back button event
        println("back pressed")
        showBackDialog = true
        coroutineScope.launch {
            onBackPressedDispatcher?.onBackPressed()
            tableBookingDetailViewModel.updateShowMessage(false)
        }
    }

    // Wraps the whole screen so an error banner driven by uiState.showMessage and uiState.message
    // can appear over it. Dismissing the banner resets showMessage.
    NotificationView(
        modifier = Modifier,
        isVisible = uiState.showMessage,
        messageType = MessageType.Error,
        title = null,
        message = uiState.message,
        onMessageShown = {
            tableBookingDetailViewModel.updateShowMessage(false)
        }
    ) {
        // ReviewUsScreenRouteContent returns a function of the Scaffold padding, which is applied
        // at once. The 300 passed in matches the cap used on generated text.
        Scaffold(
            modifier = Modifier
                .fillMaxWidth()
                .background(White),
            topBar = {
                ReviewUsBackHeader(onBackBtnClick)
            },
        ) { it ->

            ReviewUsScreenRouteContent(
                getRestaurantDetailResponseData,
                food,
                { food = it },
                tableBookingDetailViewModel,
                service,
                { service = it },
                ambience,
                { ambience = it },
                interactionSource,
                context,
                showNoInternetDialog,
                buttonTextState,
                copyMsg,
                reviewTextState,
                300,
                charCountState,
                focus
            )(it)
        }
    }

    // One progress dialog covers both requests and shows while either status is LOADING.
    if (addReviewResponse?.status == Status.LOADING || gptReviewResponse?.status == Status.LOADING) {
        CustomProgressDialog()
    }
    // Closing the alert only hides it; the result was already cleared when the error branch ran.
    if (showError) {
        CustomAlertDialog(
            Constants.getStringFromMap(
                "dialog_title_app_name",
                stringResource(R.string.dialog_title_app_name)
            ), if (errorMessage.isNotEmpty()) {
                errorMessage
            } else {
                Constants.getStringFromMap(
                    "somthing_went_wrong",
                    stringResource(R.string.somthing_went_wrong)
                )
            }, btnOkText = null, onDismiss = {
                showError = false
            }
        )
    }

    // onDismiss does nothing, so the dialog closes only through confirm. Confirm repeats the
    // rating check, but an empty review URL also counts as missing. Failing cases call
    // onBackBtnClick directly instead of setting isLinkClick.
    if (showRewardDialog) {
        Log.e("rewardDialogFlag", "rewardDialog ----")
        CustomRewardDialog(
            Constants.getStringFromMap(
                "dialog_title_app_name",
                stringResource(R.string.dialog_title_app_name)
            ), "",
            onDismiss = {
            },
            onConfirmClick = {
                showRewardDialog = false
                Log.e(
                    "review_url",
                    "--" + getRestaurantDetailResponseData?.data?.data?.restaurant_details?.review_url
                )
                if (getRestaurantDetailResponseData?.data?.data?.restaurant_details?.review_url.isNullOrEmpty()
                        .not()
                ) {
                    if (tableBookingDetailViewModel.foodRating.value?.rating!! >= 4) {
                        if (tableBookingDetailViewModel.serviceRating.value?.rating!! >= 4) {
                            if (tableBookingDetailViewModel.ambienceRating.value?.rating!! >= 4) {
                                showGoogleReviewDialog = true
                            } else {
                                tableBookingDetailViewModel.clearAddReviewResult()
                                tableBookingDetailViewModel.clearGPTResponseData()
                                onBackBtnClick()
                            }
                        } else {
                            tableBookingDetailViewModel.clearAddReviewResult()
                            tableBookingDetailViewModel.clearGPTResponseData()
                            onBackBtnClick()
                        }
                    } else {
                        tableBookingDetailViewModel.clearAddReviewResult()
                        tableBookingDetailViewModel.clearGPTResponseData()
                        onBackBtnClick()
                    }
                } else {
                    tableBookingDetailViewModel.clearAddReviewResult()
                    tableBookingDetailViewModel.clearGPTResponseData()
                    onBackBtnClick()
                }
            }, coins = "" + rewardPoints
        )
    }
    // Shows the add-review message. On dismiss the review text is copied to the clipboard, both
    // results are cleared and review_url opens in a Custom Tab. isLinkClick then pops this screen
    // behind the tab.
    if (showGoogleReviewDialog) {
        CustomAlertDialog(
            Constants.getStringFromMap(
                "dialog_title_app_name",
                stringResource(R.string.dialog_title_app_name)
            ), message, btnOkText = null, onDismiss = {
                showGoogleReviewDialog = false
                copyToClipboard(context, reviewText)
                tableBookingDetailViewModel.clearAddReviewResult()
                tableBookingDetailViewModel.clearGPTResponseData()
                isLinkClick = true
                val customTabsIntent = CustomTabsIntent.Builder().build()
                customTabsIntent.launchUrl(
                    context,
                    Uri.parse(getRestaurantDetailResponseData?.data?.data?.restaurant_details?.review_url)
                )
            }
        )
    }
    // Uses the app_name title rather than dialog_title_app_name; closing it only resets the shared
    // flag.
    if (showNoInternetDialog.value) {
        CustomAlertDialog(
            Constants.getStringFromMap(
                "app_name",
                stringResource(R.string.app_name)
            ), Constants.getStringFromMap(
                "no_Internet_connection",
                stringResource(R.string.no_Internet_connection)
            ), btnOkText = null, onDismiss = {
                showNoInternetDialog.value = false
            }
        )
    }
    // Back navigation runs from a LaunchedEffect instead of directly during composition, and the
    // flag is reset in the same pass.
    if (isLinkClick) {
        LaunchedEffect(Unit) {
            onBackBtnClick()
        }
        isLinkClick = false
    }
}

/**
 * Maps rating values 1 to 5 to their coloured smiley drawables, in ascending order.
 */
val smileyIconsData = listOf(
    SmileyData(R.drawable.ic_1_rating, 1),
    SmileyData(R.drawable.ic_2_rating, 2),
    SmileyData(R.drawable.ic_3_rating, 3),
    SmileyData(R.drawable.ic_4_rating, 4),
    SmileyData(R.drawable.ic_5_rating, 5)
)

/**
 * Splits on commas only, without trimming: "a, b" gives ["a", " b"] and an empty string gives
 * [""].
 */
fun stringToCharArray(text: String): Array<String> {
    val list = text.split(",")
    val array = list.toTypedArray()
    return array
}

// Strips HTML tags, tidies spacing around punctuation and collapses repeated whitespace
fun htmlToPlainText(html: String): String {
    // Spacing before punctuation is removed, and spacing after it is reduced to one space.
    // "<p>Good  ,  tasty</p>" becomes "Good, tasty".
    return html.replace(Regex("<[^>]*>"), "")
        .replace(Regex("([^\\s])\\s+([.,!?])", RegexOption.MULTILINE), "\$1\$2")
        .replace(Regex("([.,!?])\\s+([^\\s])", RegexOption.MULTILINE), "\$1 \$2")
        .trim()
        .replace(Regex("\\s\\s+"), " ")
}

/**
 * Grey versions of the same five smileys, with values that line up index for index with
 * smileyIconsData.
 */
val unselectedSmileyIconsData = listOf(
    SmileyData(R.drawable.ic_1_rating_grey, 1),
    SmileyData(R.drawable.ic_2_rating_grey, 2),
    SmileyData(R.drawable.ic_3_rating_grey, 3),
    SmileyData(R.drawable.ic_4_rating_grey, 4),
    SmileyData(R.drawable.ic_5_rating_grey, 5)
)
