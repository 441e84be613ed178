/*
 * Shows one table booking after a booking action, using the booking list and restaurant images
 * held in the view model from myBookingScreenViewModel. During each composition it finds the
 * booking whose id matches the view model's bookingId, copies its fields into view model state,
 * and stores the booking as a JSON string that the Scaffold content later parses. On first entry
 * it requests restaurant images for the saved restaurant_id, or shows a no-internet dialog. The
 * images status drives the error and progress dialogs and is cleared after each success or error,
 * on back press and on dispose. The page shows a header, an optional browse-menu card, photos, and
 * a location block with a map.
 */
package com.zalvovel.couponapp.ui.componets.afterCancelBookingScreens

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.TableBookingList
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.ui.myBookingScreenViewModel
import com.zalvovel.couponapp.ui.componets.AboutRestaurantItem
import com.zalvovel.couponapp.ui.componets.ActionButton
import com.zalvovel.couponapp.ui.componets.BackButtonHeader
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.componets.DisplayXLBold
import com.zalvovel.couponapp.ui.componets.RestaurantPhotosFeatures
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.myBookingsScreen.getWeekday
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.darkGray
import com.zalvovel.couponapp.ui.theme.inputBorderColor
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import kotlinx.coroutines.launch

/**
 * Styling parameters and showBottomSheet are passed on to the header. User actions leave through
 * the callbacks. Manage-booking gets restaurant_id from saved state and the name and booking id
 * from the view model.
 */
