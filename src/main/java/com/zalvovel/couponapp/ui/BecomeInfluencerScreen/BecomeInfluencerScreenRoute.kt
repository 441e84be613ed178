/*
 * Renders the request form for becoming an influencer and connects it to
 * BecomeInfluencerViewModel. The form fields and their error flags come from the model's uiState
 * flow, and each edit goes back through the model's update methods. On first composition, name and
 * email are prefilled from SessionManager. Pressing send passes the device's Android ID to
 * sendRequest. The model's becomeInfluencerResult LiveData then shows a progress dialog while
 * loading and an alert on success or error, and dismissing that alert after a success calls
 * onBackBtnClick.
 */
package com.zalvovel.couponapp.ui.BecomeInfluencerScreen

import android.provider.Settings
import android.util.Log
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.ActionButton
import com.zalvovel.couponapp.ui.componets.BackButtonHeader
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.componets.EditTextView
import com.zalvovel.couponapp.ui.componets.NotificationView
import com.zalvovel.couponapp.ui.requestCoupon.RemarksEditText
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.transparent
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Route-level screen: the caller only supplies the back action, while the view model comes from
 * Hilt unless one is passed in.
 */
@Composable
fun BecomeInfluencerScreenRoute(
    model: BecomeInfluencerViewModel = hiltViewModel(),
    onBackBtnClick: () -> Unit
) {
    val systemUiController = rememberSystemUiController()
    // State is collected with the lifecycle-aware collector, so it is gathered only while the
    // screen's lifecycle is at least STARTED.
    val uiState = model.uiState.collectAsStateWithLifecycle()

    val context = LocalContext.current

    // These three values live only in this composition and survive recomposition, not a
    // configuration change. A single alert serves both outcomes, and isSuccess is the only thing
    // that tells them apart when it is dismissed.
    val isErrorAlertVisible = remember { mutableStateOf(false) }
    val isSuccess = remember { mutableStateOf(false) }
    val errorMsg = remember { mutableStateOf("") }

    // Runs in the composable body, so the bar colours are set again on every recomposition, not
    // once.
    systemUiController.setSystemBarsColor(color = transparent, darkIcons = true)

    // The screen must be hosted by MainActivity; with any other context this cast throws a
    // ClassCastException.
    val activity = context as MainActivity
    OnLifecycleEvent { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // The location check is repeated each time the screen resumes, including when the
                // user comes back from another app, not only on first display.
                activity.checkLocationEnabledOrNot()
            }

            else -> {

            }
        }
    }

    // Prefill the form with the signed-in user's details
    LaunchedEffect(key1 = Unit , block = {
        if(SessionManager.getUser() != null){
            // With the Unit key this block runs once per entry into composition. A user with a
            // null email or name leaves that field untouched, and the user edits the prefilled
            // values through the same update methods.
            SessionManager.getUser()?.email?.let {
                model.updateEmail(it)
            }

            SessionManager.getUser()?.name?.let {
                model.updateFullName(it)
            }


        }
    })

    // The result is null until the LiveData first holds a value, so the when below falls to its
    // else branch before any request is sent.
    val becomeInfluencerResult by model.becomeInfluencerResult.observeAsState()
    // These branches write state and call clearInfluenceResponse from the composition body itself.
    // They therefore run again on any recomposition that still sees the same status.
    when (becomeInfluencerResult?.status) {
        Status.SUCCESS -> {
            Log.d("becomeInfluencerResponse", "SUCCESS")
            isSuccess.value = true
            // On success the response's message becomes the alert text. If that message is null it
            // is stored as empty, and the alert then shows the generic fallback text instead.
            errorMsg.value = becomeInfluencerResult?.data?.message ?: ""
            isErrorAlertVisible.value = true
            model.clearInfluenceResponse()

        }

        Status.ERROR -> {
            Log.d("becomeInfluencerResponse", "ERROR")
            // The error text is also read from the response data rather than from a separate error
            // field, so an error without data shows the generic fallback.
            errorMsg.value = becomeInfluencerResult?.data?.message ?: ""
            isErrorAlertVisible.value = true
            model.clearInfluenceResponse()
        }

        // Loading only logs here; the progress dialog for this status is drawn inside the contents
        // further down.
        Status.LOADING -> {
            Log.d("becomeInfluencerResponse", "LOADING")
        }

        else -> Unit
    }

    // The banner shows whenever uiState holds a message. Clearing it to null in onMessageShown
    // hides it, and it appears again only once the model sets a new message.
    NotificationView(
        modifier = Modifier,
        isVisible = uiState.value.message != null,
        message = uiState.value.message,
        title = Constants.getStringFromMap(
            key = "error",
            defaultValue = stringResource(id = R.string.error)
        ),
        onMessageShown = {
            model.updateErrorMessage(null)
        },
        contents = {
            Scaffold(
                modifier = Modifier
                    .fillMaxWidth(),
                topBar = {
                    BackButtonHeader(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = Dimens.mediumPadding,
                                top = 30.dp,
                                end = 0.dp,
                                bottom = Dimens.extraLargePadding,
                            )
                            .height(54.dp),
                        title = Constants.getStringFromMap(
                            key = "become_influencer",
                            defaultValue = stringResource(id = R.string.become_influencer)
                        ),
                        onBackBtnClick = { onBackBtnClick() }
                    )
                }) { paddingValues ->
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .fillMaxSize()
                        .padding(paddingValues = paddingValues),
                ) {
                    // Each field shows the model's current value and error flag, and every
                    // keystroke goes straight to the model, so no text is held locally.
                    EditTextView(
                        modifier = Modifier
                            .padding(
                                start = Dimens.mediumPadding,
                                end = Dimens.mediumPadding,
                                bottom = Dimens.mediumPadding
                            )
                            .fillMaxWidth(),
                        label = Constants.getStringFromMap(
                            "full_name",
                            stringResource(id = R.string.full_name)
                        ),
                        text =   uiState.value.fullName,
                        isError = uiState.value.fullNameError,
                        onValueChange = model::updateFullName,
                        keyboardType = KeyboardType.Text
                    )

                    // The social media field follows the same pattern, with
                    // updateSocialMediaHandle as the sink and socialMediaHandlerError for
                    // highlighting.
                    EditTextView(
                        modifier = Modifier
                            .padding(
                                start = Dimens.mediumPadding,
                                end = Dimens.mediumPadding,
                                bottom = Dimens.mediumPadding
                            )
                            .fillMaxWidth(),
                        label = Constants.getStringFromMap(
                            "social_media_handler",
                            stringResource(id = R.string.social_media_handler)
                        ),
                        text = uiState.value.socialMediaHandler,
                        isError = uiState.value.socialMediaHandlerError,
                        onValueChange = model::updateSocialMediaHandle,
                        keyboardType = KeyboardType.Text
                    )


                    // Charges use a plain text keyboard, so the keyboard does not restrict input
                    // to digits.
                    EditTextView(
                        modifier = Modifier
                            .padding(
                                start = Dimens.mediumPadding,
                                end = Dimens.mediumPadding,
                                bottom = Dimens.mediumPadding
                            )
                            .fillMaxWidth(),
                        label = Constants.getStringFromMap(
                            "tentative_charges",
                            stringResource(id = R.string.tentative_charges)
                        ),
                        text = uiState.value.tentativeCharges,
                        isError = uiState.value.tentativeChargesError,
                        onValueChange = model::updateTentativeCharges,
                        keyboardType = KeyboardType.Text
                    )

                    // Email starts out with the session user's address from the prefill effect but
                    // stays editable.
                    EditTextView(
                        modifier = Modifier
                            .padding(
                                start = Dimens.mediumPadding,
                                end = Dimens.mediumPadding,
                                bottom = Dimens.mediumPadding
                            )
                            .fillMaxWidth(),
                        label = Constants.getStringFromMap(
                            "email",
                            stringResource(id = R.string.email)
                        ),
                        text =   uiState.value.emailAddress,
                        isError = uiState.value.emailAddressError,
                        onValueChange = model::updateEmail,
                        keyboardType = KeyboardType.Text
                    )



                    // Remarks get no error flag, so this field is never highlighted as invalid
                    // here.
                    RemarksEditText(
                        txt = uiState.value.remarks,
                        label = Constants.getStringFromMap(
                            "remark",
                            stringResource(id = R.string.remark)
                        ),
                        onValueChange = model::updateRemarks
                    )




                    // The button does not check loading state, so it can be pressed again while a
                    // request is in flight.
                    ActionButton(
                        text = Constants.getStringFromMap(
                            "send_request",
                            stringResource(id = R.string.send_request)
                        ),
                        modifier = Modifier.padding(
                            start = Dimens.mediumPadding,
                            top = Dimens.extraLargePadding,
                            end = Dimens.mediumPadding,
                        ),
                        onClick = {
                            // The request is tied to the device's Android ID
                            val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                            model.sendRequest(deviceId)
                        })

                }
            }

            when (becomeInfluencerResult?.status) {
                // The progress dialog stays visible for as long as the status reads LOADING and
                // disappears once the status changes.
                Status.LOADING -> {
                    CustomProgressDialog()
                }

                else -> {}
            }

            if (isErrorAlertVisible.value) {
                // If the server returns a message such as "Request received" it is shown as is; an
                // empty string shows the localized something-went-wrong text.
                CustomAlertDialog(
                    title = Constants.getStringFromMap(
                        "dialog_title_app_name",
                        stringResource(R.string.dialog_title_app_name)
                    ),
                    message = if (errorMsg.value.isNotEmpty()) errorMsg.value
                    else Constants.getStringFromMap(
                        "somthing_went_wrong",
                        stringResource(R.string.somthing_went_wrong)
                    ),
                    onDismiss = {
                        isErrorAlertVisible.value = false
                        if (isSuccess.value) {
                            // The flag is reset before navigating, so a later error alert on this
                            // screen is not mistaken for a success.
                            isSuccess.value = false
                            // Only a successful submission leaves the screen on dismissal; after
                            // an error the user stays on the form to retry.
                            onBackBtnClick()
                        }
                    },
                )
            }
        }
    )

}
