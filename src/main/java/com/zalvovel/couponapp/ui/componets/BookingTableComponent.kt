/*
 * Builds the table-booking form from four stacked cards: a day picker, a party-size stepper, lunch
 * and dinner time slots, and an optional seating-preference row. BookingTableComponent remembers
 * the selected day and an isTimeChanged flag. Picking a day reports it through getDate and raises
 * the flag, which makes TimeSelection clear its highlighted slot until the user taps a new one.
 * Time slots are built from the chosen day's HH:mm open and close values, stepped by the booking
 * interval, shown in 12-hour form, and disabled when the day is today and the slot is already
 * past. Each card keeps its own remembered selection and reports changes upward through callbacks
 * instead of writing into the passed data.
 */
package com.zalvovel.couponapp.ui.componets

import android.util.Log
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetTableBookingDetailsResponseData
import com.zalvovel.couponapp.model.response.PreferredLocation
import com.zalvovel.couponapp.model.response.TableTimingsConfiguration
import com.zalvovel.couponapp.ui.theme.*
import com.zalvovel.couponapp.util.Constants
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Ten fixed Schedule values, each built from an integer and two label strings.
 */
val scheduleList = listOf(
    Schedule(1, "Today", "22 Feb"),
    Schedule(2, "Tomorrow", "23 Feb"),
    Schedule(3, "Tomorrow", "23 Feb"),
    Schedule(4, "Yesterday", "21 Feb"),
    Schedule(5, "Yesterday", "21 Feb"),
    Schedule(6, "Yesterday", "21 Feb"),
    Schedule(7, "Yesterday", "21 Feb"),
    Schedule(8, "Yesterday", "21 Feb"),
    Schedule(9, "Yesterday", "21 Feb"),
    Schedule(10, "Yesterday", "21 Feb"),
)

/**
 * Hourly 12-hour labels from noon through 4 PM.
 */
val afterNoonTimeList = listOf(
    "12:00 PM", "1:00 PM", "2:00 PM", "3:00 PM", "4:00 PM",
)

/**
 * Holds the same five labels as afterNoonTimeList.
 */
val dinnerTimeList = listOf("12:00 PM", "1:00 PM", "2:00 PM", "3:00 PM", "4:00 PM")

