/*
 * Renders one booking card from a TableBookingList, guarding each field so missing data either
 * hides a row or falls back to a default. The logo and name sit in a header row, and icon rows for
 * the party size, the date and the time follow. The date goes through formatDate and then
 * capitalizeFirstLetter. The time goes through convertTime and is then uppercased. The card's
 * whole surface is the tap target.
 */
package com.zalvovel.couponapp.ui.myBookingsScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.TableBookingList
import com.zalvovel.couponapp.ui.componets.TextMdBold
import com.zalvovel.couponapp.ui.componets.afterCancelBookingScreens.BookingInfoAfterBooking
import com.zalvovel.couponapp.ui.componets.capitalizeFirstLetter
import com.zalvovel.couponapp.ui.componets.convertTime
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants

/**
 * One booking in the my-bookings list: the restaurant's logo and name over the party size, date and
 * time. A tap anywhere on the card calls onClick. clickedTab is the tab the list is shown under.
 */
@Composable
fun BookingListItem(
    booking: TableBookingList,
    clickedTab: Int,
    onClick: () -> Unit
) {
    // Modifier order matters here. The first padding is outside the border and spaces one card
    // from the next. Border and background share the 16dp shape. clickable comes before the inner
    // padding, so taps on the padded edges also count.
    Column(
        modifier = Modifier
            .padding(bottom = Dimens.mediumPadding)
            .fillMaxWidth()
            .border(1.dp, dividerColor, RoundedCornerShape(16.dp))
            .background(white, RoundedCornerShape(16.dp))
            .clickable { onClick() }
            .padding(top = Dimens.mediumPadding, bottom = Dimens.smallPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(
                start = Dimens.mediumPadding,
                end = Dimens.mediumPadding,
                bottom = Dimens.smallPadding
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // ifEmpty { null } turns "" into null, so both a missing and an empty logo fall
            // through to the app logo. The image is cropped into a 40dp circle.
            AsyncImage(
                model = booking.restaurant_logo?.ifEmpty { null } ?: R.drawable.zalvovel_logo,
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
            // A null name shows as "", so the header keeps the logo with blank text beside it.
            TextMdBold(
                text = booking.restaurant_name ?: "",
                modifier = Modifier.padding(start = Dimens.smallPadding),
                color = black,
                textAlign = TextAlign.Start
            )
        }
        // The count comes first, for example 4 gives "4 " plus the person label, and a null count
        // shows as 0. The label is the same whatever the count.
        BookingInfoAfterBooking(
            icon = R.drawable.ic_gray_person,
            txt = "${booking.no_of_people ?: 0} " + Constants.getStringFromMap(
                "person",
                stringResource(id = R.string.person)
            )
        )
        // The date row appears only when booking_date is non-null. Text that formatDate cannot
        // parse comes back as-is, so the raw value is shown.
        booking.booking_date?.let {
            BookingInfoAfterBooking(
                icon = R.drawable.ic_gray_calendar,
                txt = it.formatDate().capitalizeFirstLetter()
            )
        }
        // A null or empty start_time skips the time row entirely, so convertTime is never called
        // with "".
        booking.start_time?.takeIf { it.isNotEmpty() }?.let {
            BookingInfoAfterBooking(
                icon = R.drawable.ic_gray_clock,
                txt = convertTime(it).uppercase()
            )
        }
    }
}
