/*
 * Shows the user's notification list with paging, error and no-internet dialogs, and can open a
 * coupon detail sheet for a tapped row or for ids passed in. On first composition it loads the
 * first page through NotificationScreenViewModel, and loads further pages when the list is
 * scrolled to its end. Each status of the notification result and of the shared coupon-details
 * result is handled inline during composition, and each handled result is cleared so it is not
 * handled twice. Coupon selection is kept in State objects shared with
 * NotificationScreenLazyContent, so a row click there raises isBannerClicked and the screen
 * requests that coupon's details.
 */
package com.zalvovel.couponapp.ui.notificationScreen

import android.util.Log
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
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
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.NotificationListing
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.BackButtonHeader
import com.zalvovel.couponapp.ui.componets.CouponDetailBottomSheet
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.restaurantDetailViewModel
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.util.Constants.Companion.USER_ID
import com.zalvovel.couponapp.util.Constants.Companion.getStringFromMap
import com.zalvovel.couponapp.util.Constants.Companion.isNetworkAvailable
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun NotificationScreenRoute(
    viewModel: NotificationScreenViewModel = hiltViewModel(),

    onBackBtnClick:()->Unit,
    onNotificationClick:(subinformation: NotificationListing)->Unit,
    onReportBtnClick: (couponsId:String,restaurantId:String,restaurentName:String,couponCode:String)->Unit,
    restaurantId:String,
    couponId:String,
    openLogin : () -> Unit,

    ) {
    val lazyListState = rememberLazyListState()
    var isNoInternetDialogVisible by remember {
        mutableStateOf(false)
    }
    val context = LocalContext.current



    var isErrorAlertDialogVisible by remember {
        mutableStateOf(false)
    }

    var errorAlertMessage by remember {
        // Default error text, kept for an error response that carries no message of its own.
        mutableStateOf(getStringFromMap("somthing_went_wrong", context.getString(R.string.somthing_went_wrong)))
    }


    val configurations = LocalConfiguration.current
    val screenWidth = configurations.screenWidthDp.dp

    // The State objects themselves, not only their values, are handed to
    // NotificationScreenLazyContent so that rows can read and write them, while the delegated vars
    // let this function use them as plain values.
    val isApiCalledState = remember {
        mutableStateOf(false)
    }
    var isApiCalled by isApiCalledState

    // Together these hold the coupon and restaurant that the detail sheet should show, plus the
    // flag that asks for that coupon's details.
    val isBannerClickedState = remember { mutableStateOf(false) }
    var isBannerClicked by isBannerClickedState
    val clickedBannerCouponIDState = remember { mutableStateOf("") }
    var clickedBannerCouponID by clickedBannerCouponIDState
    val clickedBannerRestaurantIDState = remember { mutableStateOf("") }
    var clickedBannerRestaurantID by clickedBannerRestaurantIDState

    // True once the last item of a non-trivial list becomes visible
    val reachedBottom: Boolean by remember {
        // With 10 items and the item at index 9 visible, this gives true; a last visible index of
        // 0 gives false, and with no visible items the index is null, which also gives false.
        derivedStateOf {
            val lastVisibleItem = lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()
            if (lastVisibleItem?.index != 0) {
                lastVisibleItem?.index == lazyListState.layoutInfo.totalItemsCount - 1
            } else
                return@derivedStateOf false
        }
    }

    //get the user details
    SessionManager.init(context)
    val user = SessionManager.getUser()
    // Stored globally on every composition and used as the user id in the notification requests
    // below; with no user in the session it becomes the empty string.
    USER_ID = (user?.id ?: "")

    // Use that color on your System Bars
    val systemUiController = rememberSystemUiController()
    val transparent = com.zalvovel.couponapp.ui.theme.transparent
    // Runs on every recomposition, not only the first.
    systemUiController.setSystemBarsColor(
        color = transparent,
        darkIcons = true
    )

    // The cast throws a ClassCastException if this screen is hosted by any context other than
    // MainActivity.
    val mainActivity = context as MainActivity


    OnLifecycleEvent { _, event ->
        when (event) {

            // Location state is checked again each time the screen resumes.
            Lifecycle.Event.ON_RESUME -> {
                mainActivity.checkLocationEnabledOrNot()
            }

            else -> {

            }
        }
    }

    // Coupon details come from this shared view model, not from the notification view model.
    val couponDetailsViewModel = restaurantDetailViewModel.current
    val notificationResult by viewModel.notificationResult.observeAsState()
    val notifcationResultDataState = viewModel.notificationResultData.observeAsState()
    val notifcationResultData by notifcationResultDataState

    val getCouponDetailsResult by couponDetailsViewModel.getCouponDetailsResult.observeAsState()


    // Loads the next page once the end of the list is reached
    LaunchedEffect(reachedBottom) {
        if (reachedBottom) {
            // Both the total count and the loaded data must be present before the comparison below
            // can run.
            if(notifcationResultData != null && notifcationResultData!!.data?.data?.notification_count != null ){
                Log.e("reachedBottom", "reachedBottom - True")
                Log.e(
                    "restaurant_count",
                    notifcationResultData!!.data?.data?.notification_count.toString()
                )
                Log.e(
                    "restaurantSize",
                    notifcationResultData!!.data?.data?.notification_listing?.size.toString()
                )
                // More pages remain while the server's total exceeds the loaded rows. For example,
                // a count of 25 with 20 rows loaded requests another page, passing true as the
                // second argument, while 25 of 25 requests nothing.
                if (notifcationResultData!!.data?.data?.notification_count!! > notifcationResultData!!.data?.data?.notification_listing?.size!!) {
                    viewModel.getNotificationAPI(
                        USER_ID,
                        true
                    )
                }
            }
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so the stored notification result is cleared when the screen
    // leaves composition or the owner changes.
    DisposableEffect(lifecycleOwner) {
        onDispose {
            viewModel.clearNotificationResult()
        }
    }

    // Statuses are handled in the composable body, so each branch runs on every recomposition that
    // still sees the same status.
    when (notificationResult?.status) {

        Status.SUCCESS -> {
            // Marks that a response has arrived; this state is shared with the list content.
            Log.e("A23 notificationResponse", "Success " + notificationResult?.data)
            isApiCalled = true
            // The handled result is cleared so later recompositions do not handle the same
            // response again, such as reopening the coupon that was passed in.
            viewModel.clearNotificationResult()

            // Opened for a specific coupon: show the coupon that was passed in
            if (restaurantId.isNotEmpty() && couponId.isNotEmpty() && couponId != "id" && restaurantId != "id")
            {
                Log.e("couponId",""+couponId)
                Log.e("restaurantId",""+restaurantId)

                // The ids passed to the screen are used as they are.
                clickedBannerCouponID=couponId
                clickedBannerRestaurantID=restaurantId
                isBannerClicked = true
            }
        }

        Status.ERROR -> {
            Log.e("A23 Response", "Fail "+ notificationResult?.data)
            isErrorAlertDialogVisible = true
            // Keeps the previous message when the response has none.
            errorAlertMessage = notificationResult?.data?.message ?: errorAlertMessage
            // Cleared so the error dialog is not raised again on the next recomposition.
            viewModel.clearNotificationResult()

        }

        Status.LOADING -> {
            Log.e("A23 Response", "Loading..")

        }

        else ->{

        }

    }



    // The detail sheet exists only while the coupon result is SUCCESS; each of its callbacks
    // lowers isBannerClicked and clears the coupon result.
    when(getCouponDetailsResult?.status){
        Status.SUCCESS -> {
            Log.d("GetCouponDetail", "res->" + getCouponDetailsResult?.data?.data?.coupon_details)
            CouponDetailBottomSheet(
                getCouponDetailsResult?.data?.data?.coupon_details?.restaurant_name ?:"",
                "",
                getCouponDetailsResult?.data?.data, showBottomSheet = {
                    isBannerClicked = it
                    couponDetailsViewModel.clearGetCouponDetailData()
                }, onReportBtnClick = { couponsId,restaurentName ->
                    isBannerClicked = couponsId
                    couponDetailsViewModel.clearGetCouponDetailData()
                    onReportBtnClick(restaurentName,clickedBannerRestaurantID,"id","id")                       },       onRedeemBtnClick = { couponsId ->
                    isBannerClicked = couponsId
                    couponDetailsViewModel.clearGetCouponDetailData()
                })

        }

        Status.ERROR -> {
            Log.d("GetCouponDetail", "ERROR res -> "+getCouponDetailsResult?.data?.data?.coupon_details)
            // The flag is lowered so the request at the end of this function is not sent again for
            // the failed coupon.
            isBannerClicked = false
            isErrorAlertDialogVisible = true
            errorAlertMessage = getCouponDetailsResult?.data?.message ?: getStringFromMap("somthing_went_wrong", context.getString(R.string.somthing_went_wrong))
            couponDetailsViewModel.clearGetCouponDetailData()
        }

        // Lowering the flag here ends the repeated coupon requests made at the end of this
        // function, and any open error dialog is hidden.
        Status.LOADING -> {
            isErrorAlertDialogVisible = false
            Log.d("GetCouponDetail", "LOADING")
            isBannerClicked = false
        }

        else ->{

        }
    }

    // Keyed on Unit, so the first page is requested once each time the screen enters composition,
    // not on recomposition.
    LaunchedEffect(Unit) {

        if (isNetworkAvailable(context)){
            // Relies on USER_ID having been set above during this same composition.
            viewModel.getNotificationAPI(USER_ID)
        }
        else{
            // Without a network no request is made, and only the dialog is shown.
            isNoInternetDialogVisible = true
        }
    }

    var isSheetVisible by remember { mutableStateOf(false) }



    // The header sits in the top bar, and the body is padded by the Scaffold's insets so the list
    // starts below it.
    Scaffold(
        modifier = Modifier.fillMaxWidth(),
        topBar = {

            BackButtonHeader(false,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Dimens.mediumPadding,
                        end = 0.dp,
                        top = 30.dp,
                        bottom = Dimens.extraLargePadding
                    )
                    .height(54.dp),
                title = getStringFromMap("notification",stringResource(R.string.notification)),
                onBackBtnClick = onBackBtnClick)
        },

        ) { innerPadding ->


        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = innerPadding.calculateBottomPadding())
        ) {
            // A tapped coupon row writes its ids and raises isBannerClicked, which requests the
            // coupon below.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = innerPadding.calculateTopPadding()),
                state = lazyListState,
                content = NotificationScreenLazyContent(
                    notifcationResultDataState,
                    isApiCalledState,
                    configurations,
                    openLogin,
                    couponDetailsViewModel,
                    onNotificationClick,
                    clickedBannerCouponIDState,
                    clickedBannerRestaurantIDState,
                    isBannerClickedState
                )
            )
        }

        // The progress dialog follows only the notification request and is not shown while coupon
        // details load.
        if (notificationResult?.status == Status.LOADING) {
            CustomProgressDialog()
        }

        if (isNoInternetDialogVisible) {
            CustomAlertDialog(
                getStringFromMap("app_name",stringResource(R.string.app_name)),
                getStringFromMap("no_Internet_connection",stringResource(R.string.no_Internet_connection))
            ) {
                // Dismissing only hides the dialog, and no retry is made.
                isNoInternetDialogVisible = false
            }
        }

        if (isErrorAlertDialogVisible) {
            CustomAlertDialog(
                getStringFromMap("dialog_title_app_name",stringResource(R.string.dialog_title_app_name)),
                errorAlertMessage
            ) {
                // Dismissing only hides the dialog; the message stays as set until the next error
                // overwrites it.
                isErrorAlertDialogVisible = false
            }
        }

        // The request is made from the composable body, so while the flag stays raised each
        // recomposition sends it again; the LOADING and ERROR branches for coupon details lower
        // it.
        if(isBannerClicked){
            Log.e("Banner Clicked", "True")
            if (isNetworkAvailable(context)) {
                couponDetailsViewModel.getCouponDetailsAPI(
                    clickedBannerCouponID
                )
            } else {
                isNoInternetDialogVisible = true
                // The flag is lowered here too, so the offline dialog is not raised again on the
                // next recomposition.
                isBannerClicked = false
            }
        }
    }

}