@Composable
fun BookingTableComponent(
    selectedDateData: TableTimingsConfiguration,
    noOfPeople: Int,
    time: String,
    day: String,
    selectedLocation: String,
    tableBookingData: GetTableBookingDetailsResponseData,
    getDate: (TableTimingsConfiguration) -> Unit,
    getTime: (String, String) -> Unit,
    getSeatingPrefId: (String, String) -> Unit,
    getNumberOfPeople: (Int) -> Unit,
) {
    // Screen width in dp is passed down so the day and time tiles can size themselves to roughly
    // three per row.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    Log.e("selectedDateData", "selectedDateData- $selectedDateData")
    // Remembered from the first selectedDateData only; later changes to that parameter do not
    // replace it, only taps in DaySelection do.
    var daySelected = remember {
        mutableStateOf(selectedDateData)
    }

    Log.d("dayUPDated","dayUPDay-> $day")
    // Raised when the day changes and cleared when a time is chosen; while it is true,
    // TimeSelection clears both slot highlights on every recomposition, so a slot picked for the
    // old day is not shown as picked for the new one.
    val isTimeChanged = remember {
        mutableStateOf(false)
    }

    val timingConfig = tableBookingData.table_timings_configurations
    // Position of the remembered day in the configuration list, found through
    // TableTimingsConfiguration equality; a null list gives null, DaySelection then receives -1
    // and no tile is highlighted.
    val list = timingConfig?.indexOf(daySelected.value)
    DaySelection(
        list ?: -1,
        modifier = Modifier.padding(
            start = Dimens.mediumPadding,
            top = 0.dp,
            end = Dimens.mediumPadding,
            bottom = 0.dp,
        ),
        screenWidth = screenWidth,
        Constants.getStringFromMap(
            "what_day",
            stringResource(id = R.string.what_day)
        ),
        tableBookingData.table_timings_configurations,
        {

            // Local state is updated before the parent hears of the change, then the flag is
            // raised so the time card drops its old highlight.
            daySelected.value = it
            getDate(it)
            isTimeChanged.value = true
        }
    )
    // The party-size card keeps its own count seeded from noOfPeople and forwards every value it
    // holds.
    NumberOfPeopleSelection(
        noOfPeople,
        modifier = Modifier.padding(
            start = Dimens.mediumPadding,
            top = Dimens.mediumPadding,
            end = Dimens.mediumPadding,
            bottom = 0.dp,
        ),
        getNumberOfPeople = {
            getNumberOfPeople(it)
        }
    )
    // Receives daySelected.value rather than selectedDateData, so the slots follow the locally
    // picked day at once.
    TimeSelection(
        time,
        day,
        isTimeChanged.value,
        modifier = Modifier.padding(
            start = Dimens.mediumPadding,
            top = Dimens.mediumPadding,
            end = Dimens.mediumPadding,
            bottom = 0.dp,
        ),
        screenWidth = screenWidth,
        selectedDateData = daySelected.value,
        tableBookingData.table_booking_time_interval,
        {time, interval ->
            getTime(time, interval)
            // Clearing the flag after reporting lets the newly tapped slot stay highlighted on the
            // next recomposition instead of being reset to -1.
            isTimeChanged.value = false
        }
    )

    // The seating card is drawn only when preferred_locations is both non-null and non-empty.
    if (tableBookingData.preferred_locations != null) if ((tableBookingData.preferred_locations ?: emptyList()).isNotEmpty()) {
        SeatingPreference(
            selectedLocation = selectedLocation,
            modifier = Modifier.padding(
                start = Dimens.mediumPadding,
                top = Dimens.mediumPadding,
                end = Dimens.mediumPadding,
                bottom = 0.dp,
            ),
            preferredLocationList = tableBookingData.preferred_locations,
            getSelected = { id, text ->
                getSeatingPrefId(id, text)
            }
        )
    }
}

/**
 * Card showing the chosen seating location and a Select button that opens
 * SeatingPreferenceBottomSheet; the sheet's choice is stored locally and reported upward as id,
 * then name.
 */
