package com.zalvovel.couponapp.ui.userInfoScreen

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.livedata.observeAsState
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.ActionButton
import com.zalvovel.couponapp.ui.componets.BackButtonHeader
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.componets.DisplayXSBold
import com.zalvovel.couponapp.ui.componets.EditTextView
import com.zalvovel.couponapp.ui.componets.NotificationView
import com.zalvovel.couponapp.ui.componets.PhoneInput
import com.zalvovel.couponapp.ui.login.components.SelectCountryCode
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent

@Composable
fun UserInfoScreenRoute(
    model: UserInfoScreenViewModel = hiltViewModel(),
    onContinueButtonClicked: () -> Unit,
    onBackButtonClicked: () -> Unit,
    isNavigatedFromLoginScreen:Boolean
) {

    // This intercepts the system back press, so leaving the screen depends on the caller's
    // callback.
    BackHandler {
        onBackButtonClicked()
    }

    // Saveable, so an open country sheet survives configuration changes. The alert flags below use
    // plain remember and reset.
    val showBottomSheet = rememberSaveable {
        mutableStateOf(false)
    }

    val isErrorAlertVisible = remember { mutableStateOf(false) }
    val errorMessage = remember {
        mutableStateOf("Something went wrong")
    }

    val uiState = model.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    val mixpanelManager = remember { MixpanelManager.getInstance(context) }

    val noInternetDialog: MutableState<Boolean> = remember {
        mutableStateOf(false)
    }

    // The value is null until the LiveData emits, and a null status falls through to the empty
    // else branch.
    val updateProfileResponse = model.updateProfileResult.observeAsState()
    val focusManager = LocalFocusManager.current
    val keyBordType = model.keyboardType

    // ON_START fires on every return to the foreground, so the visit event is tracked each time,
    // not once per screen.
    OnLifecycleEvent { owner, event ->
        if (event == Lifecycle.Event.ON_START) {
            Log.e("LifeCycle", "LifeCycle Method -- On_Start")
            mixpanelManager.trackEvent("Fill User Info Visit")
        }
    }

    when (updateProfileResponse.value?.status) {
        Status.SUCCESS -> {

            Log.e("A23 UpdateProfile Response", "Success ${updateProfileResponse.value?.data?.data?.user}")
            val user = updateProfileResponse.value?.data?.data?.user
            // This runs during composition, so it repeats on every recomposition while the status
            // stays SUCCESS.
            SessionManager.setUser(user)

            // Keyed on Unit, this runs once for as long as the SUCCESS branch stays in
            // composition. It re-reads the user inside the coroutine rather than capturing the
            // outer value.
            LaunchedEffect(key1 = Unit) {

                val user = updateProfileResponse.value?.data?.data?.user

                mixpanelManager.setUserProperties(
                    mapOf(
                        "\$user_id" to user?.id,
                        "\$name" to user?.name,
                        "\$email" to user?.email,
                        "\$phone" to user?.phone,
                        "\$phone_code" to user?.phone_code,
                        "\$google_social_media_id" to user?.google_social_media_id,
                        "\$is_phone_verified" to user?.is_phone_verified,
                        "\$is_new_user" to user?.is_new_user
                    )
                )

                mixpanelManager.trackEvent(
                    "User Info Success", mapOf(
                        "user_id" to user?.id,
                        "phone" to user?.phone,
                        "phone_code" to user?.phone_code,
                        "user_iso_code" to user?.user_iso_code,
                        "email" to user?.email,
                    )
                )

                onContinueButtonClicked()
            }
        }

        Status.ERROR -> {
            Log.e("A23 UpdateProfile Response", "Fail ${updateProfileResponse.value?.data}")
            // An error without a message reuses the last shown message, which starts as "Something
            // went wrong".
            val message = updateProfileResponse.value?.message ?: errorMessage.value
            errorMessage.value = message
            isErrorAlertVisible.value = true
            // The message and alert flag are already copied into local state, so the dialog no
            // longer depends on this result.
            model.clearUpdateProfileResult()
        }

        Status.LOADING -> {
            Log.e("A23 UpdateProfile Response", "Loading..")
        }

        else -> {
        }
    }

    // The card is visible while the uiState message is non-null. Dismissing it sets the message
    // back to null.
    NotificationView(
        modifier = Modifier,
        isVisible = uiState.value.errorMessage != null,
        title = "Error",
        message = uiState.value.errorMessage,
        onMessageShown = { model.updateErrorMessage(null) }
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                // A tap on the screen outside the fields clears the keyboard focus
                .pointerInput(Unit) { detectTapGestures(onTap = { focusManager.clearFocus() }) }
        ) {
            val (header, infoIcon, headingText, fullNameInput, credentialInput, continueButton) =
                createRefs()

            BackButtonHeader(
                modifier = Modifier
                    .constrainAs(header, ConstrainToParentEdges)
                    .padding(top = 30.dp, start = 7.dp)
                    .fillMaxWidth()
                    .height(54.dp),
                onBackBtnClick = BackButtonHandler(onBackButtonClicked)
            )

            Image(
                painter = painterResource(id = R.drawable.ic_fill_detail),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(infoIcon, ConstrainBelowHeader(header))
                    .padding(start = 24.dp, top = 24.dp)
            )

            DisplayXSBold(
                text = Constants.getStringFromMap(
                    "fill_your_detail_screen_title",
                    stringResource(id = R.string.fill_your_detail_screen_title)
                ),
                color = black,
                modifier = Modifier
                    .constrainAs(headingText, ConstrainBelowInfoIcon(infoIcon))
                    .padding(start = 24.dp, top = 32.dp)
            )

            EditTextView(
                modifier = Modifier
                    .constrainAs(fullNameInput, ConstrainBelowHeadingText(headingText))
                    .padding(start = 24.dp, top = 32.dp, end = 24.dp)
                    .fillMaxWidth()
                    .height(50.dp),
                label = Constants.getStringFromMap("full_name", stringResource(id = R.string.full_name)),
                text = uiState.value.userFullName,
                onValueChange = UpdateFullNameReference(model),
                isError = uiState.value.isFullNameError,
                keyboardType = KeyboardType.Text
            )

            // After a phone login the number is known, so the email is asked; after an email
            // login, the phone number.
            if (isNavigatedFromLoginScreen) {
                EditTextView(
                    modifier = Modifier
                        .constrainAs(credentialInput, ConstrainBelowFullNameInput(fullNameInput))
                        .padding(start = 24.dp, top = Dimens.mediumPadding, end = 24.dp)
                        .fillMaxWidth()
                        .height(50.dp),
                    label = Constants.getStringFromMap("email", stringResource(id = R.string.email)),
                    text = uiState.value.emailId,
                    onValueChange = UpdateEmailReference(model),
                    isError = uiState.value.isEmailError,
                    keyboardType = KeyboardType.Email
                )
            } else {
                PhoneInput(
                    modifier = Modifier
                        .constrainAs(credentialInput, ConstrainBelowFullNameField(fullNameInput))
                        .padding(start = 24.dp, top = Dimens.mediumPadding, end = 24.dp)
                        .height(50.dp),
                    countryCode = uiState.value.countryCode,
                    phoneNumber = uiState.value.phoneNumber,
                    onPhoneNumberChanged = UpdatePhoneNumberReference(model),
                    onClickCountryCode = OpenBottomSheetAction(showBottomSheet),
                    isError = uiState.value.isPhoneNumberError,
                    keyboardType = keyBordType.value
                )
            }

            ActionButton(
                Constants.getStringFromMap("continue_btn", stringResource(id = R.string.continue_btn)),
                modifier = Modifier
                    .constrainAs(continueButton, ConstrainBelowCredentialInput(credentialInput))
                    .padding(start = 24.dp, top = Dimens.extraMediumPadding, end = 24.dp),
                onClick = ValidateAndContinue(isNavigatedFromLoginScreen, context, model, noInternetDialog)
            )
        }
        // The progress dialog is shown only while the update is LOADING.
        when (updateProfileResponse.value?.status) {
            Status.LOADING -> {
                CustomProgressDialog()
            }

            else -> {
            }
        }
        if (isErrorAlertVisible.value) {
            CustomAlertDialog(
                title = Constants.getStringFromMap(
                    "dialog_title_app_name",
                    stringResource(id = R.string.dialog_title_app_name)
                ),
                message = errorMessage.value,
                onDismiss = {
                    isErrorAlertVisible.value = false
                },
            )
        }

        if (noInternetDialog.value) {
            CustomAlertDialog(
                title = Constants.getStringFromMap(
                    "dialog_title_app_name",
                    stringResource(id = R.string.dialog_title_app_name)
                ),
                message = Constants.getStringFromMap("no_Internet_connection", stringResource(id = R.string.no_Internet_connection)),
                onDismiss = {
                    noInternetDialog.value = false
                },
            )
        }

        if (showBottomSheet.value) {
            SelectCountryCode(onDismiss = {
                showBottomSheet.value = false
            }, onCountrySelected = { code ->
                model.updateCountryCode(code)
            })

        }
    }
}
