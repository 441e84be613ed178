/*
 * A Compose form for sending a coupon request, with restaurant name, address, city, email and
 * remarks fields. Each field reads its value and error flag from RequestCouponViewModel's uiState
 * and sends edits back through the view model's update methods, so the view model holds the form
 * data. The send button checks for a network connection and then calls sendRequest. The
 * requestCoupon LiveData result sets local flags that show a progress dialog, an error dialog, or
 * a success dialog whose dismissal clears the result and navigates back. RemarksEditText caps the
 * remarks at 300 characters and shows a live character counter.
 */
package com.zalvovel.couponapp.ui.requestCoupon

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.ActionButton
import com.zalvovel.couponapp.ui.componets.BackButtonHeader
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.componets.EditTextView
import com.zalvovel.couponapp.ui.componets.NotificationView
import com.zalvovel.couponapp.ui.componets.PlaceholderTextMDMedium
import com.zalvovel.couponapp.ui.componets.TextMDMedium
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.actionButtonShape
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.inputBorderColor
import com.zalvovel.couponapp.ui.theme.textFieldBackgroundColor
import com.zalvovel.couponapp.ui.theme.textFieldPlaceHolderColor
import com.zalvovel.couponapp.ui.theme.textFieldTextColor
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.ui.theme.transparent
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.zalvovel.couponapp.network.Status

/**
 * Renders the request form and its dialogs. onBackBtnClick is used both for the header back arrow
 * and to leave the screen after a successful request.
 */