@Composable
fun SeatingPreference(
    selectedLocation: String,
    modifier: Modifier,
    preferredLocationList: List<PreferredLocation>?,
    getSelected: (activeLoc: String, activeLocId: String) -> Unit
) {
    // Saved across configuration changes, so an open sheet stays open after rotation.
    val showSeatingPreferenceBottomSheet =
        rememberSaveable() { mutableStateOf(false) }

    // Seeded once from selectedLocation; afterwards only the bottom-sheet callback changes it.
    val seatLocation = remember {
        mutableStateOf(selectedLocation)
    }
    // Starts empty and is filled either by the name match below or by the sheet callback.
    val selectedLocationId = remember {
        mutableStateOf("")
    }

    // Runs on every composition: any location whose location_name equals selectedLocation copies
    // its id into selectedLocationId, and the last match wins; with no match the current id is
    // left unchanged.
    preferredLocationList?.forEach { prefLocation ->
        if (prefLocation.location_name == selectedLocation) {
            selectedLocationId.value = prefLocation.id.toString()
        }
    }
    val isSelected = remember {
        mutableStateOf(false)
    }

    // Once a non-empty name is present the label is shown; only the sheet callback hides it again,
    // and only when both name and id come back empty.
    if (seatLocation.value.isNotEmpty()) {
        isSelected.value = true
    }

    // Used below to dim the system bars while the sheet is open.
    val systemUiController = rememberSystemUiController()

    Box(
        modifier = modifier
            .fillMaxWidth()
            .shadow(elevation = 3.dp, shape = RoundedCornerShape(Dimens.mediumPadding))
            .background(
                color = white,
                shape = RoundedCornerShape(Dimens.mediumPadding)
            )

    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.mediumPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                TextMdBold(
                    Constants.getStringFromMap(
                        "seating_preference",
                        stringResource(id = R.string.seating_preference)
                    ), color = black
                )

                if(isSelected.value) {
                    TextSMMedium(text = seatLocation.value, modifier = Modifier.padding(top = 5.dp), color = buttonColorGreen)
                }

            }
            // The Select button uses indication = null, so taps show no ripple; its only effect is
            // to raise the sheet flag.
            Box(
                modifier = Modifier
                    .border(1.dp, inputBorderColor, RoundedCornerShape(Dimens.smallPadding))
                    .background(white, RoundedCornerShape(Dimens.smallPadding))
                    .clickable(interactionSource = remember {
                        MutableInteractionSource()
                    }, indication = null, onClick = {
                        showSeatingPreferenceBottomSheet.value = true
                    })
            ) {
                TextSMSemiBold(
                    Constants.getStringFromMap(
                        "select",
                        stringResource(R.string.select)
                    ), color = darkGray,
                    modifier = Modifier.padding(horizontal = Dimens.largePadding, vertical = Dimens.smallPadding)
                )
            }
        }
    }

    if (showSeatingPreferenceBottomSheet.value) {
        SeatingPreferenceBottomSheet(
            {
                // The sheet reports its own visibility, so closing it sets the flag to false and
                // removes the sheet from composition.
                showSeatingPreferenceBottomSheet.value = it
            },
            { value, locId ->
                seatLocation.value = value
                selectedLocationId.value = locId
                // Clearing both values counts as deselection; an empty name with a non-empty id,
                // or the reverse, keeps the label visible.
                if(seatLocation.value.isEmpty() && selectedLocationId.value.isEmpty()) {
                    isSelected.value =false
                }
                // The id is passed first and the name second, which is the order
                // BookingTableComponent forwards to getSeatingPrefId(id, text).
                getSelected(selectedLocationId.value, seatLocation.value)
            },
            seatLocation.value,
            preferredLocationList, selectedLocationId.value
        )
        // These calls run during composition, so they repeat on every recomposition. While the
        // sheet is visible the bars get 70% black and the navigation bar a fixed grey; otherwise
        // the bars return to transparent.
        systemUiController.setSystemBarsColor(color = black.copy(alpha = 0.7f))
        systemUiController.setNavigationBarColor(color = Color(0xFFAAAAAA))
    } else {
        systemUiController.setSystemBarsColor(color = transparent)
    }
}

/**
 * Card listing lunch and dinner slots for selectedDateData. It keeps one selected index per meal,
 * and selecting in one meal sets the other to -1. It reports the chosen raw HH:mm time together
 * with the interval string.
 */
