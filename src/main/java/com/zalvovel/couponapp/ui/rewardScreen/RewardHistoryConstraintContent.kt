/*
 * Lays out the rewards history body inside the caller's ConstraintLayout: one LazyColumn pinned to
 * the parent on all four sides, then up to three overlays drawn above it. The list's items come
 * from RewardHistoryListContent, which gets the history data wrapped in rememberUpdatedState, so
 * it can read the newest value across recompositions. The caller owns every flag; the two dismiss
 * callbacks are built from the same MutableStates the alerts read. A dialog therefore shows only
 * while its flag holds true.
 */
package com.zalvovel.couponapp.ui.rewardScreen

import android.content.res.Configuration
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.RewardHistoryResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.util.Constants

/**
 * The rewards history body: every history entry loaded so far, the progress dialog while the first
 * page loads, and the no-internet and error alerts.
 */
@Composable
fun ConstraintLayoutScope.RewardHistoryConstraintContent(
    innerPadding: PaddingValues,
    listState: LazyListState,
    noInternetDialog: MutableState<Boolean>,
    isErrorAlertVisible: MutableState<Boolean>,
    errorMessage: MutableState<String>,
    rewardPointsHistoryData: Resource<RewardHistoryResponse>?,
    isApiCalled: Boolean,
    configuration: Configuration,
    rewardPointsHistory: Resource<RewardHistoryResponse>?
) {
    val historyList = createRef()
    LazyColumn(
        modifier = Modifier
            .constrainAs(historyList) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // The width is the device's screen width in dp from configuration, not the
                // parent's measured width; fillToConstraints then stretches the height between the
                // top and bottom links.
                width = Dimension.value(configuration.screenWidthDp.dp)
                height = Dimension.fillToConstraints
            }
            .padding(top = innerPadding.calculateTopPadding()),
        state = listState,
        content = RewardHistoryListContent(rememberUpdatedState(rewardPointsHistoryData))
    )

    // All three conditions must hold: status LOADING, no API call made yet, and no data held yet;
    // for example a LOADING status with isApiCalled true shows no dialog.
    if (rewardPointsHistory?.status == Status.LOADING && !isApiCalled && rewardPointsHistoryData == null) {
        CustomProgressDialog()
    }

    // The title and message are looked up by key, with the bundled string resource passed
    // alongside.
    if (noInternetDialog.value) {
        CustomAlertDialog(
            title = Constants.getStringFromMap("app_name", stringResource(R.string.app_name)),
            message = Constants.getStringFromMap("no_Internet_connection", stringResource(R.string.no_Internet_connection)),
            onDismiss = DismissNoInternetDialog(noInternetDialog)
        )
    }

    // The message is whatever errorMessage holds at this composition.
    if (isErrorAlertVisible.value) {
        CustomAlertDialog(
            title = Constants.getStringFromMap("dialog_title_app_name", stringResource(R.string.dialog_title_app_name)),
            message = errorMessage.value,
            onDismiss = DismissErrorAlert(isErrorAlertVisible)
        )
    }
}
