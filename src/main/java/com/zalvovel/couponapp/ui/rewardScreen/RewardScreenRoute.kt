/*
 * Shows the user's reward balance and reward history, and keeps the balance saved in the session
 * up to date. On first composition it asks the view model for the reward history if the network is
 * available, and otherwise raises a no-internet dialog. The observed result then drives several
 * things: the balance card, the history header, the lazy list, a progress dialog while loading,
 * and an error dialog on failure. On success the balance is also written back into the session
 * user. The result is cleared when the screen leaves composition. A separate helper wraps the
 * reward instruction content in a dismissable Dialog.
 */
package com.zalvovel.couponapp.ui.rewardScreen

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.BackButtonHeader
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.componets.RewardInstructionScreen
import com.zalvovel.couponapp.ui.componets.DisplayXLBold
import com.zalvovel.couponapp.ui.componets.DisplayXSBold
import com.zalvovel.couponapp.ui.componets.TextMdBold
import com.zalvovel.couponapp.ui.componets.TextSMMedium
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.grayColor
import com.zalvovel.couponapp.ui.theme.rewardsBoostGradientColor
import com.zalvovel.couponapp.ui.theme.rewardsGradientColor
import com.zalvovel.couponapp.ui.theme.textFieldPlaceHolderColor
import com.zalvovel.couponapp.ui.theme.white

/**
 * Entry point for the reward screen. The view model comes from Hilt by default, and navigation is
 * left to the caller through the back and history-details callbacks.
 */
