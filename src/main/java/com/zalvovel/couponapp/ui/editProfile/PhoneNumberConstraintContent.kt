/*
 * Renders the edit-profile phone row inside a ConstraintLayout scope as a composable function
 * object that takes the composer and change flags. Each pass resets the scope and draws a disabled
 * field showing the phone code and number from the UI state. Once profile data exists, it also
 * adds a clickable label pinned to the row's end, which hands taps to PhoneVerificationClick. The
 * label's text depends on the stored session number and the profile's verification flag, and the
 * caller's onHelpersChanged runs when the pass alters the scope's helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com.zalvovel.couponapp.ui.editProfile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetProfileResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.EditTextView
import com.zalvovel.couponapp.ui.componets.TextMdBoldSpacing
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.util.Constants
import java.util.Locale
import kotlin.jvm.internal.Lambda

class PhoneNumberConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val viewModel: EditProfileViewModel,
    private val interactionSource: MutableInteractionSource,
    private val uiStateDelegate: State<EditProfileUiState>,
    private val profileResponseDataDelegate: State<Resource<GetProfileResponse>?>,
    private val openAddPhoneScreen: (Boolean) -> Unit
) : Lambda<Unit>(2), @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The body runs unless the masked change flags equal 2 while the composer can skip; in
        // that case the previous output is kept through skipToGroupEnd.
        if ((changed and 0xB != 2) || !composer.skipping) {
            // The hash is captured before reset so that the end of the pass can tell whether the
            // helper constraints differ from the previous composition.
            val hashCodeBefore = scope.helpersHashCode
            // Clears refs left by the previous pass, so createRef below starts from a clean scope
            // on every recomposition.
            scope.reset()
            // Null parts become empty and the result is trimmed, so code "+1" with no number gives
            // "+1", and both missing gives an empty string.
            val phoneNumberText =
                "${SessionManager.phoneCode ?: ""} ${uiStateDelegate.value.phoneNumber ?: ""}".trim()
            val phoneLabel = Constants.getStringFromMap("enter_phone_number", stringResource(id = R.string.enter_phone_number))
            val phoneError = uiStateDelegate.value.phoneNumberError

            // The field is disabled, so the number is only shown here; changing it goes through
            // the ADD, VERIFY or CHANGE label.
            EditTextView(
                modifier = Modifier
                    .padding(start = Dimens.mediumPadding, end = Dimens.mediumPadding, bottom = Dimens.mediumPadding)
                    .fillMaxWidth(),
                label = phoneLabel,
                text = phoneNumberText,
                onValueChange = PhoneNumberUpdater(viewModel),
                isError = phoneError,
                keyboardType = KeyboardType.Text,
                isEnabled = false
            )

            // The label is left out until a profile resource has arrived, even one that carries no
            // user data.
            if (profileResponseDataDelegate.value != null) {
                val verifyBtn = scope.createRef()
                // The label has no indication, so a tap shows no ripple while still reporting to
                // the shared interaction source.
                val verifyBtnMod = with(scope) { Modifier.constrainAs(verifyBtn, EndTopBottomConstraints) }
                    .padding(start = Dimens.mediumPadding, end = Dimens.mediumPadding + 10.dp, bottom = Dimens.mediumPadding)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = PhoneVerificationClick(
                            viewModel = viewModel,
                            openAddPhoneScreen = openAddPhoneScreen,
                            getProfileResponseData = profileResponseDataDelegate,
                            uiState = uiStateDelegate
                        )
                    )
                Row(modifier = verifyBtnMod) {
                    val addVerifyText = SessionManager.phoneNumber
                    // "ADD" without a stored number, otherwise "CHANGE" when verified or "VERIFY"
                    val displayText = when {
                        // A stored number equal to the literal text "null" counts as absent, just
                        // like null or empty, and yields ADD.
                        !addVerifyText.isNullOrEmpty() && addVerifyText != "null" ->
                            if (profileResponseDataDelegate.value?.data?.data?.user?.is_phone_verified?.let {
                                    // Only a nonzero flag gives CHANGE, for example flag 1; a flag
                                    // of 0, or missing user data, falls through to VERIFY.
                                    profileResponseDataDelegate.value?.data?.data?.user?.is_phone_verified!! != 0
                                } == true) {
                                // Locale.ROOT keeps the upper-casing independent of the device
                                // language.
                                Constants.getStringFromMap("change", stringResource(id = R.string.change)).uppercase(
                                    Locale.ROOT
                                )
                            } else {
                                Constants.getStringFromMap("verify", stringResource(id = R.string.verify)).uppercase(
                                    Locale.ROOT
                                )
                            }
                        else -> {
                            Constants.getStringFromMap("add", stringResource(id = R.string.add)).uppercase(
                                Locale.ROOT
                            )
                        }
                    }
                    TextMdBoldSpacing(
                        text = displayText,
                        modifier = Modifier,
                        color = buttonColorGreen
                    )
                }
            }

            // Notify the layout when helper constraints changed during this pass
            if (scope.helpersHashCode != hashCodeBefore) {
                onHelpersChanged()
            }
        } else {
            // On a skipped pass no helpers are touched, so onHelpersChanged is not called.
            composer.skipToGroupEnd()
        }
    }
}
