/*
 * Builds the edit-profile screen and a tap-to-pick date field used by its form. On first
 * composition the route asks the view model for the profile, or shows a no-internet dialog when
 * offline. Three LiveData results from the view model (update profile, get profile, send OTP) are
 * read on every composition, and their status sets local flags that drive alert, reward, OTP and
 * progress overlays. The update-success path writes the returned user into SessionManager and then
 * shows either a reward dialog or a plain success dialog; both dialogs clear the update result and
 * navigate back when closed. ReadOnlyTextField opens a DatePickerDialog, formats the chosen date
 * and reports it through onValueChange, which the caller must feed back as text.
 */
package com.zalvovel.couponapp.ui.editProfile

import android.app.DatePickerDialog
import android.util.Log
import android.widget.DatePicker
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.AppTextButton
import com.zalvovel.couponapp.ui.componets.AppTextField
import com.zalvovel.couponapp.ui.componets.AppTopBar
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.componets.CustomRewardDialog
import com.zalvovel.couponapp.ui.componets.LabelTextSMRegular
import com.zalvovel.couponapp.ui.componets.NotificationView
import com.zalvovel.couponapp.ui.componets.MessageType
import com.zalvovel.couponapp.ui.componets.PlaceholderTextMDMedium
import com.zalvovel.couponapp.ui.componets.StoreImageMDView
import com.zalvovel.couponapp.ui.componets.textFieldTextStyle
import com.zalvovel.couponapp.ui.login.components.SelectCountryCode
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.actionButtonShape
import com.zalvovel.couponapp.ui.theme.backgroundColor
import com.zalvovel.couponapp.ui.theme.disabledButtonContentColor
import com.zalvovel.couponapp.ui.theme.inputBorderColor
import com.zalvovel.couponapp.ui.theme.primaryColor
import com.zalvovel.couponapp.ui.theme.textFieldBackgroundColor
import com.zalvovel.couponapp.ui.theme.textFieldPlaceHolderColor
import com.zalvovel.couponapp.ui.theme.textFieldTextColor
import com.zalvovel.couponapp.ui.theme.titleContentColor
import com.zalvovel.couponapp.ui.theme.transparent
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.zalvovel.couponapp.util.deviceWidth
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.time.Duration.Companion.milliseconds

