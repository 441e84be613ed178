/*
 * Builds the report screen and the dropdown it uses to pick an issue. The route collects the view
 * model's `uiState` flow and observes two LiveData results. It turns the report status into local
 * flags that decide which alert dialog to draw, and wraps the scaffold in a banner that shows
 * `uiState.message`. `LargeDropdownMenu` shows the chosen issue in a read-only field and opens a
 * dialog listing every issue. A tap there returns the index and title to the caller and closes the
 * dialog.
 */
package com.zalvovel.couponapp.ui.ReportUsScreen

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.material3.LocalContentColor
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.IssuesList
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.componets.LabelTextSMRegular
import com.zalvovel.couponapp.ui.componets.NotificationView
import com.zalvovel.couponapp.ui.componets.PlaceholderTextMDMedium
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.inputBorderColor
import com.zalvovel.couponapp.ui.theme.textFieldBackgroundColor
import com.zalvovel.couponapp.ui.theme.textFieldErrorBackgroundColor
import com.zalvovel.couponapp.ui.theme.textFieldErrorTextColor
import com.zalvovel.couponapp.ui.theme.textFieldPlaceHolderColor
import com.zalvovel.couponapp.ui.theme.textFieldTextColor
import com.zalvovel.couponapp.ui.theme.transparent
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Passes the coupon id, `resId` and coordinates to `ReportUsScreenContent` unchanged.
 * `onBackBtnClick` is also called when the success dialog is dismissed, so leaving the screen
 * follows a completed report.
 */
