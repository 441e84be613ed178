/*
 * Builds the detail screen for one restaurant category: a colored top bar with back button, title
 * and image, then a body that CategoryDetailConstraintContent draws, plus dialogs layered on top.
 * When the screen is first composed it requests banners and the first page of restaurants. It then
 * reacts to LiveData results from three view models by status. Each handled result is cleared so
 * its branch does not fire again on the next recomposition. Scrolling to the last list item asks
 * for the next page with whatever filters the FilterViewModel currently holds.
 */
package com.zalvovel.couponapp.ui.categoryDetails

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import coil.compose.AsyncImage
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.model.response.BannerLists
import com.zalvovel.couponapp.model.response.OtherFilter
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.componets.TextLGSemiBold
import com.zalvovel.couponapp.ui.eventVoucherScreen.ScrollableAlert
import com.zalvovel.couponapp.ui.homeScreen.BannerDialogConfirm
import com.zalvovel.couponapp.ui.homeScreen.HomeScreenViewModel
import com.zalvovel.couponapp.ui.homeScreen.filter.FilterViewModel
import com.zalvovel.couponapp.ui.restaurantDetailViewModel
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.categoryAppBarColor
import com.zalvovel.couponapp.ui.theme.transparent
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Every restaurant request sends isTableBooking as table_booking, so a caller that passes 1 keeps
 * that value across the first page and all later pages. The three view models default to Hilt
 * instances, and restaurantItemClicked is handed both to the body and to the banner dialog.
 */
