/*
 * Shows the screen for changing or cancelling a table booking. It asks the shared
 * MyBookingsViewModel for the restaurant's booking details and keeps the chosen day, date, time,
 * party size and seating in remembered state, seeded from the view model. Four LiveData results
 * from the view model are observed as Compose state. On SUCCESS or ERROR each result is handled
 * and then cleared through the view model, and errors feed one shared alert.
 * BookingEditsScreenContent receives the state holders for editing, while CancelBookingAlert asks
 * for confirmation before the cancel request goes out.
 */
package com.zalvovel.couponapp.ui.bookingEditsScreen

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.TableTimingsConfiguration
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.bookingEditsScreen.components.BookingEditHeader
import com.zalvovel.couponapp.ui.bookingEditsScreen.components.gradientBackground
import com.zalvovel.couponapp.ui.componets.BackButtonHeader
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.myBookingScreenViewModel
import com.zalvovel.couponapp.ui.myBookingsScreen.MyBookingsViewModel
import com.zalvovel.couponapp.ui.theme.BlueHeaderGradient2
import com.zalvovel.couponapp.ui.theme.BlueHeaderGradient3
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import androidx.compose.runtime.snapshotFlow

/**
 * The callbacks are navigation hooks. onChangeBtnClicked runs after a successful update and
 * onCancelClick after a successful cancel. onChangeBookingFailed runs when the alert for a failed
 * update or cancel is dismissed, and onBackBtnClicked comes from the header's back button.
 */
