/*
 * Renders the edit-profile form as one vertically scrolling column: full name, phone number,
 * email, birthday, anniversary, dietary preference, a special-request box and a save button. Field
 * values are read from the shared uiState on each recomposition. Text edits go straight to the
 * matching viewModel update methods. The phone field reads its country-code check and number from
 * SessionManager rather than from uiState. Saving is delegated to SaveProfileClickLambda, which
 * shares the viewModel and the noInternetDialog flag with this form.
 */
package com.zalvovel.couponapp.ui.editProfile

import android.content.Context
import android.util.Log

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetProfileResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.ActionButton
import com.zalvovel.couponapp.ui.componets.EditTextView
import com.zalvovel.couponapp.ui.componets.PhoneNumberEditTextView
import com.zalvovel.couponapp.ui.componets.TextMdBold
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.componets.capitalizeFirstLetter
import com.zalvovel.couponapp.ui.editProfile.components.DietaryPreferenceUI
import com.zalvovel.couponapp.ui.theme.ActionButtonShape
import com.zalvovel.couponapp.ui.theme.Black
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.InputBorderColor
import com.zalvovel.couponapp.ui.theme.TextFieldBackgroundColor
import com.zalvovel.couponapp.util.Constants

/**
 * Holds every handle the form needs, so a caller can build one instance and call it like a
 * composable function with the scaffold padding. The State and MutableState parameters are read
 * inside invoke, not copied in the constructor, so a change to any of them recomposes the form
 * with the new values.
 */
