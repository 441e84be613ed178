/*
 * Shows the user's reward points history as a scrolling list, with pull-to-refresh and a next-page
 * load when the list is scrolled to its end. All loads go through
 * RewardScreenViewModel.getRewardHistoryAPI, and the screen observes three LiveData values from
 * it: a status wrapper, the response wrapper and the list of rows to draw. The status is handled
 * during composition, and each handled SUCCESS or ERROR is followed by clearRewardHistoryResult. A
 * success copies the total available points into the session user, and an error opens an alert.
 * Loads are only started when Constants.isNetworkAvailable reports a connection; otherwise a
 * no-internet dialog is shown.
 */
package com.zalvovel.couponapp.ui.rewardScreen

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LifecycleOwner
import com.zalvovel.couponapp.ui.rewardScreen.components.RewardHistoryRow
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.BackButtonHeader
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.White
import com.zalvovel.couponapp.util.Constants
import eu.bambooapps.material3.pullrefresh.PullRefreshIndicator
import eu.bambooapps.material3.pullrefresh.pullRefresh
import eu.bambooapps.material3.pullrefresh.rememberPullRefreshState

@Composable
fun RewardHistoryScreenRoute(
    model: RewardScreenViewModel = hiltViewModel(),
    onBackPressed: () -> Unit,
) {

    val interactionSource = remember{ MutableInteractionSource() }
    val context = LocalContext.current
    // Runs on every recomposition, so SessionManager is initialised before getUser is called in
    // the SUCCESS branch.
    SessionManager.init(context)
    val listState = rememberLazyListState()

    // True when the last item of the list is visible (used for paging)
    val reachedBottom: Boolean by remember {
        // derivedStateOf recomputes only when the list layout changes. With 20 items and index 19
        // visible the result is true. With a single item the last visible index is 0, so the
        // result is false. An empty list gives a null index, which never equals totalItemsCount -
        // 1 = -1.
        derivedStateOf {
            val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
            lastVisibleItem?.index != 0 && lastVisibleItem?.index == listState.layoutInfo.totalItemsCount - 1
        }
    }

    // Lets onBackPressed fire only once, even if the back button is tapped again before the screen
    // leaves.
    var backPressed by remember {
        mutableStateOf(false)
    }
    var noInternetDialog by remember {
        mutableStateOf(false)
    }

    var isRefreshing by remember { mutableStateOf(false) }
    var isErrorAlertVisible by remember { mutableStateOf(false)}
    var errorMessage by remember { mutableStateOf("Something went wrong") }
    val getRewardPointsHistory by model.rewardPointsHistory.observeAsState()
    val getRewardPointsHistoryData by model.rewardPointsHistoryData.observeAsState()
    val rewardHistoryData by model.reward_history.observeAsState()

    Log.e("getRewardPointsHistoryData", "Updated Size"+ getRewardPointsHistoryData?.data?.data?.reward_history?.size)


    // Keyed on Unit, so it runs when the screen first enters composition. The flag lives on the
    // view model, which outlives this composable, so coming back to the screen does not reload the
    // first page.
    LaunchedEffect (Unit){
        if (!model.firstTimeLoaded) {
            model.firstTimeLoaded = true
            if (Constants.isNetworkAvailable(context)) {
                model.getRewardHistoryAPI()
            } else {
                noInternetDialog = true
            }
        }
    }



    // Restarts each time reachedBottom flips. A page is requested only while the server's
    // reward_history_count is larger than the rows already loaded. For example, a count of 45 with
    // 20 rows loaded calls getRewardHistoryAPI(true); with 45 rows loaded nothing is requested.
    LaunchedEffect(reachedBottom) {
        if (reachedBottom && getRewardPointsHistoryData != null) {
            getRewardPointsHistoryData?.data?.data?.reward_history_count?.let {
                if (Constants.isNetworkAvailable(context)) {
                    Log.e("reachedBottom", "reachedBottom - True")
                    Log.e("restaurant_count", "${getRewardPointsHistoryData?.data?.data?.reward_history}")
                    Log.e("restaurantSize", "${getRewardPointsHistoryData?.data?.data?.reward_history?.size}")
                    if (getRewardPointsHistoryData?.data?.data?.reward_history_count!! > getRewardPointsHistoryData?.data?.data?.reward_history?.size!!) {
                        model.getRewardHistoryAPI(true)
                    }
                }

            }
        }
    }

    // A pull reloads with the same no-argument call as the first load. Setting isRefreshing also
    // suppresses the full-screen progress dialog below, so only the pull indicator is shown.
    val refreshState = rememberPullRefreshState(
        refreshing = isRefreshing ,
        onRefresh = {
            if (Constants.isNetworkAvailable(context)) {
                isRefreshing = true
                model.getRewardHistoryAPI()
            } else {
                noInternetDialog = true
            }
        }
    )


    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        onDispose {
        }
    }


    // This is evaluated during composition, not in an effect. The status is cleared after each
    // SUCCESS or ERROR is handled, so a single result drives these side effects once.
    when (getRewardPointsHistory?.status) {
        Status.LOADING -> {
            Log.d("getRewardHistoryResponse", "LOADING")
        }
        Status.SUCCESS -> {
            // Hides the pull-to-refresh indicator whether the load started from a pull, the first
            // load or paging.
            isRefreshing = false
            Log.d("getRewardHistoryResponse", "SUCCESS")
            Log.d("RewardHistoryData", "Size"+ getRewardPointsHistoryData?.data?.data?.reward_history?.size)
            model.clearRewardHistoryResult()
            val user = SessionManager.getUser()
            // A missing total keeps the stored value instead of becoming the text "null".
            user?.total_available_points = getRewardPointsHistoryData?.data?.data?.total_available_points?.toString() ?: user?.total_available_points
            Log.e("total_available_points", "points "+user?.total_available_points)

        }

        Status.ERROR -> {
            isRefreshing = false
            Log.d("getRewardHistoryResponse", "ERROR")
            isErrorAlertVisible = true
            // The response's message is used when present. Otherwise the previous text is kept,
            // which starts as "Something went wrong".
            errorMessage = getRewardPointsHistoryData?.data?.message ?: errorMessage
            model.clearRewardHistoryResult()
        }

        else -> {}
    }

    Scaffold(modifier = Modifier
        .fillMaxSize(),
        topBar = {
            Box(modifier = Modifier
                .fillMaxWidth()
                .background(White), contentAlignment = Alignment.TopStart) {
                // The title is looked up in Constants' string map under "rewards_history", with
                // the bundled string resource passed as the fallback.
                BackButtonHeader(modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimens.smallPadding, 30.dp, 0.dp, 0.dp)
                    .height(54.dp),
                    title = Constants.getStringFromMap(
                        key = "rewards_history", stringResource(R.string.rewards_history)),
                    onBackBtnClick = {
                        if (!backPressed) {
                            backPressed = true
                            onBackPressed.invoke()
                        }
                    })
            }

        },
        bottomBar = {

        },
        containerColor = Color.White,
        content = { paddingValues ->
            ConstraintLayout(
                modifier=Modifier
                    .fillMaxSize()
                    .padding(bottom = paddingValues.calculateBottomPadding())
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .pullRefresh(refreshState)
                ) {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState
                    ) {
                        // orEmpty draws no rows until the view model has published a list. Each
                        // row gets an empty click handler.
                        items(rewardHistoryData.orEmpty()) { rewardHistory ->
                            RewardHistoryRow({}, rewardHistory)
                        }
                    }
                    PullRefreshIndicator(
                        refreshing = isRefreshing,
                        state = refreshState,
                        modifier = Modifier.align(Alignment.TopCenter)
                    )
                }
            }
            if (getRewardPointsHistory?.status == Status.LOADING && !isRefreshing)
                CustomProgressDialog()

            if (noInternetDialog) {
                // Dismissing only clears the flag. The load is not retried until the user pulls to
                // refresh or scrolls to the end again.
                CustomAlertDialog(
                    title = Constants.getStringFromMap(
                        key = "app_name", stringResource(R.string.app_name)
                    ),
                    message = Constants.getStringFromMap(
                        key = "no_Internet_connection", stringResource(R.string.no_Internet_connection)
                    ),
                    onDismiss = {
                        noInternetDialog = false
                    })
            }

            if (isErrorAlertVisible) {
                // Shows the message chosen in the ERROR branch. Clearing the flag on dismiss lets
                // the next error open the dialog again.
                CustomAlertDialog(
                    title = Constants.getStringFromMap(
                        key = "dialog_title_app_name", stringResource(R.string.dialog_title_app_name)
                    ),
                    message = errorMessage,
                    onDismiss = {
                        isErrorAlertVisible = false
                    })
            }

        })


}