@Composable
fun AfterCancelBookingScreens(
    isBookingSuccess: Boolean,
    bookingStatusIcon: Int,
    bookingStatusText: String,
    btnText: String,
    bookingStatusTxtColor: Color,
    btnBgColor: Color,
    btnTxtColor: Color,
    btnBorderColor: Color,
    showBottomSheet: Boolean,
    onManageBookingBtnClick: (
        restaurant_id: Int,
        restaurant_name: String,
        booking_id: String,
        booking_date: String,
        no_of_people: String,
        start_time: String,
        location_name: String,
        special_request: String,
        occasion: String
    ) -> Unit,
    onCancelClick: () -> Unit,
    onBackBtnClick: () -> Unit,
    onBrowseClick: (restaurantId: Int) -> Unit,
    onImageClick: (imgUrl: String) -> Unit
) {
    // configuration is passed to RestaurantPhotosFeatures, which lays out the photo section.
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp

    // Starts at 0.dp and is replaced by the height the header reports through its trailing lambda.
    // Each new value triggers recomposition.
    var headerCardHeight by remember { mutableStateOf(0.dp) }

    // Reading the three LiveData values with observeAsState recomposes this screen whenever any of
    // them posts. Each value is null until the first post.
    val myBookingViewModel = myBookingScreenViewModel.current
    val getTableBookingListResultData by myBookingViewModel.getTableBookingListResultData.observeAsState()
    val restaurantImagesResult by myBookingViewModel.getTableRestaurantImagesResult.observeAsState()
    val getTableRestaurantImagesResponseData by myBookingViewModel.getTableRestaurantImagesResultData.observeAsState()

    var showNoInternet by remember { mutableStateOf(false) }
    var isErrorDialog by remember { mutableStateOf(false) }
    var errorMsg by remember { mutableStateOf("") }

    val context = LocalContext.current

    // rememberSaveable keeps these values across configuration changes. They keep their zero
    // defaults until a matching booking is found, so with no match the map centres on 0.0, 0.0 and
    // browse gets id 0.
    var restaurant_id by rememberSaveable { mutableIntStateOf(0) }
    var latitude by rememberSaveable { mutableStateOf(0.0) }
    var longitude by rememberSaveable { mutableStateOf(0.0) }

    // The dispatcher is null when no back-press owner is provided. It is passed to resetBackPress
    // as is.
    val backDispatcher = androidx.activity.compose.LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // The MutableState object is kept so resetBackPress can change it. isBackPressed delegates to
    // the same state, so writes through either name disable or re-enable the BackHandler.
    val backPressHandled = remember { mutableStateOf(false) }
    var isBackPressed by backPressHandled
    val coroutineScope = rememberCoroutineScope()


    // Runs in the composable body, not in an effect, so the matching is repeated on every
    // recomposition. Bookings are compared by id with ==. If several share the id, each one writes
    // in turn and the last one's data remains.
    getTableBookingListResultData?.data?.data?.table_booking_list?.forEach { bookingDetails ->
        if (myBookingViewModel.bookingId.value == bookingDetails.id) {
            val bookingDate = bookingDetails.booking_date
            // Both the date and its weekday must be non-null for the view model to be updated.
            // Ids, latitude and longitude are still saved when they are null.
            val bookingDay = bookingDetails.booking_date?.let { getWeekday(it) }
            Log.d("bookingDay", "bookingDay -> " + bookingDay + ", " + bookingDetails.booking_date)

            bookingDetails.restaurant_id?.let {
                restaurant_id = it.toInt()
            }
            bookingDetails.latitude?.let {
                latitude = it.toDouble()
            }
            bookingDetails.longitude?.let {
                longitude = it.toDouble()
            }

            if (bookingDate != null && bookingDay != null) {
                // Each text field falls back to "" when it is null or empty, so the view model
                // never receives null for these.
                val rest_name = if (!bookingDetails.restaurant_name.isNullOrEmpty())
                    bookingDetails.restaurant_name else ""
                val rest_logo = if (!bookingDetails.restaurant_logo.isNullOrEmpty())
                    bookingDetails.restaurant_logo else ""
                val people = bookingDetails.no_of_people.toString()
                val bookingDateText = bookingDetails.booking_date
                val tableTime = if (!bookingDetails.start_time.isNullOrEmpty())
                    bookingDetails.start_time else ""
                val locationName = if (!bookingDetails.location_name.isNullOrEmpty())
                    bookingDetails.location_name else ""
                val address = if (!bookingDetails.address.isNullOrEmpty())
                    bookingDetails.address else ""
                val contactNumber = if (!bookingDetails.contact_number.isNullOrEmpty())
                    bookingDetails.contact_number else ""
                val restaurantId = if (!bookingDetails.restaurant_id.isNullOrEmpty())
                    bookingDetails.restaurant_id else ""
                val table_number = if (!bookingDetails.table_number.isNullOrEmpty())
                    bookingDetails.table_number else ""
                // A null status becomes 0. A present status must parse as an integer.
                val booking_status = bookingDetails.status?.toInt() ?: 0
                // These locals shadow the saved latitude and longitude inside this block. The raw
                // values go to the view model, while the parsed doubles stay in the outer saved
                // state.
                val latitude = bookingDetails.latitude ?: ""
                val longitude = bookingDetails.longitude ?: ""
                val contact = bookingDetails.contact_number ?: ""
                val additionalRequest = bookingDetails.additional_request ?: ""
                val occasion_id = bookingDetails.occasion ?: ""
                val bookingStatus = if (!bookingDetails.booking_status.isNullOrEmpty())
                    bookingDetails.booking_status!! else ""

                // All 19 arguments are positional, so their order must match getSelectedItemData's
                // parameter list exactly.
                myBookingViewModel.getSelectedItemData(
                    rest_name,
                    rest_logo,
                    people,
                    bookingDate,
                    bookingDay,
                    bookingDateText,
                    tableTime,
                    locationName,
                    address,
                    contactNumber,
                    restaurantId,
                    table_number,
                    booking_status,
                    latitude,
                    longitude,
                    contact,
                    additionalRequest,
                    occasion_id,
                    bookingStatus
                )

                // The whole booking is serialized so that the Scaffold content below can rebuild
                // it. This loop runs earlier in the same composition, so a found match is stored
                // before it is read.
                val bookingDetailsObject = Gson().toJson(bookingDetails)
                myBookingViewModel.setBookingTableData(bookingDetailsObject)
            }
        }
    }

    // Runs once when the screen enters composition and is not restarted by later state changes.
    // restaurant_id is read when the coroutine starts. If the booking list has not matched by
    // then, the request is sent with "0".
    LaunchedEffect(Unit) {
        // Check Internet Connection
        if (Constants.isNetworkAvailable(context)) {
            myBookingViewModel.getTableRestaurantImagesAPI(restaurant_id.toString())
        } else {
            Log.e("isNetwork Available?", "Not available")
            showNoInternet = true
        }
    }

    // get back key event
    BackHandler(enabled = !isBackPressed) {
        // Disabling this handler while isBackPressed is true lets the forwarded onBackPressed
        // reach the next enabled handler instead of this one; it is forwarded a frame later, once
        // the handler is disabled. The flag is reset afterwards so later presses are caught again.
        println("back pressed")
        // Setting the flag before launching makes the next recomposition disable this handler.
        isBackPressed = true
        coroutineScope.launch {
            // The images result is cleared before resetBackPress receives the dispatcher and the
            // shared state.
            myBookingViewModel.clearGetTableRestaurantImagesResult()
            resetBackPress(backDispatcher, myBookingViewModel, backPressHandled)
        }
    }

    // disposable effect
    DisposableEffect(Unit) {
        // When the screen leaves composition, the images status is cleared in the shared view
        // model. A later observer then starts without this screen's last status.
        onDispose {
            myBookingViewModel.clearGetTableRestaurantImagesResult()
        }
    }

        // Handle getTableRestaurantImagesResult API response Result
        when (restaurantImagesResult?.status) {
            // This branch runs during composition. Clearing the status makes the SUCCESS and ERROR
            // branches act once per response. The photo data comes from the separate ResultData
            // LiveData, which is not cleared here.
            Status.SUCCESS -> {
                Log.d("getTableRestaurantImagesResponse", "SUCCESS")
                myBookingViewModel.clearGetTableRestaurantImagesResult()
            }

            Status.ERROR -> {
                Log.d("getTableRestaurantImagesResponse", "ERROR")
                // The error dialog below shows errorMsg when it is non-empty, otherwise the
                // generic message.
                isErrorDialog = true
                myBookingViewModel.clearGetTableRestaurantImagesResult()
            }

            // LOADING is only logged here. The progress dialog at the end of this function checks
            // the same status.
            Status.LOADING -> {
                Log.d("getTableRestaurantImagesResponse", "LOADING")
            }

            else -> {}
        }

        // The header's back button calls onBackBtnClick directly. It does not go through the
        // BackHandler path, so it does not clear the images result first.
        Scaffold(
            topBar = {
                BackButtonHeader(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = Dimens.mediumPadding,
                            top = 40.dp,
                            end = Dimens.mediumPadding
                        ),
                    isBackButtonEnabled = true,
                    onBackBtnClick = { onBackBtnClick() }
                )
            }
        ) { innerPadding ->
            val finalObject = myBookingViewModel.bookingTableObject.value
            // bookingTableObject must hold a JSON string for a TableBookingList. The cast and the
            // parse are repeated on every recomposition of this content.
            val json = finalObject as String
            val tableBookingDetail = Gson().fromJson(json, TableBookingList::class.java)

            // Only the bottom inset from innerPadding is applied. Top padding is set to zero.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxSize()
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = innerPadding.calculateBottomPadding()
                    )
                    .background(white),
            ) {

                // Banners stay null until the images response data arrives, and the header
                // receives them as they are.
                val restaurantDetails = getTableRestaurantImagesResponseData?.data?.data?.restaurant_banners
                // The manage-booking callback takes restaurant_id from saveable state and the name
                // and booking id from the view model, ahead of the header's booking values. The
                // trailing lambda receives the header card's measured height.
                AfterCancelBookingScreenHeader2(
                    isBookingSuccess,
                    restaurantDetails,
                    bookingStatusIcon,
                    bookingStatusText,
                    btnText,
                    bookingStatusTxtColor,
                    btnBgColor,
                    btnBorderColor,
                    btnTxtColor,
                    showBottomSheet,
                    { bookingDate, noOfPeople, startTime, locationName, specialRequest, occasion ->
                        onManageBookingBtnClick(
                            restaurant_id,
                            myBookingViewModel.restaurantName.value,
                            myBookingViewModel.bookingId.value,
                            bookingDate,
                            noOfPeople,
                            startTime,
                            locationName,
                            specialRequest,
                            occasion
                        )
                    },
                    { onCancelClick() }
                ) {
                    // The header reports its card height here. Writing it recomposes this screen.
                    headerCardHeight = it
                }

                // The browse card is shown only when restaurantStatus is 1 and the booking status
                // is neither "no_show" nor "honored". For example, status 1 with "cancelled" shows
                // the card, and status 1 with "honored" hides it.
                if (
                    myBookingViewModel.restaurantStatus.value == 1 &&
                    tableBookingDetail.booking_status != "no_show" &&
                    tableBookingDetail.booking_status != "honored"
                ) {
                    BrowseMenu(
                        modifier = Modifier.padding(
                            start = Dimens.mediumPadding,
                            top = Dimens.mediumPadding,
                            end = Dimens.mediumPadding,
                            bottom = Dimens.extraLargePadding
                        )
                    ) {
                        onBrowseClick(restaurant_id)
                    }
                }

                Log.d("cardHeight","cardHeight -> " + headerCardHeight)

                // Extra top spacing replaces the card's gap only when the card is hidden because
                // of the booking status.
                Column(
                    modifier = Modifier
                        .padding(
                            top = if (myBookingViewModel.restaurantStatus.value == 1) {
                                // For example, restaurantStatus 1 with "no_show" gives
                                // mediumPadding, restaurantStatus 1 with "cancelled" gives 0.dp,
                                // and restaurantStatus 0 gives 0.dp.
                                if (tableBookingDetail.booking_status != "no_show" &&
                                    tableBookingDetail.booking_status != "honored")
                                    0.dp else Dimens.mediumPadding
                            } else 0.dp
                        ),
                    ) {
                    // Both photo lists are copied into new mutable lists, and a null source stays
                    // null. A tapped image and its list go to ImageSelectHandler, with a null list
                    // replaced by an empty one.
                    val photos = getTableRestaurantImagesResponseData?.data?.data?.restaurant_images
                    RestaurantPhotosFeatures(
                        Modifier,
                        configuration,
                        photos?.toMutableList(),
                        myBookingViewModel.allImagesList.value?.toMutableList(),
                        { }
                    ) { imgUrl, list ->
                        ImageSelectHandler(onImageClick, myBookingViewModel)(imgUrl, list.orEmpty())
                    }
                    // These are the saved doubles parsed from the booking, not the string values
                    // passed to the view model.
                    RestaurantLocationInfo(
                        latitude,
                        longitude
                    )
                }



            }

        }

        // No internet dialog
        if (showNoInternet) {
            // This is the same CustomAlertDialog as the imported one, called by its full name.
            // Dismissing it also clears the images result.
            com.zalvovel.couponapp.ui.componets.CustomAlertDialog(
                Constants.getStringFromMap(
                    "app_name",
                    stringResource(id = R.string.app_name)
                ),
                Constants.getStringFromMap(
                    "no_Internet_connection",
                    stringResource(id = R.string.no_Internet_connection)
                ),
                null,
                onDismiss = {
                    myBookingViewModel.clearGetTableRestaurantImagesResult()
                    showNoInternet = false
                }
            )
        }

        // Error dialog
        if (isErrorDialog) {
            CustomAlertDialog(
                title = Constants.getStringFromMap(
                    "dialog_title_app_name",
                    stringResource(id = R.string.dialog_title_app_name)
                ),
                message = if (errorMsg.isNotEmpty()) errorMsg else Constants.getStringFromMap(
                    "somthing_went_wrong",
                    stringResource(id = R.string.somthing_went_wrong)
                ),
                onDismiss = { isErrorDialog = false }
            )
        }

        // The progress dialog stays up while the status is LOADING. It disappears once the status
        // changes or is cleared.
        if (restaurantImagesResult?.status == Status.LOADING) {
            CustomProgressDialog()
        }

    }

