/*
 * A Compose screen for booking a table at one restaurant. It reads the booking view model and any
 * previous booking data from composition locals. On entry it requests the restaurant's booking
 * details once, or shows a no-internet dialog instead. It then reacts to the response status with
 * a progress dialog, an error dialog or a cleared result. It picks the timing configuration that
 * matches the selected day and passes it, with the UI state and callbacks, to
 * TableBookScreenContent inside a NotificationView that shows uiState.userMsg.
 */
package com.zalvovel.couponapp.ui.TableBookScreen

import android.annotation.SuppressLint
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.livedata.observeAsState
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.TableTimingsConfiguration
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.PreviousTableBookingData
import com.zalvovel.couponapp.ui.previousBookingData as LocalPreviousBookingData
import com.zalvovel.couponapp.ui.tableBookingViewModel as LocalTableBookingViewModel
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.componets.NotificationView
import com.zalvovel.couponapp.ui.theme.Transparent
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.launch

/**
 * isNavigatedFromCancelledBookingScreen and the callbacks openLogin, onBookTableButtonClick and
 * onBackBtnClicked are passed on to the content or the dialogs; back navigation itself is
 * forwarded through the activity's back dispatcher.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun TableBookScreen(
    restaurantId: Int,
    restaurantName:String,
    isNavigatedFromCancelledBookingScreen: Boolean = false,
    onBookTableButtonClick: () -> Unit,
    onBackBtnClicked: () -> Unit,
    getDate: (TableTimingsConfiguration) -> Unit,
    getTime: (startTime: String, endTime: String) -> Unit,
    getSeatingPrefId: (seatingName: String, seatingId: String) -> Unit,
    getNumberOfPeople: (seat:Int) -> Unit,
    openLogin:()->Unit
) {
    Log.e("TableBookScreen","TableBookScreen")
    val tableBookingViewModel =
        LocalTableBookingViewModel.current
    val previousTableBookingData = LocalPreviousBookingData.current
    val configuration = LocalConfiguration.current

    val screenWidthDp: Dp = configuration.screenWidthDp.dp

    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // True while a forwarded back press is pending; it disables the BackHandler below so that the
    // forwarded press does not come back into this handler.
    var isOnBackEventPerforming by remember {
        mutableStateOf(false)
    }
    val scope = rememberCoroutineScope()
    var isLoading by rememberSaveable {
        mutableStateOf(false)
    }

    var showNoInternetAlertDialog by remember {
        mutableStateOf(false)
    }
    var showErrorAlertDialog by remember {
        mutableStateOf(false)
    }
    // Stays empty unless the server sends a message, in which case the error dialog shows that
    // message instead of its fallback text.
    var errorMessage by remember {
        mutableStateOf("")
    }
    val context = LocalContext.current

    val responseStatus by tableBookingViewModel.getTableBookingDetailsResult.observeAsState()
    // Kept as a State rather than unwrapped, so the content composable reads the latest data
    // itself.
    val responseStatusData = tableBookingViewModel.getTableBookingDetailsResultData.observeAsState()
    // The holder goes to the content as a State, while the delegated uiState is read here only for
    // userMsg.
    val uiStateHolder = tableBookingViewModel.uiState.collectAsStateWithLifecycle()
    val uiState by uiStateHolder
    val isTimeUpdate = remember { createTimeUpdateState() }


    val systemUiController = rememberSystemUiController()

    // SideEffect runs after every successful recomposition, keeping the status bar transparent
    // with dark icons.
    SideEffect {
        systemUiController.setStatusBarColor(color = Transparent, true)
    }

    // The screen must be hosted in MainActivity, otherwise this cast throws a ClassCastException.
    val activity = context as MainActivity
    OnLifecycleEvent { owner, event ->
        when (event) {

            // On every resume, including a return from system settings, the activity checks
            // location again.
            Lifecycle.Event.ON_RESUME -> {

                activity.checkLocationEnabledOrNot()

            }

            else -> {}
        }
    }

    // Keyed on Unit, so it runs only once when the screen enters composition; a later
    // recomposition never refetches, and closing the no-internet dialog does not retry.
    LaunchedEffect(Unit) {
        if (Constants.isNetworkAvailable(context)) {
            tableBookingViewModel.getTableBookingDetailsAPI(restaurantId)
            tableBookingViewModel.updateRestaurantNameId(restaurantId, restaurantName)
        } else {
            showNoInternetAlertDialog = true
        }
    }

    DisposableEffect(Unit) {
        onDispose {
            // Clears the details result on leaving, so the next visit does not start from an old
            // SUCCESS or ERROR status.
            tableBookingViewModel.cleanTableBookingDetailResult()
        }
    }
    // The time error is cleared when the screen leaves, so it is not shown on the next visit.
    DisposableEffect(Unit) { ClearErrorOnDispose(tableBookingViewModel) }
    // perform back pressed operation
    BackHandler(!isOnBackEventPerforming) {
        println("back pressed")
        isOnBackEventPerforming = true
        scope.launch {
            // A frame later, once this handler is disabled, so the press goes on to the next one.
            awaitFrame()
            backDispatcher?.onBackPressed()
            isOnBackEventPerforming = false
        }

    }

    // This is evaluated on every recomposition, so each branch runs again whenever the observed
    // status recomposes the screen.
    when (responseStatus?.status) {
        Status.SUCCESS -> {
            Log.d("getTableBookingDetailsResponse", "SUCCESS")
            tableBookingViewModel.cleanTableBookingDetailResult()

        }

        Status.ERROR -> {
            Log.d("getTableBookingDetailsResponse", "ERROR")

            // The message is overwritten only by a non-empty one; otherwise the previous value, or
            // an empty string, is kept.
            if (!responseStatus?.data?.message.isNullOrEmpty()) {
                errorMessage = responseStatus?.data?.message.toString()
            }
            // Setting the flag inside an effect keeps the state write out of composition; keyed on
            // Unit, it fires once each time the ERROR branch enters composition.
            LaunchedEffect(Unit) {

                showErrorAlertDialog = true
            }


        }

        Status.LOADING -> {
            Log.d("getTableBookingDetailsResponse", "LOADING")
        }

        null -> {}
    }


    // The initial value is computed only on first composition, and is null if the data has not
    // arrived yet; the day-matching loop below fills it in later.
    val selectedTableTimingConfigurationState = remember {
        mutableStateOf<TableTimingsConfiguration?>(responseStatus?.data?.data?.table_timings_configurations?.get(
            0
        ))
    }
    var selectedTableTimingConfiguration by selectedTableTimingConfigurationState

    // When no date has been chosen yet, the view model defaults to the first configuration's date
    // and day name.
    if (tableBookingViewModel.selectedDate.value == "") {
        responseStatus?.data?.data?.table_timings_configurations?.let {

            if (it.isNotEmpty()) {
                val firstResponse = it[0]
                tableBookingViewModel.updateDate(
                    firstResponse.date.toString(),
                    firstResponse.day_name.toString()
                )
                Log.e("selectedDay", "first ${tableBookingViewModel.selectedDay.value}")


            }
        }

    }
    if (tableBookingViewModel.selectedDay.value.length > 0) {
        responseStatus?.data?.data?.table_timings_configurations?.let {

            if (it.isNotEmpty()) {

                // Every configuration is checked, so the last one whose day_name matches wins; for
                // example, with two "Monday" entries the second one is kept.
                it.forEach { tableTimingConfiguration ->
                    if (tableBookingViewModel.selectedDay.value == tableTimingConfiguration.day_name) {
                        selectedTableTimingConfiguration = tableTimingConfiguration
                        Log.d(
                            "selectedDay",
                            "second ${tableBookingViewModel.selectedDay.value} ${selectedTableTimingConfiguration}"
                        )
                    }
                }
            }
        }
    }

    // The banner is visible while userMsg is non-null; onMessageShown resets it to null, which
    // hides the banner.
    NotificationView(
        modifier = Modifier.fillMaxSize(),
        isVisible = uiState.userMsg != null,
        title = Constants.getStringFromMap(
            "error",
            stringResource(id = R.string.error)
        ),
        message = uiState.userMsg,
        onMessageShown = {
            tableBookingViewModel.updateErrorMessage(text = null)
        }) {

        Scaffold {
            Log.d("TableBookScreen","content")
            // TableBookScreenContent returns a composable lambda, which is called here with the
            // Scaffold's padding values; missing previous booking data is replaced by a fresh
            // PreviousTableBookingData.
            TableBookScreenContent(
                restaurantName, onBackBtnClicked, tableBookingViewModel, isNavigatedFromCancelledBookingScreen,
                previousTableBookingData ?: PreviousTableBookingData(), responseStatusData,
                selectedTableTimingConfigurationState, isTimeUpdate, uiStateHolder, openLogin, onBookTableButtonClick
            )(it)
        }
    }


        // Drawn over the content for as long as the details request reports LOADING.
        if (responseStatus?.status== Status.LOADING) {
            CustomProgressDialog()
        }
        if (showErrorAlertDialog) {
            // Dismissing clears the stored result, hides the dialog and leaves the screen, so the
            // user never stays on a screen whose details failed to load.
            CustomAlertDialog(
                title = Constants.getStringFromMap(
                    "dialog_title_app_name",
                    stringResource(id = R.string.dialog_title_app_name)
                ),
                message = errorMessage.ifEmpty {
                    "Something went wrong"
                },
                onDismiss = {
                    tableBookingViewModel.cleanTableBookingDetailResult()
                    showErrorAlertDialog = false
                    onBackBtnClicked()
                }
            )
        }
        if (showNoInternetAlertDialog) {
            // Dismissing only hides this dialog, and nothing fetches the details again afterwards.
            CustomAlertDialog(
                title = Constants.getStringFromMap(
                    "app_name",
                    stringResource(id = R.string.app_name)
                ),
                message = Constants.getStringFromMap(
                    "no_Internet_connection",
                    stringResource(id = R.string.no_Internet_connection)
                ),
                onDismiss = {
                    showNoInternetAlertDialog = false
                }
            )
        }

}
