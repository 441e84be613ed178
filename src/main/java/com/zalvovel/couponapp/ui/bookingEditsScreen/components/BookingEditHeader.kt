/*
 * Draws the booking-edit header and then emits the caller's content after it. The header is a
 * gradient-filled box with a constraint layout that stacks the restaurant logo, the restaurant
 * name, and a row with party size, date and time. All of these values are read from the shared
 * bookings view model. The gradientBackground modifier paints an angled linear gradient behind
 * whatever it decorates, and the two helper functions reformat date and time strings for display.
 */
package com.zalvovel.couponapp.ui.bookingEditsScreen.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.DisplayXSBold
import com.zalvovel.couponapp.ui.componets.TextSMMedium
import com.zalvovel.couponapp.ui.componets.capitalizeFirstLetter
import com.zalvovel.couponapp.ui.componets.convertTime
import com.zalvovel.couponapp.ui.myBookingScreenViewModel
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.blueHeaderGradient1
import com.zalvovel.couponapp.ui.theme.blueHeaderGradient2
import com.zalvovel.couponapp.ui.theme.white
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.pow

@Composable
fun BookingEditHeader(
    contents: @Composable () -> Unit
) {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    // The view model comes from a composition local, so an ancestor must provide it before this
    // header composes.
    val myBookingsViewModel = myBookingScreenViewModel.current
    val bookingDetailsResult = myBookingsViewModel.getTableBookingDetailsResult.observeAsState()

    // The 45-degree gradient runs from the bottom-left corner to the top-right corner; see
    // gradientBackground for how the angle becomes the two end points.
    Box(
        modifier = Modifier
            .gradientBackground(
                listOf(blueHeaderGradient1, blueHeaderGradient2),
                45f
            )
            .fillMaxWidth(), contentAlignment = Alignment.TopStart
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp)
        ) {
            // Vertical order is set only through the links below: the logo comes first, the name
            // sits below the logo, and the details row sits below the name.
            val (header, restaurantIcon, restaurantName, details) = createRefs()
            Box(
                Modifier
                    .background(
                        white,
                        RoundedCornerShape(Dimens.smallMediumPadding),
                    )
                    .constrainAs(restaurantIcon) {
                        // Linking both start and end to the parent centres the logo horizontally.
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(header.bottom)
                    }
                    .size(60.dp), contentAlignment = Alignment.Center
            ) {
                // The launcher drawable is shown whenever the logo URL is null or an empty string;
                // otherwise Coil loads the URL.
                AsyncImage(
                    model = if (myBookingsViewModel.restaurantLogo.value == null || myBookingsViewModel.restaurantLogo.value!!.isEmpty())
                        R.drawable.ic_launcher_foreground
                    else
                        myBookingsViewModel.restaurantLogo.value,
                    contentDescription = null,
                    modifier = Modifier
                        .size(60.dp)
                        .clip(RoundedCornerShape(Dimens.smallMediumPadding)),
                    contentScale = ContentScale.Crop,
                )
            }

            DisplayXSBold(
                myBookingsViewModel.restaurantName.value,
                white,
                modifier = Modifier.constrainAs(restaurantName) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(restaurantIcon.bottom, margin = Dimens.smallMediumPadding)
                },
            )
            // The row fills the width, and SpaceBetween pushes the person and clock columns to the
            // edges with the calendar column between them.
            Row(
                modifier = Modifier
                    .constrainAs(details) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(restaurantName.bottom, margin = Dimens.largePadding)

                    }
                    .fillMaxWidth()
                    .padding(
                        start = Dimens.mediumPadding,
                        end = Dimens.mediumPadding,
                        bottom = Dimens.extraLargePadding
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {

                // The start padding here and the end padding on the clock column pull the outer
                // columns inward by the same amount.
                Column(
                    modifier = Modifier.padding(start = Dimens.extraLargePadding),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_person_white),
                        contentDescription = null,
                        modifier = Modifier.padding(bottom = Dimens.ten)
                    )
                    TextSMMedium(
                        text = myBookingsViewModel.noOfPerson.value + " " + stringResource(
                            R.string.person
                        )
                    )
                }
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_calendar_white),
                        contentDescription = null,
                        modifier = Modifier.padding(bottom = Dimens.ten)
                    )

                    TextSMMedium(
                        text = showDateWithYear(myBookingsViewModel.bookingDate.value).capitalizeFirstLetter()
                    )
                }
                Column(
                    modifier = Modifier.padding(end = Dimens.extraLargePadding),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_clock_white),
                        contentDescription = null,
                        modifier = Modifier.padding(bottom = Dimens.ten)
                    )
                    // Whatever convertTime returns is upper-cased, so any lowercase am/pm marker
                    // appears as AM/PM.
                    TextSMMedium(text = convertTime(myBookingsViewModel.bookingTime.value).uppercase())
                }
            }
        }
    }
    // Because this call sits outside the Box, the content becomes a sibling that the caller's
    // layout places after the header.
    contents()
}

/**
 * The angle is in degrees with 0 pointing right and positive values turning counterclockwise,
 * because the y axis is flipped below. Tracing 45 on a 100 by 100 box: radius is about 70.71,
 * offset is (100, 100), exactOffset is (100, 0), start is (0, 100) and end is (100, 0), so the
 * gradient runs bottom-left to top-right.
 */
fun Modifier.gradientBackground(colors: List<Color>, angle: Float) = this.then(
    Modifier.drawBehind {
        val angleRad = angle / 180f * PI
        val x = cos(angleRad).toFloat()
        val y = sin(angleRad).toFloat()

        // Half the diagonal lets the offset reach a corner exactly when the angle follows the
        // diagonal.
        val radius = sqrt(
            (size.width.pow(2) + size.height.pow(2)).toFloat()
        ) / 2f

        val offset = center + Offset(
            x = x * radius,
            y = y * radius
        )

        // Clamping keeps the end point inside the bounds. Subtracting y from the height turns
        // Compose's downward y into an upward one.
        val exactOffset = Offset(
            x = minOf(offset.x.coerceAtLeast(0f), size.width),
            y = size.height - minOf(offset.y.coerceAtLeast(0f), size.height)
        )

        // The start is the end mirrored through the centre, so the gradient stays symmetric about
        // the middle. The fill covers the whole area behind the content.
        drawRect(
            brush = Brush.linearGradient(
                colors,
                start = Offset(size.width, size.height) - exactOffset,
                end = exactOffset
            ),
            size = size
        )
    }
)

/**
 * LocalDate.parse accepts only ISO_LOCAL_DATE text and throws DateTimeParseException on anything
 * else. ofPattern uses the default locale, so the abbreviated month name follows the device
 * language.
 */
fun showDateWithYear(dateString: String): String {
    val parsedLocalDate = LocalDate.parse(dateString)
    val outputPattern = DateTimeFormatter.ofPattern("MMM dd, yyyy")
    return outputPattern.format(parsedLocalDate)
}

/**
 * This converts 24-hour text to 12-hour text with a marker. For example, "14:30" becomes "02:30
 * PM" in an English locale. The marker text depends on the default locale, and ParseException is
 * thrown if the start of the string is not HH:mm.
 */
fun showTimeAmPm(timeString: String): String {
    return SimpleDateFormat("hh:mm a").format(SimpleDateFormat("HH:mm").parse(timeString))
}