/**
 * Shows an address and phone block from view model state, followed by a small map with gestures
 * and zoom controls turned off and a red marker at the given coordinates.
 */
@Composable
fun RestaurantLocationInfo(
    lat: Double,
    lon: Double
) {
    val latLng = LatLng(lat, lon)
    // The initializer runs only on first composition. Coordinates that change later do not move
    // the camera, which stays at zoom level 10.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(latLng, 10f)
    }
    val myBookingViewModel = myBookingScreenViewModel.current

    DisplayXLBold(
        text = Constants.getStringFromMap(
            "how_to_reach_us",
            stringResource(id = R.string.how_to_reach_us)
        ),
        color = black,
        modifier = Modifier.padding(
            start = Dimens.mediumPadding,
            bottom = Dimens.largePadding
        )
    )
    AboutRestaurantItem(
        heading = Constants.getStringFromMap(
            "address",
            stringResource(id = R.string.address)
        ),
        desc = myBookingViewModel.address.value,
        icon = R.drawable.ic_address_green
    )
    AboutRestaurantItem(
        heading = Constants.getStringFromMap(
            "phone",
            stringResource(id = R.string.phone)
        ),
        desc = myBookingViewModel.phoneNumber.value,
        icon = R.drawable.ic_phone_green
    )

    // With zoom and scroll gestures off and zoom controls hidden, the map stays fixed at its start
    // position. Clipping gives it 16.dp rounded corners inside a 120.dp-high strip.
    GoogleMap(
        cameraPositionState = cameraPositionState,
        uiSettings = MapUiSettings(
            zoomControlsEnabled = false,
            zoomGesturesEnabled = false,
            scrollGesturesEnabled = false
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = Dimens.mediumPadding, end = Dimens.mediumPadding)
            .height(120.dp)
            .clip(shape = RoundedCornerShape(16.dp)),
    ) {
        // rememberMarkerState takes its position only on first composition, so the marker also
        // stays at the first coordinates.
        Marker(
            state = rememberMarkerState(position = latLng),
            icon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)
        )
    }

    // The spacer has no size of its own. Its bottom padding adds extraLargePadding of blank space
    // below the map.
    Spacer(modifier = Modifier.padding(bottom = Dimens.extraLargePadding))

}

