/*
 * Builds the booking detail header in Compose: a banner carousel with a white card drawn over it,
 * where the card shows the restaurant name, logo, booking status and booking facts read from the
 * view model supplied through myBookingScreenViewModel. The card reports its measured height
 * upward through getCardHeight. When the restaurant status is 1 and the booking is neither honored
 * nor a no-show, it adds an action row with directions, dial and a manage/cancel button.
 * Cancelling runs confirmation, a network check, the view model's cancel call, and then observes
 * the LiveData result, which triggers onCancelClick once. The two header variants differ only in
 * how far down the card starts.
 */
package com.zalvovel.couponapp.ui.componets.afterCancelBookingScreens

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Divider
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.RestaurantBanner
import com.zalvovel.couponapp.model.response.TableBookingList
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.ui.bookingEditsScreen.CancelBookingAlert
import com.zalvovel.couponapp.ui.componets.capitalizeFirstLetter
import com.zalvovel.couponapp.ui.componets.convertTime
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.componets.TableBookingDetailScrollableRowCard
import com.zalvovel.couponapp.ui.componets.TextSMMedium
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.myBookingScreenViewModel
import com.zalvovel.couponapp.ui.myBookingsScreen.formatDate
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.inputBorderColor
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants
import com.google.gson.Gson

/**
 * Lays the carousel and the card out in a ConstraintLayout so the card's top can be offset by a
 * fraction of the screen height instead of a fixed amount. Every callback is forwarded unchanged,
 * except getCardHeight, which also stores the height locally before passing it on.
 */
@Composable
fun AfterCancelBookingScreenHeader(
    isBookingSuccess: Boolean,
    bannerList: List<RestaurantBanner>?,
    bookingStatusIcon: Int,
    bookingStatusText: String,
    btnText: String,
    bookingStatusTxtColor: Color,
    btnBgColor: Color,
    btnBorderColor: Color,
    btnTxtColor: Color,
    showBottomSheet: Boolean,
    onManageBookingBtnClick: (bookingDate : String, numOfPeople : String, bookingTime : String, seatingOption : String, specialRequest : String, occasionPreference : String) -> Unit,
    onCancelClick: () -> Unit, getCardHeight: (Dp) -> Unit
) {
    // Screen size in dp from the current configuration. The height sets the card's top margin, and
    // the width sizes the title column and logo inside the card.
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    val screenHeight = configuration.screenHeightDp.dp

    var rowHeight by remember { mutableStateOf(0.dp) }
    var cardHeight by remember { mutableStateOf(0.dp) }


    ConstraintLayout( modifier = Modifier.fillMaxWidth()) {
        val (row, card) = createRefs()
        // The carousel gets no constrainAs, so ConstraintLayout places it at the parent's
        // top-start. The card is emitted after it and is drawn on top where the two overlap.
        TableBookingDetailScrollableRowCard( modifier = Modifier, bannerList, configuration)

        // Restaurant description card (with onSizeChanged)
        RestaurantDescriptionCard(
            isBookingSuccess = isBookingSuccess,
            bookingStatusIcon = bookingStatusIcon,
            bookingStatusText = bookingStatusText,
            btnText = btnText,
            bookingStatusTxtColor = bookingStatusTxtColor,
            btnBgColor = btnBgColor,
            btnBorderColor = btnBorderColor,
            btnTxtColor = btnTxtColor,
            modifier = Modifier.constrainAs(card) {
                // The card starts a third of the screen height below the top. For example, a 900dp
                // tall screen gives a 300dp margin, which matches the fixed spacer used by the
                // second header variant.
                top.linkTo(parent.top, margin = screenHeight / 3)
            },
            screenWidth = screenWidth,
            screenHeight = screenHeight,
            showBottomSheet = showBottomSheet,
            onManageBookingBtnClick = { bookingDate, noOfPerson, bookingTime, seatingOption, specialRequest, occasion ->
                onManageBookingBtnClick(bookingDate, noOfPerson, bookingTime, seatingOption, specialRequest, occasion)
            },
            onCancelClick = { onCancelClick() },
            getCardHeight = {
                cardHeight = it
                getCardHeight(it)
            }
        )
    }

}

