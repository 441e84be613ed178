/*
 * Builds the form body for reporting an issue: name, email, an issue dropdown, a feedback box and
 * a report button, laid out in one scrolling column. Every text field is controlled, meaning it
 * shows the value from uiState and sends each edit to a matching view model update method. The
 * error flags that highlight fields are read from uiState and never computed here. The issue
 * choice is split: the dropdown's index is kept locally, while the chosen item goes to the view
 * model.
 */
package com.zalvovel.couponapp.ui.ReportUsScreen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.ActionButton
import com.zalvovel.couponapp.ui.componets.EditTextView
import com.zalvovel.couponapp.ui.requestCoupon.RemarksEditText
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.util.Constants

/**
 * Stateless screen body: it only reads uiState and forwards edits to the view model. couponId,
 * resId, lat and long are not shown and only reach SendRequestAction.
 */
@Composable
fun ReportUsScreenContent(
    innerPadding: PaddingValues,
    viewModel: ReportUsScreenViewModel,
    uiState: State<ReportUsUIState>,
    context: Context,
    couponId: String,
    resId: String,
    lat: String,
    long: String,
) {
    // The padding modifier comes after verticalScroll, so innerPadding sits inside the scrolled
    // content and moves with it.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .padding(innerPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The field shows only what uiState.name holds. If updateName does not store the new
        // value, typed characters will not appear.
        EditTextView(
            modifier = Modifier
                .padding(
                    start = Dimens.mediumPadding,
                    end = Dimens.mediumPadding,
                    bottom = Dimens.mediumPadding
                )
                .fillMaxWidth(),
            label = Constants.getStringFromMap("name", stringResource( R.string.name)),
            text = uiState.value.name,
            onValueChange = { viewModel.updateName(it) },
            isError = uiState.value.nameError,
            keyboardType = KeyboardType.Text,
        )
        // Same controlled pattern as the name field; the red state follows emailAddressError,
        // which this screen never sets itself.
        EditTextView(
            modifier = Modifier
                .padding(
                    start = Dimens.mediumPadding,
                    end = Dimens.mediumPadding,
                    bottom = Dimens.mediumPadding
                )
                .fillMaxWidth(),
            label = Constants.getStringFromMap("email",stringResource( R.string.email)),
            text = uiState.value.emailAddress,
            onValueChange = { viewModel.updateEmail(it) },
            isError = uiState.value.emailAddressError,
            keyboardType = KeyboardType.Text,
        )
        // The chosen index lives here, not in uiState, and rememberSaveable keeps it across
        // recreation. It starts at -1 (none picked), as the view model hears of an issue only when
        // the user picks one.
        var selectedIssue by rememberSaveable { mutableStateOf(-1) }
        // When systemOptionsData or its issues_list is null, no dropdown is drawn, so the user
        // cannot pick an issue and selectedIssue stays -1.
        SessionManager.systemOptionsData?.issues_list?.let {
            // The selection handler updates two places. The index drives what the dropdown
            // highlights, and the item goes to the view model; if either update were dropped, the
            // highlight and uiState would drift apart.
            LargeDropdownMenu(
                modifier = Modifier
                    .padding(
                        start = Dimens.mediumPadding,
                        end = Dimens.mediumPadding,
                        bottom = Dimens.mediumPadding
                    ),
                label = Constants.getStringFromMap("select_issue", stringResource(R.string.select_issue)),
                items = it,
                selectedIndex = selectedIssue,
                onItemSelected = { index, item -> selectedIssue = index ; viewModel.updateIssue(item)},
                isError = uiState.value.issueError
            )
        }

        // Feedback gets no error flag, so this screen shows no validation state for it.
        RemarksEditText(
            txt = uiState.value.feedback,
            onValueChange = { viewModel.updateFeedback(it) },
            label = Constants.getStringFromMap("feedback", stringResource(id = R.string.feedback))
        )

        // SendRequestAction runs during every composition and its return value is used as the
        // click handler. It receives the view model rather than the current field values.
        ActionButton(
            text = Constants.getStringFromMap("report", stringResource(id = R.string.report)),
            modifier = Modifier.padding(
                start = Dimens.mediumPadding,
                top = Dimens.extraLargePadding,
                end = Dimens.mediumPadding
            ),
            onClick = SendRequestAction(viewModel, context, couponId, resId, lat, long)
        )
    }
}