@Composable
fun TimeSelection(
    time: String,
    day: String,
    isTimeChanged: Boolean,
    modifier: Modifier,
    screenWidth: Dp,
    selectedDateData: TableTimingsConfiguration?,
    bookingInterval: String?,
    getSelectedTime: (activeTime: String, interval: String) -> Unit
) {
    Log.e("SelectedTime", "BookingTableComponent - Time=$time")
    // Both defaults are a one-element list holding an empty string; each is replaced only when
    // both bounds and bookingInterval are present.
    var lunchTimings: List<String> = mutableListOf("")
    var dinnerTimings: List<String> = mutableListOf("")

    val lunchOpen = selectedDateData?.lunch_open
    val lunchClose = selectedDateData?.lunch_close
    val dinnerOpen = selectedDateData?.dinner_open
    val dinnerClose = selectedDateData?.dinner_close

    // bookingInterval goes through toInt, so a non-numeric string throws NumberFormatException.
    // Example: lunch 12:00 to 14:00 with interval "30" gives 12:00, 12:30, 13:00, 13:30, 14:00.
    if (lunchOpen != null && lunchClose != null && bookingInterval != null) {
        val length1 = lunchOpen.length
        val length2 = lunchClose.length
        // Both bounds must be non-empty to build the list.
        if (length1 > 0 && length2 > 0) {
            lunchTimings = getTimeIntervals(
                lunchOpen, lunchClose,
                bookingInterval.toInt()
            )
        }
    }
    // Dinner slots are built the same way, and the close time is included whenever the interval
    // divides the span evenly.
    if (dinnerOpen != null && dinnerClose != null && bookingInterval != null) {
        val length1 = dinnerOpen.length
        val length2 = dinnerClose.length
        if (length1 > 0 && length2 > 0) {
            dinnerTimings = getTimeIntervals(
                dinnerOpen, dinnerClose,
                bookingInterval.toInt()
            )
        }
    }
    // Indexes into lunchTimings and dinnerTimings; -1 means nothing is highlighted.
    val lunchSelectedTime = remember {
        mutableIntStateOf(-1)
    }
    val dinnerSelectedTime = remember {
        mutableIntStateOf(-1)
    }

    // Keyed on Unit, so it runs only on the first composition. The incoming time is looked up in
    // lunch first, then dinner; if neither list contains it, indexOf yields -1 and nothing is
    // selected. Later changes to time do not rerun it.
    LaunchedEffect(Unit) {
        if (lunchTimings.contains(time)) {
            lunchSelectedTime.value = lunchTimings.indexOf(time)
            dinnerSelectedTime.value = -1
        }else{
            dinnerSelectedTime.value = dinnerTimings.indexOf(time)
            lunchSelectedTime.value = -1
        }
    }

    // Applied during composition while the parent's flag is up, overriding both the effect's
    // result and any earlier tap.
    if (isTimeChanged) {
        lunchSelectedTime.value = -1
        dinnerSelectedTime.value = -1
    }

    Column(
        modifier = modifier
            .shadow(elevation = 3.dp, shape = RoundedCornerShape(Dimens.mediumPadding))
            .fillMaxWidth()
            .background(
                color = white,
                shape = RoundedCornerShape(Dimens.mediumPadding)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextMdBold(
            Constants.getStringFromMap(
                "what_time",
                stringResource(R.string.what_time)
            ), modifier = Modifier.padding(
                start = Dimens.mediumPadding,
                top = Dimens.mediumPadding,
                bottom = Dimens.largePadding,
                end = 0.dp
            ), color = black
        )

        // Uses the same null and non-empty checks that built lunchTimings, so the section is drawn
        // only when its slot list was generated.
        if (lunchOpen != null && lunchClose != null && bookingInterval != null) {
            val length1 = lunchOpen.length
            val length2 = lunchClose.length
            if (length1 > 0 && length2 > 0) {
                // The header reads like "12:00 PM to 3:00 PM": both bounds go through convertTime
                // and uppercase and are joined by the "to" string.
                LunchTimeSelectionBoxes(
                    day,
                    icon = R.drawable.ic_sun,
                    str = Constants.getStringFromMap(
                        "lunch",
                        stringResource(R.string.lunch)
                    ),
                    "${
                        (convertTime(lunchOpen)).uppercase()
                    } ${
                        Constants.getStringFromMap(
                            "to",
                            stringResource(id = R.string.to)
                        )
                    } ${
                        convertTime(lunchClose).uppercase()
                    }",
                    screenWidth = screenWidth,
                    timeList = lunchTimings,
                    lunchSelectedTime.value,
                    onTimeSelect = { index, time ->
                        lunchSelectedTime.value = index
                        dinnerSelectedTime.value = -1
                        getSelectedTime(time, bookingInterval)
                    }
                )
            }
        }
        if (dinnerOpen != null && dinnerClose != null && bookingInterval != null) {
            val length1 = dinnerOpen.length
            val length2 = dinnerClose.length
            if (length1 > 0 && length2 > 0) {
                // Mirrors the lunch branch; tapping a dinner slot sets the lunch index to -1.
                DinnerTimeSelectionBoxes(
                    day,
                    icon = R.drawable.ic_moon_cloudy,
                    str = Constants.getStringFromMap(
                        "dinner",
                        stringResource(R.string.dinner)
                    ),
                    "${
                        (convertTime(dinnerOpen)).uppercase()
                    } ${
                        Constants.getStringFromMap(
                            "to",
                            stringResource(id = R.string.to)
                        )
                    } ${
                        convertTime(dinnerClose).uppercase()
                    }",
                    screenWidth = screenWidth,
                    timeList = dinnerTimings,
                    dinnerSelectedTime.value,
                    onTimeSelect = { index, time ->
                        dinnerSelectedTime.value = index
                        lunchSelectedTime.value = -1
                        getSelectedTime(time, bookingInterval)
                    }
                )
            }
        }
    }
}

