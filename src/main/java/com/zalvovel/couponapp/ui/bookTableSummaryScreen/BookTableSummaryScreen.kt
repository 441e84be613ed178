/*
 * Shows the summary step of a table booking: a green header with back navigation wraps the summary
 * body, and modal dialogs for loading, errors and phone verification sit above it. The screen
 * keeps its dialog flags and the edited request text in remembered state. It passes them, with the
 * view model and the two LiveData results, to BookTableSummaryScreenLambda, so that composable and
 * the dialogs here read and write the same flags. The smaller composables build the parts of the
 * body: occasion chips that toggle one selected id, a special request field capped at 300
 * characters that reports each accepted edit, and a list of party size, date, time and seating
 * read from the view model. BookingInfo also clears the view model's time when it leaves
 * composition.
 */
package com.zalvovel.couponapp.ui.bookTableSummaryScreen

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.OccasionFilter
import com.zalvovel.couponapp.model.response.PreferredLocation
import com.zalvovel.couponapp.model.response.TableTimingsConfiguration
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.SelectedTableBookingTime
import com.zalvovel.couponapp.ui.TableBookScreen.TableBookScreenViewModel
import com.zalvovel.couponapp.ui.TableBookScreen.TimeState
import com.zalvovel.couponapp.ui.tableBookingViewModel
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.componets.GreenGradientHeader
import com.zalvovel.couponapp.ui.componets.LabelTextSMRegular
import com.zalvovel.couponapp.ui.componets.TextMDMedium
import com.zalvovel.couponapp.ui.componets.TextMdBold
import com.zalvovel.couponapp.ui.componets.TextSMMedium
import com.zalvovel.couponapp.ui.componets.convertDate
import com.zalvovel.couponapp.ui.componets.convertTime
import com.zalvovel.couponapp.ui.componets.capitalizeFirstLetter
import com.zalvovel.couponapp.ui.phoneVerification.PhoneVerificationDialog
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.Typography
import com.zalvovel.couponapp.ui.theme.activeIndicator
import com.zalvovel.couponapp.ui.theme.basicTextInputFieldGrayColor
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreen
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreenBorder
import com.zalvovel.couponapp.ui.theme.darkGray
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.textFieldBackgroundColor
import com.zalvovel.couponapp.ui.theme.textFieldTextColor
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.ui.theme.textHintColor
import com.zalvovel.couponapp.ui.theme.transparent
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Five fixed occasion labels, kept in display order.
 */
val occasionList = listOf(
    "Birthday",
    "Anniversary",
    "Date",
    "Business Meeting",
    "Candle Night Date",
)

/**
 * The date, time, seating and party-size parameters are not read in the body shown here; the
 * booking details are taken from the view model instead.
 */
