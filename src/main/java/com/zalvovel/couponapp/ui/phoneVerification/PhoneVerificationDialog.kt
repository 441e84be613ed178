/*
 * Shows a full-screen Compose dialog where the user picks a country code, types a phone number and
 * taps continue to have the view model verify it. Field values and the error banner come from the
 * view model's uiState flow, while the outcome of the profile update arrives through the
 * updateProfileResult LiveData and is branched on during composition. Three local flags (success,
 * no internet, error) choose which CustomAlertDialog is layered over the form. Each alert's
 * dismissal lowers its own flag, and the success and error alerts also call
 * clearUpdateProfileResult on the view model.
 */
package com.zalvovel.couponapp.ui.phoneVerification

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.ActionButton
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.NotificationView
import com.zalvovel.couponapp.ui.componets.PhoneInput
import com.zalvovel.couponapp.ui.componets.TextSMMedium
import com.zalvovel.couponapp.ui.login.components.SelectCountryCode
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants

/**
 * Dialog that asks for a phone number and starts verification. onConfirmClick runs only after the
 * user confirms the success alert. Both ways of closing clear the ui state before calling
 * onDismiss.
 */
@Composable
fun PhoneVerificationDialog(
    viewModel: PhoneVerificationViewModel = hiltViewModel(),
    buttonText: String = stringResource(R.string.ok),
    onDismiss: () -> Unit,
    onConfirmClick: () -> Unit) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // remember has no key here, so both sizes keep the values read on first composition for as
    // long as this call stays in composition.
    val screenWidth = remember { configuration.screenWidthDp.dp }
    val screenHeight = remember { configuration.screenHeightDp.dp }
    val keyboardType = KeyboardType.Number
    // rememberSaveable lets the picker's open state survive saved-state restoration, unlike the
    // plain remember flags below, which start again at false.
    var showBottomSheet by rememberSaveable { mutableStateOf(false) }
    // Holds the phone number, country code, error flag and banner message that the form renders.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val updateProfileSuccess = remember { mutableStateOf(false) }
    val noInternet = remember { mutableStateOf(false) }
    // State to manage alert dialog visibility
    val showAlert = remember { mutableStateOf(false) }
    // State to hold the error message
    val errorMessage = remember { mutableStateOf("Something went wrong") }
    // observeAsState yields null until the LiveData emits, so the when below falls through to its
    // empty else branch.
    val updateProfileResponse by viewModel.updateProfileResult.observeAsState()
    // This block runs on every recomposition, not once per emission, so while a status stays in
    // place its logging, session writes and flag updates repeat.
    when (updateProfileResponse?.status) {
        Status.LOADING -> {
            Log.e("A23 UpdateProfile Response", "Loading..")
        }
        Status.SUCCESS -> {
            // The first data is the response wrapper's payload and the second is the body's inner
            // data object holding the user.
            val user = updateProfileResponse?.data?.data?.user
            Log.e("A23 UpdateProfile Response", "Success $user")
            SessionManager.user = user
            // When points were earned, total_available_points is also copied onto the session user.
            // Either way the success alert opens.
            if(user?.earned_points != null && user.earned_points!! > 0) {
                    // Reads back the session user that was just assigned above, so the points
                    // value is merged into that object.
                    val sessionUser = SessionManager.user
                    // A null total_available_points keeps the stored value instead of the text
                    // "null".
                    sessionUser?.total_available_points = updateProfileResponse?.data?.data?.user?.total_available_points ?: sessionUser?.total_available_points
                    SessionManager.user = sessionUser
                    // Only moves the flag from false to true; it goes back to false solely in the
                    // success alert's onDismiss.
                    if (!updateProfileSuccess.value) updateProfileSuccess.value = true
            }else{
                if (!updateProfileSuccess.value) updateProfileSuccess.value = true
            }
        }
        Status.ERROR -> {
            Log.e("A23 UpdateProfile Response", "Fail ${updateProfileResponse?.data}")
            // A null message keeps the current text, which starts as "Something went wrong".
            errorMessage.value = updateProfileResponse?.message ?: errorMessage.value
            // Raised again on each recomposition while the result stays ERROR; the error alert
            // clears the result when dismissed.
            showAlert.value = true
        }
        else -> {}
    }
    // usePlatformDefaultWidth = false drops the platform's default dialog width, so the content
    // below can size itself to the full screen width.
    Dialog(
        onDismissRequest = {
            viewModel.clearUiState()
            onDismiss()
        },
        properties = DialogProperties(
            usePlatformDefaultWidth = false)
    ){

        // Wraps the whole form so the banner can show uiState.message over it; onMessageShown sets
        // showMessage back to false.
        NotificationView(modifier = Modifier, isVisible = uiState.showMessage, title = "Error", message = uiState.message, onMessageShown = {
            viewModel.updateShowMessage(false)
        }) {
            // Fills the screen with a transparent column so the card inside sits vertically
            // centred.
            Column(
                modifier = Modifier
                    .background(Color.Transparent)
                    .width(screenWidth)
                    .height(screenHeight),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The padding before background insets the white card from the screen edges, and
                // the padding after it insets the contents; top is 0 so the logo row sits against
                // the card's top edge.
                Column(
                    modifier = Modifier
                        .padding(Dimens.mediumPadding)
                        .background(Color.White, shape = RoundedCornerShape(16.dp))
                        .width(screenWidth)
                        .padding(
                            start = Dimens.mediumPadding,
                            end = Dimens.mediumPadding,
                            top = 0.dp,
                            bottom = Dimens.mediumPadding

                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Stacks the centred logo and the close button in one row-height area so they
                    // overlap rather than line up one after the other.
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.TopStart
                    ) {

                        Image(
                            painter = painterResource(R.drawable.zalvovel_logo),
                            contentDescription = "",
                            modifier = Modifier
                                .align(Alignment.TopCenter)
                                .size(62.dp)
                        )

                        // Does the same as onDismissRequest, so closing by button or by outside
                        // tap both clear the ui state first.
                        IconButton(
                            onClick = {
                                Log.e("close Button", "Close button clicked")
                                viewModel.clearUiState()
                                onDismiss()
                            },
                            content = {
                                Image(
                                    imageVector = Icons.Filled.Close,
                                    contentDescription = "",
                                    contentScale = ContentScale.Fit
                                )
                            },
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                        )

                    }

                    // Prompt text above the phone field.
                    TextSMMedium(
                        stringResource(R.string.mobile_verification_message),
                        color = subTitleColor
                    )


                    // Controlled input: each keystroke goes to updatePhoneNumber and comes back
                    // through uiState, and tapping the code opens the picker.
                    PhoneInput(
                        modifier = Modifier.padding(top = Dimens.extraLargePadding).height(50.dp),
                        countryCode = uiState.countryCode,
                        phoneNumber = uiState.phoneNumber,
                        onPhoneNumberChanged = viewModel::updatePhoneNumber,
                        onClickCountryCode = {
                            showBottomSheet = true
                        },
                        isError = uiState.isError,
                        keyboardType = keyboardType
                    )


                    // Checks connectivity before any request; when offline, verifyPhone is not
                    // called and only the no-internet alert opens.
                    ActionButton(
                        text = stringResource(id = R.string.continue_btn),
                        modifier = Modifier.padding(top = Dimens.extraMediumPadding),
                        backgroundColor = white,
                        textColor = buttonColorGreen,
                        borderColor = buttonColorGreen,
                        isEnabled = true,
                        onClick = {
                            if (Constants.isNetworkAvailable(context))
                                viewModel.verifyPhone()
                            else noInternet.value = true
                        },
                        img = null
                    )


                }
            }
            // The picker is drawn over the dialog content. Picking a country goes to the view
            // model, and the picker's onDismiss closes it.
            if (showBottomSheet) {
                // onCountrySelected passes the chosen country to updateCountryCode, which feeds
                // uiState.countryCode back to the phone field.
                SelectCountryCode(
                    onDismiss = {
                        showBottomSheet = false
                    },
                    onCountrySelected = viewModel::updateCountryCode
                )
            }
            // The message is read from the response payload's message field, not from the user
            // data.
            if(updateProfileSuccess.value){
                // onDismiss clears the stored result and lowers the flag before calling
                // onConfirmClick, so the success branch has no result to react to afterwards.
                CustomAlertDialog(title = stringResource(R.string.dialog_title_app_name),
                    message = "${updateProfileResponse?.data?.message}",
                    onDismiss = {
                        viewModel.clearUpdateProfileResult()
                        updateProfileSuccess.value = false
                        onConfirmClick() }
                )
            }
            // Raised only by the continue button when no network is found.
            if (noInternet.value) {
                // Both texts go through Constants.getStringFromMap by key, with the local string
                // resource passed as the fallback.
                CustomAlertDialog(
                    title = Constants.getStringFromMap("app_name", stringResource(R.string.app_name)),
                    message = Constants.getStringFromMap("no_Internet_connection", stringResource(R.string.no_Internet_connection)),
                    onDismiss = { noInternet.value = false }
                )
            }
            // Shows the message captured by the ERROR branch.
            if (showAlert.value) {
                // Dismissing clears the stored result before lowering the flag, so the ERROR
                // branch does not set showAlert again on the next recomposition.
                CustomAlertDialog(
                    title = stringResource(R.string.dialog_title_app_name),
                    message = errorMessage.value,
                    onDismiss = {
                        viewModel.clearUpdateProfileResult()
                        showAlert.value = false }
                )
            }

        }
    }
}