/**
 * Draws a header row with icon, meal name and hours, then a wrapping grid of slot tiles. Each
 * tile's selected state and callback use the slot's position from indexOf, so a repeated time
 * resolves to its first position.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LunchTimeSelectionBoxes(
    day: String,
    @DrawableRes icon: Int,
    str: String,
    timings: String,
    screenWidth: Dp,
    timeList: List<String>,
    selectedTime: Int,
    onTimeSelect: (Int, String) -> Unit
) {
    Log.d("day", "day -> $day")
    Row(
        modifier = Modifier.padding(start = Dimens.mediumPadding, bottom = Dimens.mediumPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(painter = painterResource(icon), contentDescription = null)
        TextMdBold(
            text = str,
            modifier = Modifier.padding(Dimens.smallPadding),
            color = black
        )
        TextSMRegular(text = timings, color = textGrayColor, modifier = Modifier)
    }

    FlowRow(
        modifier = Modifier
            .padding(
                start = Dimens.mediumPadding,
                end = Dimens.mediumPadding,
                bottom = Dimens.extraLargePadding
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each raw HH:mm slot is displayed converted, for example "13:30" as "1:30 PM" in an
        // English locale, while the raw value is what goes to onTimeSelect and hasTimePassed.
        timeList.forEach { s ->
            val stri = convertTime(s).uppercase()
            // A slot is disabled only when day, with its first letter capitalized, equals the
            // localized Today string and the slot time has already passed on the device clock.
            TimeSelectionListItems(
                day,
                stri,
                selectedTime == timeList.indexOf(s),
                onSelect = {
                    onTimeSelect(timeList.indexOf(s), s)
                }, screenWidth, (day.capitalizeFirstLetter() == Constants.getStringFromMap(
                    "Today",
                    stringResource(id = R.string.Today)
                )
                        && hasTimePassed(s))
            )
        }
    }
}

/**
 * Same layout and selection rules as LunchTimeSelectionBoxes, without the day log line.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DinnerTimeSelectionBoxes(
    day: String,
    @DrawableRes icon: Int,
    str: String,
    timings: String,
    screenWidth: Dp,
    timeList: List<String>,
    selectedTime: Int,
    onTimeSelect: (Int, String) -> Unit
) {
    Row(
        modifier = Modifier.padding(start = Dimens.mediumPadding, bottom = Dimens.mediumPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(painter = painterResource(icon), contentDescription = null)
        TextMdBold(
            text = str,
            modifier = Modifier.padding(Dimens.smallPadding),
            color = black
        )
        TextSMRegular(text = timings, color = textGrayColor, modifier = Modifier)
    }

    FlowRow(
        modifier = Modifier
            .padding(
                start = Dimens.mediumPadding,
                end = Dimens.mediumPadding,
                bottom = Dimens.extraLargePadding
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        timeList.forEach { s ->
            val stri = convertTime(s).uppercase()

            TimeSelectionListItems(
                day,
                stri,
                selectedTime == timeList.indexOf(s),
                onSelect = {
                    onTimeSelect(timeList.indexOf(s), s)
                }, screenWidth, (day.capitalizeFirstLetter() == Constants.getStringFromMap(
                    "Today",
                    stringResource(id = R.string.Today)
                )
                        && hasTimePassed(s))
            )
        }
    }
}

/**
 * A single slot tile. When hasTimePassed is true the click is disabled and the text takes the
 * border color, which wins over the selected color.
 */