@Composable
fun BookingEditsScreen(
    onChangeBtnClicked: () -> Unit,
    onBackBtnClicked: () -> Unit,
    onChangeBookingFailed: () -> Unit,
    onCancelClick: () -> Unit,
) {

    // Controls whether CancelBookingAlert is shown. The holder itself is passed to
    // BookingEditsScreenContent, so the content can set it.
    val openDialog = remember {
        mutableStateOf(false)
    }
    Log.e("BookingEditsScreen", "BookingEditsScreen")


    // Taken from the myBookingScreenViewModel composition local, not created here. Its bookingDay,
    // noOfPerson and restaurantId must already be non-null when this screen composes, or the !!
    // reads below throw.
    val viewModel: MyBookingsViewModel = myBookingScreenViewModel.current
    // observeAsState turns each LiveData into Compose state, so a new value from the view model
    // recomposes this function and re-runs the when blocks below.
    val getTableBookingDetailsResponse = viewModel.getTableBookingDetailsResult.observeAsState()
    val getTableBookingDetailsResponseData =
        viewModel.getTableBookingDetailsResultData.observeAsState()
    val cancelBookingResponse = viewModel.cancelTableBookingResult.observeAsState()
    val updateBookingResponse = viewModel.updateTableBookingResult.observeAsState()

    val noInternetDialog = remember {
        mutableStateOf(false)
    }
    val isErrorAlertVisible = remember {
        mutableStateOf(false)
    }
    val errorMessage = remember {
        mutableStateOf("")
    }

    val context = LocalContext.current
    // The cast requires the hosting context to be MainActivity; any other context throws
    // ClassCastException here.
    val activity = context as MainActivity

    // Only ON_RESUME is acted on; every other lifecycle event falls into the empty else branch.
    OnLifecycleEvent { owner, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Re-check location services whenever the screen resumes
                activity.checkLocationEnabledOrNot()

            }

            else -> {

            }
        }
    }


    // Holds the timing configuration for the selected date. It stays null until details data
    // arrives, then is set by the date match below or by the wait in the LaunchedEffect.
    var selectedDateData = remember { mutableStateOf<TableTimingsConfiguration?>(null) }
    Log.e(
        "selectedDateDatassss",
        "selectedDateData -> " + getTableBookingDetailsResponseData.value?.data?.data?.table_timings_configurations,
    )

    // remember fixes these at the view model's values from the first composition, so later changes
    // to those LiveData values do not reset them.
    var selectedBookingDay = remember { mutableStateOf(viewModel.bookingDay.value) }
    val selectedBookingDate = remember { mutableStateOf(viewModel.bookingDate.value) }
    var bookingNumberOfPerson = remember { mutableIntStateOf(viewModel.noOfPerson.value!!.toInt()) }

    val selectedBookingTime = remember { mutableStateOf(viewModel.bookingTime.value) }
    // Starts at 0, then on every composition takes the id of the preferred location whose
    // location_name equals viewModel.seatingOption. With no match it keeps its previous value.
    // With duplicate names the last match wins. A matching location with a null id throws at the
    // !!.
    var selectedSeatingOption = remember { mutableIntStateOf(0) }
    getTableBookingDetailsResponseData.value?.data?.data?.preferred_locations?.forEach {
        if (viewModel.seatingOption.value == it.location_name) {

            selectedSeatingOption.intValue =
                it.id?.toInt()!!

        }
    }



    Log.e(
        "viewModel.bookingDay.value",
        "bookingDay.value--" + viewModel.bookingDay.value!!
    )


    // When bookingDay is non-empty, every composition scans the configurations and selects the
    // entry whose date equals viewModel.bookingDate. For example, a bookingDate equal to the
    // second entry's date selects that entry. With no match, selectedDateData is left as it was.
    if (viewModel.bookingDay.value!!.isNotEmpty()) {
        getTableBookingDetailsResponseData.value?.data?.data?.table_timings_configurations?.forEach { dayname ->
            Log.d(
                "selectedDateData",
                "day_name -> " + dayname.date + ", " + viewModel.bookingDate.value,
            )
            if (viewModel.bookingDate.value == dayname.date) {
                selectedDateData.value = dayname
            }
        }
    }


    // Keyed on Unit, so it runs once when the screen enters composition and is cancelled when it
    // leaves. Without network only the no-internet dialog is raised, and the wait below keeps
    // suspending until some details data arrives.
    LaunchedEffect(key1 = Unit) {
        // if network is available
        if (Constants.isNetworkAvailable(context)) {
            viewModel.getTableBookingDetailsAPI(viewModel.restaurantId.value!!.toInt())
        } else {
            Log.e("isNetwork Available?", "Not available")
            noInternetDialog.value = true
        }


        // After one second this waits until a details response with a configuration is held and
        // then takes its first entry.
        delay(1000)
        // snapshotFlow re-reads the observed state on each change, and first suspends until the
        // first configuration is non-null. Assigning it replaces whatever the date match had
        // selected at that moment.
        selectedDateData.value = snapshotFlow {
            getTableBookingDetailsResponseData.value?.data?.data?.table_timings_configurations?.firstOrNull()
        }.first { it != null }

    }
    // when we come out of screen remove the API response.
    DisposableEffect(key1 = Unit) {
        onDispose {
            // The no-internet dialog calls the same clear on dismiss.
            viewModel.clearGetTableRestaurantImagesResult()
        }
    }
    // observing changes in API
    when {
        // These when blocks run during composition, so every recomposition re-checks the current
        // status. Each SUCCESS and ERROR branch asks the view model to clear its result.
        getTableBookingDetailsResponse.value?.status == Status.SUCCESS -> {
            Log.d("getTableBookingDetailsResponse", "SUCCESS")
            isErrorAlertVisible.value = false
            viewModel.cleanTableBookingDetailResult()
        }
        getTableBookingDetailsResponse.value?.status == Status.ERROR -> {
            Log.d("getTableBookingDetailsResponse", "ERROR")

            // A null or empty server message clears errorMessage, so the alert shows the generic
            // text.
            errorMessage.value = getTableBookingDetailsResponse.value?.data?.message ?: ""
            viewModel.cleanTableBookingDetailResult()
            isErrorAlertVisible.value = true

        }
        getTableBookingDetailsResponse.value?.status == Status.LOADING -> {
            Log.d("getTableBookingDetailsResponse", "LOADING")
        }
        else -> {
        }
    }

    // remember keeps these flags across recompositions. They are read by the LaunchedEffect below
    // and by the error alert's dismiss handler.
    var showUpdateBookingSuccessPopup by remember {
        mutableStateOf(false)
    }
    // Set by both a failed update and a failed cancel, so dismissing the alert after either one
    // calls onChangeBookingFailed. A failed details load leaves this false, and its alert only
    // hides.
    var showUpdateBookingErrorPopup by remember {
        mutableStateOf(false)
    }
    when {
        updateBookingResponse.value?.status == Status.SUCCESS -> {
            // handle SUCCESS status
            Log.d("updateTableBookingResponse", "updateTableBookingResponse: SUCCESS")
            viewModel.clearUpdateTableBookingResult()
            // Navigation does not happen here. The flag starts the LaunchedEffect below, which
            // calls onChangeBtnClicked and then resets the flag.
            showUpdateBookingSuccessPopup = true
            isErrorAlertVisible.value = false
        }
        updateBookingResponse.value?.status == Status.ERROR -> {
            Log.d("updateTableBookingResponse", "ERROR")
            viewModel.clearUpdateTableBookingResult()
            errorMessage.value = updateBookingResponse.value?.data?.message ?: ""
            showUpdateBookingSuccessPopup = false
            showUpdateBookingErrorPopup = true
            isErrorAlertVisible.value = true

        }
        updateBookingResponse.value?.status == Status.LOADING -> {
            // handle LOADING state
            Log.d("updateTableBookingResponse", "LOADING")
        }
        else -> {
        }
    }

    if (showUpdateBookingSuccessPopup) {
        LaunchedEffect(
            key1 = Unit,
            block = {
                onChangeBtnClicked()
                showUpdateBookingSuccessPopup = false

            }
        )
    }

    //CANCEL BOOKING API
    var showCancelBookingSuccessPopup by remember { mutableStateOf(false) }
    when {
        cancelBookingResponse.value?.status == Status.SUCCESS -> {
            // handle SUCCESS status
            Log.d("cancelTableBookingResponse", "SUCCESS")
            viewModel.cleanCancelBookingResponse()
            isErrorAlertVisible.value = false
            // On the cancel path, onCancelClick is called straight from composition on SUCCESS
            // instead of through a flag and a LaunchedEffect.
            onCancelClick()
        }
        cancelBookingResponse.value?.status == Status.ERROR -> {
            // handle ERROR status
            Log.d("cancelTableBookingResponse", "ERROR")

            errorMessage.value = cancelBookingResponse.value?.data?.message ?: ""
            viewModel.cleanCancelBookingResponse()
            showCancelBookingSuccessPopup = false
            // Using the update error flag here makes dismissal of this alert also leave through
            // onChangeBookingFailed.
            showUpdateBookingErrorPopup = true
            isErrorAlertVisible.value = true
        }
        cancelBookingResponse.value?.status == Status.LOADING -> {
            // handle LOADING state
            Log.d("cancelTableBookingResponse", "LOADING")
        }
    }

    if (showCancelBookingSuccessPopup) {
        LaunchedEffect(key1 = Unit) {
            Log.d(
                "isCancelBookingSuccess",
                "isCancelBookingSuccess->$showCancelBookingSuccessPopup",
            )
            onCancelClick()
            showCancelBookingSuccessPopup = false

        }
    }



    // The top bar holds the back-button header over a gradient of two theme colours, padded 40 dp
    // from the top.
    Scaffold(
        topBar = {

            BackButtonHeader(
                onBackBtnClick = { onBackBtnClicked() },
                modifier = Modifier
                    .fillMaxWidth()
                    .gradientBackground(
                        listOf(BlueHeaderGradient3, BlueHeaderGradient2),
                        315f,
                    )
                    .padding(
                        Dimens.mediumPadding,
                        40.dp,
                        Dimens.mediumPadding,
                        0.dp
                    ),
                isBackButtonEnabled = true,
            )
        },

        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(
                        rememberScrollState(),
                    )
                    .padding(
                        top = paddingValues.calculateTopPadding() - 10.dp,
                        bottom = paddingValues.calculateBottomPadding() + 5.dp,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // The column's top padding is the scaffold inset minus 10 dp, so this header
                // starts 10 dp above the top bar's lower edge. The bottom padding adds 5 dp to the
                // inset.
                BookingEditHeader {
                    // Receives the state holders themselves rather than their values, so reads and
                    // writes in the content use the same state declared in this function.
                    BookingEditsScreenContent(
                        openDialog,
                        getTableBookingDetailsResponseData,
                        selectedDateData,
                        viewModel,
                        selectedBookingDay,
                        selectedBookingDate,
                        selectedBookingTime,
                        selectedSeatingOption,
                        bookingNumberOfPerson,
                        context,
                        noInternetDialog
                    )
                }
            }
        },

    )

    if (openDialog.value) {
        // The first callback sets openDialog to the value it gets. The second sends the cancel
        // request only when it gets true and the network is available, and otherwise shows the
        // no-internet dialog. The request's outcome comes back through cancelBookingResponse
        // above.
        CancelBookingAlert(
            { shouldDialogClose ->
                openDialog.value = shouldDialogClose
            },

            { shouldNavigateToHomeScreen ->
                if (shouldNavigateToHomeScreen) {
                    if (Constants.isNetworkAvailable(context)) {
                        viewModel.cancelTableBookingAPI()
                    } else {
                        Log.e("isNetwork Available?", "Not available")
                        noInternetDialog.value = true
                    }
                }
            },
        )
    }

    // Shared by details, update and cancel errors. An empty errorMessage, for example after a
    // server reply with no message, falls back to the localized generic text.
    if (isErrorAlertVisible.value) {
        CustomAlertDialog(
            title = Constants.getStringFromMap(
                "dialog_title_app_name",
                stringResource(id = R.string.dialog_title_app_name)
            ),
            message =
            if (errorMessage.value.isNullOrEmpty())
                Constants.getStringFromMap(
                    "somthing_went_wrong",
                    stringResource(
                        id = R.string.somthing_went_wrong
                    )
                ) else errorMessage.value.toString(),
            onDismiss = {
                isErrorAlertVisible.value = false
                if (showUpdateBookingErrorPopup) {
                    showUpdateBookingErrorPopup = false
                    viewModel.clearUpdateTableBookingResult()
                    showUpdateBookingSuccessPopup = false

                    onChangeBookingFailed()
                }
            },
        )
    }
    // Shown when a request was skipped for lack of network. Dismissing it clears the same view
    // model result as leaving the screen does.
    if (noInternetDialog.value) {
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
                viewModel.clearGetTableRestaurantImagesResult()
                noInternetDialog.value = false

            },
        )
    }

    // One progress dialog covers all three requests. The if/else chain shows at most one dialog
    // even when several requests are LOADING at once.
    if (getTableBookingDetailsResponse.value?.status == Status.LOADING || updateBookingResponse.value?.status == Status.LOADING) {
        CustomProgressDialog()
    } else if (cancelBookingResponse.value?.status == Status.LOADING) {
        CustomProgressDialog()
    }


}

/**
 * Confirmation dialog for cancelling. Confirm passes true to shouldNavigateToHomeScreen before
 * passing false to shouldDialogClose, so the request is made before the dialog closes. The dismiss
 * button and an outside dismissal only close it. Labels, title and text come from the
 * BookingEditsScreenLambda composables.
 */
@Composable
fun CancelBookingAlert(
    shouldDialogClose: (Boolean) -> Unit,
    shouldNavigateToHomeScreen: (Boolean) -> Unit,
) {

    AlertDialog(
        onDismissRequest = {
            shouldDialogClose(false)
        },
        confirmButton = {
            TextButton(
                onClick = {
                    shouldNavigateToHomeScreen(true)
                    shouldDialogClose(false)
                },
            ) {
                BookingEditsScreenLambda1()
            }
        },
        dismissButton = {
            TextButton(
                onClick = {
                    shouldDialogClose(false)
                },
            ) {
                BookingEditsScreenLambda2()
            }
        },
        title = {
            BookingEditsScreenLambda3()
        },
        text = {
            BookingEditsScreenLambda4()
        },
    )
}