@Composable
fun RequestCouponScreen(
    viewModel: RequestCouponViewModel = hiltViewModel(),
    onBackBtnClick: () -> Unit
) {
    // The bar colours are set in the composition body, so the call repeats on every recomposition
    // rather than once.
    val systemUiController = rememberSystemUiController()
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    systemUiController.setSystemBarsColor(
        color = transparent,
        darkIcons =  true,
    )
    // observeAsState yields null until the LiveData first emits, so the result handling below is
    // skipped until a request has produced a value.
    val requestCoupon = viewModel.requestCoupon.observeAsState()
    // These dialog flags use remember, not rememberSaveable, so an open dialog is not restored
    // after the activity is recreated.
    val noInternetDialog = remember { mutableStateOf(false) }
    val errorAlertVisible = remember { mutableStateOf(false) }
    val successAlert = remember { mutableStateOf(false) }
    // Holds the text for whichever result dialog is showing, success or error; the two dialogs
    // share this one value.
    var errorMessage = remember { mutableStateOf("") }
    val context = LocalContext.current
    // The cast requires the screen to be hosted in MainActivity; any other host throws
    // ClassCastException here.
    val activity = context as MainActivity
    OnLifecycleEvent { owner, event ->
        when (event) {
            // Each time the screen resumes, for example after returning from system settings, the
            // activity re-checks whether location is enabled.
            Lifecycle.Event.ON_RESUME -> {
                activity.checkLocationEnabledOrNot()
            }
            else -> {}
        }
    }
    // The Unit key makes this run once when the screen enters composition. The email field is
    // prefilled only when both the session user and its email are non-null, and it replaces any
    // email the view model already held.
    LaunchedEffect(Unit){
        if (SessionManager.user!=null){
            SessionManager.user?.email?.let { viewModel.updateEmail(it) }
        }
    }
    // Validation or other messages placed in uiState.message show as a notification. Resetting the
    // message to null once shown hides it and stops it from showing again on the next
    // recomposition.
    NotificationView(
        modifier = Modifier,
        title = Constants.getStringFromMap("error",stringResource(R.string.error)),
        message = uiState.value.message,
        isVisible = uiState.value.message != null,
        onMessageShown = {
            viewModel.updateErrorMessage(null)
        }
    ) {

        Scaffold(
            modifier = Modifier.fillMaxWidth(),
            topBar = {

                BackButtonHeader(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = Dimens.mediumPadding,
                            top = 30.dp,
                            bottom = Dimens.extraLargePadding
                        )
                        .height(54.dp),
                    title = Constants.getStringFromMap("request_coupon",stringResource(R.string.request_coupon)),
                    onBackBtnClick = onBackBtnClick
                )
            }
        ) { it ->
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxSize()
                    .padding(it),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // State flows one way: the field displays uiState and forwards each keystroke to
                // the view model, which produces the next uiState.
                EditTextView(
                    modifier = Modifier
                        .padding(
                            start = Dimens.mediumPadding,
                            end = Dimens.mediumPadding,
                            bottom = Dimens.mediumPadding
                        )
                        .fillMaxWidth(),
                    label = Constants.getStringFromMap("restaurant_name",stringResource(R.string.restaurant_name)),
                    text = uiState.value.restaurantName,
                    onValueChange = viewModel::updateRestaurantName,
                    isError = uiState.value.restaurantNameError,
                    keyboardType = KeyboardType.Text
                )
                EditTextView(
                    modifier = Modifier
                        .padding(
                            start = Dimens.mediumPadding,
                            end = Dimens.mediumPadding,
                            bottom = Dimens.mediumPadding
                        )
                        .fillMaxWidth(),
                    label =Constants.getStringFromMap("address",stringResource(R.string.address)),
                    text = uiState.value.address,
                    onValueChange = viewModel::updateAddress,
                    isError = uiState.value.addressError,
                    keyboardType = KeyboardType.Text
                )
                EditTextView(
                    modifier = Modifier
                        .padding(
                            start = Dimens.mediumPadding,
                            end = Dimens.mediumPadding,
                            bottom = Dimens.mediumPadding
                        )
                        .fillMaxWidth(),
                    label = Constants.getStringFromMap("city",stringResource(R.string.city)),
                    text = uiState.value.city,
                    onValueChange = viewModel::updateCity,
                    isError = uiState.value.cityError,
                    keyboardType = KeyboardType.Text
                )
                // The email field uses a plain text keyboard, and its error state comes only from
                // the view model's emailAddressError flag.
                EditTextView(
                    modifier = Modifier
                        .padding(
                            start = Dimens.mediumPadding,
                            end = Dimens.mediumPadding,
                            bottom = Dimens.mediumPadding
                        )
                        .fillMaxWidth(),
                    label = Constants.getStringFromMap("email",stringResource(R.string.email)),
                    text = uiState.value.emailAddress,
                    onValueChange = viewModel::updateEmail,
                    isError = uiState.value.emailAddressError,
                    keyboardType = KeyboardType.Text
                )
                // Remarks have no error flag; length is limited inside RemarksEditText instead.
                RemarksEditText(
                    txt = uiState.value.remarks,
                    label = Constants.getStringFromMap("remark",stringResource(R.string.remark)),
                    onValueChange = viewModel::updateRemarks
                )

                ActionButton(
                    modifier = Modifier
                        .padding(
                            start = Dimens.mediumPadding,
                            top = Dimens.extraLargePadding,
                            end = Dimens.mediumPadding
                        ),
                    text = Constants.getStringFromMap("send_request",stringResource(R.string.send_request)),
                    onClick = {
                        when {
                            // Connectivity is checked at click time. When it is offline, no
                            // request is sent and only the no-internet dialog flag is raised.
                            Constants.isNetworkAvailable(context) -> {
                                // send the coupon request
                                viewModel.sendRequest()
                            }
                            else -> {
                                // internet not available error
                                noInternetDialog.value = true
                            }
                        }
                    })

            }
        }
    }

    // This block runs during composition, so it runs again on every recomposition while the
    // LiveData holds a value. The SUCCESS branch only sets the same state again, and the ERROR
    // branch clears the result so it does not keep firing.
    requestCoupon.value?.let { result ->
        when (result.status) {
            Status.SUCCESS -> {
                Log.d("requestCouponResponse", "SUCCESS")
                // A null message passes through the safe calls as null and becomes an empty
                // string, so the success dialog can show with no text.
                errorMessage.value = result.data?.message?.toString().orEmpty()
                successAlert.value = true
            }
            Status.ERROR -> {
                Log.d("requestCouponResponse", "ERROR")
                // Clearing the result first stops later recompositions from re-entering this
                // branch and reopening the dialog after it is dismissed.
                viewModel.clearRequestCoupon() // clear the observable
                errorAlertVisible.value = true
                // The message is copied only when present. Otherwise errorMessage is cleared,
                // and the error dialog falls back to its default text.
                if (!result.data?.message.isNullOrEmpty()){
                    errorMessage.value = result.data?.message.toString()
                } else {
                    errorMessage.value = ""
                }
            }
            // Nothing is set here; the progress dialog at the end of the screen reads the LOADING
            // status directly.
            Status.LOADING ->{
                Log.d("requestCouponResponse", "LOADING")

            }
        }
    }
    // The no-internet dialog is driven only by the click handler above and closes by resetting its
    // own flag.
    if (noInternetDialog.value) {
        CustomAlertDialog(
            title = Constants.getStringFromMap("app_name",stringResource(R.string.app_name)),
            message = Constants.getStringFromMap("no_Internet_connection",stringResource(R.string.no_Internet_connection)),
            onDismiss = {
                noInternetDialog.value = false
            }
        )
    }
    if (errorAlertVisible.value) {
        // An empty errorMessage, as set by the ERROR branch when the response has no message,
        // falls back to the literal "Something went wrong".
        CustomAlertDialog(
            title = Constants.getStringFromMap("dialog_title_app_name",stringResource(R.string.dialog_title_app_name)),
            message = errorMessage.value.ifEmpty { "Something went wrong" },
            onDismiss = {
                errorAlertVisible.value = false
            }
        )
    }
    // On dismissal the result is cleared before navigating back, so the SUCCESS branch cannot set
    // successAlert again while the screen is still composed.
    if (successAlert.value) {
        CustomAlertDialog(
            title = Constants.getStringFromMap("dialog_title_app_name",stringResource(R.string.dialog_title_app_name)),
            message =  errorMessage.value,
            onDismiss = {
                successAlert.value = false
                viewModel.clearRequestCoupon()
                onBackBtnClick.invoke()
                errorAlertVisible.value = false
            }
        )
    }
    // The spinner follows the LiveData status, not a local flag, so it disappears as soon as the
    // status changes to SUCCESS or ERROR or is cleared.
    if (requestCoupon.value?.status == Status.LOADING) {
        CustomProgressDialog()
    }
}

