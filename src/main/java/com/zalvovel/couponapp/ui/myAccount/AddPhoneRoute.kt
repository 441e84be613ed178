/*
 * Collects a phone number with a country code and starts the OTP request, then hands the number on
 * once that request succeeds. The view model holds the form in `uiState` and the request result in
 * `sendOTPResult`, and the screen reads both on each composition. Pressing continue checks
 * connectivity and calls `login()`, and the LiveData result then moves through loading, success or
 * error. On success the code and number are copied into `SessionManager` and
 * `continueButtonClicked` fires once. On error a dialog appears, and dismissing it clears the
 * result, so either outcome ends with `clearLoginResult()`.
 */
package com.zalvovel.couponapp.ui.myAccount

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.ActionButton
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.componets.DisplaySemiBold
import com.zalvovel.couponapp.ui.componets.NotificationView
import com.zalvovel.couponapp.ui.componets.MessageType
import com.zalvovel.couponapp.ui.componets.PhoneInput
import com.zalvovel.couponapp.ui.componets.TextMDRegular
import com.zalvovel.couponapp.ui.login.components.SelectCountryCode
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.transparent
import com.zalvovel.couponapp.util.Constants
import com.facebook.CallbackManager
import com.google.accompanist.systemuicontroller.SystemUiController

/**
 * Compares dotted version strings part by part and is true only when `version` is strictly
 * greater. Parts that are not numbers count as 0, and the shorter list is padded with zeros. For
 * example, "3.10" against "3.2.1" gives [3,10] and [3,2,1], and 10 > 2 returns true. "3.2" against
 * "3.2.0" finds no differing part and returns false, as do equal versions.
 */
private fun isVersionNewer(version: String, base: String): Boolean {
    val a = version.split(".").map { it.trim().toIntOrNull() ?: 0 }
    val b = base.split(".").map { it.trim().toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(a.size, b.size)) {
        val x = a.getOrElse(i) { 0 }
        val y = b.getOrElse(i) { 0 }
        if (x != y) return x > y
    }
    return false
}