@Composable
fun BookTableSummaryScreen(
    tableBookingDate: TableTimingsConfiguration,
    tableBookingTime: SelectedTableBookingTime,
    seatingPreference: PreferredLocation,
    numberOfPeople: Int,
    onConfirmButtonClick: () -> Unit,
    onBackBtnClicked: () -> Unit,
) {

    val viewModel = tableBookingViewModel.current
    // observeAsState holds null until the LiveData emits, which is why the loading check below
    // uses a safe call.
    val confirmTableBookingResponse = viewModel.confirmTableBookingResult.observeAsState()
    val tableBookingDetailsResponse = viewModel.getTableBookingDetailsResultData.observeAsState()
    // Seeded once from the view model's special request; later changes to that value do not reset
    // this copy, because remember has no key.
    val specialRequestTxt = remember { mutableStateOf(viewModel.specialRequest.value) }
    val selectedOccasion = remember { mutableStateOf("") }
    val isInternetConnectionError = remember { mutableStateOf(false) }
    val isErrorAlertVisible = remember { mutableStateOf(false) }
    val errorAlertMessage = remember { mutableStateOf("") }
    val context = LocalContext.current
    val isPhoneVerification = remember { mutableStateOf(false) }

    // The screen must be hosted by MainActivity, otherwise this cast throws a ClassCastException.
    val mainActivity: MainActivity = context as MainActivity

    OnLifecycleEvent { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Runs on every resume, including a return to the app from another screen or from
                // system settings, not only on first display.
                mainActivity.checkLocationEnabledOrNot()
            }

            else -> {

            }
        }
    }

    val systemUiController = rememberSystemUiController()

    // SideEffect runs after each successful recomposition, so the transparent status bar with dark
    // icons is applied again whenever the screen redraws.
    SideEffect {
        systemUiController.setStatusBarColor(
            color = transparent,
            darkIcons = true
        )
    }

    Scaffold { innerPadding ->
        GreenGradientHeader(
            onBackButtonClicked = { onBackBtnClicked() },
            headingText = Constants.getStringFromMap(
                "book_a_table", stringResource(
                    id = R.string.book_a_table
                )
            ),
            subHeadingText = Constants.getStringFromMap(
                "booking_summary", stringResource(
                    id = R.string.booking_summary
                )
            ),
        ) {
            // The remembered flags and results are passed as state holders rather than values, so
            // writes made inside this lambda show the dialogs declared below.
            BookTableSummaryScreenLambda(
                innerPadding = innerPadding,
                onConfirmButtonClick = onConfirmButtonClick,
                isErrorAlertVisible,
                viewModel,
                errorAlertMessage,
                specialRequestTxt,
                context,
                tableBookingDetailsResponse,
                selectedOccasion,
                isPhoneVerification,
                isInternetConnectionError,
                confirmTableBookingResponse
            )
        }
    }

    // Only the confirm request drives the progress dialog; the details request has no loading
    // overlay here.
    if (confirmTableBookingResponse.value?.status == Status.LOADING) {
        CustomProgressDialog()
    }

    // The dialogs are declared after the Scaffold so they draw above the whole screen.
    if (isInternetConnectionError.value) {
        CustomAlertDialog(
            Constants.getStringFromMap(
                "app_name", stringResource(
                    id = R.string.app_name
                )
            ),
            Constants.getStringFromMap(
                "no_Internet_connection", context.getString(
                    R.string.no_Internet_connection
                )
            ),
        ) {
            // Dismissing only clears the flag; nothing is retried.
            isInternetConnectionError.value = false
        }
    }

    if (isErrorAlertVisible.value) {
        CustomAlertDialog(
            Constants.getStringFromMap(
                "dialog_title_app_name", context.getString(
                    R.string.dialog_title_app_name
                )
            ),
            if (errorAlertMessage.value.isNullOrEmpty()) Constants.getStringFromMap(
                "somthing_went_wrong", stringResource(
                    id = R.string.somthing_went_wrong
                )
            ) else errorAlertMessage.value,
            onDismiss = {
                isErrorAlertVisible.value = false
            }
        )
    }

    // Confirming and dismissing both just hide the dialog; any work the verification does happens
    // inside PhoneVerificationDialog.
    if (isPhoneVerification.value) {
        PhoneVerificationDialog(onConfirmClick = {
            isPhoneVerification.value = false
        }, onDismiss = {
            isPhoneVerification.value = false
        })
    }
}

/**
 * Shows the occasion chips and tracks one selected index, reporting the chosen filter's id as a
 * string or an empty string when nothing is selected.
 */
