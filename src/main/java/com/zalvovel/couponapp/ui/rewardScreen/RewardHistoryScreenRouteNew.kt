/*
 * Shows the reward points history screen. On first composition it asks RewardScreenViewModel for
 * history, or raises the no-internet flag when offline. When the list is scrolled to its last item
 * and the server count exceeds the loaded entries, it asks for more. Each result status observed
 * from LiveData updates the loading and error state and the session user's available points, then
 * is cleared through clearRewardHistoryResult. Drawing is left to RewardHistoryConstraintContent
 * inside a Scaffold with a back-button header.
 */
package com.zalvovel.couponapp.ui.rewardScreen

import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.compose.runtime.livedata.observeAsState
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.UserData
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.BackButtonHeader
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent

@SuppressLint("UnusedContentLambdaTargetStateParameter", "UnrememberedMutableState")
@Composable
fun RewardHistoryScreenRouteNew(

    viewModel: RewardScreenViewModel = hiltViewModel(), onBackBtnClick: () -> Unit
) {

    val listState = rememberLazyListState()
    // Set to true only when the first load finds no network; the content composable receives the
    // state holder itself, so it can read and reset it.
    val noInternetDialog = remember { mutableStateOf(false) }

    val context = LocalContext.current
    val isErrorAlertVisible = remember { mutableStateOf(false) }
    // This default is shown unless an ERROR result carries a message of its own.
    val errorMessage = remember { mutableStateOf("Something went wrong") }


    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp

    var isLoading by remember { mutableStateOf(false) }
    var isApiCalled by remember { mutableStateOf(false) }
    var isRefreshing by remember { mutableStateOf(false) }
    var sortType by remember { mutableStateOf("") }
    var filterType by remember { mutableStateOf("") }

    // Runs on every recomposition, so the session is initialised before getUser and
    // Constants.USER_ID is refreshed each time.
    SessionManager.init(context = context)
    val user = SessionManager.getUser()
    Constants.USER_ID = user?.id ?: ""

    // true once the last item (minus the buffer) is visible, but not when only the first item is shown
    val buffer = 1
    // derivedStateOf only changes when the Boolean flips. With 10 items and buffer 1, it is true
    // once index 9 is the last visible item. A one-item list gives index 0, which the first clause
    // rejects. An empty layout gives null, which fails the second clause.
    val reachedBottom: Boolean by remember {
        derivedStateOf {
            val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
            lastVisibleItem?.index != 0 &&
                lastVisibleItem?.index == listState.layoutInfo.totalItemsCount - buffer
        }
    }
    val rewardPointsHistory by viewModel.rewardPointsHistory.observeAsState()
    val rewardPointsHistoryData by viewModel.rewardPointsHistoryData.observeAsState()
    val rewardHistory by viewModel.reward_history.observeAsState()

    // The screen must be hosted in MainActivity; any other context makes this cast throw.
    val activity = context as MainActivity

    OnLifecycleEvent { owner, event ->
        when (event) {

            Lifecycle.Event.ON_RESUME -> {
                // Checked on every resume, including returning from the system settings.
                activity.checkLocationEnabledOrNot()
            }

            else -> {}
        }
    }

    // load more if scrolled to bottom
    LaunchedEffect(reachedBottom) {
        // The effect restarts only when reachedBottom changes, so another page is requested only
        // after the user leaves the bottom and reaches it again.
        if (reachedBottom && rewardPointsHistoryData != null) {

            val rewardHistoryCount = rewardPointsHistoryData?.data?.data?.reward_history_count
            if (rewardHistoryCount != null && Constants.isNetworkAvailable(context)) {
                Log.e("reachedBottom", "reachedBottom - True")
                Log.e(
                    "restaurant_count",
                    StringBuilder("").append(rewardPointsHistoryData?.data?.data?.reward_history)
                        .toString()
                )
                Log.e(
                    "restaurantSize",
                    StringBuilder("")
                        .append(rewardPointsHistoryData?.data?.data?.reward_history?.size)
                        .toString()
                )

                // For example, a count of 25 with 20 loaded entries calls the API again with true;
                // with 20 of 20, nothing is requested.
                if (rewardPointsHistoryData?.data?.data?.reward_history_count!! > rewardPointsHistoryData?.data?.data?.reward_history?.size!!) {
                    viewModel.getRewardHistoryAPI(true)
                }
            }
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Clearing on dispose means a result still held by the ViewModel is not handled again when the
    // screen is next composed.
    DisposableEffect(lifecycleOwner) {
        onDispose {
            viewModel.clearRewardHistoryResult()
        }
    }

    val getRewardHistoryResponse = rewardPointsHistory
    // This block runs during composition, so it repeats on every recomposition while the status
    // stays the same; clearing after SUCCESS and ERROR stops the repeat.
    when (getRewardHistoryResponse?.status) {
        Status.LOADING -> {
            Log.d("getRewardHistoryResponse", "LOADING")
        }

        Status.SUCCESS -> {
            isLoading = false
            Log.d("getRewardHistoryResponse", "SUCCESS")
            Log.d(
                "RewardHistoryData",
                "Size" + rewardPointsHistoryData?.data?.data?.reward_history?.size.toString()
            )
            viewModel.clearRewardHistoryResult()

            val userData: UserData? = SessionManager.getUser()
            if (userData != null) {
                // This changes only the UserData object returned here, and keeps its old value
                // when the response has no points.
                userData.total_available_points =
                    rewardPointsHistoryData?.data?.data?.total_available_points?.toString()
                        ?: userData.total_available_points
            }
            Log.e(
                "total_available_points",
                "points " + userData?.total_available_points
            )

        }

        Status.ERROR -> {
            isLoading = false
            Log.d("getRewardHistoryResponse", "ERROR")
            isErrorAlertVisible.value = true
            // The error text comes from rewardPointsHistoryData, not from the result that carried
            // the ERROR status.
            errorMessage.value =
                rewardPointsHistoryData?.data?.message ?: errorMessage.value
            viewModel.clearRewardHistoryResult()


        }

        else -> {}
    }


    // Keyed on Unit, so the first load happens once each time the composable enters composition,
    // not on recomposition.
    LaunchedEffect(Unit) {
        if (Constants.isNetworkAvailable(context)) {
            viewModel.getRewardHistoryAPI()
        } else {
            noInternetDialog.value = true
        }
    }


    var bottomSheetSortState by remember { mutableStateOf(false) }


    Scaffold(modifier = Modifier.fillMaxWidth(), topBar = {
        BackButtonHeader(
            modifier = Modifier
                .fillMaxWidth()
                .background(white)
                .padding(
                    start = Dimens.mediumPadding,
                    top = 30.dp,
                    bottom = Dimens.extraLargePadding
                )
                .height(48.dp),
            title = Constants.getStringFromMap(
                "rewards_history",
                stringResource(id = R.string.rewards_history)
            ),
            onBackBtnClick = {

                onBackBtnClick()

            })

    }, content = { innerPadding ->

        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = innerPadding.calculateBottomPadding())
        ) {

            // State holders are passed as objects rather than values, so the content can change
            // the dialog flags that this route also sets.
            RewardHistoryConstraintContent(
                innerPadding = innerPadding,
                listState = listState,
                noInternetDialog = noInternetDialog,
                isErrorAlertVisible = isErrorAlertVisible,
                errorMessage = errorMessage,
                rewardPointsHistoryData = rewardPointsHistoryData,
                isApiCalled = isApiCalled,
                configuration = configuration, rewardPointsHistory = rewardPointsHistory
            )


        }
    })
}