/**
 * Lays out six copies of one drawable in two rows of three, each scaled from screenWidth, followed
 * by a full-width button with an empty click handler.
 */
@Composable
fun RestaurantPhotos(screenWidth: Dp) {

    DisplayXLBold(
        text = Constants.getStringFromMap(
            "photos",
            stringResource(id = R.string.photos)
        ),
        color = black,
        modifier = Modifier.padding(
            start = Dimens.mediumPadding,
            top = Dimens.extraLargePadding,
            end = 0.dp,
            bottom = Dimens.largePadding,
        )
    )

    // SpaceBetween places the first and third images at the padded edges and spreads the leftover
    // width evenly into the two gaps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = Dimens.mediumPadding,
                end = Dimens.mediumPadding,
                bottom = Dimens.smallMediumPadding
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        FoodImagesListItems(R.drawable.ic_dummy_food, screenWidth)
        FoodImagesListItems(R.drawable.ic_dummy_food, screenWidth)
        FoodImagesListItems(R.drawable.ic_dummy_food, screenWidth)
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = Dimens.mediumPadding, end = Dimens.mediumPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        FoodImagesListItems(R.drawable.ic_dummy_food, screenWidth)
        FoodImagesListItems(R.drawable.ic_dummy_food, screenWidth)
        FoodImagesListItems(R.drawable.ic_dummy_food, screenWidth)
    }

    ActionButton(
        text = Constants.getStringFromMap(
            "see_all_photos",
            stringResource(id = R.string.see_all_photos)
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = Dimens.mediumPadding,
                end = Dimens.mediumPadding,
                top = Dimens.mediumPadding,
                bottom = Dimens.extraLargePadding
            ),
        white,
        inputBorderColor,
        true,
        {},
        null,
        textColor = darkGray
    )

}