@Composable
fun ReportUsScreenRoute(
    couponId: String,
    resId: String,
    lat: String,
    long: String,
    viewModel: ReportUsScreenViewModel = hiltViewModel(),
    onBackBtnClick: () -> Unit
) {

    val systemUiController = rememberSystemUiController()
    val uiStateHolder = viewModel.uiState.collectAsStateWithLifecycle()
    val uiState by uiStateHolder
    val context = LocalContext.current
    // The cast gives the resume handler access to `checkLocationEnabledOrNot` on the host
    // activity.
    val activity = context as MainActivity

    val reportUsResult by viewModel.reportUsResult.observeAsState()
    val reportUsResultData by viewModel.reportUsResultData.observeAsState()

    // These flags are plain composition state, separate from the LiveData. A dialog therefore
    // stays up until its own dismiss handler clears its flag, even after the view model's response
    // data is cleared.
    var isReportResponseSuccess by remember { mutableStateOf(false) }


    var isErrorAlertVisible by remember { mutableStateOf(false) }

    var noInternetDialog by remember { mutableStateOf(false) }


    // Runs on every recomposition, so the bars are set back to transparent with dark icons each
    // time the screen redraws.
    systemUiController.setSystemBarsColor(
        color = transparent,
        darkIcons = true
    )

    // Reruns the location check on every ON_RESUME, including the return from a settings screen.
    // All other lifecycle events are ignored.
    OnLifecycleEvent { lifecycleOwner, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                activity.checkLocationEnabledOrNot()
            }

            else -> {}
        }
    }

    // Keyed on `Unit`, so this runs once when the route enters composition. A session user's email
    // and name prefill the form, and any null field is skipped rather than overwriting what the
    // view model holds.
    LaunchedEffect(key1 = Unit) {
        if (SessionManager.user != null) {
            SessionManager.user?.email?.let { viewModel.updateEmail(it) }
            SessionManager.user?.name?.let { viewModel.updateName(it) }
        }
    }

    // This `when` runs during composition, so it is evaluated again on every recomposition. On
    // SUCCESS it raises the success flag, lowers the error flag and calls
    // `clearReportUsResponseData`. On ERROR it does the reverse and leaves clearing to the error
    // dialog's dismiss. LOADING changes no flags; the progress dialog below reads the status
    // directly.
    when (reportUsResult?.status) {
        Status.SUCCESS -> {
            Log.d("reportUsResponse", "SUCCESS")
            isReportResponseSuccess = true
            isErrorAlertVisible = false
            viewModel.clearReportUsResponseData()
        }

        Status.ERROR -> {
            isReportResponseSuccess = false
            isErrorAlertVisible = true

            Log.d("reportUsResponse", "FAILED")
        }

        Status.LOADING -> {
            Log.d("reportUsResponse", "LOADING")
        }

        else -> {}
    }

    // The banner is visible whenever `uiState.message` is non-null. Resetting the message to null
    // in `onMessageShown` hides the banner until the view model sets a new message.
    NotificationView(
        modifier = Modifier,
        isVisible = uiState.message != null,
        title = Constants.getStringFromMap(
            "error",
            stringResource(R.string.error)
        ),
        message = uiState.message,
        onMessageShown = {
            viewModel.updateErrorMessage(null)
        }
    ) {
        Scaffold(topBar = {
            ReportUsBackHeader(onBackBtnClick)
        }, modifier = Modifier.fillMaxWidth(), content = {
            ReportUsScreenContent(
                innerPadding = it,
                viewModel = viewModel,
                uiState = uiStateHolder,
                context = context,
                couponId = couponId,
                resId = resId, lat=lat, long = long
            )
        })
    }

    // Drawn after the scaffold so the progress dialog sits over the content for as long as the
    // status stays LOADING.
    if (reportUsResult?.status == Status.LOADING) {

        Log.e("Inside ", "Progress Dialog Showing")
        CustomProgressDialog()
    }

    if (noInternetDialog) {
        CustomAlertDialog(
            Constants.getStringFromMap(
                "app_name",
                stringResource(R.string.app_name)
            ),
            Constants.getStringFromMap(
                "no_Internet_connection",
                stringResource(R.string.no_Internet_connection)
            ),
            onDismiss = {
                noInternetDialog = false
            },
        )
    }

    // The message comes from `reportUsResultData`, not from `reportUsResult`. On dismiss the
    // screen navigates back first and then lowers the flag.
    if (isReportResponseSuccess) {

        CustomAlertDialog(
            Constants.getStringFromMap(
                "submitted",
                stringResource(R.string.submitted)
            ),
            reportUsResultData?.data?.message.toString(),
            onDismiss = {
                onBackBtnClick()
                isReportResponseSuccess = false
            },
        )
    }


    // Dismissing clears the view model's report response data before hiding the dialog. The title
    // and message are looked up through `Constants.getStringFromMap`, with the string resources as
    // fallbacks.
    if (isErrorAlertVisible) {
        CustomAlertDialog(
            Constants.getStringFromMap(
                "dialog_title_app_name",
                stringResource(R.string.dialog_title_app_name)
            ),
            message = Constants.getStringFromMap(
                "somthing_went_wrong",
                stringResource(R.string.somthing_went_wrong)
            ),
            onDismiss = {
                viewModel.clearReportUsResponseData()
                isErrorAlertVisible = false
            },
        )
    }

}


/**
 * A `selectedIndex` of -1 means nothing is chosen. Any index that `items` cannot resolve shows
 * empty text. `onItemSelected` receives the index into `items` and that item's title as a string.
 * Rows are drawn by `drawItem`, which defaults to `LargeDropdownMenuItem` using the item title.
 */