internal class EditProfileFormContent(
    private val focusManager: FocusManager,
    private val viewModel: EditProfileViewModel,
    private val uiState: State<EditProfileUiState>,
    private val interactionSource: MutableInteractionSource,
    private val getProfileResponseData: State<Resource<GetProfileResponse?>?>,
    private val openAddPhoneScreen: (Boolean) -> Unit,
    private val maxChar: Int,
    private val textSize: MutableIntState,
    private val context: Context,
    private val noInternetDialog: MutableState<Boolean>
) {
    /**
     * The invoke operator lets an instance be called as formContent(innerPadding), and Compose
     * treats that call as an ordinary composable.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // A missing country code or phone code becomes an empty string. For example, "+1" with
        // number "5551234" shows as "+1 5551234", while a null code with that number shows as "
        // 5551234", with a leading space.
        val phoneCode = uiState.value.countryCode?.phoneCode ?: ""
        // Scrolling is applied before imePadding and the padding, so the whole form scrolls and
        // stays above the keyboard. Only the top and bottom of innerPadding are used here;
        // horizontal spacing comes from each child's own padding.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .imePadding()
                .fillMaxSize()
                .padding(
                    top = innerPadding.calculateTopPadding(),
                    bottom = innerPadding.calculateBottomPadding()
                )
                .pointerInput(Unit) {
                    // A tap on any empty part of the column clears focus, which closes the
                    // keyboard. Because the key is Unit, this gesture block is installed once and
                    // is not restarted on recomposition.
                    detectTapGestures(onTap = {
                        focusManager.clearFocus()
                    })
                }
        ) {
            // isUserName is set only on the full-name field in this form.
            EditTextView(
                modifier = Modifier
                    .padding(
                        start = Dimens.mediumPadding,
                        end = Dimens.mediumPadding,
                        bottom = Dimens.mediumPadding
                    )
                    .fillMaxWidth(),
                text = uiState.value.fullName,
                label = Constants.getStringFromMap(
                    "full_name",
                    stringResource(R.string.full_name)
                ),
                isError = uiState.value.fullNameError,
                onValueChange = viewModel::updateFullName,
                keyboardType = KeyboardType.Text,
                isUserName = true
            )
            // Phone Number
            val phoneNumberHeader = SessionManager.phoneCode
            // These logging calls sit in the composable body, so they run on every recomposition.
            // A null session value is logged as an empty string.
            Log.e("SessionManager.phoneCode", phoneNumberHeader ?: "")
            Log.e("UiState.phoneCode", phoneCode)
            // This local copy is used only for logging. The phone field below reads
            // SessionManager.phoneNumber again when it builds its text.
            val phoneNumber = SessionManager.phoneNumber
            Log.e("SessionManager.phoneNumber", phoneNumber ?: "")


            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                // Whether SessionManager.phoneCode is null controls two things together: the error
                // text and the select-country-code button. A null value shows the
                // select_country_code message and the button, and a non-null value gives an empty
                // error with no button. The displayed code still comes from uiState, so the two
                // sources can differ. A tap is passed to openAddPhoneScreen with the flag the
                // field supplies.
                PhoneNumberEditTextView(
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = Dimens.mediumPadding, start = Dimens.mediumPadding,
                            end = Dimens.mediumPadding
                        ),
                    text = phoneCode + " " + (SessionManager.phoneNumber ?: ""),
                    title = Constants.getStringFromMap(
                        "your_phone_number",
                        stringResource(R.string.your_phone_number)
                    ),
                    error = if (phoneNumberHeader == null) stringResource(
                        R.string.select_country_code
                    ) else "",
                    isShowSelectCountryCodeBtn = phoneNumberHeader == null,
                    isFromEditProfile = true,
                    interactionSource = interactionSource,
                    onAddPhoneClick = { isFromEditProfile ->
                        openAddPhoneScreen(isFromEditProfile)
                    }

                )
            }

            // The email field works like the full-name field: edits go to viewModel.updateEmail,
            // and the error flag comes from uiState.emailError. It uses the text keyboard and does
            // not set isUserName.
            EditTextView(
                modifier = Modifier
                    .padding(
                        start = Dimens.mediumPadding,
                        end = Dimens.mediumPadding,
                        bottom = Dimens.mediumPadding
                    )
                    .fillMaxWidth(),
                text = uiState.value.email,
                label = Constants.getStringFromMap(
                    "email",
                    stringResource(R.string.email)
                ),
                isError = uiState.value.emailError,
                onValueChange = viewModel::updateEmail,
                keyboardType = KeyboardType.Text
            )

            // Birthday
            ReadOnlyTextField(
                modifier = Modifier.padding(
                    start = Dimens.mediumPadding,
                    end = Dimens.mediumPadding,
                    bottom = Dimens.mediumPadding
                ),
                label = Constants.getStringFromMap(
                    "birthday",
                    stringResource(R.string.birthday)
                ),
                text = if (uiState.value.birthday.isNullOrEmpty()
                ) "" else formatDate2(
                    uiState.value.birthday
                ).capitalizeFirstLetter(),
                onValueChange = { date -> viewModel.updateBirthday(date) }
            )

            // Anniversary
            ReadOnlyTextField(
                modifier = Modifier.padding(
                    start = Dimens.mediumPadding,
                    end = Dimens.mediumPadding,
                    bottom = Dimens.mediumPadding
                ),
                label = Constants.getStringFromMap(
                    "anniversary",
                    stringResource(R.string.anniversary)
                ),
                text = if (uiState.value.anniversary.isNullOrEmpty()
                ) "" else formatDate2(
                    uiState.value.anniversary
                ).capitalizeFirstLetter(),
                onValueChange = { date -> viewModel.updateAnniversary(date) }
            )
            // The "" + concatenation turns a null anywhere in the safe-call chain into the literal
            // text "null" in the log, instead of passing a null message.
            Log.e(
                "getProfileResponseData?.data?.data?.user?.dietary_preferences",
                "" + getProfileResponseData.value?.data?.data?.user?.dietary_preferences
            )
            // Section heading for the dietary preference options. Its label comes from
            // Constants.getStringFromMap, with the string resource passed as the second argument.
            TextMdBold(
                Constants.getStringFromMap(
                    "dietary_preference",
                    stringResource(R.string.dietary_preference)
                ),
                modifier = Modifier.padding(
                    start = Dimens.mediumPadding,
                    end = Dimens.mediumPadding,
                    bottom = Dimens.mediumPadding
                ),
                color = Black
            )
            // The list of options comes from the session's system options, not from the profile
            // response logged above, and it may be null. The viewModel is passed along, so this
            // component can call into the same state holder.
            DietaryPreferenceUI(
                SessionManager.systemOptionsData?.dietary_preferences,
                viewModel
            )
            // Section heading for the special-request box that follows. It is built the same way
            // as the dietary heading.
            TextMdBold(
                Constants.getStringFromMap(
                    "special_request",
                    stringResource(R.string.special_request)
                ),
                modifier = Modifier.padding(
                    start = Dimens.mediumPadding,
                    end = Dimens.mediumPadding,
                    bottom = Dimens.mediumPadding
                ),
                color = Black
            )
            // Fixed-height container for the special-request input. Padding is applied before
            // clip, background and border, so the rounded fill and the one-dp outline are drawn
            // inside the padded area. The border comes after the background, so it is drawn on top
            // of the fill.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(190.dp)
                    .padding(
                        start = Dimens.largePadding,
                        end = Dimens.largePadding,
                        bottom = Dimens.largePadding
                    )
                    .clip(RoundedCornerShape(Dimens.ten))
                    .background(TextFieldBackgroundColor)
                    .border(
                        width = 1.dp,
                        color = InputBorderColor,
                        shape = ActionButtonShape
                    )
            ) {
                // The character limit and the text-size state come from the constructor, so the
                // caller owns both. The request text is read from uiState on every recomposition.
                EditProfileConstraintContent(
                    uiState,
                    viewModel,
                    maxChar,
                    textSize
                )
            }
            // Help text under the special-request box, aligned to the start edge. It uses the same
            // map-then-resource string lookup as the other labels.
            TextSMSemiBold(
                text = Constants.getStringFromMap(
                    "special_request_desc",
                    stringResource(R.string.special_request_desc)
                ),
                modifier = Modifier.padding(
                    start = Dimens.mediumPadding,
                    end = Dimens.mediumPadding,
                    bottom = Dimens.mediumPadding
                ), color = Black, textAlign = TextAlign.Start,
            )
            // The click handler gets the dialog's MutableState, so it can show the no-internet
            // dialog by setting that flag rather than returning a result here.
            ActionButton(
                Constants.getStringFromMap(
                    "save",
                    stringResource(R.string.save)
                ),
                Modifier.padding(
                    Dimens.mediumPadding,
                    Dimens.mediumPadding,
                    Dimens.mediumPadding,
                    Dimens.mediumPadding
                ),

                onClick = SaveProfileClickLambda(context, viewModel, noInternetDialog)
            )
        }
    }
}
