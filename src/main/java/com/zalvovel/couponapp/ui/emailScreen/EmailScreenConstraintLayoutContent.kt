/*
 * Builds the email sign-in screen inside a ConstraintLayoutScope supplied by the caller, stacking
 * a back header, mail icon, title, email field, continue button and phone link, each with its top
 * linked to the bottom of the one above. The field shows emailId and emailIdError from uiState and
 * sends edits to viewModel.updateEmailId. Continue runs viewModel.emailValidations when
 * Constants.isNetworkAvailable says a network is available, and otherwise sets noInternetDialog.
 * The scope's helpersHashCode is read before reset() and compared after every constraint is
 * declared, and onHelpersChanged runs when the two differ.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zalvovel.couponapp.ui.emailScreen

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.ActionButton
import com.zalvovel.couponapp.ui.componets.BackButtonHeader
import com.zalvovel.couponapp.ui.componets.DisplayXSBold
import com.zalvovel.couponapp.ui.componets.EditTextView
import com.zalvovel.couponapp.ui.componets.TextMDSemiBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.util.Constants

/**
 * backPressed and noInternetDialog are caller-owned flags that this function only sets to true, so
 * the caller has to clear them.
 */
@Composable
internal fun EmailScreenConstraintLayoutContent(
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    backPressed: MutableState<Boolean>,
    backButtonClicked: () -> Unit,
    viewModel: EmailScreenViewModel,
    interactionSource: MutableInteractionSource,
    uiState: State<EmailScreenUiState>,
    context: Context,
    noInternetDialog: MutableState<Boolean>,
) {
    with(scope) {
        // Read before reset() so the comparison at the end shows whether this pass changed the
        // scope's helpers.
        val helpersHashCode = scope.helpersHashCode
        // Clears what the scope held from the last composition, so the refs and constraints below
        // are declared again on each pass.
        reset()
        // The six refs are assigned by position, and several names don't match their use:
        // heronicImage holds the back header, et_continue the email field, et_continue_with_Phone
        // the continue button, and divider the phone link.
        val (heronicImage,
            email,
            email_title,
            et_continue,
            et_continue_with_Phone,
            divider) = createRefs()

        BackButtonHeader(modifier = Modifier
            .constrainAs(heronicImage) {
                top.linkTo(parent.top)
            }
            .padding(top = 30.dp, start = 7.dp)
            .fillMaxWidth()
            .height(54.dp),
            onBackBtnClick = {
                // Only handle the first back press
                if (!backPressed.value) {
                    // Set before the callback so further taps see true and are ignored until the
                    // caller resets the flag.
                    backPressed.value = true
                    backButtonClicked()
                }
            }
        )

        val icon = painterResource(id = R.drawable.ic_mail_green)
        Image(painter = icon,
            contentDescription = null,
            modifier = Modifier
                .padding(start = 24.dp, top = 24.dp)
                .constrainAs(email) {
                    top.linkTo(heronicImage.bottom)
                }
        )

        DisplayXSBold(text = Constants.getStringFromMap("enter_email_title", stringResource(R.string.enter_email_title)), color = black,
            modifier = Modifier
                .padding(start = 24.dp, top = 32.dp)
                .constrainAs(email_title) {
                    top.linkTo(email.bottom)
                })

        // Reading uiState.value here makes this composable recompose whenever the view model
        // publishes a new email or error state.
        val emailId = uiState.value.emailId
        val emailIdError = uiState.value.emailIdError
        EditTextView(modifier = Modifier
            .padding(start = 24.dp, top = 32.dp, end = 24.dp)
            .constrainAs(et_continue) {
                top.linkTo(email_title.bottom)
            }
            .fillMaxWidth()
            .height(50.dp),
            label = Constants.getStringFromMap("email", stringResource(R.string.email)),
            text = emailId,
            onValueChange = viewModel::updateEmailId, keyboardType = KeyboardType.Email,
            isError = emailIdError
        )
        ActionButton(Constants.getStringFromMap("continue_btn", stringResource(R.string.continue_btn)), modifier = Modifier
            .padding(top = Dimens.extraMediumPadding, start = 24.dp, end = 24.dp)
            .constrainAs(et_continue_with_Phone) {
                top.linkTo(et_continue.bottom)
            },
            backgroundColor = buttonColorGreen,
            borderColor = buttonColorGreen, isEnabled = true,
            onClick = {
                if (Constants.isNetworkAvailable(context)) {
                    viewModel.emailValidations()
                } else {
                    noInternetDialog.value = true
                }
            },
            null)

        // The phone link calls backButtonClicked directly, without the backPressed check, and
        // indication = null means a tap shows no ripple.
        TextMDSemiBold(Constants.getStringFromMap("continue_with_phone", stringResource(R.string.continue_with_phone)), modifier = Modifier
            .padding(start= 24.dp, top = 32.dp)
            .constrainAs(divider) {
                top.linkTo(et_continue_with_Phone.bottom)
            }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { backButtonClicked() }), color = subTitleColor)

        if (helpersHashCode != scope.helpersHashCode ) {
            // Trigger the callback when the helpers(virtual references) are updated
            onHelpersChanged()
        }
    }
}
