package com.zalvovel.couponapp.ui.otpScreen

import android.net.ConnectivityManager
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.ActionButton
import com.zalvovel.couponapp.ui.componets.BackButtonHeader
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.componets.CustomRewardDialog
import com.zalvovel.couponapp.ui.componets.DisplayXSBold
import com.zalvovel.couponapp.ui.componets.TextMDRegular
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreen
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreenBorder
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.inputBorderColor
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.textFieldPlaceHolderColor
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.util.Constants
import com.google.accompanist.systemuicontroller.SystemUiController
import kotlinx.coroutines.delay

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun OtpScreenRoute(
    systemUiController: SystemUiController,
    credentials: String,
    isNavigatedFromLoginScreen: Boolean,
    isFromProfile: Boolean = false,
    viewModel: OtpScreenViewModel = hiltViewModel(),
    continueButtonClicked: () -> Unit,
    backButtonClicked: () -> Unit
) {
    // This runs on every recomposition and sets transparent bars with dark icons each time.
    systemUiController.setSystemBarsColor(
        color = Color.Transparent,
        darkIcons = true
    )
    var backPressed by remember {
        mutableStateOf(false)
    }
    val context = LocalContext.current
    val isLoaded = remember { false }

    val mixpanelManager = remember { MixpanelManager.getInstance(context) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    var errorDialog by remember {
        mutableStateOf(false)
    }
    var message by remember {
        mutableStateOf("")
    }
    val noInternetDialogState = remember {
        mutableStateOf(false)
    }
    var noInternetDialog by noInternetDialogState

    var rewardDialogFlag by remember {
        mutableStateOf(false)
    }
    // This holds the points shown in the reward dialog. It is set only when earned_points is above
    // zero.
    var earnedPoints = remember {
        mutableIntStateOf(0)
    }
    var isOtpVerified by remember {
        mutableStateOf(false)
    }

    var keyboardType = remember {
        KeyboardType.Number
    }
    val requester = remember {
        FocusRequester()
    }
    val keyboardController1 = LocalSoftwareKeyboardController.current
    val success by viewModel.uiState.collectAsStateWithLifecycle()
    val remainingTime by viewModel.remainingTime
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    // This call sits in the composable body, so it executes on every recomposition, not once.
    viewModel.startTimer()

    val verifyOTPResponse by viewModel.verifyOtpResult.observeAsState()
    val resendOTPResponse by viewModel.resendOtpResult.observeAsState()
    // This applies only on API 31 and above. Focus is dropped only when the keyboard goes from
    // visible to hidden.
    if (Build.VERSION.SDK_INT > 30) {
        val isImeVisible = WindowInsets.isImeVisible
        var wasImeVisible by remember { mutableStateOf(isImeVisible) }
        LaunchedEffect(isImeVisible) {
            if (wasImeVisible && !isImeVisible) {
                focusManager.clearFocus()
            }
            wasImeVisible = isImeVisible
        }
    }

    // This result is handled in the composable body, so it is seen again on every recomposition
    // until it is cleared. Every finished branch clears it, except the new-user reward path, which
    // leaves it in place so the reward dialog can read its message and clears it on dismissal.
    verifyOTPResponse?.let {
        when (it.status) {
            Status.SUCCESS -> {
                Log.e("A23 Response - verifyOTPResponse", "Success")

                Log.e("A23 Response", "Success")
                if (isFromProfile) {
                    SessionManager.user = it.data?.data?.user_data
                    continueButtonClicked.invoke()

                    viewModel.clearVerifyOTPResult()

                    isOtpVerified = true
                } else {
                    // The profile branch above stores only the user. This branch also stores the
                    // token and USER_ID, which falls back to "" when the id is missing.
                    SessionManager.authorizationToken = it.data?.data?.token
                    SessionManager.user = it.data?.data?.user_data
                    Constants.USER_ID = it.data?.data?.user_data?.id ?: ""
                    // The keys are constant, so this runs once while the branch stays composed.
                    // Recompositions with the same result do not resend the analytics.
                    LaunchedEffect(Unit) {
                        val verifyOTPResponse = it
                        mixpanelManager.identifyUser(Constants.USER_ID)

                        val properties = mapOf(
                            "\$user_id" to verifyOTPResponse?.data?.data?.user_data?.id,
                            "\$name" to verifyOTPResponse?.data?.data?.user_data?.name,
                            "\$email" to verifyOTPResponse?.data?.data?.user_data?.email,
                            "\$phone" to verifyOTPResponse?.data?.data?.user_data?.phone,
                            "\$phone_code" to verifyOTPResponse?.data?.data?.user_data?.phone_code,
                            "\$google_social_media_id" to verifyOTPResponse?.data?.data?.user_data?.google_social_media_id,
                            "\$is_phone_verified" to verifyOTPResponse?.data?.data?.user_data?.is_phone_verified,
                            "\$is_new_user" to verifyOTPResponse?.data?.data?.user_data?.is_new_user,
                            "\$user_iso_code" to verifyOTPResponse?.data?.data?.user_data?.user_iso_code,
                        )
                        mixpanelManager.setUserProperties(properties)

                        if (isNavigatedFromLoginScreen) {
                            mixpanelManager.trackEvent(
                                "Successfully Verify Mobile Number", mapOf(
                                    "user_id" to verifyOTPResponse?.data?.data?.user_data?.id,
                                    "phone" to verifyOTPResponse?.data?.data?.user_data?.phone,
                                    "phone_code" to verifyOTPResponse?.data?.data?.user_data?.phone_code,
                                    "user_iso_code" to verifyOTPResponse?.data?.data?.user_data?.user_iso_code,
                                )
                            )

                        } else {
                            mixpanelManager.trackEvent(
                                "Successfully Verify Email", mapOf(
                                    "user_id" to verifyOTPResponse?.data?.data?.user_data?.id,
                                    "email" to verifyOTPResponse?.data?.data?.user_data?.email,
                                )
                            )
                        }

                    }

                    Log.e("Constants.IS_NEW_USER", "" + Constants.IS_NEW_USER)


                    // A new user with positive earned_points does not navigate here. Navigation
                    // waits until the reward dialog is dismissed.
                    if (Constants.IS_NEW_USER == 1 && it.data?.data?.user_data?.earned_points != null && it.data?.data?.user_data?.earned_points!! > 0) {
                            earnedPoints.intValue = it.data?.data?.user_data?.earned_points!!
                            rewardDialogFlag = true
                            // The updated user is written back to SessionManager so the new point
                            // total is kept. A null total_available_points keeps the stored
                            // total.
                            val txtUserData = SessionManager.user
                            txtUserData?.total_available_points =
                                it.data?.data?.user_data?.total_available_points?.toString()
                                    ?: txtUserData?.total_available_points
                            SessionManager.user = txtUserData
                    } else {
                        continueButtonClicked.invoke()

                        viewModel.clearVerifyOTPResult()

                        isOtpVerified = true
                    }
                }
            }

            Status.ERROR -> {
                Log.e("A23 Response - verifyOTPResponse", "Fail ${it.data}")
                Log.e("A23 Response - verifyOTPResponse", "Fail message${it.message}")

                // A server body, when present, supplies the message. Otherwise the localized
                // fallback text is used.
                if (it.data != null) {
                    message = it.data?.message.toString()
                } else {
                    message = Constants.getStringFromMap(
                        "somthing_went_wrong",
                        stringResource(R.string.somthing_went_wrong)
                    )
                }

                errorDialog = true
                LaunchedEffect(Unit) {
                    val verifyOTPResponse = it
                    if (isNavigatedFromLoginScreen) {
                        mixpanelManager.trackEvent(
                            "Fail Verify Mobile Number", mapOf(
                                "user_id" to verifyOTPResponse?.data?.data?.user_data?.id,
                                "phone" to verifyOTPResponse?.data?.data?.user_data?.phone,
                                "phone_code" to verifyOTPResponse?.data?.data?.user_data?.phone_code,
                                "user_iso_code" to verifyOTPResponse?.data?.data?.user_data?.user_iso_code,
                            )
                        )
                    } else {
                        mixpanelManager.trackEvent(
                            "Fail Verify Email", mapOf(
                                "user_id" to verifyOTPResponse?.data?.data?.user_data?.id,
                                "email" to verifyOTPResponse?.data?.data?.user_data?.email,
                            )
                        )
                    }
                }

                // Clearing the result stops the ERROR branch from running again on the next
                // recomposition. The dialog itself stays up through errorDialog until it is
                // dismissed.
                viewModel.clearVerifyOTPResult()

                isOtpVerified = false
            }

            // Nothing is drawn here. The overlay further down covers both loading states.
            Status.LOADING -> {
                Log.e("A23 Response - verifyOTPResponse", "Loading..")
            }
        }
    }

    resendOTPResponse?.let {
        when (it.status) {
            Status.SUCCESS -> {
                Log.e("A23 Response - resendOtpResult", "Success ${it.data}")
                Toast.makeText(
                    context,
                    Constants.getStringFromMap(
                        "otp_resend_successfully",
                        stringResource(R.string.otp_resend_successfully)
                    ),
                    Toast.LENGTH_SHORT
                ).show()
                // Clearing the result right after the toast shows it only once per resend.
                viewModel.clearResendOTPResult()
            }

            Status.ERROR -> {
                Log.e("A23 Response - resendOtpResult", "Fail ${it.data}")
                Log.e("A23 Response- resendOtpResult", "Fail message${it.message}")


                // Clearing the result lets a later resend be handled again. No message is shown
                // for this failure.
                viewModel.clearResendOTPResult()
            }

            Status.LOADING -> {
                Log.e("A23 Response - resendOtpResult", "Loading..")
            }
        }
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) { detectTapGestures(onTap = { focusManager.clearFocus() }) }
    ) {
        // The references are chained top to bottom: back button, image, title, subtitle, OTP
        // field, Continue, then Resend.
        val (backButton, image, title, subTitle, otpField, continueBtn, resend) = createRefs()
        val otpValue = remember {
            mutableStateOf("")
        }
        var value by otpValue

        BackButtonHeader(
            modifier = Modifier
                .constrainAs(backButton) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .padding(start = 7.dp, top = 16.dp)
                .fillMaxWidth()
                .height(54.dp),
            onBackBtnClick = {
                if (!backPressed) {
                    backPressed = true
                    backButtonClicked.invoke()
                }
            }
        )

        Image(
            painter = if (isNavigatedFromLoginScreen) painterResource(id = R.drawable.ic_phone_number_verify) else painterResource(
                id = R.drawable.ic_email_verify
            ), contentDescription = null,
            modifier = Modifier
                .padding(start = 24.dp, top = 24.dp)
                .constrainAs(image) {
                    top.linkTo(backButton.bottom)
                    start.linkTo(parent.start)
                }
        )


        // The phone title is also used for the profile flow, while the subtitle below picks phone
        // or email only from isNavigatedFromLoginScreen.
        DisplayXSBold(
            text = if (isNavigatedFromLoginScreen || isFromProfile) Constants.getStringFromMap(
                "verify_otp_phone_title",
                stringResource(R.string.verify_otp_phone_title)
            ) else {
                Constants.getStringFromMap(
                    "verify_otp_email_title",
                    stringResource(R.string.verify_otp_email_title)
                )
            }, color = black,
            Modifier
                .padding(start = 24.dp, top = 32.dp)
                .constrainAs(title) {
                    top.linkTo(image.bottom)
                    start.linkTo(parent.start)
                }
        )
        TextMDRegular(
            text = if (isNavigatedFromLoginScreen) Constants.getStringFromMap(
                "verify_otp_phone_sub_title",
                stringResource(R.string.verify_otp_phone_sub_title)
            ) + " ${
                hidePhoneNumber(credentials)
            }" else Constants.getStringFromMap(
                "verify_otp_email_sub_title",
                stringResource(R.string.verify_otp_email_sub_title)
            ) + " ${
                hideEmail(
                    credentials
                )
            } ",
            color = subTitleColor,
            modifier = Modifier
                .constrainAs(subTitle) {
                    top.linkTo(title.bottom)
                    start.linkTo(parent.start)
                }
                .padding(start = 24.dp, top = 8.dp, end = 24.dp),
            textAlign = TextAlign.Start
        )
        // Input longer than six characters is dropped, so a pasted seven-character string is
        // neither shown nor submitted. Reaching exactly six digits submits without pressing
        // Continue.
        BasicTextField(
            value = value,
            onValueChange = OtpValueChangeHandler(
                context,
                isFromProfile,
                isNavigatedFromLoginScreen,
                viewModel,
                credentials,
                noInternetDialogState,
                otpValue
            ),
            modifier = Modifier
                .constrainAs(otpField) {
                    top.linkTo(subTitle.bottom)
                    start.linkTo(parent.start)
                }
                .fillMaxWidth()
                .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 32.dp)
                .onFocusChanged {
                    if (it.isFocused) {
                        keyboardType = KeyboardType.Number
                    }
                }
                .focusRequester(requester),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            decorationBox = {
                // One box per OTP digit, sized from the screen width
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The decoration box draws exactly six boxes, each an eighth of the screen
                    // width wide. On a 360dp screen each box is 45dp, and the row is 312dp after
                    // 48dp of padding. SpaceBetween then spreads the remaining 42dp over five gaps
                    // of about 8.4dp each.
                    repeat(6) { index ->
                        Box(
                            modifier = Modifier
                                .size(screenWidth / 8)
                                .border(
                                    1.dp,
                                    if (index < value.length) buttonColorGreen else inputBorderColor,
                                    RoundedCornerShape(8.dp)
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            // getOrNull leaves boxes past the typed length empty instead of
                            // throwing.
                            Text(text = value.getOrNull(index)?.toString() ?: "", color = black)
                        }
                    }
                }
            }
        )


        ActionButton(
            text = Constants.getStringFromMap(
                "continue_btn",
                stringResource(R.string.continue_btn)
            ),
            modifier = Modifier
                .padding(start = 24.dp, top = Dimens.extraMediumPadding, end = 24.dp)
                .constrainAs(continueBtn) {
                    top.linkTo(otpField.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            backgroundColor = if (value.length == 6) buttonColorGreen else inputBorderColor,
            borderColor = if (value.length == 6) buttonColorGreen else inputBorderColor,
            // The flag passed here is isNavigatedFromLoginScreen alone.
            onClick = VerifyOtpClick(
                context,
                isNavigatedFromLoginScreen,
                viewModel,
                credentials,
                noInternetDialogState,
                otpValue
            ),
            textColor = if (value.length == 6) white else textGrayColor,
            isEnabled = value.length == 6
        )

        ActionButton(
            text = if (remainingTime > 0) {
                // The countdown divides remainingTime by 1000 with truncation and pads below 10,
                // so 9500 shows "00:09" and 45000 shows "00:45". Only that quotient is printed
                // after "00:", so 60000 or more would show "00:60" and up.
                Constants.getStringFromMap("resend_code", stringResource(R.string.resend_code)) + " 00:${
                    if (remainingTime.toLong() / 1000 >= 10) {
                        "${remainingTime.toLong() / 1000}"
                    } else {
                        "0${remainingTime.toLong() / 1000}"
                    }
                }"
            } else Constants.getStringFromMap(
                "resend_code",
                stringResource(R.string.resend_code)
            ),
            modifier = Modifier
                .padding(start = 24.dp, top = Dimens.extraMediumPadding, end = 24.dp)
                .constrainAs(resend) {
                    top.linkTo(continueBtn.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            borderColor = if(remainingTime==0L) buttonColorLightGreenBorder else dividerColor,
            backgroundColor = if (remainingTime == 0L) buttonColorLightGreen else white,
            textColor = if (remainingTime == 0L) buttonColorGreen else textFieldPlaceHolderColor,
            onClick = {
                value = ""
                ResendOtpClick(
                    context,
                    isNavigatedFromLoginScreen,
                    viewModel,
                    credentials,
                    noInternetDialogState,
                    otpValue
                )()
            },
            isEnabled = remainingTime == 0L
        )
        // The overlay is shown while either request is loading.
        if (verifyOTPResponse?.status == Status.LOADING || resendOTPResponse?.status == Status.LOADING) {
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {

                CustomProgressDialog()
            }
        }

        if (errorDialog) {
            CustomAlertDialog(
                title = Constants.getStringFromMap("alert", stringResource(R.string.alert)),
                message = message,
                onDismiss = {
                    errorDialog = false
                    value = ""
                    viewModel.clearVerifyOTPResult()
                }
            )
        }

        if (noInternetDialog) {
            CustomAlertDialog(
                title = Constants.getStringFromMap("app_name", stringResource(R.string.app_name)),
                message = Constants.getStringFromMap(
                    "no_Internet_connection",
                    stringResource(R.string.no_Internet_connection)
                ),
                onDismiss = {
                    noInternetDialog = false
                }
            )
        }
        // The dismiss path repeats what a returning user gets right away: navigate, clear the
        // result, and mark the OTP as verified.
        if (rewardDialogFlag) {
            CustomRewardDialog(
                title = Constants.getStringFromMap(
                    "dialog_title_app_name",
                    stringResource(R.string.dialog_title_app_name)
                ),
                message = verifyOTPResponse?.data?.message.toString(),
                onConfirmClick = {
                    rewardDialogFlag = false
                    continueButtonClicked.invoke()
                    viewModel.clearVerifyOTPResult()
                    isOtpVerified = true
                },
                onDismiss = {
                    rewardDialogFlag = false
                    continueButtonClicked.invoke()
                    viewModel.clearVerifyOTPResult()
                    isOtpVerified = true
                },
                coins = earnedPoints.intValue.toString()
            )
        }
    }
    // This runs once when the screen enters composition. It focuses the OTP field after a 100 ms
    // pause, which brings up the number keyboard.
    LaunchedEffect(Unit) {
        delay(100)
        requester.requestFocus()
        keyboardType = KeyboardType.Number
    }
}

/**
 * Shows the session country phone code, seven asterisks and the last three characters. With code
 * "+91", "9876543210" becomes "+91*******210". A null countryCode prints as "null", and input
 * shorter than three characters is shown whole.
 */
fun hidePhoneNumber(phoneNumber: String): String =
    "${SessionManager.countryCode?.phoneCode}*******${phoneNumber.takeLast(3)}"

// Masks every character before '@' except the first one
fun hideEmail(email: String): String =
    email.replace(Regex("(^[^@]{1}|(?!^)\\G)[^@]"), "$1*")