@Composable
fun AddPhoneRoute(
    isEditPhone: Boolean = false,
    systemUiController: SystemUiController,
    viewModel: AddPhoneRouteViewModel = hiltViewModel(),
    continueButtonClicked: (String) -> Unit,
    onBackPressed: () -> Unit,
) {
    // This sits in the composable body, so the bar colours are set again on every recomposition,
    // not once.
    systemUiController.setSystemBarsColor(color = transparent, darkIcons = true)

    // The system back gesture goes to the same callback as the back arrow image further down.
    BackHandler(onBack = onBackPressed)

    val keyboardType by viewModel.keyboardType
    // The success branch below runs during composition and can run again before the cleared result
    // arrives. This flag makes sure navigation fires at most once for the life of this screen
    // instance.
    var hasContinued by remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the lifecycle owner, so `onDispose` runs when this screen leaves composition or the
    // owner changes, and not on ordinary recompositions.
    DisposableEffect(lifecycleOwner) {
        onDispose {
            viewModel.clearData()
        }
    }
    var noInternetDialog by remember { mutableStateOf(false) }
    var isErrorAlertVisible by remember  { mutableStateOf(false) }
    // This is the fallback text for an error result whose `message` is null.
    var errorMessage by remember { mutableStateOf("Something went wrong") }

    val context = LocalContext.current
    // Runs on every composition, before `systemOptionsData` is read below.
    SessionManager.init(context)
    val manager = remember { CallbackManager.Factory.create() }
    var shouldUpdate by remember { mutableStateOf(false) }
    Log.e("SessionManager.systemOptionsData","" + SessionManager.systemOptionsData)

    // The effect is keyed on `Unit`, so the comparison runs once when this branch first enters
    // composition. Later recompositions do not repeat it, even if the options data changes.
    if (SessionManager.systemOptionsData != null) {
        // Flags an update when the live version is greater than "3.2.1"
        LaunchedEffect(Unit){
           val systemOptionsData = SessionManager.systemOptionsData
            val version = systemOptionsData?.customer_app_android_live_version
            shouldUpdate =  isVersionNewer(version!!, "3.2.1")

        }
    }

    // This uses `rememberSaveable`, so an open country sheet survives configuration changes, while
    // the dialog flags above use `remember` and reset.
    var showBottomSheet by rememberSaveable { mutableStateOf(false) }

    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // This is null until the LiveData holds a value, which is also the state after the result has
    // been cleared.
    val loginResponse by viewModel.sendOTPResult.observeAsState()

    // These branches run inside composition, so they run again whenever the screen recomposes
    // while the same status is still held.
    when (loginResponse?.status) {
        null-> {
            Log.e("Social Login Null response", "Social Login Null")
        }
        Status.SUCCESS -> {
            Log.e("A23 Response","Success " + loginResponse?.data)
            // The phone code can be null when no country code is set in the UI state.
            SessionManager.phoneCode = uiState.countryCode?.phoneCode
            SessionManager.phoneNumber = uiState.phoneNumber

                if (!hasContinued) {
                    hasContinued = true
                    continueButtonClicked(uiState.phoneNumber)
                }
                // Clearing the result comes after navigation, so the success branch is not entered
                // again with stale data.
                viewModel.clearLoginResult()
        }
        Status.ERROR -> {
            Log.e("A23 Response","Fail " + loginResponse?.data)
            Log.e("A23 Response","message " + loginResponse?.message)
            // Keeps the previous text when the response has no message.
            errorMessage = loginResponse?.message ?: errorMessage
            isErrorAlertVisible = true

        }
        Status.LOADING -> {
            Log.e("A23 Response","Loading..")
        }
        else -> {

        }

    }


    // Shows `uiState.message` as an error banner while `showMessage` is true, and `onMessageShown`
    // turns that flag off in the view model.
    NotificationView(
        modifier = Modifier,
        isVisible = uiState.showMessage,
        messageType = MessageType.Error,
        message = uiState.message,
        onMessageShown = { viewModel.updateShowMessage(false) }
    ) {
        val focusManager = LocalFocusManager.current
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                verticalAlignment = Alignment.Top,

                ) {
                Column(
                    modifier = Modifier
                        .onSizeChanged { }
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A tap on any empty part of the form clears focus from the phone field.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.White)
                            .padding(Dimens.extraMediumPadding)
                            .pointerInput(Unit) {
                                detectTapGestures(
                                    onTap = { focusManager.clearFocus() }
                                )
                            },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {  Image(
                        painter = painterResource(id = R.drawable.ic_arrow_back),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(
                                start = 0.dp,
                                top = 10.dp,
                                end = 10.dp,
                                bottom = 10.dp,
                            )
                            .clickable(onClick = onBackPressed)
                    )
                        Image(
                            painter = painterResource(id = R.drawable.img_new_phone),
                            contentDescription = null,
                            modifier = Modifier.padding(top = Dimens.mediumPadding)
                        )
                        DisplaySemiBold(
                            text = Constants.getStringFromMap("enter_your_phone_number",stringResource(
                                id = R.string.enter_your_phone_number) ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = Dimens.forteen),
                            textAlign = TextAlign.Left
                        )

                        TextMDRegular(
                            text = Constants.getStringFromMap("verify_next",stringResource(
                                id = R.string.verify_next) ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = Dimens.forteen),
                            textAlign = TextAlign.Left
                        )

                        Log.e("uiState.countryCode","" + uiState.countryCode)
                        // Typing is passed straight to the view model. In edit mode, tapping the
                        // country code does not open the sheet, so the code stays fixed.
                        PhoneInput(
                            modifier = Modifier
                                .padding(top = Dimens.extraLargePadding)
                                .height(50.dp),
                            countryCode = uiState.countryCode,
                            phoneNumber = uiState.phoneNumber,
                            isError = uiState.phoneNumberError,
                            onPhoneNumberChanged = viewModel::updatePhoneNumber,
                            onClickCountryCode = {if (!isEditPhone) showBottomSheet = true },
                            keyboardType = keyboardType
                        )
                        var stringTxt by remember { mutableStateOf("")}
                        LaunchedEffect(Unit) {
                            stringTxt = Constants.getStringFromMap("continue_btn",context.getString(R.string.continue_btn))
                        }
                        ActionButton(
                            text = Constants.getStringFromMap("continue_btn",context.getString(R.string.continue_btn)),
                            modifier = Modifier.padding(top = Dimens.extraMediumPadding),
                            buttonColorGreen,
                            buttonColorGreen,
                            true,
                            {
                                // Without a connection no request is made, and only the
                                // no-internet dialog is shown.
                                if(Constants.isNetworkAvailable(context)) {
                                    viewModel.login()
                                } else
                                    noInternetDialog = true

                            },
                            null
                        )






                    }
                }
            }
        }

        when {
            // The progress overlay is composed after the form and stays up for as long as the
            // result status is LOADING.
            loginResponse?.status == Status.LOADING -> Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CustomProgressDialog()
            }
        }
        // Closing this dialog only resets the local flag, because no request was started.
        if (noInternetDialog) {
            CustomAlertDialog(
                title = Constants.getStringFromMap("app_name",stringResource(
                    id = R.string.app_name)),
                message = Constants.getStringFromMap("no_Internet_connection",stringResource(
                    id = R.string.no_Internet_connection)),
                onDismiss = {
                    noInternetDialog = false
                }
            )
        }
        // The error branch above keeps setting this flag while the error result remains. That is
        // why dismissing clears the result first and then hides the dialog.
        if (isErrorAlertVisible) {
            CustomAlertDialog(
                title = Constants.getStringFromMap("dialog_title_app_name",stringResource(
                    id = R.string.dialog_title_app_name)),
                message = errorMessage,
                onDismiss = {
                    viewModel.clearLoginResult()
                    isErrorAlertVisible = false
                }
            )
        }
        // A chosen country goes to `updateCountryCode`, and the sheet is hidden only through
        // `onDismiss`.
        if (showBottomSheet) {
            SelectCountryCode(
                onDismiss = {
                    showBottomSheet = false
                },
                onCountrySelected = viewModel::updateCountryCode,
            )
        }
    }
}
