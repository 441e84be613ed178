/*
 * Event voucher search screen. Each keystroke in the text field calls model.searchEventVoucherAPI
 * with the new text. The search icon, the keyboard search action and pull-to-refresh also call it,
 * each using the current text. Results come back through two LiveData streams from the same model.
 * getEventList ends a pull refresh and sets isSearchComplete. getEventListResponseData decides
 * whether the inline spinner, the result list or the empty-result message is shown. Tapping a
 * result passes its parsed id and title to onLiveEventsClicked. The back button calls
 * backButtonClicked at most once.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.TextViewA
import com.zalvovel.couponapp.ui.componets.getTextFieldTextStyle
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.getButtonColorGreen
import com.zalvovel.couponapp.ui.theme.getTextFieldBackgroundColor
import com.zalvovel.couponapp.ui.theme.getTextFieldTextColor
import com.zalvovel.couponapp.ui.theme.getWhite
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import eu.bambooapps.material3.pullrefresh.PullRefreshIndicator
import eu.bambooapps.material3.pullrefresh.pullRefresh
import eu.bambooapps.material3.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.livedata.observeAsState

/**
 * The model defaults to the Hilt-provided EventVoucherScreenViewModel. onLiveEventsClicked
 * receives the item id as an Int and the title as a String, with fallbacks applied below when
 * either is missing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("MutableCollectionMutableState", "StateFlowValueCalledInComposition",
    "UnrememberedMutableState"
)
@Composable

fun SearchEventVoucherScreen(model: EventVoucherScreenViewModel = hiltViewModel(),backButtonClicked:() -> Unit,onLiveEventsClicked: (eventId:Int,title:String) -> Unit) {

    // The screen must be hosted by MainActivity, because the unchecked cast below throws if the
    // context is any other type; these lines run again on every recomposition.
    val context = LocalContext.current
    SessionManager.init(context)
    val activity = (context) as MainActivity

    // Only ON_RESUME does anything, so the activity's location check runs each time this screen
    // comes back to the foreground, for example when returning from another app or the system
    // settings.
    OnLifecycleEvent { _, event ->
        when (event) {
            Lifecycle.Event.ON_CREATE ->{}
            Lifecycle.Event.ON_START ->{}
            Lifecycle.Event.ON_RESUME -> {
                activity.checkLocationEnabledOrNot()
            }
            Lifecycle.Event.ON_PAUSE -> {}
            Lifecycle.Event.ON_STOP -> {}
            Lifecycle.Event.ON_DESTROY -> {}
            else -> {}
        }
    }

    // backPressed and isSearchComplete use plain remember, so they reset when the activity is
    // recreated, while searchString below uses rememberSaveable and keeps the typed text across
    // rotation.
    var backPressed by remember { mutableStateOf(false)}
    var isSearchComplete by remember { mutableStateOf(false)}

    // The requester is attached to the search TextField and asked for focus once in the
    // LaunchedEffect(Unit) below.
    val requester = remember { FocusRequester() }
    var noInternetDialog by remember { mutableStateOf(false) }

    var searchString by rememberSaveable { mutableStateOf("") }
    var isRefreshing by remember { mutableStateOf(false)}

    // A pull refresh repeats the search for the current text only when the network is available.
    // isRefreshing stays true until the LaunchedEffect on getEventList sees SUCCESS or ERROR. When
    // offline, isRefreshing is never set, so the indicator does not stay in its refreshing state.
    val refreshState = rememberPullRefreshState(refreshing = isRefreshing, onRefresh = {
        if (Constants.isNetworkAvailable(context)){
            isRefreshing = true
            model.searchEventVoucherAPI(searchString)
        }else{
            noInternetDialog = true
        }

    })

    // This call runs during every composition. The SideEffect in the Scaffold content runs after
    // each successful composition and ends with statusBarDarkContentEnabled = true, so its
    // settings are the ones left in place.
    val systemUiController = rememberSystemUiController()
    systemUiController.setStatusBarColor(
        color = Color.Transparent,
        darkIcons = false
    )

    // The focus manager lets a tap on the content area drop focus from the text field, and the
    // keyboard controller hides the keyboard before an explicit search; controller can be null,
    // hence the safe calls.
    val manager: FocusManager = LocalFocusManager.current
    val source = remember { MutableInteractionSource() }
    val controller = LocalSoftwareKeyboardController.current


    // observeAsState starts at null before the LiveData emits, so every status check below uses
    // safe calls, and a null status matches no branch.
    val getEventList by model.getEventList.observeAsState()
    val getEventListResponseData by model.getEventListData.observeAsState()

    // A pull refresh ends once the search result stream answers with success or error.
    LaunchedEffect(getEventList) {
        // LOADING or a null status leaves isRefreshing as it is, so the indicator keeps spinning
        // until a final answer arrives.
        if (getEventList?.status == Status.SUCCESS || getEventList?.status == Status.ERROR) {
            isRefreshing = false
        }
    }

    val listState = rememberLazyListState()

    // The Unit key makes this run once per entry into composition, so the field is focused when
    // the screen opens but not again on later recompositions.
    LaunchedEffect(Unit){
        Log.e("Search Restaurant", "Inside Launched Effect")
        requester.requestFocus()
    }

    Scaffold(modifier = Modifier.fillMaxSize(), topBar = {

        Column(
            modifier = Modifier
                .padding(bottom = 10.dp)
                .background(getWhite()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            ConstraintLayout {
                val (mBackButton) = createRefs()

                IconButton(
                    modifier = Modifier
                        .constrainAs(mBackButton) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                        },
                    onClick = {
                        // ignore repeated taps once back navigation has started
                        if (!backPressed) {
                            // The flag is set before calling backButtonClicked, so a second tap
                            // that lands before the screen leaves finds it true and is ignored.
                            backPressed = true
                            backButtonClicked()
                        }
                    }) {
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = "back"
                    )
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // onValueChange searches on every change, deletions included. Typing "abc" sends
                // three calls with "a", "ab" and "abc", and clearing the field sends one with an
                // empty string. Each change also resets isSearchComplete until a SUCCESS is
                // observed again.
                TextField(
                    value = searchString,
                    onValueChange = {
                        searchString = it
                        model.searchEventVoucherAPI(it)
                        isSearchComplete = false
                                    },
                    modifier = Modifier
                        .weight(1f)
                        .height(TextFieldDefaults.MinHeight)
                        .focusRequester(requester)
                        .padding(
                            horizontal = Dimens.MediumPadding,
                            vertical = 0.dp
                        )
                        .clip(RoundedCornerShape(Dimens.ButtonShapeRadius)),
                    textStyle = getTextFieldTextStyle(),
                    placeholder = { Text(text = "Search Events") },
                    trailingIcon = {
                        if (searchString.isNotBlank() ) {
                            // The icon is shown only for non-blank text, so "  " hides it. The
                            // clickable modifier and onClick run the same search; the trim check
                            // keeps whitespace-only text from being sent.
                            IconButton(
                                modifier = Modifier
                                    .clickable {

                                        if (searchString.trim().isNotEmpty()) {
                                            controller?.hide()
                                            model.searchEventVoucherAPI(searchString)
                                        }

                                    },
                                onClick = {
                                    if (searchString.trim().isNotEmpty()) {
                                        controller?.hide()
                                        model.searchEventVoucherAPI(searchString)
                                    }
                                }) {
                                Icon(
                                    imageVector = Icons.Outlined.Search,
                                    tint = getButtonColorGreen(),
                                    contentDescription = "search"
                                )
                            }
                        }
                    },
                    prefix = {
                        Spacer(modifier = Modifier.width(5.dp))
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Search,
                    ),
                    keyboardActions = KeyboardActions(
                        onSearch = {
                            if (searchString.trim().isNotEmpty()) {
                                // The keyboard's search action uses the same rule as the icon:
                                // hide the keyboard and search only when the trimmed text is
                                // non-empty.
                                controller?.hide()
                                model.searchEventVoucherAPI(searchString)
                            }

                        },
                    ),
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = getTextFieldTextColor(),
                        focusedContainerColor = getTextFieldBackgroundColor(),
                        unfocusedContainerColor = getTextFieldBackgroundColor(),
                        cursorColor = getButtonColorGreen(),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    )
                )

                // The inline spinner appears only for searches that are not pull refreshes, so a
                // refresh shows just the PullRefreshIndicator instead of two progress indicators.
                if (getEventListResponseData?.status == Status.LOADING && !isRefreshing) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(end = 5.dp)
                            .size(20.dp),
                        color = getButtonColorGreen()
                    )
                }

            }
        }
    }, containerColor = Color.DarkGray) {scaffoldPadding->

        SideEffect {
            // Runs after each successful composition. It leaves the status bar transparent with
            // dark content and keeps the system bars and status bar visible.
            systemUiController.apply {
                systemUiController.setStatusBarColor(
                    color = Color.Transparent,
                    darkIcons = false
                )
                systemUiController.statusBarDarkContentEnabled = true
                systemUiController.isSystemBarsVisible = true
                systemUiController.isStatusBarVisible = true
            }
        }


        // This branch reads getEventList, not getEventListResponseData, which drives the content
        // below. A SUCCESS here sets isSearchComplete to true, and the next keystroke sets it back
        // to false. The other statuses only write a log line.
        when(getEventList?.status){

            Status.SUCCESS -> {
                isSearchComplete = true
                Log.d("getEventListResponse", "SUCCESS")
            }
            Status.ERROR -> {
                Log.d("getEventListResponse", "ERROR")
            }
            Status.LOADING -> {
                Log.d("getEventListResponse", "LOADING1")
            }

            else -> {

            }
        }

        // A tap anywhere on the content area clears focus from the search field; detectTapGestures
        // handles only taps, so scrolling the list is not affected.
        ConstraintLayout(modifier = Modifier
            .fillMaxSize()
            .background(getWhite())
            .pointerInput(Unit) {
                detectTapGestures(onTap = {
                    manager.clearFocus()
                })
            }) {

            // mSearchView holds the result list; mNoDataView holds the empty-result message, laid
            // out only when that message applies.
            val (mSearchView,mNoDataView) = createRefs()


            Box(modifier = Modifier
                .constrainAs(mSearchView) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .padding(scaffoldPadding)) {

                    // The list and its pull-to-refresh exist only while the latest response is
                    // SUCCESS with at least one item. During LOADING, on ERROR or with zero items,
                    // nothing is drawn here and pull refresh cannot be started.
                    if (getEventListResponseData?.status == Status.SUCCESS){
                        if ((getEventListResponseData?.data?.data?.size?:0) > 0){
                            Box(modifier = Modifier
                                .fillMaxSize()
                                .pullRefresh(refreshState)) {
                                LazyColumn(
                                    modifier = Modifier
                                        .fillMaxSize(),
                                    state = listState,
                                    contentPadding = PaddingValues(vertical = Dimens.SmallPadding),
                                    verticalArrangement = Arrangement.spacedBy(Dimens.SmallPadding),
                                ) {

                                    // data is read again inside the LazyColumn scope; the
                                    // ArrayList fallback below only matters if it became null
                                    // after the size check above.
                                    val data = getEventListResponseData?.data?.data

                                    items(data?:ArrayList()) { item ->
                                        SingleItemLiveEvent(
                                            item = item,
                                            modifier = Modifier.padding(horizontal = Dimens.MediumPadding)
                                        ){
                                            // The id is parsed from a String. "42" gives 42, while
                                            // a null or non-numeric id such as "x1" gives 0. A
                                            // null title is passed as an empty string.
                                            onLiveEventsClicked(item.id?.toIntOrNull() ?: 0,item.title ?: "")
                                        }
                                    }

                                }

                                // The indicator shares the isRefreshing flag with refreshState and
                                // is aligned to the top centre of the list box, so it appears over
                                // the first rows during a refresh.
                                PullRefreshIndicator(
                                    isRefreshing,
                                    refreshState,
                                    Modifier.align(Alignment.TopCenter)
                                )
                            }

                        }
                    }
                }
            if (getEventListResponseData?.status == Status.SUCCESS){
                // The message needs all of these: a SUCCESS response, zero items, more than two
                // typed characters and no refresh in progress. For example, "ab" with no results
                // shows an empty area, while "abc" with no results shows the message.
                if ((getEventListResponseData?.data?.data?.size?:0) == 0 && searchString.length > 2 && !isRefreshing){

                    // Unlike the list box, this box is also linked to the parent bottom, so the
                    // message column is centred in the whole content area.
                    Box(modifier = Modifier
                        .constrainAs(mNoDataView) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                            width = Dimension.fillToConstraints
                            height = Dimension.fillToConstraints
                        }
                        .padding(scaffoldPadding)) {

                        if (getEventListResponseData?.status == Status.SUCCESS) {
                            Column(
                                modifier = Modifier
                                    .defaultMinSize(minHeight = 150.dp)
                                    .align(Alignment.Center),
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.Center
                            ) {
                                Icon(
                                    modifier = Modifier
                                        .padding(5.dp)
                                        .size(50.dp),
                                    imageVector = Icons.Outlined.Search,
                                    tint = getButtonColorGreen(),
                                    contentDescription = "search"
                                )
                                // TextViewA displays the fixed empty-result text in the theme's
                                // titleLarge style with SemiBold weight, under the search icon.
                                TextViewA(
                                    text = "No Search Result Found",
                                    style = MaterialTheme.typography.titleLarge,
                                    fontWeight = FontWeight.SemiBold,
                                    modifier = Modifier,
                                )
                            }
                        }
                    }
                }


            }
        }
    }

}