@Composable
fun OccasionSection(
    selectedOccasion2: Int,
    modifier: Modifier,
    occasionFilters: List<OccasionFilter>,
    getSelectedOccasionId: (occasionId: String) -> Unit
) {

    Log.e("selectedOccasion2", selectedOccasion2.toString())
    // The parameter seeds the selection only on first composition; a different value passed on a
    // later recomposition is ignored, because remember has no key. An index of -1 matches no chip,
    // so none is highlighted.
    val selectedOccasionIndex = remember { mutableIntStateOf(selectedOccasion2) }
    Column(
        modifier = modifier
            .padding(start = Dimens.largePadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextMdBold(
            text = Constants.getStringFromMap(
                "whats_occasion", stringResource(
                    id = R.string.whats_occasion
                )
            ),
            modifier = Modifier.padding(bottom = Dimens.mediumPadding),
            color = black,
        )

        FlowRow(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // indexOf returns the first equal element, so filters that compare equal share one
            // index and toggle together.
            occasionFilters.forEach { occasionItem ->
                OccasionListItems(
                    isItemSelected = selectedOccasionIndex.intValue == occasionFilters.indexOf(
                        occasionItem
                    ),
                    onSelect = {
                        if (selectedOccasionIndex.intValue == occasionFilters.indexOf(occasionItem)) {
                            selectedOccasionIndex.intValue = -1
                            getSelectedOccasionId("")
                        } else {
                            selectedOccasionIndex.intValue =
                                occasionFilters.indexOf(occasionItem)
                            // A null id becomes the text "null" through toString, not an empty
                            // string.
                            getSelectedOccasionId(occasionItem.id.toString())
                        }
                    },
                    txt = occasionItem.title.toString()
                )
            }
        }
    }
}

/**
 * A pill-shaped chip whose border, fill and text colour switch together on isItemSelected; the
 * selection itself is owned by the caller.
 */
@Composable
fun OccasionListItems(
    isItemSelected: Boolean,
    onSelect: () -> Unit,
    txt: String
) {
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .border(
                width = 1.dp,
                color = if (isItemSelected) buttonColorLightGreenBorder else basicTextInputFieldGrayColor,
                shape = RoundedCornerShape(100.dp)
            )
            .background(
                color = if (isItemSelected) buttonColorLightGreen else white,
                shape = RoundedCornerShape(100.dp)
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onSelect() }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        LabelTextSMRegular(
            text = txt, color = if (isItemSelected) activeIndicator else darkGray, modifier = Modifier.padding(
                horizontal = Dimens.extraMediumPadding,
                vertical = Dimens.ten
            )
        )
    }
}

/**
 * A multi-line request box with a live character counter; each accepted edit is reported through
 * getSpecialRequest, and the view model is only read, to seed the text.
 */
@Composable
fun SpecialRequest(viewModel: TableBookScreenViewModel, modifier: Modifier,getSpecialRequest: (String) -> Unit) {
    // rememberSaveable keeps the typed text across configuration changes, and it is seeded from
    // the view model only when no saved value exists.
    val specialRequestTxt = rememberSaveable { mutableStateOf(viewModel.specialRequest.value) }
    val focus = rememberSaveable { mutableStateOf(false) }
    // The counter starts at the length of the seeded text so a prefilled request shows its true
    // count.
    val textSize = remember { mutableIntStateOf(specialRequestTxt.value.length) }
    // Maximum length of the special request text
    val maxChar = 300

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextMdBold(
            text = Constants.getStringFromMap(
                "any_special_request", stringResource(
                    id = R.string.any_special_request
                )
            ),
            modifier = Modifier.padding(
                start = Dimens.largePadding,
                top = Dimens.largePadding,
                end = Dimens.largePadding,
                bottom = Dimens.mediumPadding
            ),
            color = black,
        )


        // A 190 dp box holds a 150 dp text field centred in it, which leaves room at the bottom
        // for the counter pinned there.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .height(190.dp)
                .padding(
                    start = Dimens.largePadding,
                    end = Dimens.largePadding,
                    bottom = Dimens.largePadding
                )
                .clip(RoundedCornerShape(Dimens.ten))
                .background(textFieldBackgroundColor)
        ) {
            TextField(
                value = specialRequestTxt.value,
                onValueChange = {
                    if (it.length <= maxChar) {
                        specialRequestTxt.value = it
                        textSize.intValue = it.length
                        getSpecialRequest(it)
                    }
                },
                modifier = Modifier
                    .constrainAs(createRef()) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)

                        width = Dimension.fillToConstraints
                    }
                    .fillMaxWidth()
                    .height(150.dp)
                    .clip(RoundedCornerShape(Dimens.ten)),
                placeholder = {
                    if (!focus.value && specialRequestTxt.value.isEmpty()) {
                        Text(
                            text = Constants.getStringFromMap(
                                "write_here", stringResource(
                                    id = R.string.write_here
                                )
                            ),
                            style = Typography.text14,
                            color = textHintColor
                        )
                    }
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                colors = TextFieldDefaults.colors(
                    focusedTextColor = textFieldTextColor,
                    focusedContainerColor = textFieldBackgroundColor,
                    unfocusedContainerColor = textFieldBackgroundColor,
                    cursorColor = buttonColorGreen,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    errorIndicatorColor = Color.Transparent
                )

            )
            // The current length is passed as the format argument of the counter string, for
            // example 42 of the 300 limit.
            TextMDMedium(
                text = stringResource(
                    id = R.string.textSize_300,
                    textSize.intValue
                ),
                modifier = Modifier
                    .constrainAs(createRef()) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .padding(
                        end = Dimens.mediumPadding,
                        bottom = Dimens.ten
                    )
                    .fillMaxWidth(),
                textAlign = TextAlign.End,
                color = textGrayColor
            )
        }
    }
}