@Composable
fun RewardScreenRoute(
    model: RewardScreenViewModel = hiltViewModel(),
    onBackPressed: () -> Unit,
    gotoHistoryDetails: () -> Unit,
    gotoRewardInstruction: () -> Unit,
) {
    // One interaction source is shared by both clickable rows below. Each uses indication = null,
    // so taps give no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val context = LocalContext.current
    // Called on every recomposition, ahead of the SessionManager.getUser and setUser calls in the
    // SUCCESS branch.
    SessionManager.init(context)
    // Latch that lets the back callback fire only once. Nothing on this screen sets it back to
    // false.
    var backPressed by remember { mutableStateOf(false) }
    val noInternetDialog = remember { mutableStateOf(false) }
    val showErrorDialog = remember { mutableStateOf(false) }
    // Fallback text for the error dialog, kept when an error response carries no message.
    var errorMessage = remember { mutableStateOf("Something went wrong") }
    var showEarnMoreScreen = remember { mutableStateOf(false) }


    // Stays null until the LiveData first emits. While it is null, the status when below falls
    // through to else and the screen renders empty values.
    val getRewardPointsHistory = model.rewardPointsHistory.observeAsState()
    // This is a hard cast, so the screen must be hosted inside MainActivity or composition throws
    // ClassCastException.
    val activity = context as MainActivity
    // Fires on every ON_RESUME, including returning from another app or screen. Each time it asks
    // the activity to re-check location.
    OnLifecycleEvent { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                activity.checkLocationEnabledOrNot()
            }

            else -> {}
        }
    }
    // Keyed on Unit, so the fetch runs once each time the screen enters composition and not on
    // recomposition. There is no retry after the no-internet dialog is dismissed.
    LaunchedEffect(Unit) {
        if (Constants.isNetworkAvailable(context)) {
            model.getRewardHistoryAPI()
        } else {
            noInternetDialog.value = true
        }
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Clears the stored result when the screen leaves composition, or when the lifecycle owner
    // changes. This way a later visit does not start from the previous SUCCESS or ERROR state.
    DisposableEffect(lifecycleOwner) {
        onDispose { model.clearRewardHistoryResult() }
    }
    // This block runs inside composition, not in an effect. Its branch repeats on every
    // recomposition for as long as the status stays the same.
    when (getRewardPointsHistory.value?.status) {
        Status.SUCCESS -> {
            Log.d("getRewardHistoryResponse", "SUCCESS")
            val userDetail = SessionManager.getUser()
            if (userDetail != null) {
                // Copies the server total into the session user as a string. For example, 150
                // becomes "150". If the response has no total, the string already stored is kept.
                userDetail.total_available_points =
                    getRewardPointsHistory.value?.data?.data?.total_available_points?.toString()
                        ?: userDetail.total_available_points
            }
            // Writes the user back even when no field changed, so the session reflects the latest
            // successful response.
            SessionManager.setUser(userDetail)

        }

        // The dialog flags are set before the result is cleared. The dialog depends only on
        // showErrorDialog, so it stays visible after the clear.
        Status.ERROR -> {
            Log.d("getRewardHistoryResponse", "ERROR")
            showErrorDialog.value = true
            // Takes the message from the response body when there is one. Otherwise it keeps the
            // current text, which is the default fallback on first use.
            errorMessage.value =
                getRewardPointsHistory.value?.data?.message ?: errorMessage.value
            model.clearRewardHistoryResult()
        }

        Status.LOADING -> Log.d("getRewardHistoryResponse", "LOADING")

        else -> {}
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            Box(
                Modifier
                    .fillMaxWidth()
                    .background(white)
            ) {
                BackButtonHeader(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = Dimens.smallPadding, top = 30.dp)
                        .height(54.dp),
                    title = Constants.getStringFromMap(
                        "reward_point", stringResource(R.string.reward_point)
                    ), onBackBtnClick = {
                        // Ignore repeated back taps
                        if (!backPressed) {
                            // The latch is set before navigating, so a second tap during the
                            // transition does nothing.
                            backPressed = true
                            onBackPressed()
                        }
                    })
            }
        },
        bottomBar = {},
        containerColor = Color.White, content = { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                Arrangement.Top,
                Alignment.Start
            ) {
                // Balance card. A fixed-height gradient row holds a Box that overlays the text
                // column on top of two decorative images.
                Row(
                    modifier = Modifier
                        .padding(horizontal = Dimens.mediumPadding, vertical = Dimens.mediumPadding)
                        .fillMaxWidth()
                        .height(115.dp)
                        .background(rewardsGradientColor, RoundedCornerShape(24.dp)),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        contentAlignment = Alignment.CenterEnd,
                        modifier = Modifier
                            .padding(horizontal = Dimens.mediumPadding)
                            .fillMaxWidth()
                            .height(115.dp)
                            .background(rewardsGradientColor, RoundedCornerShape(24.dp))
                    ) {

                        // Pinned to the start edge, while the Box's default alignment pushes the
                        // images to the end.
                        Column(
                            Modifier
                                .align(Alignment.CenterStart)
                                .padding(start = Dimens.smallPadding)
                        ) {
                            // Shows the server total, or "0" while nothing has loaded or when the
                            // total is null. For example, a null total displays "0" and 42
                            // displays "42".
                            DisplayXSBold(
                                if (getRewardPointsHistory.value?.data?.data?.total_available_points != null) getRewardPointsHistory.value?.data?.data?.total_available_points.toString() else "0",
                                white,
                                Modifier
                            )
                            TextSMMedium(
                                text = Constants.getStringFromMap(
                                    "available_coin", stringResource(
                                        R.string.available_coin
                                    )
                                ),
                                modifier = Modifier.padding(top = Dimens.smallPadding),
                                textFieldPlaceHolderColor
                            )
                        }


                        // Both images are placed CenterEnd by the Box, and the later one draws on
                        // top.
                        Image(
                            painter = painterResource(id = R.drawable.reward_backgroun),
                            contentDescription = "test"
                        )
                        // Capped at 112.dp so it fits inside the 115.dp card, and aligned to the
                        // top end within its own bounds.
                        Image(
                            painter = painterResource(id = R.drawable.reward_coins_bg),
                            contentDescription = "test",
                            modifier = Modifier.height(112.dp),
                            alignment = Alignment.TopEnd
                        )

                    }
                }

                // Boost card. The text column takes the width left over once the fixed 154.dp
                // image is placed.
                Row(
                    modifier = Modifier
                        .padding(horizontal = Dimens.mediumPadding, vertical = Dimens.mediumPadding)
                        .fillMaxWidth()
                        .height(112.dp)
                        .background(rewardsBoostGradientColor, RoundedCornerShape(24.dp)),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        Modifier
                            .padding(start = Dimens.mediumPadding)
                            .weight(1f)
                    ) {
                        TextMdBold(
                            text = Constants.getStringFromMap(
                                "boost_your_rewards", stringResource(
                                    R.string.boost_your_rewards
                                )
                            ), color = black, textAlign = TextAlign.Start
                        )
                        // Local flag for the instruction screen. A tap on the Earn more row sets
                        // it, and the screen's onDismiss clears it.
                        val showEarnMoreScreen = remember { mutableStateOf(false) }
                        // The whole row, both text and arrow, is the tap target.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .padding(top = 10.dp)
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null
                                ) {
                                    showEarnMoreScreen.value = true
                                },
                        ) {
                            TextMdBold(
                                text = Constants.getStringFromMap(
                                    "earn_more", stringResource(
                                        R.string.earn_more
                                    )
                                ), color = buttonColorGreen
                            )
                            Icon(
                                painter = painterResource(id = R.drawable.ic_arrow_right),
                                contentDescription = "arrow",
                                modifier = Modifier.padding(start = 5.dp),
                                tint = buttonColorGreen
                            )

                        }
                        // The instruction screen is composed only while the flag is true, with an
                        // empty second argument. Dismissing it removes it from composition.
                        if (showEarnMoreScreen.value) {
                            RewardInstructionScreen(
                                title = Constants.getStringFromMap(
                                    "earn_more_rewards", stringResource(
                                        R.string.earn_more_rewards
                                    )
                                ), "", onDismiss = { showEarnMoreScreen.value = false }
                            )

                        }

                    }

                    Image(
                        painter = painterResource(id = R.drawable.reward_earn_more),
                        contentDescription = "boost",
                        modifier = Modifier
                            .padding(start = Dimens.largePadding)
                            .height(128.dp)
                            .width(154.dp)
                    )
                }

                // The header is shown only for a non-empty history. The !! is evaluated only after
                // the null check has passed, so it cannot throw here.
                if (getRewardPointsHistory.value?.data?.data?.reward_history != null && getRewardPointsHistory.value?.data?.data?.reward_history?.size!! > 0) {
                    Row(
                        modifier = Modifier
                            .padding(
                                start = Dimens.mediumPadding,
                                top = Dimens.largePadding,
                                end = Dimens.mediumPadding
                            )
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        DisplayXLBold(
                            text = Constants.getStringFromMap(
                                "rewards_history", stringResource(
                                    R.string.rewards_history
                                )
                            ), color = grayColor, Modifier
                        )
                        // View all appears only for more than 9 entries. For example, 10 entries
                        // show the link and 9 do not.
                        if (getRewardPointsHistory.value?.data?.data?.reward_history != null && getRewardPointsHistory.value?.data?.data?.reward_history?.size!! > 9) {
                            TextSMMedium(
                                text = Constants.getStringFromMap(
                                    "view_all",
                                    stringResource(R.string.view_all)
                                ), modifier = Modifier.clickable(
                                    interactionSource = interactionSource,
                                    indication = null
                                ) {
                                    // Leaves navigation to the caller. This screen does not pass
                                    // the history along.
                                    gotoHistoryDetails()
                                }, color = grayColor
                            )
                        }

                    }
                }


                // List items are built from the same observed state through
                // RewardHistoryListContent. Its result is invoked with this LazyListScope as the
                // receiver.
                LazyColumn(modifier = Modifier.fillMaxWidth()) {
                    RewardHistoryListContent(getRewardPointsHistory).invoke(this)
                }
            }
            if (getRewardPointsHistory.value?.status == Status.LOADING) CustomProgressDialog()

            if (noInternetDialog.value) {
                // Shown only when the initial network check failed. Dismissing it just hides it
                // and does not trigger another fetch.
                CustomAlertDialog(
                    title = Constants.getStringFromMap(
                        "app_name", stringResource(
                            R.string.app_name
                        )
                    ),
                    message = Constants.getStringFromMap(
                        "no_Internet_connection", stringResource(
                            R.string.no_Internet_connection
                        )
                    ),
                    onDismiss = { noInternetDialog.value = false },
                )
            }
            if (showErrorDialog.value) {
                // Shows whichever message the ERROR branch stored last, or the default fallback
                // text.
                CustomAlertDialog(
                    title = Constants.getStringFromMap(
                        "dialog_title_app_name", stringResource(
                            R.string.dialog_title_app_name
                        )
                    ),
                    message = errorMessage.value,
                    onDismiss = { showErrorDialog.value = false },
                )
            }
        })

}

/**
 * Shows the reward instruction content in a platform Dialog. The modifier parameter is accepted
 * but not passed on.
 */
@Composable
fun rewardInstructionDialog(modifier: Modifier = Modifier, onSkipClick: () -> Unit) {
    // A back press or a tap outside the dialog counts as dismissal and is reported through
    // onSkipClick.
    Dialog(onDismissRequest = {
        onSkipClick.invoke()
    }) {
        // The dialog's only content. The dialog has no buttons of its own, so closing it depends
        // on dismissal.
        rewardInstructionDialogContent()
    }
}