@Composable
fun TimeSelectionListItems(
    day: String,
    txt: String,
    isItemSelected: Boolean = false,
    onSelect: () -> Unit = {},
    screenWidth: Dp,
    hasTimePassed: Boolean
) {
    // Width is (screenWidth - 74dp) / 3.2; at 360dp that is 286 / 3.2 ≈ 89.4dp, so about three
    // tiles fit per FlowRow line with the 12dp spacing.
    Box(
        modifier = Modifier
            .width((screenWidth - 32.dp - 32.dp - 10.dp) / 3.2f)
            .border(
                1.dp,
                if (isItemSelected) buttonColorLightGreenBorder else inputBorderColor,
                RoundedCornerShape(Dimens.smallPadding)
            )
            .background(
                if (isItemSelected) buttonColorLightGreen else white,
                RoundedCornerShape(Dimens.smallPadding)
            )
            .clickable(interactionSource = remember {
                MutableInteractionSource()
            }, indication = null, enabled = !hasTimePassed, onClick = onSelect)
    ) {
        TextSMSemiBold(
            text = txt,
            modifier = Modifier
                .padding(horizontal = Dimens.extraMediumPadding, vertical = Dimens.ten)
                .fillMaxWidth(),
            color = if (hasTimePassed) inputBorderColor else if (isItemSelected) activeIndicator else darkGray
        )
    }
}

/**
 * Stepper card whose count is remembered from the first noOfPeople, so later parameter changes do
 * not reset it.
 */
@Composable
fun NumberOfPeopleSelection(
    noOfPeople: Int,
    modifier: Modifier,
    getNumberOfPeople: (Int) -> Unit
) {

    val numberOfPeople = remember {
        mutableIntStateOf(noOfPeople)
    }
    // Called on every composition, so the parent receives the current count before any tap and
    // again after each recomposition.
    getNumberOfPeople(numberOfPeople.value)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .shadow(elevation = 3.dp, shape = RoundedCornerShape(Dimens.mediumPadding))
            .background(
                color = white,
                shape = RoundedCornerShape(Dimens.mediumPadding)
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextMdBold(
            Constants.getStringFromMap(
                "how_many_people",
                stringResource(R.string.how_many_people)
            ), modifier = Modifier.padding(Dimens.mediumPadding, Dimens.twenty), color = black
        )
        // Green fill and border apply whenever the count is above zero, which after any tap is
        // always the case given the minus rule below.
        Row(
            modifier = Modifier
                .padding(Dimens.mediumPadding, Dimens.twenty)
                .background(
                    color = if (numberOfPeople.value > 0) buttonColorLightGreen else white,
                    RoundedCornerShape(8.dp)
                )
                .border(
                    1.dp,
                    if (numberOfPeople.value > 0) buttonColorGreen else inputBorderColor,
                    RoundedCornerShape(8.dp)
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_minus_green),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        Dimens.mediumPadding,
                        6.dp
                    )
                    .clickable(interactionSource = remember {
                        MutableInteractionSource()
                    }, indication = null, onClick = {
                        if (numberOfPeople.value > 1) {
                            // Reached only when the count exceeds 1, so the minus button never
                            // takes it below 1; at 1 a tap does nothing and no callback fires.
                            numberOfPeople.value -= 1
                            getNumberOfPeople(numberOfPeople.value)
                        }
                    })
            )
            TextMdBold(
                text = numberOfPeople.value.toString(),
                modifier = Modifier.padding(0.dp, 6.dp),
                color = if (numberOfPeople.value > 0) buttonColorGreen else black
            )
            // The plus button has no upper bound; each tap adds one and reports the new count.
            Image(
                painter = painterResource(R.drawable.ic_plus_green),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        Dimens.mediumPadding,
                        6.dp
                    )
                    .clickable(interactionSource = remember {
                        MutableInteractionSource()
                    }, indication = null, onClick = {
                        numberOfPeople.value += 1
                        getNumberOfPeople(numberOfPeople.value)
                    })
            )
        }
    }

}