@Composable
fun FoodImagesListItems(img: Int, screenWidth: Dp) {
    // Each image is screenWidth divided by 3.5. For example, a 360dp screen gives about 102.9dp
    // per image, or 308.6dp for a row of three, and the rest goes into the gaps between them.
    Image(
        painter = painterResource(id = img),
        contentDescription = null,
        modifier = Modifier.width(Dp(screenWidth.value / 3.5f)),
        contentScale = ContentScale.Crop
    )
}

@Composable
fun BrowseMenu(modifier: Modifier, onBrowseClick: () -> Unit) {
    // The whole rounded box is clickable, not just the text. The background uses mediumPadding as
    // its corner radius.
    Box(
        modifier
            .fillMaxWidth()
            .background(subTitleColor, RoundedCornerShape(Dimens.mediumPadding))
            .clickable { onBrowseClick.invoke() },
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Dimens.twenty,
                    top = Dimens.largePadding,
                    end = Dimens.mediumPadding,
                    bottom = Dimens.largePadding
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_spoons_white),
                contentDescription = null,
                modifier = Modifier.padding(end = Dimens.smallMediumPadding)
            )
            // weight(1f) lets the label take all width left after the two icons, which pushes the
            // arrow to the end of the row.
            TextSMSemiBold(
                text = Constants.getStringFromMap(
                    "browse_menu",
                    stringResource(id = R.string.browse_menu)
                ),
                color = white,
                modifier = Modifier.weight(weight = 1f),
                textAlign = TextAlign.Start
            )
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier.padding(end = Dimens.smallMediumPadding)
            )
        }
    }
}