/**
 * Renders the booking card. Only the status icon, status text and button styling come from
 * parameters; the restaurant and booking details are read from the view model each time it
 * composes. It reports its own height in dp and decides whether the action row appears.
 */
@Composable
fun RestaurantDescriptionCard(
    isBookingSuccess: Boolean,
    bookingStatusIcon: Int,
    bookingStatusText: String,
    btnText: String,
    bookingStatusTxtColor: Color,
    btnBgColor: Color,
    btnBorderColor: Color,
    btnTxtColor: Color,
    modifier: Modifier,
    screenWidth: Dp,
    screenHeight: Dp,
    showBottomSheet: Boolean,
    onManageBookingBtnClick: (bookingDate : String, numOfPeople : String, bookingTime : String, seatingOption : String, specialRequest : String, occasionPreference : String) -> Unit,
    onCancelClick: () -> Unit,
    getCardHeight: (Dp) -> Unit
) {
    // The view model comes from a CompositionLocal, so an ancestor must provide it before this
    // card composes.
    val bookingDetailClickVM = myBookingScreenViewModel.current
    // The density converts the pixel height reported by onSizeChanged into Dp.
    val density = LocalDensity.current

    // onSizeChanged runs after layout, and again whenever the measured size changes. For example,
    // 840px at density 2.625 reports 320dp. Vertical padding is zero, so the reported height is
    // the card's full height.
    Card(
        modifier = modifier
            .padding(
                horizontal = Dimens.mediumPadding,
                vertical = 0.dp
            )
            .fillMaxWidth()
            .shadow(2.dp, RoundedCornerShape(24.dp))
            .onSizeChanged { size ->
                getCardHeight(with(density) { size.height.toDp() })
            }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(white),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .padding(
                        start = Dimens.mediumPadding,
                        end = Dimens.mediumPadding,
                        top = Dimens.largePadding,
                        bottom = Dimens.mediumPadding
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title column takes two thirds of the screen width and the logo box takes one
                // sixth. On a 360dp screen that is 240dp and 60dp, leaving the rest to
                // SpaceBetween and the row padding.
                Column(
                    modifier = Modifier.width(screenWidth / 1.5f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The name line is omitted entirely when empty. Long names are cut to two
                    // lines with an ellipsis.
                    if (bookingDetailClickVM.restaurantName.value.isNotEmpty())
                        Text(
                            text = bookingDetailClickVM.restaurantName.value,
                            modifier,
                            style = TextStyle(
                                color = black,
                                fontSize = 24.sp,
                                fontFamily = FontFamily(
                                    Font(R.font.proxima_nova_bold)
                                ),
                                textAlign = TextAlign.Start,
                                lineHeight = 32.sp

                            ),
                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,
                            maxLines = 2
                        )
                    Row(
                        modifier = Modifier.padding(top = 6.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // bookingStatusIcon must be a drawable resource id, because it is passed
                        // straight to painterResource.
                        Image(
                            painter = painterResource(id = bookingStatusIcon),
                            contentDescription = null,
                            modifier = Modifier.padding(end = 9.dp)
                        )
                        TextSMSemiBold(text = bookingStatusText, color = bookingStatusTxtColor)
                    }
                }
                // A square box sized to one sixth of the screen width, with a 12dp rounded border
                // behind the logo.
                Box(
                    modifier = Modifier
                        .background(white, shape = RoundedCornerShape(12.dp))
                        .border(
                            width = 1.dp,
                            color = dividerColor,
                            shape = RoundedCornerShape(12.dp)
                        )
                        .size(screenWidth / 6f),
                    contentAlignment = Alignment.Center
                ) {
                    // When the logo value is null or empty, the bundled drawable is loaded
                    // instead. Coil accepts either a resource id or a string model here.
                    AsyncImage(
                        model = if (bookingDetailClickVM.restaurantLogo.value.isNullOrEmpty()
                        ) R.drawable.zalvovel_logo else bookingDetailClickVM.restaurantLogo.value,
                        contentDescription = null,
                        modifier = Modifier
                            .size(screenWidth / 6f)
                            .clip(RoundedCornerShape(12.dp)),
                        contentScale = ContentScale.Crop
                    )
                }
            }

            // Table number
            if (!bookingDetailClickVM.tableNumber.value.isNullOrEmpty()) {
                // This row appears only when a table number is set. The label is fetched from
                // Constants.getStringFromMap by key, with the string resource passed as the second
                // argument, and the number is appended after a dash.
                BookingInfoAfterBooking(
                    icon = R.drawable.ic_my_table_booking,
                    txt = Constants.getStringFromMap(
                        "table_number",
                        stringResource(id = R.string.table_number)
                    ) + " - " + bookingDetailClickVM.tableNumber.value
                )
            }

            // Party size
            BookingInfoAfterBooking(
                icon = R.drawable.ic_gray_person,
                txt = bookingDetailClickVM.noOfPerson.value + " " + Constants.getStringFromMap(
                    "person",
                    stringResource(id = R.string.person)
                )
            )

            // Date
            BookingInfoAfterBooking(
                icon = R.drawable.ic_gray_calendar,
                txt = bookingDetailClickVM.bookingDate.value.formatDate().capitalizeFirstLetter()
            )

            // Time
            BookingInfoAfterBooking(
                icon = R.drawable.ic_gray_clock,
                txt = convertTime(bookingDetailClickVM.bookingTime.value).uppercase()
            )

            // Seating option
            if (!bookingDetailClickVM.seatingOption.value.isNullOrEmpty()) {
                // Like the table number, the seating row is skipped when the value is null or
                // empty.
                BookingInfoAfterBooking(
                    icon = R.drawable.ic_gray_table,
                    txt = Constants.getStringFromMap(
                        "seating_option",
                        stringResource(id = R.string.seating_option)
                    ) + " - " + bookingDetailClickVM.seatingOption.value
                )
            }

            // CONVERTED STRING TO BOOKING-OBJECT
            val tableBookingData: TableBookingList =
                Gson().fromJson(
                    bookingDetailClickVM.bookingTableObject.value,
                    TableBookingList::class.java
                )
            // The booking JSON held by the view model is parsed with Gson on every recomposition
            // of this card. The action row is only considered when restaurantStatus equals 1; any
            // other value ends the card with a 10dp spacer.
            if (bookingDetailClickVM.restaurantStatus.value == 1) {
                // Logs the parsed booking_status at error level each time this branch composes.
                Log.e(
                    "tableBookingData.booking_status",
                    "booking_status:" + tableBookingData.booking_status
                );
                // Honored and no-show bookings get only bottom spacing. Every other status string
                // gets the divider and the action buttons.
                if (tableBookingData.booking_status == "honored"
                    || tableBookingData.booking_status=="no_show") {
                    Spacer(modifier = Modifier.height(10.dp))
                } else {
                        // Divider
                    Divider(
                        modifier = Modifier.padding(
                            start = Dimens.mediumPadding,
                            end = Dimens.mediumPadding,
                            top = Dimens.smallPadding,
                            bottom = Dimens.mediumPadding
                        ),
                        thickness = DividerDefaults.Thickness,
                        color = dividerColor
                    )
                    // Buttons Manage & cancel booking
                    BookOptions(
                        modifier = Modifier.padding(
                            start = Dimens.mediumPadding,
                            end = Dimens.mediumPadding,
                            bottom = Dimens.mediumPadding
                        ),
                        isBookingSuccess = isBookingSuccess,
                        btnText = btnText,
                        btnBgColor = btnBgColor,
                        btnBorderColor = btnBorderColor,
                        btnTxtColor = btnTxtColor,
                        latitude= bookingDetailClickVM.latitude.value,
                        longitude= bookingDetailClickVM.longitude.value,
                        contactNumber=bookingDetailClickVM.contactNumber.value,
                        onManageBookingBtnClick = { bookingDate, noOfPerson, bookingTime, seatingOption, specialRequest, occasion ->
                            onManageBookingBtnClick(bookingDate, noOfPerson, bookingTime, seatingOption, specialRequest, occasion)
                        },
                        onCancelClick = { onCancelClick() }
                    )
                }
            }
            else {
                // Keeps the same 10dp bottom gap as the honored/no-show case when the restaurant
                // status is not 1.
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
    }
}

/**
 * Builds the action row and owns the whole cancel flow. Its local flags drive the confirmation,
 * error, no-internet and progress dialogs, and it reacts to the view model's cancel result.
 * Directions and dial use the latitude, longitude and number passed in. The manage button reads
 * the booking values from the view model at click time.
 */
@Composable
fun BookOptions(
    isBookingSuccess: Boolean,
    btnText: String,
    btnBgColor: Color,
    btnBorderColor: Color,
    btnTxtColor: Color,
    latitude: String,
    longitude: String,
    contactNumber: String,
    modifier: Modifier,
    onManageBookingBtnClick: (bookingDate : String, numOfPeople : String, bookingTime : String, seatingOption : String, specialRequest : String, occasionPreference : String) -> Unit,
    onCancelClick: () -> Unit
) {
    var rowSize by remember { mutableStateOf(0.dp) }
    val bookingDetailClickVM = myBookingScreenViewModel.current

    // Set by the main button when isBookingSuccess is true, and shows the cancel confirmation.
    var openDialog by remember { mutableStateOf(false) }
    // A one-shot flag. When it turns true, the LaunchedEffect below calls onCancelClick and then
    // clears it.
    var cancelTableBooking by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Shown instead of calling the API when the confirmation arrives without a network.
    var noInternetDialog by remember { mutableStateOf(false) }

    // The error alert shows errorMessage when it is non-empty, and the generic "something went
    // wrong" text otherwise.
    var isErrorAlertVisible by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf("") }

    // observeAsState turns the LiveData into Compose state, so each new cancel result recomposes
    // this function.
    val cancelTableBookingResponse = bookingDetailClickVM.cancelTableBookingResult.observeAsState()
    // The result is handled in the composition body. Each terminal status sets local state and
    // calls cleanCancelBookingResponse on the view model.
    when (cancelTableBookingResponse.value?.status) {
        // On success, any stale error alert is hidden and the one-shot onCancelClick is armed.
        Status.SUCCESS -> {
            Log.d("cancelTableBookingResponse", "SUCCESS")
            isErrorAlertVisible = false
            cancelTableBooking = true
            bookingDetailClickVM.cleanCancelBookingResponse()
        }
        // Errors show the alert and also arm onCancelClick, so the caller is notified after a
        // failed cancel as well as a successful one.
        Status.ERROR -> {
            Log.d("cancelTableBookingResponse", "ERROR")
            bookingDetailClickVM.cleanCancelBookingResponse()
            isErrorAlertVisible = true
            // The server message replaces errorMessage only when present and non-empty. Otherwise
            // the previous value stays, which is empty at first.
            if (!cancelTableBookingResponse.value?.data?.message.isNullOrEmpty())
                errorMessage = cancelTableBookingResponse.value?.data?.message.toString()
            cancelTableBooking = true
        }
        // Loading only logs here. The progress dialog is shown by the second status check at the
        // end of the row.
        Status.LOADING -> {
            Log.d("cancelTableBookingResponse", "LOADING")
        }
        else -> {}
    }

    // The effect exists only while the flag is true. Resetting the flag removes it from
    // composition, so a later true launches a fresh effect even though the key is Unit.
    // onCancelClick runs once per arming.
    if (cancelTableBooking) {
        LaunchedEffect(Unit) {
            onCancelClick()
            cancelTableBooking = false
        }
    }
    // Shared interaction source for the main button, whose ripple is switched off by passing a
    // null indication.
    val interaction = remember { MutableInteractionSource() }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .onSizeChanged { size ->
                rowSize = size.width.dp
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        ///////////----Loctaion Button----/////////////
        Box(
            modifier = Modifier
                .weight(1f)
                .height(Dimens.buttonHeight)
                .width(Dimens.buttonHeight)
                .padding(end = 5.dp)
                .background(white, shape = RoundedCornerShape(12.dp))
                .border(
                    width = 1.dp,
                    color = inputBorderColor,
                    shape = RoundedCornerShape(12.dp)
                )
                .clickable(
                    onClick = {
                        val geoUri = "http://maps.google.com/maps?q=loc:${latitude},${longitude}"
                        Log.e("Direction clicked", "geoUri -> $geoUri")
                        // Let the user pick an app to open the location
                        val intent =
                            Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(geoUri)), null)
                        context.startActivity(intent)
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            // Directions button. A click builds a map query from the coordinates, so latitude
            // 12.97 and longitude 77.59 give q=loc:12.97,77.59, and wraps the VIEW intent in a
            // chooser so the user picks the app. The three buttons split the row's width by
            // weights 1:1:4, for example 55, 55 and 220dp out of 330dp. Their padding sits inside
            // each weighted slot, so the visible gaps are 5dp+5dp and 12dp.
            Image(
                painter = painterResource(id = R.drawable.ic_directions_black),
                contentDescription = null
            )
        }


        // Dial button. ACTION_DIAL opens the dialer with the number filled in and places no call.
        // The tel: URI is built directly from contactNumber.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(Dimens.buttonHeight)
                .width(Dimens.buttonHeight)
                .padding(start = 5.dp)
                .background(white, shape = RoundedCornerShape(12.dp))
                .border(
                    width = 1.dp,
                    color = inputBorderColor,
                    shape = RoundedCornerShape(12.dp)
                )
                .clickable(
                    onClick = {
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${contactNumber}"))
                        try {
                            // SecurityException and a missing dialer app are caught here.
                            context.startActivity(intent)
                        } catch (se: SecurityException) {
                            // Both failures are only logged, so the click then has no visible
                            // effect.
                            Log.e("Dial Number:", "An error occurred")
                        } catch (anf: ActivityNotFoundException) {
                            Log.e("Dial Number:", "An error occurred")
                        }
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            // The phone icon gets 10dp horizontal padding inside its box.
            Image(
                painter = painterResource(id = R.drawable.ic_phone_black),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 10.dp)
            )
        }

        ///////////////------Manage Booking/Add Booking Button------/////////////
        Box(
            modifier = Modifier
                .weight(4f)
                .padding(start = 12.dp)
                .height(Dimens.buttonHeight)
                .background(
                    btnBgColor,
                    RoundedCornerShape(Dimens.smallMediumPadding)
                )
                .border(
                    width = 1.dp,
                    color = btnBorderColor,
                    shape = RoundedCornerShape(Dimens.smallMediumPadding)
                )
                .clickable(
                    interactionSource = interaction,
                    indication = null, // no ripple effect
                    onClick = {
                        if (isBookingSuccess)
                            openDialog = true
                        else if (!isBookingSuccess)
                            onManageBookingBtnClick(
                                bookingDetailClickVM.bookingDate.value,
                                bookingDetailClickVM.noOfPerson.value,
                                bookingDetailClickVM.bookingTime.value,
                                bookingDetailClickVM.seatingOption.value,
                                bookingDetailClickVM.specialRequest.value,
                                bookingDetailClickVM.occasionPreference.value
                            )

                    }),
            contentAlignment = Alignment.Center
        ) {
            // Label of the main button. A click opens the cancel confirmation when
            // isBookingSuccess is true. Otherwise it passes the view model's current date, party
            // size, time, seating, special request and occasion to onManageBookingBtnClick, in
            // that order.
            TextSMSemiBold(
                text = btnText,
                modifier = Modifier,
                color = btnTxtColor
            )
        }

        // The first lambda lets the alert close itself by writing openDialog; the second receives
        // whether the user confirmed. A successful API call produces a result that flows back
        // through cancelTableBookingResult observed above.
        if (openDialog) {
            // Cancel the booking only when confirmed and a network is available
            CancelBookingAlert({ openDialog = it }, { if (it) { if (Constants.isNetworkAvailable(context)) bookingDetailClickVM.cancelTableBookingAPI() else { Log.e("isNetwork Available?", "Not available"); noInternetDialog = true } } })
        }
        // Dismissing this alert only hides it. onCancelClick has already been armed by the error
        // branch above.
        if (isErrorAlertVisible) {
            CustomAlertDialog(
                title = Constants.getStringFromMap(
                    "dialog_title_app_name",
                    stringResource(R.string.dialog_title_app_name)
                ), message = if (errorMessage.isNotEmpty()) errorMessage else Constants.getStringFromMap(
                    "somthing_went_wrong",
                    stringResource(id = R.string.somthing_went_wrong)
                )
            ) {
                isErrorAlertVisible = false
            }
        }
        // Dismissing the no-internet alert also calls clearGetTableRestaurantImagesResult on the
        // view model before hiding itself.
        if (noInternetDialog) {
            CustomAlertDialog(
                title = Constants.getStringFromMap("app_name", stringResource(R.string.app_name)),
                message = Constants.getStringFromMap(
                    "no_Internet_connection",
                    stringResource(R.string.no_Internet_connection)
                )
            ) {
                bookingDetailClickVM.clearGetTableRestaurantImagesResult()
                noInternetDialog = false
            }
        }
        // The progress dialog stays in composition while the observed status is LOADING, and
        // disappears on the next status.
        when (cancelTableBookingResponse.value?.status) {
            Status.LOADING -> {
                CustomProgressDialog()
            }

            else -> Unit
        }
    }
}


/**
 * One icon-and-text line of the booking facts, with start and bottom padding only, drawn in the
 * subtitle colour.
 */
@Composable
fun BookingInfoAfterBooking(icon: Int, txt: String) {
    Row(
        modifier = Modifier.padding(
            start = Dimens.mediumPadding,
            bottom = Dimens.smallPadding
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.padding(end = Dimens.smallPadding)
        )
        TextSMMedium(text = txt, color = subTitleColor)
    }
}

/**
 * Splits a minute count into hours and minutes with integer division and pads each to two digits.
 * For example, 135 gives 02:15. Hours are not wrapped, so 1500 gives 25:00. A negative input such
 * as -30 gives 0 hours and -30 minutes. String.format uses the default locale.
 */
fun minutesToTimeString(minutes: Int): String {
    val hours = minutes / 60
    val mins = minutes % 60
    return String.format("%02d:%02d", hours, mins)
}


/**
 * Same contents and callbacks as the first header, but stacked in a Box. The card sits under a
 * fixed 300dp spacer, so its offset does not change with screen height.
 */
@Composable
fun AfterCancelBookingScreenHeader2(
    isBookingSuccess: Boolean,
    bannerList: List<RestaurantBanner>?,
    bookingStatusIcon: Int,
    bookingStatusText: String,
    btnText: String,
    bookingStatusTxtColor: Color,
    btnBgColor: Color,
    btnBorderColor: Color,
    btnTxtColor: Color,
    showBottomSheet: Boolean,
    onManageBookingBtnClick: (bookingDate : String, numOfPeople : String, bookingTime : String, seatingOption : String, specialRequest : String, occasionPreference : String) -> Unit,
    onCancelClick: () -> Unit, getCardHeight: (Dp) -> Unit
) {
    // Only the width affects layout here. The height is passed through to the card unused by this
    // variant's positioning.
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    val screenHeight = configuration.screenHeightDp.dp

    var rowHeight by remember { mutableStateOf(0.dp) }
    var cardHeight by remember { mutableStateOf(0.dp) }

    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // The first Box child is drawn underneath, so the column holding the spacer and the card
        // overlays the carousel from the top-start corner.
        TableBookingDetailScrollableRowCard( modifier = Modifier, bannerList, configuration)
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // SPACER
            Spacer(modifier = Modifier.height(300.dp))
            // Restaurant description card (with onSizeChanged)
            RestaurantDescriptionCard(
                isBookingSuccess = isBookingSuccess,
                bookingStatusIcon = bookingStatusIcon,
                bookingStatusText = bookingStatusText,
                btnText = btnText,
                bookingStatusTxtColor = bookingStatusTxtColor,
                btnBgColor = btnBgColor,
                btnBorderColor = btnBorderColor,
                btnTxtColor = btnTxtColor,
                modifier = Modifier,
                screenWidth = screenWidth,
                screenHeight = screenHeight,
                showBottomSheet = showBottomSheet,
                onManageBookingBtnClick = { bookingDate, noOfPerson, bookingTime, seatingOption, specialRequest, occasion ->
                    onManageBookingBtnClick(bookingDate, noOfPerson, bookingTime, seatingOption, specialRequest, occasion)
                },
                onCancelClick = { onCancelClick() },
                getCardHeight = {
                    cardHeight = it
                    getCardHeight(it)
                }
            )
        }
    }

}