@Composable
fun LargeDropdownMenu(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String,
    notSetLabel: String? = null,
    items: List<IssuesList>,
    selectedIndex: Int = -1,
    onItemSelected: (index: Int, item: String) -> Unit,
    selectedItemToString: (String) -> String = { it },
    isError: Boolean,
    drawItem: @Composable (item: IssuesList, selected: Boolean, itemEnabled: Boolean, onClick: () -> Unit) -> Unit = { item, selected, itemEnabled, onClick ->
        LargeDropdownMenuItem(
            text = item.title.toString(),
            selected = selected,
            enabled = itemEnabled,
            onClick = onClick,
        )
    },
) {
    // Local to this composable, so the open or closed state is lost if the menu leaves
    // composition.
    var expanded by remember { mutableStateOf(false) }
    Box(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .background(textFieldBackgroundColor)
            .border(
                1.dp,
                inputBorderColor,
                RoundedCornerShape(size = Dimens.buttonShapeRadius)
            )
    ) {
        // `getOrNull` turns an out-of-range index into an empty string instead of throwing. With
        // three items, index -1 or 5 both give "".
        val selectedItem = items.getOrNull(index = selectedIndex)?.let {
            selectedItemToString(it.title.toString())
        } ?: ""
        // `readOnly` with a no-op `onValueChange` means the field can only show a value. Opening
        // the list is handled by the overlay further down.
        TextField(
            value = selectedItem,
            onValueChange = { },
            modifier = Modifier
                .fillMaxWidth()
                .background(textFieldBackgroundColor)
                .border(
                    1.dp,
                    inputBorderColor,
                    RoundedCornerShape(size = Dimens.buttonShapeRadius)
                ),
            enabled = enabled,
            readOnly = true,
            label = {
                if (selectedIndex == -1) {
                    // The placeholder style appears only when `selectedIndex` is exactly -1. Any
                    // other index switches to the small label, even if it resolved to empty text.
                    PlaceholderTextMDMedium(
                        Modifier.fillMaxWidth(),
                        label,
                        textFieldPlaceHolderColor,
                        16.sp,
                    )
                } else LabelTextSMRegular(label, modifier = Modifier)
            },
            trailingIcon = {
                Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
            },
            colors = TextFieldDefaults.colors(
                focusedTextColor = textFieldTextColor,
                errorTextColor = textFieldErrorTextColor,
                focusedContainerColor = textFieldBackgroundColor,
                unfocusedContainerColor = textFieldBackgroundColor,
                errorContainerColor = textFieldErrorBackgroundColor,
                cursorColor = buttonColorGreen,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent
            )
        )
        // Transparent overlay that opens the selection dialog
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 8.dp)
                .clip(shape = MaterialTheme.shapes.extraSmall)
                .clickable(
                    enabled = enabled,
                    onClick = { expanded = true },
                ),
            color = Color.Transparent,
        ) {}
    }
    // Tapping outside the dialog or pressing back closes it without calling `onItemSelected`.
    if (expanded) {
        Dialog(
            onDismissRequest = { expanded = false },
        ) {
            Surface(
                shape = RoundedCornerShape(12.dp),
            ) {
                LazyColumn(modifier = Modifier.fillMaxWidth()) {
                    // The optional header row is disabled and never marked selected. It sits
                    // outside `itemsIndexed`, so item indexes still start at 0.
                    if (notSetLabel != null) {
                        item {
                            LargeDropdownMenuItem(
                                text = notSetLabel,
                                selected = false,
                                enabled = false,
                                onClick = { },
                            )
                        }
                    }
                    // `index` counts positions in `items`, so a row is selected when its position
                    // equals `selectedIndex`. For example, `selectedIndex` 2 highlights the third
                    // issue.
                    itemsIndexed(items) { index, item ->
                        drawItem(item, index == selectedIndex, true) {
                            // The caller is notified before the dialog closes. Selecting the
                            // current item again still calls `onItemSelected`.
                            onItemSelected(index, item.title.toString())
                            expanded = false
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one row in the dropdown dialog.
 */
@Composable
fun LargeDropdownMenuItem(
    text: String,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // Only an enabled, selected row uses the primary colour. Disabled rows and unselected rows
    // both use `onSurface`.
    val contentColor = if (!enabled) {
        MaterialTheme.colorScheme.onSurface
    } else if (selected) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.onSurface
    }
    // Supplies the colour through `LocalContentColor` instead of passing it to `Text`, so any
    // content in the row inherits it.
    val localProvider = LocalContentColor provides contentColor
    CompositionLocalProvider(localProvider) {
        Box(
            modifier = Modifier
                .clickable(
                    enabled = enabled,
                    onClick = onClick,
                )
                .fillMaxWidth()
                .padding(16.dp),
        ) {
            // The text takes no explicit colour, so it uses the provided `LocalContentColor`.
            Text(text = text, style = MaterialTheme.typography.titleSmall)
        }
    }
}