/**
 * Horizontal list of day tiles. The selected index is held in rememberSaveable and seeded once
 * from selectedIndex, so it survives rotation but ignores later selectedIndex values.
 */
@Composable
fun DaySelection(
    selectedIndex: Int,
    modifier: Modifier,
    screenWidth: Dp,
    daySelectionHeading: String,
    tableTimingsConfigurations: List<TableTimingsConfiguration>?,
    selectedDate: (TableTimingsConfiguration) -> Unit
) {
    val selectedDay = rememberSaveable {
        mutableIntStateOf(selectedIndex)
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .shadow(elevation = 3.dp, shape = RoundedCornerShape(Dimens.mediumPadding))
            .background(
                color = white,
                shape = RoundedCornerShape(Dimens.mediumPadding)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TextMdBold(daySelectionHeading, modifier = Modifier.padding(Dimens.mediumPadding), color = black)

        LazyRow(modifier = Modifier
            .fillMaxWidth()
            .padding(start = Dimens.mediumPadding, end = Dimens.mediumPadding, bottom = Dimens.mediumPadding)) {
            // A null configuration list renders an empty row. Each tile's index comes from
            // indexOf, so equal configurations share the first matching position.
            tableTimingsConfigurations?.let { timings ->
                items(timings) { item ->
                    val index = timings.indexOf(item)
                    // On tap the saved index is updated first, then the configuration at that
                    // index is sent upward through selectedDate.
                    DaySelectionItem(
                        item,
                        screenWidth,
                        isItemSelected = index == selectedDay.intValue,
                        onSelect = {
                            selectedDay.intValue = index
                            selectedDate(timings.get(selectedDay.intValue))
                        }
                    )
                }
            }
        }

    }
}

/**
 * Clickable tile showing the capitalized day_name above the date formatted by convertDate; tapping
 * passes its own configuration to onSelect.
 */
@Composable
fun DaySelectionItem(
    item: TableTimingsConfiguration,
    screenWidth: Dp,
    isItemSelected: Boolean,
    onSelect: (TableTimingsConfiguration) -> Unit
) {
    Box(
        modifier = Modifier
            .padding(
                start = Dimens.smallMediumPadding,
            ).clickable(interactionSource = remember {
                MutableInteractionSource()
            }, indication = null, onClick = {
                onSelect(item)
            }), contentAlignment = Alignment.Center
    ) {
        // Width is (screenWidth - 88dp) / 3; at 360dp that is 272 / 3 ≈ 90.7dp, so about three
        // tiles show before the row scrolls.
        Column(
            modifier = Modifier
                .border(
                    1.dp,
                    if (isItemSelected) buttonColorLightGreenBorder else inputBorderColor,
                    RoundedCornerShape(Dimens.smallPadding)
                )
                .background(
                    if (isItemSelected) buttonColorLightGreen else white,
                    RoundedCornerShape(Dimens.smallPadding)
                )
                .width((screenWidth - 64.dp - 24.dp) / 3),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            TextSMSemiBold(
                item.day_name.toString().capitalizeFirstLetter(), modifier = Modifier.padding(0.dp, Dimens.mediumPadding, 0.dp, 2.dp),
                color = if (isItemSelected) activeIndicator else black
            )
            TextXSMedium(
                convertDate(item.date.toString()).capitalizeFirstLetter(),
                modifier = Modifier.padding(0.dp, 0.dp, 0.dp, Dimens.mediumPadding),
                color = if (isItemSelected) activeIndicator else black
            )
        }

    }
}

/**
 * Reformats a yyyy-MM-dd string into the MMM dd, yyyy pattern, with the month abbreviation in the
 * default locale; text whose start does not match makes parse throw ParseException.
 */
fun convertDate(dateStr: String): String {
    Log.e("dateStr", "" + dateStr)
    val inputFormat = SimpleDateFormat("yyyy-MM-dd")
    val outputFormat = SimpleDateFormat("MMM dd, yyyy")

    val inputDate = inputFormat.parse(dateStr)
    val formattedDate = outputFormat.format(inputDate)
    return formattedDate
}

/**
 * Turns 24-hour HH:mm into 12-hour h:mm a, so "09:05" becomes "9:05 AM" and "18:00" becomes "6:00
 * PM"; the marker text follows the default locale, and callers uppercase the result.
 */
fun convertTime(time: String): String {

    val inputFormat = SimpleDateFormat("HH:mm")
    val outputFormat = SimpleDateFormat("h:mm a")

    // Parsing input time
    val inputTime = inputFormat.parse(time)
    // Formatting to 12-hour format
    val formattedTime = outputFormat.format(inputTime)
    return formattedTime
}

/**
 * Returns slot labels from startTime to endTime inclusive, stepping timeInterval minutes. Both
 * ends are parsed onto the same reference day, so a range crossing midnight, such as 22:00 to
 * 01:00, yields an empty list because the start is already after the end.
 */
fun getTimeIntervals(
    startTime: String,
    endTime: String,
    timeInterval: Int
): List<String> {
    val format = SimpleDateFormat("HH:mm")
    val intervals = mutableListOf<String>()
    val startDate = format.parse(startTime)
    val endDate = format.parse(endTime)

    var currentTime = startDate
    // The equality check keeps the end itself: 12:00 to 13:00 by 30 gives 12:00, 12:30 and 13:00,
    // while by 40 it gives 12:00 and 12:40, since 13:20 passes the end.
    while (currentTime.before(endDate) || currentTime == endDate) {
        intervals.add(format.format(currentTime))
        // Stepping through Calendar lets minutes carry into hours, so 12:40 plus 40 becomes 13:20.
        val calendar = Calendar.getInstance()
        calendar.time = currentTime
        calendar.add(Calendar.MINUTE, timeInterval)
        currentTime = calendar.time
    }
    Log.d("bookingTablecomponent", "intervals $intervals")
    return intervals
}

/**
 * Compares an HH:mm time with the device clock on the current date. Example: at 14:05, "14:00"
 * counts as past and "14:30" does not.
 */
fun hasTimePassed(targetTime: String): Boolean {
    val format = SimpleDateFormat("HH:mm")
    val currentTime = Calendar.getInstance().time // Get the current time
    val targetDate = format.parse(targetTime) ?: return false // Handle potential parsing error

    val targetCalendar = Calendar.getInstance()
    // Only the hour and minute are taken from the parsed value and written into a calendar that
    // already holds the current date.
    targetCalendar.set(Calendar.HOUR_OF_DAY, targetDate.hours)
    targetCalendar.set(Calendar.MINUTE, targetDate.minutes)
    // Zeroing seconds and milliseconds means that at 14:00:30 the slot "14:00" already counts as
    // past.
    targetCalendar.set(Calendar.SECOND, 0)
    targetCalendar.set(Calendar.MILLISECOND, 0)

    return targetCalendar.time.before(currentTime)
}


/**
 * Uppercases only the first character, so "today" becomes "Today"; an empty string is returned
 * unchanged.
 */
fun String.capitalizeFirstLetter(): String {
    return if (this.isNotEmpty()) {
        replaceFirstChar { it.uppercaseChar() }
    } else {
        this
    }
}