@Composable
fun CategoryDetailScreen(
    isTableBooking: Int = 0,
    category: String, categoryId: String,
    categoryImage: String,
    restaurantItemClicked: (String, String) -> Unit,
    backButtonClicked: () -> Unit,
    goToCart: (Boolean) -> Unit,
    viewModel: CategoryDetailViewModel = hiltViewModel(),
    homeScreenViewModel: HomeScreenViewModel = hiltViewModel(),
    filterViewModel: FilterViewModel = hiltViewModel()
) {
    // The same list state is handed to the body and read by reachedBottom, so pagination follows
    // whichever list the body binds it to.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val configuration = LocalConfiguration.current

    // Handed to BackButtonClickAction together with the view model.
    val backPressed = remember { mutableStateOf(false) }
    val noInternetDialog = remember { mutableStateOf(false) }
    val isErrorAlertVisible = remember { mutableStateOf(false) }
    // Only a non-empty server message replaces this default, in the ERROR branch below.
    val errorMessage = remember { mutableStateOf("Something went wrong") }
    // Starts false on each entry to the screen and is passed to the body as mutable state.
    val isFilterApplied = remember { mutableStateOf(false) }
    // Becomes true on the first successful restaurant response and is passed to the body.
    val isAPICalled = remember { mutableStateOf(false) }

    val context = LocalContext.current
    // remember keeps one manager for the lifetime of this composition instead of fetching it on
    // every recomposition.
    val mixpanelManager = remember { MixpanelManager.getInstance(context) }
    val loading = remember { mutableStateOf(false) }


    // Each Result/Data pair is handled differently: the Result is cleared once its status is
    // handled, while the Data copy keeps the last response that pagination and the body read.
    val getRestaurantListResult = viewModel.getRestaurantListResult.observeAsState()
    val getRestaurantListResultData =
        viewModel.getRestaurantListResultData.observeAsState()
    val getBannerResults = viewModel.getBannerResults.observeAsState()
    val getBannerResultsData = viewModel.getBannerResultsData.observeAsState()
    val favouriteRestaurantResult = homeScreenViewModel.favouriteRestaurantResult.observeAsState()
    // Observing it subscribes this composable to filter changes, so a new selection triggers
    // recomposition.
    val selectedFiltersApplied by filterViewModel.selectedFilters.observeAsState()
    // Read from a CompositionLocal, so the screen shares this view model with whatever provided it
    // higher in the tree; totalCount reads 0 until the LiveData emits.
    val restaurantViewModel = restaurantDetailViewModel.current
    val totalCount = restaurantViewModel.totalCount.observeAsState(0L)

    // A single interaction source is created here and shared with the body.
    val source = remember { MutableInteractionSource() }

    // Both states go to the body and to BannerDialogConfirm, and the dialog at the end of the
    // Scaffold shows whenever the flag is true.
    val shouldShowEventAlertDialog = remember { mutableStateOf(false) }
    val selectedBannerData = remember {
        mutableStateOf<BannerLists?>(null)
    }

    // pagination
    val reachedBottom: Boolean by remember {
        // derivedStateOf turns per-frame scroll changes into a Boolean that only changes on a
        // flip. For example, with 20 items the value turns true when index 19 becomes visible. A
        // list with one item stays false.
        derivedStateOf {
            val lastVisibleItem =
                listState.layoutInfo.visibleItemsInfo.lastOrNull()

            // true when the last visible item is the final item of the list and not the first one
            lastVisibleItem != null && lastVisibleItem.index != 0 &&
                    lastVisibleItem.index == listState.layoutInfo.totalItemsCount - 1
        }
    }


    // SideEffect runs after every successful composition, so the transparent status bar with light
    // icons is set again each time.
    val systemUiController = rememberSystemUiController()
    SideEffect {
        systemUiController.setStatusBarColor(transparent, darkIcons = false)
    }

    // check the location again whenever the screen resumes
    val activity = context as MainActivity
    // Relies on the context being MainActivity; the cast just above throws a ClassCastException in
    // any other host.
    OnLifecycleEvent { owner, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            activity.checkLocationEnabledOrNot()
        }
    }

    // Keyed on Unit, so it runs once each time the screen enters composition, not on
    // recomposition. shouldApiCall is set to true even when the network check fails.
    LaunchedEffect(Unit) {
        restaurantViewModel.shouldApiCall = true
        if (Constants.isNetworkAvailable(context)) {
            loading.value = true
            Log.e("categoryID", categoryId + "")


            // The banner call and the first-page call start together. The Boolean is false here
            // and true in the next-page call below, and no sort, price or filter arguments are
            // sent on this first call.
            viewModel.getBannerList(categoryId)

            viewModel.getRestaurantList(
                false,
                listOf(categoryId),
                table_booking = isTableBooking
            )

        } else {
            // Dismissing the dialog at the end of the Scaffold only hides it.
            noInternetDialog.value = true
        }
    }

    // Restarts each time reachedBottom changes, but only the true case does work. For example,
    // restaurant_count 25 with 10 restaurants held requests more; 25 of 25 requests nothing.
    // Nothing happens until a first response has filled the data.
    LaunchedEffect(reachedBottom) {
        if (reachedBottom) {
            if (getRestaurantListResultData.value != null) {
                if (getRestaurantListResultData.value?.data?.data?.restaurant_count != null) {
                    Log.e("reachedBottom", "reachedBottom - True")
                    val totalItems =
                        getRestaurantListResultData.value?.data?.data?.restaurant_count!!
                    val displayedItems =
                        getRestaurantListResultData.value?.data?.data?.restaurant_lists?.size!!
                    if (totalItems > displayedItems) {
                        // Filters are read from the FilterViewModel at request time, so the next
                        // page keeps the current filters. Dietary, meal and rating IDs may be
                        // null, while sort and price fall back to an empty string.
                        val dietarySelectedID =
                            filterViewModel.selectedFiltersApplied.value?.dietary?.selectedIDs
                        val mealSelectedID =
                            filterViewModel.selectedFiltersApplied.value?.meal?.selectedIDs
                        val ratingSelectedID =
                            filterViewModel.selectedFiltersApplied.value?.rating?.selectedIDs
                        // sort
                        val sortSelectedID = filterViewModel.sortFilterApplied.value ?: ""
                        //price filter
                        val priceSelectedID = filterViewModel.priceFilterApplied.value ?: ""
                        // other filters
                        val otherFilterList: List<OtherFilter> =
                            filterViewModel.otherFilters.value ?: emptyList()
                        // The true flag together with the same category, table_booking and current
                        // filters marks this as the follow-up page request.
                        viewModel.getRestaurantList(
                            true,
                            listOf(categoryId),
                            sortSelectedID,
                            priceSelectedID,
                            dietarySelectedID,
                            mealSelectedID,
                            ratingSelectedID,
                            otherFilterList,
                            table_booking = isTableBooking
                        )
                    }
                }
            }

        }
    }

    // These when blocks run on every recomposition while a status is set. Clearing the result sets
    // the status back to null, so each response is handled once.
    when (getRestaurantListResult.value?.status) {
        Status.SUCCESS -> {
            isAPICalled.value = true
            viewModel.clearRestaurantListResult()
            LaunchedEffect(Unit) {
                MainScope().launch {
                }
            }
        }

        // A null or empty message keeps whatever errorMessage already holds, at first "Something
        // went wrong".
        Status.ERROR -> {
            loading.value = false
            getRestaurantListResult.value?.message?.takeIf { it.isNotEmpty() }?.let { errorMessage.value = it }
            isErrorAlertVisible.value = true
            viewModel.clearRestaurantListResult()
        }

        // Nothing is cleared here; this same LOADING status keeps CustomProgressDialog visible
        // further down.
        Status.LOADING -> {
            Log.e("A23 getRestaurantList Response", "Loading..")
        }

        null -> {}
    }

    // Banner results are only cleared; the banners shown come from getBannerResultsData, which is
    // passed to the body.
    when (getBannerResults.value?.status) {
        Status.SUCCESS -> {
            viewModel.clearBannerListResult()
        }

        Status.ERROR -> {
            loading.value = false
            viewModel.clearBannerListResult()
        }

        Status.LOADING -> {
            Log.e("A23 getBannerList Response", "Loading..")
        }

        null -> {}
    }

    // The favourite result comes from the home view model; it is logged and cleared so each
    // response is handled once.
    when (favouriteRestaurantResult.value?.status) {
        Status.SUCCESS -> {
            Log.e(
                "A23 favouriteRestaurant Response",
                "Success ${favouriteRestaurantResult.value?.data}"
            )
            homeScreenViewModel.clearFavouriteRestaurantResult()
        }

        Status.ERROR -> {
            Log.e(
                "A23 favouriteRestaurant Response",
                "Fail ${favouriteRestaurantResult.value?.data}"
            )
            loading.value = false
            homeScreenViewModel.clearFavouriteRestaurantResult()
        }

        Status.LOADING -> {
            Log.e("A23 favouriteRestaurant Response", "Loading..")
        }

        null -> {}
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            Row(
                modifier = Modifier
                    .background(categoryAppBarColor)
                    .fillMaxWidth()
                    .padding(top = Dimens.largePadding),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Back goes through BackButtonClickAction with the backPressed flag rather than
                // calling backButtonClicked directly.
                IconButton(
                    onClick = {
                        BackButtonClickAction(
                            viewModel = viewModel,
                            backButtonClicked = backButtonClicked,
                            backPressed = backPressed,
                        )()
                    }
                ) {
                    ComposableSingletonsCategoryDetailScreenKt.lambda_1()
                }


                Text(
                    text = category, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold
                )

                // An empty string or the literal "image" falls back to a drawable resource ID, so
                // the model is either an Int or the given string. For example, "image" shows
                // ic_launcher_foreground.
                val nullImage =
                    if (categoryImage.isEmpty() || categoryImage == "image") R.drawable.ic_launcher_foreground else categoryImage

                AsyncImage(
                    model = nullImage, contentDescription = null,
                    modifier = Modifier
                        .padding(
                            top = Dimens.mediumPadding, end = Dimens.mediumPadding, bottom = Dimens.mediumPadding
                        )
                        .size(56.dp)
                        .align(Alignment.CenterVertically),
                    contentScale = ContentScale.Crop,
                )

            }
        },
        containerColor = Color.DarkGray,
    ) { innerPadding ->
        Log.e("Category Inner Padding", "Padding -> $innerPadding")
        // Only top and bottom insets from the Scaffold are applied; horizontal padding is left to
        // the body.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(
                    top = innerPadding.calculateTopPadding(),
                    bottom = innerPadding.calculateBottomPadding()
                )
        ) {
            // Returns a composable function that is invoked at once with the ConstraintLayout
            // scope and an empty callback as its first two arguments. All shared state, view
            // models and navigation callbacks are handed over in this fixed order.
            CategoryDetailConstraintContent(
                this,
                {},
                listState,
                source,
                isFilterApplied,
                getBannerResultsData,
                category,
                shouldShowEventAlertDialog,
                selectedBannerData,
                restaurantItemClicked,
                getRestaurantListResultData,
                filterViewModel,
                categoryId,
                viewModel,
                isTableBooking,
                isAPICalled,
                homeScreenViewModel,
                totalCount,
                mixpanelManager,
                goToCart,
                restaurantViewModel
            )()
        }

        // Shown only while the restaurant status is LOADING; once a SUCCESS or ERROR branch clears
        // the result, the status is null and the dialog leaves.
        if (getRestaurantListResult.value?.status == Status.LOADING) {
            CustomProgressDialog()
        }

        // Text comes from Constants.getStringFromMap with a key and the string resource as its
        // second argument.
        if (noInternetDialog.value) {
            CustomAlertDialog(
                Constants.getStringFromMap(
                    "app_name", stringResource(R.string.app_name)
                ), Constants.getStringFromMap(
                    "no_Internet_connection", stringResource(R.string.no_Internet_connection)
                ), onDismiss = { noInternetDialog.value = false }
            )
        }
        // Shows the message left by the ERROR branch; dismissing only resets the flag.
        if (isErrorAlertVisible.value) {
            CustomAlertDialog(
                title = Constants.getStringFromMap(
                    "dialog_title_app_name",
                    stringResource(id = R.string.dialog_title_app_name)
                ),
                message = errorMessage.value,
                onDismiss = { isErrorAlertVisible.value = false }
            )
        }

        if (shouldShowEventAlertDialog.value) {
            // A null banner title falls back to the app-name string, and a null description
            // becomes empty text.
            val bannerTitle = selectedBannerData.value?.banner_title ?: Constants.getStringFromMap(
                "dialog_title_app_name",
                stringResource(id = R.string.dialog_title_app_name)
            )
            val bannerDescription = selectedBannerData.value?.banner_description ?: ""
            // The first lambda only dismisses. BannerDialogConfirm gets the same flag and banner
            // state plus the item callback and restaurant view model.
            ScrollableAlert(
                {
                    shouldShowEventAlertDialog.value = false
                }, BannerDialogConfirm(
                    shouldShowEventAlertDialog,
                    selectedBannerData, restaurantItemClicked, restaurantViewModel
                ), bannerTitle,
                bannerDescription
            )
        }
    }
}

/**
 * Fills the space it is given and centers a fixed 200dp image above the message, which spans the
 * full width in black.
 */
@Composable
fun NoDataView(message: String) {

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Image(
            modifier = Modifier.size(200.dp),
            painter = painterResource(id = R.drawable.ic_no_data),
            contentDescription = null,
            contentScale = ContentScale.Fit
        )

        TextLGSemiBold(text = message, Modifier.fillMaxWidth(), black)
    }


}