@Composable
fun EditProfileRoute(
    viewModel: EditProfileViewModel = hiltViewModel(),
    onBackBtnClick: () -> Unit,
    openAddPhoneScreen: (Boolean) -> Unit
) {
    rememberScrollState()
    val showBottomSheet = rememberSaveable { mutableStateOf(false) }
    val inputFormat = SimpleDateFormat("yyyy-MM-dd")
    val outputFormat = SimpleDateFormat("dd MMM yyyy")
    val interactionSource = remember { MutableInteractionSource() }
    val systemUiController = rememberSystemUiController()
    // The State holder is kept alongside the delegated value because the form content receives the
    // holder itself, while this function reads fields through uiState.
    val uiStateHolder = viewModel.uiState.collectAsStateWithLifecycle()
    val uiState by uiStateHolder
    val keyboardType = viewModel.keyboardType
    // Runs on every recomposition, reapplying transparent system bars with dark icons each time
    // this screen recomposes.
    systemUiController.setSystemBarsColor(transparent, darkIcons = true)
    val focus = rememberSaveable { mutableStateOf(false) }
    val noInternetDialog = remember { mutableStateOf(false) }
    val errorDialog = remember { mutableStateOf(false) }
    val updateProfileDialog = remember { mutableStateOf(false) }
    // Length of the special-requests text, seeded from the loaded profile and shared with the form
    // together with the 100-character limit in maxChar.
    val textLength = remember { mutableIntStateOf(0) }
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    val maxChar = 100
    val defaultErrorMessage = Constants.getStringFromMap(
        "somthing_went_wrong",
        stringResource(R.string.somthing_went_wrong)
    )
    // Starts at the default text, but the error branches below overwrite it with each server
    // message, so a later error with no message shows the previous error's text rather than the
    // default.
    val errorMessage = remember {
        mutableStateOf<String>(defaultErrorMessage)
    }
    val rewardsDialog = remember { mutableStateOf(false) }
    val earnedPoints = remember { mutableIntStateOf(0) }

    // observeAsState yields null until the LiveData first emits, so the let blocks below do
    // nothing before any request is made.
    val updateProfileResponse = viewModel.updateProfileResult.observeAsState()
    var getProfileResponse = viewModel.getProfileResult.observeAsState()
    var getProfileData = viewModel.getProfileResultData.observeAsState()
    var sendOTPResponse = viewModel.sendOTPResult.observeAsState()
    val isPhone = remember { mutableStateOf(false) }

    // The screen must be hosted by MainActivity; the cast throws ClassCastException for any other
    // context.
    val activity = (context as MainActivity)
    // On every resume, including returning from settings or another app, the activity re-checks
    // whether location is enabled.
    OnLifecycleEvent { _: LifecycleOwner, event: Lifecycle.Event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                activity.checkLocationEnabledOrNot()
            }

            else -> {

            }
        }
    }

    // Keyed on Unit, so the profile request fires once when the route enters composition, not on
    // each recomposition.
    LaunchedEffect(Unit) {
        if (Constants.isNetworkAvailable(context)) {
            viewModel.getProfile()
        } else {
            noInternetDialog.value = true
        }
    }

    // These when blocks run inside composition, so a branch repeats on every recomposition until
    // the LiveData value changes; the dialog flags are plain assignments and tolerate that
    // repetition.
    updateProfileResponse.value?.let { resource ->
        when (resource.status) {
            Status.SUCCESS -> {
                val getuser = resource.data?.data?.user
                Log.e("A23 UpdateProfile Response", "Success ${getuser}")
                SessionManager.setUser(getuser)
                // Reward path only when earned_points is non-null and above zero: for example, 20
                // earned points shows the reward dialog with coins "20", while 0 or null falls
                // through to the plain success dialog.
                if ((resource.data?.data?.user?.earned_points) != null && resource.data?.data?.user?.earned_points!! > 0) {
                    earnedPoints.intValue = resource.data?.data?.user?.earned_points!!
                    rewardsDialog.value = true
                    // Reloads the just-stored user and replaces its total_available_points with
                    // the response's value as a string, keeping the old value when the response
                    // has none, then stores it again.
                    var getAllData = SessionManager.getUser()
                    if (getAllData != null) {
                        getAllData.total_available_points =
                            resource.data?.data?.user?.total_available_points?.toString()
                                ?: getAllData.total_available_points
                    }
                    SessionManager.setUser(getAllData)
                } else
                    if (!updateProfileDialog.value) {
                        updateProfileDialog.value = true
                    }
            }

            Status.ERROR -> {
                Log.e("A23 UpdateProfile Response", "Fail ${resource.data}")
                // The server message replaces the dialog text only when non-null;
                // clearUpdateProfileScreen is called right away because the error dialog, unlike
                // the success dialogs, does not clear the result on dismiss.
                errorMessage.value = resource.message ?: errorMessage.value
                errorDialog.value = true
                viewModel.clearUpdateProfileScreen()
            }

            Status.LOADING -> {
                Log.e("A23 UpdateProfile Response", "Loading..")
            }
        }
    }

    getProfileResponse.value?.let { resource ->
        when (resource.status) {
            Status.SUCCESS -> {
                val getuser = resource.data?.data?.user
                Log.e("A23 GetProfile Response", "Success ${getuser}")
                // The view model copies the loaded profile into its form state before clearProfile
                // is called, and the text length is read from the captured resource in between.
                viewModel.updateProfileData()
                // For example, a 42-character special request gives 42, and a missing user or
                // field gives 0.
                textLength.intValue = resource.data?.data?.user?.special_requests?.length ?: 0
                viewModel.clearProfile()
            }

            Status.ERROR -> {
                Log.e("A23 GetProfile Response", "Fail ${resource.data}")
            }

            Status.LOADING -> {
                Log.e("A23 GetProfile Response", "Loading..")
            }
        }
    }

    sendOTPResponse.value?.let { resource ->
        when (resource.status) {
            // A successful OTP send opens PhoneOTPDialog; the result is cleared in both the
            // success and error branches so neither is handled twice.
            Status.SUCCESS -> {
                Log.e("A23 sendOTPResponse Response", "Success ${resource.data?.let { it }}")
                isPhone.value = true
                viewModel.clearSendOtpResult()
            }

            Status.ERROR -> {
                Log.e("A23 sendOTPResponse Response", "Fail ${resource.data?.let { it }}")
                errorMessage.value = resource.message ?: errorMessage.value
                errorDialog.value = true
                viewModel.clearSendOtpResult()
            }

            Status.LOADING -> {
                Log.e("A23 sendOTPResponse Response", "Loading..")
            }
        }
    }

    // While the flag is true the country picker is shown; a selection goes to the view model, and
    // dismissing only lowers the flag.
    if (showBottomSheet.value) {
        SelectCountryCode(
            onDismiss = { showBottomSheet.value = false },
            onCountrySelected = {
                viewModel.updateCountryCode(it)
            }
        )
    }

    // The notification is visible exactly while uiState.message is non-null, and clearing the
    // message after display hides it.
    val error = uiState.message
    NotificationView(
        modifier = Modifier,
        isVisible = error != null,
        messageType = MessageType.Error,
        message = error,
        onMessageShown = {
            viewModel.updateErrorMessage(null)
        }) {
        // The form content is built with the shared state holders and then applied to the
        // scaffold's padding values.
        Scaffold(topBar = {
            AppTopBar(
                modifier = Modifier
                    .shadow(Dimens.cardShadowElevation, spotColor = Color.Black)
                    .background(disabledButtonContentColor),
                Constants.getStringFromMap(
                    "edit_profile",
                    stringResource(R.string.edit_profile)
                ),
                showActionButton = false,
                onActionButtonClick = {

                },
                onBackButtonClick = {
                    onBackBtnClick()
                }
            )
        }, content = { paddingValues ->
            EditProfileFormContent(
                focusManager,
                viewModel,
                uiStateHolder,
                interactionSource,
                getProfileData,
                openAddPhoneScreen,
                maxChar,
                textLength,
                context,
                noInternetDialog
            )(paddingValues)
        })

        // Dismissing clears the view model's message as well as the local flag, so the
        // notification banner does not reappear with the same error.
        if (errorDialog.value) {
            CustomAlertDialog(
                title = Constants.getStringFromMap(
                    "dialog_title_app_name",
                    stringResource(R.string.dialog_title_app_name)
                ),
                errorMessage.value,
                onDismiss = {
                    viewModel.updateErrorMessage(null)
                    errorDialog.value = false
                }
            )
        }
        //No internet
        if (noInternetDialog.value) {
            CustomAlertDialog(
                title = Constants.getStringFromMap("app_name", stringResource(R.string.app_name)),
                message = Constants.getStringFromMap(
                    "no_Internet_connection",
                    stringResource(R.string.no_Internet_connection)
                ),
                onDismiss = {
                    noInternetDialog.value = false
                }
            )
        }
        //Handle success flow with response message
        if (updateProfileDialog.value) {
            // The dialog text comes from the update response's message, read again at display time
            // rather than stored when success was handled.
            val statusMessage = updateProfileResponse.value?.data?.message


            CustomAlertDialog(
                title = Constants.getStringFromMap(
                    "dialog_title_app_name",
                    stringResource(R.string.dialog_title_app_name)
                ),
                message = "$statusMessage",
                onDismiss = {
                    viewModel.clearUpdateProfileScreen()
                    updateProfileDialog.value = false
                    onBackBtnClick()
                }
            )
        }

        // Confirm and dismiss behave identically: clear the update result, hide the dialog and
        // leave the screen.
        if (rewardsDialog.value) {
            val statusMessage = updateProfileResponse.value?.data?.message

            CustomRewardDialog(
                title = Constants.getStringFromMap(
                    "dialog_title_app_name",
                    stringResource(R.string.dialog_title_app_name)
                ),
                message = "$statusMessage",
                onConfirmClick = {
                    viewModel.clearUpdateProfileScreen()
                    rewardsDialog.value = false
                    onBackBtnClick()
                },
                onDismiss = {
                    viewModel.clearUpdateProfileScreen()
                    rewardsDialog.value = false
                    onBackBtnClick()
                },
                coins = "${earnedPoints.intValue}"
            )
        }

        // Only OTP sends open this dialog, and it shows the phone number from the current UI
        // state.
        if (isPhone.value) {
            // A verified code closes the dialog and tells the view model. Dismiss and cancel only
            // close it.
            PhoneOTPDialog(
                credentials = uiState.phoneNumber,
                onDismissClick = {
                    isPhone.value = false
                },
                onConfirmClick = {
                    isPhone.value = false
                },
                continueButtonClicked = {
                    isPhone.value = false
                    viewModel.updateVerifyData()
                }
            )
        }

        // One progress overlay covers the whole screen while any of the three requests is loading;
        // the update and get-profile checks come first, and the OTP check is reached only when
        // neither is loading.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            if (
                updateProfileResponse.value?.status == Status.LOADING
                || getProfileResponse.value?.status == Status.LOADING
            ) {
                CustomProgressDialog()
            } else if (sendOTPResponse.value?.status == Status.LOADING) {
                CustomProgressDialog()
            }
        }


    }
}

