/*
 * Search screen that queries the restaurant list in HomeScreenViewModel and shows the matches,
 * with pull-to-refresh and loading of more results when the list is scrolled to its end. Typing,
 * the keyboard Search action, a pull-to-refresh and reaching the bottom all call
 * getRestaurantList1 with the trimmed keyword and isTableBooking; only the bottom-reached path
 * passes true as the first argument. Two LiveData pairs feed the UI: a status object that drives
 * the spinners and is cleared once it reaches SUCCESS or ERROR, and a separate data object that
 * holds the list itself. Each resume asks MainActivity to check location, and a failed network
 * check on refresh opens a dialog.
 */
package com.zalvovel.couponapp.ui.restaurantListing

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.getTextFieldTextStyle
import com.zalvovel.couponapp.ui.homeScreen.HomeScreenViewModel
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.getBlack
import com.zalvovel.couponapp.ui.theme.getButtonColorGreen
import com.zalvovel.couponapp.ui.theme.getTextFieldBackgroundColor
import com.zalvovel.couponapp.ui.theme.getTextFieldTextColor
import com.zalvovel.couponapp.ui.theme.getTransparent
import com.zalvovel.couponapp.ui.theme.getWhite
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import eu.bambooapps.material3.pullrefresh.PullRefreshIndicator
import eu.bambooapps.material3.pullrefresh.pullRefresh
import eu.bambooapps.material3.pullrefresh.rememberPullRefreshState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchRestaurantListingScreen(
    viewModel: HomeScreenViewModel = hiltViewModel(),
    restaurantItemClicked: (String) -> Unit,
    backButtonClicked: () -> Unit,
    isTableBooking: Int
) {
    // Guards backButtonClicked so that rapid repeated taps invoke it only once; nothing here
    // resets it, so later taps on the same screen instance do nothing.
    var backPressed by remember { mutableStateOf(false) }
    val noInternetDialog = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Sits in the composable body, so it runs again on every recomposition, not only when the
    // screen first opens.
    SessionManager.init(context)
    val focusManager = LocalFocusManager.current
    val interactionSource = remember { MutableInteractionSource() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Saved across configuration changes; it is the single keyword source for every request this
    // screen makes.
    var searchString by rememberSaveable { mutableStateOf("") }
    // The screen must be hosted directly by MainActivity, because the unchecked cast throws
    // ClassCastException for any other context.
    val activity = context as MainActivity

    // Only ON_RESUME is acted on, so the location check runs each time the screen comes back to
    // the foreground; all other events are ignored.
    OnLifecycleEvent() { owner, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                activity.checkLocationEnabledOrNot()
            }
            else -> {}
        }
    }
    // Set to true only on the pull-to-refresh path and set back to false once the list status
    // becomes SUCCESS or ERROR; it also hides the small top-bar spinner while a refresh is
    // running.
    var isRefreshing by remember { mutableStateOf(false) }
    val refreshState = rememberPullRefreshState(isRefreshing, onRefresh = {
        if (Constants.isNetworkAvailable(context)) {
            isRefreshing = true
            viewModel.getRestaurantList1(
                false,
                search_keyword = searchString.trim(),
                isTableBooking = isTableBooking
            )
        } else {
            // With no network no request is sent and isRefreshing stays false, so the indicator
            // does not spin forever.
            noInternetDialog.value = true
        }
    })
    var isSearchComplete by rememberSaveable { mutableStateOf(false) }

    val systemUiController = rememberSystemUiController()
    // SideEffect runs after every committed composition, and therefore after the
    // setSystemBarsColor call made in the body below. The status bar ends up with dark icons,
    // while the navigation bar keeps the light icons set there.
    SideEffect {
        systemUiController.setStatusBarColor(
            color = getTransparent(),
            darkIcons = true
        )
    }

    val listState = rememberLazyListState()
    // True once the last visible item is the final item of a non-trivial list
    val buffer = 1
    // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
    // offset. With 20 items and item 19 as the last visible one, 19 == 20 - 1 gives true. With an
    // empty list lastOrNull is null, and null == -1 gives false. With a single item its index is
    // 0, so the first check fails.
    val reachedBottom: Boolean by remember {
        derivedStateOf {
            val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
            lastVisibleItem?.index != 0 &&
                    lastVisibleItem?.index == listState.layoutInfo.totalItemsCount - buffer
        }
    }
    systemUiController.setSystemBarsColor(
        color = Color.Transparent,
        darkIcons = false,
    )
    // Attached to the TextField's modifier, so the focus request below has a target.
    val requester = remember { FocusRequester() }


    // Keyed on Unit, so it runs once each time the screen enters composition. It runs after the
    // first composition has been applied, by which point the focusRequester modifier is attached
    // and the field gets focus on open.
    LaunchedEffect(Unit) {
        Log.e("Search Restaurant","Inside Launched Effect")
        requester.requestFocus()
    }
    // The status LiveData drive loading and cleanup, while the Data LiveData are where the
    // displayed list is read from.
    val getRestaurantListResponse by viewModel.getRestaurantListResult.observeAsState()
    val getRestaurantListResponseData by viewModel.getRestaurantListResultData.observeAsState()
    val favouriteRestaurantResult by viewModel.favouriteRestaurantResult.observeAsState()
    val favouriteRestaurantResponse by viewModel.favouriteRestaurantResultData.observeAsState()
    Scaffold(modifier = Modifier.fillMaxSize(),
        topBar = {
            Column(verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(bottom = 10.dp)
                    .background(getWhite())
            ) {
                ConstraintLayout {
                    val (backRef) = createRefs()
                    IconButton(
                        onClick = {
                            if (!backPressed) {
                                backPressed = true
                                backButtonClicked()
                            }
                        },
                        modifier = Modifier.constrainAs(backRef) {
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                        }
                    ) {
                        Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // onValueChange sends a request for every edit. Typing "piz" sends "p", "pi"
                    // and "piz" in turn, and deleting back to empty sends "". The Search key hides
                    // the keyboard and resends the current trimmed keyword.
                    TextField(modifier = Modifier
                        .weight(1f)
                        .height(TextFieldDefaults.MinHeight)
                        .focusRequester(requester)
                        .padding(Dimens.getMediumPadding(), 0.dp)
                        .clip(RoundedCornerShape(Dimens.getButtonShapeRadius())),
                        colors = TextFieldDefaults.colors(
                            focusedTextColor = getTextFieldTextColor(),
                            focusedContainerColor = getTextFieldBackgroundColor(),
                            unfocusedContainerColor = getTextFieldBackgroundColor(),
                            cursorColor = getButtonColorGreen(),
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent,
                            errorIndicatorColor = Color.Transparent
                        ),
                        textStyle = getTextFieldTextStyle(),
                        placeholder = {
                            Text(text = "Search")
                        },
                        trailingIcon = {
                            if (searchString.isNotEmpty()) {
                                // Empties the keyword and calls clearRestaurantListResult without
                                // starting a new search. Setting searchString directly does not go
                                // through onValueChange, so no request is sent for the empty
                                // string.
                                IconButton(onClick = {
                                    searchString = ""
                                    keyboardController?.hide()
                                    viewModel.clearRestaurantListResult()
                                }) {
                                    Icon(imageVector = Icons.Default.Clear, contentDescription = null)
                                }
                            }
                        },
                        prefix = {
                            Icon(imageVector = Icons.Default.Search, contentDescription = null)
                        },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Search
                        ),
                        keyboardActions = KeyboardActions(
                            onSearch = {
                                keyboardController?.hide()
                                Log.e("REsttt", "" + searchString.trim())
                                viewModel.getRestaurantList1(
                                    false,
                                    search_keyword = searchString.trim(),
                                    isTableBooking = isTableBooking
                                )
                            }
                        ),
                        singleLine = true,
                        value = searchString,
                        onValueChange = {
                            searchString = it
                            viewModel.getRestaurantList1(
                                false,
                                search_keyword = searchString.trim(),
                                isTableBooking = isTableBooking
                            )
                        }
                    )
                    // Shown only for non-refresh loads, so a pull-to-refresh never shows two
                    // progress indicators at once.
                    if (getRestaurantListResponse?.status == Status.LOADING && !isRefreshing) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .padding(end = 5.dp)
                                .size(20.dp),
                            color = getBlack()
                        )
                    }
                }

            }
        },
        bottomBar = {},
        containerColor = Color.DarkGray)
    { innerPadding ->
        Log.e("innerPadding", "" + innerPadding)
        // Keyed on reachedBottom, so the effect restarts only when that value changes. This gives
        // one page request per arrival at the end of the list, and none while the user stays
        // there. It also needs data already loaded, so an empty first result does not trigger
        // paging.
        LaunchedEffect(reachedBottom) {
            if (reachedBottom && getRestaurantListResponseData?.data != null)
                viewModel.getRestaurantList1(
                    true,
                    search_keyword = searchString.trim(),
                    isTableBooking = isTableBooking
                )
        }
        // Runs in the composable body on every recomposition. After a terminal status has been
        // handled, clearRestaurantListResult is called, and the list shown below comes from
        // getRestaurantListResultData rather than from this status object.
        when (getRestaurantListResponse?.status) {
            Status.SUCCESS -> {
                isSearchComplete = true
                isRefreshing = false
                viewModel.clearRestaurantListResult()
            }
            Status.ERROR -> {
                isRefreshing = false
                viewModel.clearRestaurantListResult()
            }
            Status.LOADING -> {
                Log.e("A23 getRestaurantList Response", "Loading..")
            }
            else -> {}
        }

        // Favourite results are only logged and then cleared; nothing on this screen changes in
        // response to them.
        when (favouriteRestaurantResult?.status) {
            Status.SUCCESS -> {
                Log.e(
                    "A23 favouriteRestaurant Response",
                    "Success " + favouriteRestaurantResult?.data
                )
                viewModel.clearFavouriteRestaurantResult()
            }
            Status.ERROR -> {
                Log.e("A23 favouriteRestaurant Response", "Fail " + favouriteRestaurantResult?.data)
                viewModel.clearFavouriteRestaurantResult()
            }
            Status.LOADING -> {
                Log.e("A23 favouriteRestaurant Response", "Loading..")
            }
            else -> {}
        }

        // A tap anywhere on the content area clears focus from the search field. imePadding keeps
        // the content above the soft keyboard.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
                .background(getWhite())
                .pointerInput(Unit) {
                    detectTapGestures(onTap = {
                        focusManager.clearFocus()
                    })
                }) {
            val (postRef) = createRefs()

            // innerPadding keeps the content below the top bar. pullRefresh sits on this Box so
            // the pull gesture covers the whole list area, and the indicator is declared last so
            // it draws on top of the list.
            Box(
                modifier = Modifier
                    .constrainAs(postRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .padding(innerPadding)
                    .fillMaxSize()
                    .pullRefresh(refreshState)
            ) {
                val restaurantListData = getRestaurantListResponseData?.data
                // While no list data exists, nothing is drawn except the refresh indicator.
                if (restaurantListData != null) {
                    // Focus is cleared before the navigation callback runs, so the keyboard does
                    // not stay attached to a screen that is being left.
                    SearchRestaurantListing(viewModel, restaurantListData, listState) { restaurantId ->
                        focusManager.clearFocus()
                        restaurantItemClicked(restaurantId)
                    }
                }
                PullRefreshIndicator(
                    refreshing = isRefreshing,
                    state = refreshState,
                    modifier = Modifier.align(Alignment.TopCenter)
                )
            }
        }
    }

    // Only the pull-to-refresh path sets this flag; onDismiss resets it. Each text is looked up
    // through Constants.getStringFromMap by key, with the bundled string resource passed alongside
    // as the second argument.
    if (noInternetDialog.value) {
        CustomAlertDialog(
            Constants.getStringFromMap("app_name", stringResource(R.string.app_name)),
            Constants.getStringFromMap("no_Internet_connection", stringResource(R.string.no_Internet_connection)),
            onDismiss = { noInternetDialog.value = false }
        )
    }

}