/**
 * Lists the party size, day and date, time and, if set, the seating choice, each with its icon,
 * all read from the shared view model.
 */
@Composable
fun BookingInfo(modifier: Modifier, viewModel: TableBookScreenViewModel) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // time row stops updating while the screen is in the background.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // Starts empty, so the first frame shows the day followed by a bare comma until the effect
    // below fills in the date.
    val convertedDate = remember { mutableStateOf("") }

    // Keyed on Unit, so the date is converted once per entry into composition; a later change to
    // selectedDate is not reflected.
    LaunchedEffect(Unit) {
        convertedDate.value = convertDate(viewModel.selectedDate.value)
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so onDispose also runs if the owner changes, not only when
    // this composable leaves.
    DisposableEffect(lifecycleOwner) {
        onDispose {
            // Leaving composition resets the shared view model's time to an empty time, so the
            // next booking screen starts from that default.
            viewModel.updateOnlyTime("")
        }

    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BookingInfoItem(
            Modifier.padding(bottom = Dimens.smallMediumPadding),
            com.zalvovel.couponapp.R.drawable.ic_gray_person,
            viewModel.numberOfPeople.value.toString() + " " + Constants.getStringFromMap(
                "person", stringResource(
                    id = R.string.person
                )
            )
        )

        BookingInfoItem(
            Modifier.padding(bottom = Dimens.smallMediumPadding),
            com.zalvovel.couponapp.R.drawable.ic_gray_calendar,
            txt = viewModel.selectedDay.value.capitalizeFirstLetter() + ", " +
                convertedDate.value.capitalizeFirstLetter()
        )

        BookingInfoItem(
            Modifier.padding(bottom = Dimens.smallMediumPadding),
            com.zalvovel.couponapp.R.drawable.ic_gray_clock,
            txt = convertTime(uiState.value.time).uppercase()
        )

        // The seating row is left out entirely when no preference is set, so the list shows three
        // rows instead of four.
        if (viewModel.seatingPreference.value.isNotEmpty()) {
            BookingInfoItem(
                Modifier.padding(bottom = Dimens.smallMediumPadding),
                com.zalvovel.couponapp.R.drawable.ic_gray_table,
                txt = Constants.getStringFromMap(
                    "seating_option", stringResource(
                        id = R.string.seating_option
                    )
                ) + " - " + viewModel.seatingPreference.value
            )
        }
    }
}

/**
 * A single icon-and-text row; img must be a valid drawable resource id, or painterResource fails.
 */
@Composable
fun BookingInfoItem(modifier: Modifier, img: Int, txt: String) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(id = img),
            contentDescription = null,
            modifier = Modifier.padding(end = Dimens.smallPadding)
        )
        TextSMMedium(
            text = txt,
            color = subTitleColor,
        )
    }
}