/**
 * Renders a bordered box showing either a placeholder label or a label with its date value, and
 * opens a DatePickerDialog when tapped. The chosen date is formatted as day, short month name and
 * year, then passed to onValueChange. The displayed value always comes from the text parameter, so
 * the caller must store the value and pass it back for the box to change. A clear icon, shown
 * while the local mDate copy is non-empty, resets the value to an empty string through the same
 * callback. The picker's latest date is now, or ten years before now when the label equals the
 * localized birthday string.
 */
@Composable
fun ReadOnlyTextField(
    modifier: Modifier = Modifier,
    label: String,
    text: String,
    onValueChange: (String) -> Unit
) {
    val outputFormat = SimpleDateFormat("dd MMM yyyy")
    val interactionSource = remember { MutableInteractionSource() }
    Log.e("ReadOnlyTextField text", "$label $text")
    val currentCalendar = Calendar.getInstance()
    val dayDuration = currentCalendar.get(Calendar.DAY_OF_MONTH).milliseconds
    val context = LocalContext.current

    val mCalendar = Calendar.getInstance()
    val mYear = mCalendar.get(Calendar.YEAR)
    val mMonth = mCalendar.get(Calendar.MONTH)
    val mDay = mCalendar.get(Calendar.DAY_OF_MONTH)
    mCalendar.time = Date()

    // Initialised from text: rememberSaveable is keyed on text, so later changes to text
    // reset it. The label and value below render from text, while the clear icon depends on
    // mDate.
    var mDate by rememberSaveable(text) { mutableStateOf(text) }
    Log.e("ReadOnlyTextField text", "$label $text")
    Log.e("mDate", "$mDate")

    // Rebuilt on every recomposition; it opens on today's date from mYear, mMonth and mDay, not on
    // the currently shown value.
    val mDatePickerDialog = DatePickerDialog(
        context,
        { _: DatePicker, year: Int, month: Int, dayOfMonth: Int ->
            val selectedCalendar = Calendar.getInstance()
            // Only the date fields are set, leaving the current time of day, which the
            // day-month-year format ignores; for example, 5 March 2000 becomes "05 Mar 2000" in an
            // English locale.
            selectedCalendar.set(Calendar.YEAR, year)
            selectedCalendar.set(Calendar.MONTH, month)
            selectedCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            mDate = outputFormat.format(selectedCalendar.time)
            onValueChange(mDate)
        }, mYear, mMonth, mDay
    )

    // Birthdays must be at least ten years in the past
    val maxDateCalendar = Calendar.getInstance()
    // The match is against the localized birthday string, so a caller passing any other label text
    // gets only the today limit.
    if (label == Constants.getStringFromMap("birthday", stringResource(R.string.birthday))) {
        maxDateCalendar.add(Calendar.YEAR, -10)
    }
    // Without the birthday match this limit is the current moment, so future dates cannot be
    // chosen in any instance of this field.
    mDatePickerDialog.datePicker.maxDate = maxDateCalendar.timeInMillis

    // The whole box opens the picker, with no ripple because indication is null; the shared
    // interaction source is also used by the clear icon.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(TextFieldDefaults.MinHeight)
            .border(1.dp, inputBorderColor, actionButtonShape)
            .clickable(interactionSource = interactionSource, indication = null) {
                mDatePickerDialog.show()
            }
            .clip(RoundedCornerShape(Dimens.buttonShapeRadius))
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(textFieldBackgroundColor, RoundedCornerShape(Dimens.buttonShapeRadius))
        ) {
            // An empty text shows only the label as a vertically centred placeholder; otherwise
            // the label moves to the top and the value sits at the bottom.
            if (text.isEmpty()) {
                Log.e("mDate", "Empty")
                PlaceholderTextMDMedium(
                    Modifier
                        .fillMaxWidth()
                        .constrainAs(createRef()) {
                            start.linkTo(parent.start, margin = 16.dp)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }
                        .animateContentSize(),
                    label,
                    textFieldPlaceHolderColor,
                    16.sp
                )
            } else {
                Log.e("mDate", "mDate $mDate")
                LabelTextSMRegular(
                    label,
                    textFieldPlaceHolderColor,
                    Modifier
                        .constrainAs(createRef()) {
                            start.linkTo(parent.start, margin = 16.dp)
                            top.linkTo(parent.top, margin = 8.dp)
                        }
                        .animateContentSize()
                )
                Text(
                    text = text,
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(createRef()) {
                            start.linkTo(parent.start, margin = 16.dp)
                            bottom.linkTo(parent.bottom, margin = 8.dp)
                        }
                        .animateContentSize(),
                    color = textFieldTextColor,
                    style = textFieldTextStyle
                )
            }

            // Visibility follows mDate, not text, so the icon tracks the local copy, which resets
            // whenever text changes because rememberSaveable is keyed on text.
            if (mDate.isNotEmpty()) {
                Image(
                    painter = painterResource(R.drawable.ic_clear_text),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(createRef()) {
                            end.linkTo(parent.end, margin = 16.dp)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }
                        .width(18.dp)
                        .height(18.dp)
                        .clipToBounds()
                        .clickable(interactionSource = interactionSource, indication = null) {
                            // Clearing reports an empty string; the shown value becomes the
                            // placeholder only after the caller passes that empty text back.
                            mDate = ""
                            onValueChange(mDate)
                        },
                    colorFilter = ColorFilter.tint(Color.Gray)
                )
            }
        }
    }
}
