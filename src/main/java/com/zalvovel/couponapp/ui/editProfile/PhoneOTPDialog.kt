/*
 * Shows the phone OTP entry dialog and reacts to the view model's verify and resend results. On
 * each composition it reads both observed results and branches on their status. A verify success
 * saves the returned user through SessionManager, then either shows a points reward or stops the
 * timer, clears the result and hands control to continueButtonClicked. The dialog body itself is
 * drawn by PhoneOtpDialogContent, which receives the shared state holders created here and can
 * write to them.
 */
package com.zalvovel.couponapp.ui.editProfile

import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import kotlin.jvm.internal.Ref
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.NotificationView
import com.zalvovel.couponapp.util.Constants

@Composable
fun PhoneOTPDialog(
    credentials: String,
    model: PhoneOTPViewModel = hiltViewModel(),
    buttonText: String = stringResource(id = R.string.ok),
    onConfirmClick: () -> Unit,
    onDismissClick: () -> Unit,
    continueButtonClicked: () -> Unit
) {

    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // deviceWidth and deviceHeight keep the values from the first composition, while width on the
    // next line is read again on every recomposition, so only width follows a configuration
    // change.
    val deviceWidth = remember { configuration.screenWidthDp.dp }
    val deviceHeight = remember { configuration.screenHeightDp.dp }
    val width = configuration.screenWidthDp.dp
    // A plain IntRef rather than Compose state, so PhoneOtpDialogContent can change the stored int
    // without causing a recomposition; remember keeps the same holder across recompositions.
    var keyboardType = remember { Ref.IntRef() }

    val bottomFocusRequester = remember {
        FocusRequester()
    }
    val showBottomSheet = rememberSaveable {
        mutableStateOf(false)
    }
    var dialog = remember {
        mutableStateOf(false)
    }

    val uiState by model.uiState.collectAsStateWithLifecycle()

    var showErrorMessage = remember { mutableStateOf(false) }
    var showNoInternetDialog = remember { mutableStateOf(false) }
    var showinfowMessage = remember { mutableStateOf(false) }
    var ErrorMessage = remember {
        mutableStateOf("Something went wrong")
    }
    val messageToShow = remember {
        mutableStateOf("")
    }

    var showPointsReward = remember { mutableStateOf(false) }
    var rewardPoints = remember { mutableIntStateOf(0) }

    val verifyOtpResult = model.verifyOtpResult.observeAsState()
    val resendOtpResult = model.resendOtpResult.observeAsState()

    var isOTPVerified = remember {
        mutableStateOf(false)
    }

    // Called directly in the composable body, so it runs on every composition of this function,
    // not once per dialog.
    model.startTimer()

    var otpText = remember {
        mutableStateOf("")
    }
    // Read as a plain value at composition time and passed down; a change in the model's timer
    // reaches the content only through a recomposition.
    var remainingTime = model.remainingTime.value

    // observeAsState re-reads the LiveData on each recomposition, so a status left in place would
    // be handled again; the branches that finish a result clear it right after handling.
    when (verifyOtpResult.value?.status) {
        Status.SUCCESS -> {
            Log.e("A23 Response - verifyOTPResponse", "Success ${verifyOtpResult?.value?.data}")
            Log.e("A23 Response", "Success ${verifyOtpResult?.value?.data}")
            SessionManager.setUser(verifyOtpResult?.value?.data?.data?.user_data)
            Log.e("Constants.IS_NEW_USER", "" + Constants.IS_NEW_USER)

            // New users with earned points get the reward view instead of continuing at once. For
            // example, earned_points 50 sets rewardPoints to 50, and a total_available_points of
            // 120 is stored on the session user as "120".
            if (Constants.IS_NEW_USER == 1) {
                if (verifyOtpResult?.value?.data?.data?.user_data?.earned_points != null &&
                    verifyOtpResult?.value?.data?.data?.user_data?.earned_points!! > 0
                ) {
                    rewardPoints.intValue =
                        verifyOtpResult?.value?.data?.data?.user_data?.earned_points!!
                    showPointsReward.value = true
                    // update in session manager
                    val currentUser = SessionManager.getUser()
                    // When the response has no total, the session user's existing total is kept.
                    // The session user is read back and saved again, so the user_data saved just
                    // above gets this points total.
                    currentUser?.total_available_points =
                        verifyOtpResult?.value?.data?.data?.user_data?.total_available_points?.toString()
                            ?: currentUser?.total_available_points
                    SessionManager.setUser(currentUser)
                } else {
                    model.stopTimer()
                    continueButtonClicked()
                    model.clearVerifyOTPResult()
                    isOTPVerified.value=true
                }
            } else {

                model.stopTimer()
                continueButtonClicked()
                model.clearVerifyOTPResult()
                isOTPVerified.value=true
            }
        }

        Status.ERROR -> {
            Log.e("A23 Response - verifyOTPResponse", "Fail ${verifyOtpResult?.value?.data}")
            Log.e(
                "A23 Response - verifyOTPResponse",
                "Fail message${verifyOtpResult?.value?.message}"
            )
            // With a response body, its message is shown; with no body, a localized fallback comes
            // from Constants.getStringFromMap, with the string resource as the default.
            messageToShow.value =
                (if (verifyOtpResult?.value?.data != null)
                    verifyOtpResult?.value?.data?.message.toString() else
                    Constants.getStringFromMap(
                        "somthing_went_wrong",
                        stringResource(R.string.somthing_went_wrong)
                    )
                        ).toString()
            showErrorMessage.value = true
            model.clearVerifyOTPResult()
            // The error path sets showErrorMessage and resets the verified flag, so the content
            // can show the message and allow another attempt.
            isOTPVerified.value=false
        }

        Status.LOADING -> {
            Log.e("A23 Response - verifyOTPResponse", "Loading..")

        }

        else -> {}
    }

    // A successful resend only shows a toast, and a failed resend is only logged. In both cases
    // the result is cleared so it is not handled again.
    when (resendOtpResult.value?.status) {
        Status.SUCCESS -> {
            Log.e("A23 Response - resendOtpResult", "Success ${resendOtpResult?.value?.data}")
            Toast.makeText(
                context,
                Constants.getStringFromMap(
                    "otp_resend_successfully",
                    stringResource(R.string.otp_resend_successfully)
                ),
                Toast.LENGTH_SHORT
            ).show()
            model.clearResendOTPResult()
        }

        Status.ERROR -> {
            Log.e("A23 Response - resendOtpResult", "Fail ${resendOtpResult?.value?.data}")
            Log.e("A23 Response- resendOtpResult", "Fail message${resendOtpResult?.value?.message}")
            model.clearResendOTPResult()
        }

        Status.LOADING -> {
            Log.e("A23 Response - resendOtpResult", "Loading..")

        }

        else -> {}

    }

    // With usePlatformDefaultWidth off, the platform's default dialog width is not applied, so the
    // content sizes itself from the width values passed to it.
    Dialog(
        onDismissRequest = onDismissClick,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // NotificationView overlays the view model's uiState message, with the fixed title
        // "Error", on top of the dialog content; onMessageShown does nothing.
        NotificationView(
            modifier = Modifier,
            message = uiState.message,
            isVisible = uiState.showMessage,
            title = "Error",
            onMessageShown = {}
        ) {

            // Arguments are positional, so their order must match the parameter list of
            // PhoneOtpDialogContent. The dp widths and height are passed as raw floats through
            // value.
            PhoneOtpDialogContent(
                deviceWidth.value,
                deviceHeight.value,
                showErrorMessage,
                messageToShow,
                showNoInternetDialog,
                showPointsReward,
                rewardPoints,
                credentials,
                bottomFocusRequester,
                remainingTime,
                model,
                onDismissClick,
                keyboardType,
                otpText,
                context,
                width.value,
                verifyOtpResult,
                resendOtpResult,
                continueButtonClicked,
                isOTPVerified
            )
        }
    }

}
