/*
 * Renders the body of the phone OTP verification dialog: a centered white card with a logo and
 * close button, a subtitle ending in the masked phone number, a six-digit code field, a continue
 * button and a resend button with a countdown, followed by overlay dialogs. All state is hoisted:
 * the caller owns the MutableStates for the code text, the error, no-internet and reward flags,
 * and the IntRef that receives a keyboard type. Clicks and text changes go to action objects built
 * from the viewModel, context and these states, so this function only maps state to UI. Continue
 * is enabled only when otpValue holds exactly six characters, and resend only when remainingTime
 * is exactly 0. The overlays are re-evaluated on every recomposition and appear whenever their
 * flag is set or a request reports LOADING.
 */
package com.zalvovel.couponapp.ui.editProfile

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.LoginResponse
import com.zalvovel.couponapp.model.response.VerifyOTPResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.ui.componets.ActionButton
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.componets.CustomRewardDialog
import com.zalvovel.couponapp.ui.componets.TextMDRegular
import com.zalvovel.couponapp.ui.otpScreen.hidePhoneNumber
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreen
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreenBorder
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.inputBorderColor
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.textFieldPlaceHolderColor
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants
import kotlin.jvm.internal.Ref

// Content of the phone OTP dialog: OTP entry, continue and resend buttons, plus loading, alert and reward dialogs
@Composable
internal fun PhoneOtpDialogContent(
    deviceWidth: Float,
    deviceHeight: Float,
    errorDialog: MutableState<Boolean>,
    message: MutableState<String>,
    noInternetDialog: MutableState<Boolean>,
    rewardDialogFlag: MutableState<Boolean>,
    earnedPoints: MutableIntState,
    credentials: String,
    focusRequester: FocusRequester,
    remainingTime: Long,
    viewModel: PhoneOTPViewModel,
    onDismissClick: () -> Unit,
    keyboardType: Ref.IntRef,
    otpValue: MutableState<String>,
    context: Context,
    screenWidth: Float,
    verifyOTPResponse: State<Resource<VerifyOTPResponse?>?>,
    resendOtpResult: State<Resource<LoginResponse?>?>,
    continueButtonClicked: () -> Unit,
    isOTPVerified: MutableState<Boolean>,
) {
        // The outer column takes the full device width and height passed in and stays transparent,
        // and its Center arrangement places the card vertically in the middle of that area.
        Column(
            modifier = Modifier
                .background(Color.Transparent)
                .width(deviceWidth.dp)
                .height(deviceHeight.dp),
            verticalArrangement = Arrangement.Center
        ) {
            // Modifier order matters here. The first padding lies outside the white rounded
            // background and acts as a margin, and the second padding applies inside it to inset
            // the content. Its top is 0, so the logo row touches the card's upper edge.
            Column(
                modifier = Modifier
                    .padding(Dimens.mediumPadding)
                    .background(shape = RoundedCornerShape(16.dp), color = Color.White)
                    .width(deviceWidth.dp)
                    .padding(
                        start = Dimens.mediumPadding,
                        end = Dimens.mediumPadding,
                        bottom = Dimens.mediumPadding,
                        top = 0.dp
                    ),
                verticalArrangement = Arrangement.Top
            ) {
                // Logo and Back Button
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    // The logo and the close button share one Box, so the 62 dp logo is centered
                    // at the top while the IconButton sits at the top end of the same area. The
                    // empty contentDescription leaves the logo without a spoken label.
                    Image(
                        painter = painterResource(id = R.drawable.zalvovel_logo),
                        contentDescription = "",
                        modifier = Modifier
                            .align(alignment = Alignment.TopCenter)
                            .size(62.dp)
                    )
                    // Closing is handled by PhoneOTPCloseAction, built from the viewModel and
                    // onDismissClick. It is not wrapped in remember, so a new instance is created
                    // on each recomposition.
                    IconButton(
                        modifier = Modifier.align(Alignment.TopEnd),
                        onClick = PhoneOTPCloseAction(viewModel, onDismissClick)
                    ) {
                        // The close button's visible content comes from phoneOTPDialogLambda1.
                        phoneOTPDialogLambda1()
                    }
                }
                // OTP Sub-title
                TextMDRegular(
                    text = Constants.getStringFromMap(
                        "verify_otp_phone_sub_title",
                        stringResource(R.string.verify_otp_phone_sub_title)
                    ) + " ${hidePhoneNumber(credentials)}",
                    color = subTitleColor,
                    textAlign = TextAlign.Start,
                    modifier = Modifier.padding(top = 8.dp)
                )
                // OTP Input Field
                BasicTextField(
                    value = otpValue.value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 32.dp)
                        .onFocusChanged {
                            // The ref is written only when the field gains focus, and losing focus
                            // leaves the last value in place.
                            if (it.isFocused) {
                                // This writes into the caller's IntRef rather than into a Compose
                                // state, so the change triggers no recomposition and the caller
                                // sees it only the next time it reads element. The field itself
                                // still asks for a numeric keyboard through keyboardOptions.
                                keyboardType.element = android.view.inputmethod.EditorInfo.TYPE_CLASS_TEXT
                            }
                        }
                        .focusRequester(focusRequester),
                    onValueChange = PhoneOTPOtpValueChangeAction(context, noInternetDialog, otpValue, viewModel, credentials),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    decorationBox = { PhoneOTPDigitsRow(screenWidth.dp, otpValue) }
                )
                // Verify Button
                ActionButton(
                    Constants.getStringFromMap("continue_btn", stringResource(R.string.continue_btn)),
                    modifier = Modifier.padding(top = Dimens.extraMediumPadding),
                    borderColor = if(otpValue.value.length == 6) buttonColorGreen else inputBorderColor,
                    backgroundColor = if(otpValue.value.length == 6) buttonColorGreen else inputBorderColor,
                    onClick = PhoneOTPVerifyAction(context, noInternetDialog, viewModel, credentials, otpValue),
                    isEnabled = otpValue.value.length == 6,
                    textColor = if (otpValue.value.length == 6) white else textGrayColor
                )
                // Resend OTP Button
                ActionButton(
                    if (remainingTime > 0) {
                        // remainingTime is in milliseconds and is integer-divided down to whole
                        // seconds. For example, 45000 gives "00:45", while 7500 gives 7, which the
                        // else branch zero-pads to "00:07". Values from 1 to 999 ms give "00:00",
                        // yet the button stays disabled because only exactly 0L enables it.
                        if ((remainingTime / 1000) >= 10) {
                            Constants.getStringFromMap(
                                "resend_code",
                                stringResource(R.string.resend_code)
                            ) +
                                    " 00:${(remainingTime / 1000)}"
                        } else {
                            Constants.getStringFromMap(
                                "resend_code",
                                stringResource(R.string.resend_code)
                            ) +
                                    " 00:0${(remainingTime / 1000)}"
                        }
                    } else {
                        // With no countdown running, the bare label is shown. A negative
                        // remainingTime also reaches this branch, but the button stays disabled
                        // with placeholder-colored text because the enabled flag, both colors and
                        // the text color all test for exactly 0L.
                        Constants.getStringFromMap(
                            "resend_code",
                            stringResource(R.string.resend_code)
                        )
                    },
                    modifier = Modifier.padding(top = Dimens.extraMediumPadding),
                    borderColor = if (remainingTime == 0L) buttonColorLightGreenBorder else dividerColor,
                    backgroundColor = if (remainingTime == 0L) buttonColorLightGreen else white,
                    onClick = PhoneOTPResendAction(context, viewModel, noInternetDialog, credentials, otpValue),
                    isEnabled = remainingTime == 0L,
                    textColor = if (remainingTime == 0L) buttonColorGreen else textFieldPlaceHolderColor
                )
            }
        }

        // Loading Overlay
        if (verifyOTPResponse.value?.status == Status.LOADING || resendOtpResult.value?.status == Status.LOADING) {
            // The spinner shows while either verifyOTPResponse or resendOtpResult reports LOADING.
            // A null Resource counts as not loading, so nothing is shown before the first request.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CustomProgressDialog()
            }
        }

        // Error Dialog
        if (errorDialog.value) {
            // The body is whatever text the caller last put in message. Dismissal goes through
            // PhoneOTPErrorDismissAction, which receives errorDialog and otpValue as well as the
            // viewModel.
            CustomAlertDialog(
                Constants.getStringFromMap("alert", stringResource(R.string.alert)),
                message.value,
                onDismiss = PhoneOTPErrorDismissAction(viewModel, errorDialog, otpValue)
            )
        }

        // No Internet Dialog
        if (noInternetDialog.value) {
            // The dismiss action is remembered with noInternetDialog as its key, so one instance
            // is reused across recompositions until a different state object is passed in. Every
            // other action in this function is rebuilt on each pass.
            CustomAlertDialog(
                Constants.getStringFromMap("app_name", stringResource(R.string.app_name)),
                Constants.getStringFromMap(
                    "no_Internet_connection",
                    stringResource(R.string.no_Internet_connection)
                ),
                onDismiss = remember(noInternetDialog) { PhoneOTPNoInternetDismissAction(noInternetDialog) }
            )
        }

        // The reward dialog stays visible while rewardDialogFlag is true. Its message is read from
        // the data of the verify response, and coins is earnedPoints converted to text.
        if (rewardDialogFlag.value) {
            // Confirm and dismiss use separate action types built from the same four arguments:
            // rewardDialogFlag, viewModel, continueButtonClicked and isOTPVerified.
            CustomRewardDialog(
                title = Constants.getStringFromMap(
                    "dialog_title_app_name",
                    stringResource(R.string.dialog_title_app_name)
                ),
                message = "${verifyOTPResponse.value?.data?.message}",
                onConfirmClick = PhoneOTPContinueAction(rewardDialogFlag, viewModel, continueButtonClicked, isOTPVerified),
                onDismiss = PhoneOTPContinueDialogAction(rewardDialogFlag, viewModel, continueButtonClicked, isOTPVerified),
                coins = "${earnedPoints.intValue}"
            )
        }
}
