/*
 * Draws the login screen as an empty top band followed by a white panel with rounded top corners
 * that holds the title, phone input, continue button, divider, social login row and terms. It
 * reads LoginUiState for the country code, phone number and error flag. Taps go to action
 * factories, which receive the view model, context, launchers and dialog flags owned by the
 * caller. The continue, Google and Facebook handlers build their action and invoke it inside the
 * click lambda, so nothing runs during composition. The country-code and email handlers are
 * remembered, so the same callback survives recomposition.
 */
package com.zalvovel.couponapp.ui.login

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.ActionButton
import com.zalvovel.couponapp.ui.componets.DividerWithText
import com.zalvovel.couponapp.ui.componets.PhoneInput
import com.zalvovel.couponapp.ui.componets.SocialLogin
import com.zalvovel.couponapp.ui.componets.TermsOfServiceAndPrivacyPolicy
import com.zalvovel.couponapp.ui.componets.TitleAndSubTitle
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.util.Constants
import com.facebook.CallbackManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient

/**
 * The caller owns every MutableState passed in. This composable reads keyboardType and hands
 * showBottomSheet and noInternetDialog to the action factories instead of writing them itself.
 */
@Composable
internal fun LoginRouteContent(
    focusManager: FocusManager,
    viewModel: LoginViewModel,
    keyboardType: MutableState<KeyboardType>,
    showBottomSheet: MutableState<Boolean>,
    context: Context,
    onEmailOptionClicked: () -> Unit,
    uiState: State<LoginUiState>,
    noInternetDialog: MutableState<Boolean>,
    googleSignInLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    googleSignInClient: GoogleSignInClient,
    fbLauncher: ManagedActivityResultLauncher<Collection<String>, CallbackManager.ActivityResultParameters>
) {
    // Fills the whole area, and both of its children are weighted, so together they share all of
    // the height.
    Column(
        modifier = Modifier
            .onSizeChanged(IgnoreSizeChange)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Weights are relative and sum to 0.99, so the spacer gets about 34.3% of the height and
        // the panel about 65.7%. In a 1000 px column that is roughly 343 px and 657 px.
        Spacer(modifier = Modifier.weight(0.34f)) // Spacer placed at the top

        // Login UI Content
        Column(
            modifier = Modifier
                .weight(0.65f) // Ensures the content takes up the remaining space
                .fillMaxSize()
                .background(color = Color.White, shape = RoundedCornerShape(
                    topStart = Dimens.bottomShapeRadius,
                    topEnd = Dimens.bottomShapeRadius,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                ))
                .padding(Dimens.extraMediumPadding)
                .pointerInput(Unit) {
                    // pointerInput keyed on Unit starts this gesture block once and keeps it
                    // across recompositions. It therefore keeps using the focusManager captured at
                    // the first composition.
                    detectTapToClearFocus(focusManager)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title and Subtitle

            Log.e("uiState.countryCode", "" + uiState.value.countryCode)
            // Each text passes a lookup key plus the bundled string resource to
            // Constants.getStringFromMap. stringResource is composable, so it has to be called
            // here during composition and not inside a callback.
            TitleAndSubTitle(
                title = Constants.getStringFromMap(
                    "login_title",
                    stringResource(id = R.string.login_title)
                ),
                subtitle = Constants.getStringFromMap(
                    "login_sub_title",
                    stringResource(id = R.string.login_sub_title)
                )
            )

            // Phone Input field
            val countryCode = uiState.value.countryCode
            // Reading uiState.value during composition subscribes this content to the state, so
            // each new LoginUiState recomposes the input with current values.
            val phoneNumber = uiState.value.phoneNumber
            // isLoginFailed comes from the view model's state, so the input's error display
            // changes only when that state is updated.
            val isError = uiState.value.isLoginFailed
            // The field is fixed at 50 dp tall. Reading keyboardType.value here means that
            // changing it recomposes the input with the new keyboard. The country-code callback is
            // remembered against showBottomSheet and stays the same instance until a different
            // state object is passed, while the phone updater is built anew on each composition.
            PhoneInput(
                modifier = Modifier
                    .padding(top = Dimens.extraLargePadding)
                    .height(50.dp),
                countryCode = countryCode,
                phoneNumber = phoneNumber,
                onPhoneNumberChanged = PhoneNumberUpdater(viewModel),
                onClickCountryCode = remember(showBottomSheet) { ShowBottomSheetAction(showBottomSheet) },
                isError = isError,
                keyboardType = keyboardType.value
            )

            //Social Login flow
            var rewardDialogFlag = remember { mutableStateOf<String>("") }
            // A LaunchedEffect keyed on Unit runs once when this content enters composition and is
            // cancelled when it leaves, and recompositions don't restart it. Because the flag is
            // remembered, any value written by loadContinueText persists across recompositions.
            LaunchedEffect(Unit) { loadContinueText(context, rewardDialogFlag) }


            // Continue button

            ActionButton(
                Constants.getStringFromMap(
                    "continue_btn",
                    context.getString(R.string.continue_btn)
                ),
                modifier = Modifier.padding(top = Dimens.extraMediumPadding),
                backgroundColor = buttonColorGreen,
                borderColor = buttonColorGreen,
                isEnabled = true,
                onClick = { LoginOrShowNoInternet(context, viewModel, noInternetDialog)() },
                img = null
            )

            // Divider with text
            DividerWithText(
                text = Constants.getStringFromMap("or_with", stringResource(R.string.or_with)),
                modifier = Modifier.padding(top = Dimens.extraLargePadding),
                letterSpacing = 0.sp
            )

            // Social Login Options
            SocialLogin(onGmailClick = {
                GoogleSignInAction(
                    context,
                    googleSignInLauncher,
                    googleSignInClient,
                    noInternetDialog
                )()
            }, onFacebookClick = { FacebookSignInAction(context, fbLauncher, noInternetDialog)() }, onMailClick = remember(onEmailOptionClicked) { EmailOptionAction(onEmailOptionClicked) })

            // Terms and Privacy Policy
            TermsOfServiceAndPrivacyPolicy(
                modifier = Modifier.padding(top = Dimens.extraLargePadding),
            )
        }
    }
}