/**
 * A caller-controlled multiline field: txt is always the caller's value, and every change,
 * possibly cut to 300 characters, is passed back through onValueChange.
 */
@Composable
fun RemarksEditText(txt: String = "", label: String,onValueChange: (String) -> Unit) {
    val focus = rememberSaveable { mutableStateOf(false) }
    // The counter is seeded from txt's length on first composition and afterwards changes only
    // through edits made in this field.
    val textSize = remember { mutableIntStateOf(txt.length) }
    // Upper limit on remarks length. It is used both to truncate input and for the count shown in
    // the counter.
    val maxChar = 300
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(190.dp)
            .padding(
                start = Dimens.mediumPadding,
                end = Dimens.mediumPadding,
                bottom = Dimens.largePadding
            )
            .clip(RoundedCornerShape(Dimens.ten))
            .background(color = textFieldBackgroundColor)
            .border(1.dp, inputBorderColor, shape = actionButtonShape),
    ) {
        val textField = createRef()
        val counter = createRef()
        TextField(
            value = txt,
            onValueChange = {
                if (it.length <= maxChar) {
                    // Input within the limit is passed on unchanged and the counter follows its
                    // length.
                    onValueChange(it)
                    textSize.intValue = it.length
                } else {
                    // Input that would exceed the limit, for example a paste bringing the text to
                    // 320 characters, is cut to its first 300. The caller never receives more than
                    // maxChar from this field.
                    val trimmedText = it.take(maxChar)
                    onValueChange(trimmedText)
                    textSize.intValue = trimmedText.length

                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(textField) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The 10dp top margin and 30dp bottom margin keep the text away from the box
                    // edges and leave room at the bottom for the counter.
                    top.linkTo(parent.top, margin = 10.dp)
                    bottom.linkTo(parent.bottom, margin = 30.dp)
                }
                .height(250.dp)
                .clip(RoundedCornerShape(Dimens.ten)),
            placeholder = {
                if (focus.value.not() && txt.isEmpty()) {
                    // The label acts as a placeholder and is shown only while the text is empty
                    // and the focus flag is false.
                    PlaceholderTextMDMedium(
                        modifier = Modifier.fillMaxWidth(),
                        text = label,
                        color = textFieldPlaceHolderColor
                    )
                }
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text,imeAction = ImeAction.Done),
            colors = TextFieldDefaults.colors(
                focusedTextColor = textFieldTextColor,
                focusedContainerColor = textFieldBackgroundColor,
                unfocusedContainerColor = textFieldBackgroundColor,
                cursorColor = buttonColorGreen,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent
            )
        )

        // The counter fills the width and is right-aligned at the parent's bottom edge. Its text
        // comes from the textSize_300 format string filled with the current length.
        TextMDMedium(
            text = stringResource(R.string.textSize_300, textSize.intValue),
            color = textGrayColor,
            modifier = Modifier
                .constrainAs(counter) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .padding(end = Dimens.mediumPadding, bottom = Dimens.ten)
                .fillMaxWidth(),
            textAlign = TextAlign.End
        )
    }
}
