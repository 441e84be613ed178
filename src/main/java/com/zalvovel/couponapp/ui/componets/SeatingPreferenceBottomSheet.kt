/*
 * Shows a modal bottom sheet where the user picks at most one seating location from a list and
 * confirms it. The sheet keeps the chosen row index, name and id in remembered state. It seeds
 * them once per list from the previously chosen id and name, and each SeatingPreferenceListItem
 * toggles them through its callback. Closing by the icon or the confirm button first animates the
 * sheet away and only then calls showBottomSheet(false). Confirming also passes the held name and
 * id to getSeatingInfo, and these are empty strings when nothing is selected.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.PreferredLocation
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.greenGradientBg
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.transparent
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.launch

val locationList =
    listOf("Standard Tables", "High-top Tables", "Rooftop", "Outdoor Seating", "Kid's Corner")

/**
 * The caller owns visibility: every close path here ends in showBottomSheet(false) rather than
 * removing the sheet itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SeatingPreferenceBottomSheet(
    showBottomSheet: (Boolean) -> Unit,
    getSeatingInfo: (String, String) -> Unit,
    selectedLocation: String,
    list: List<PreferredLocation>?,
    selectedLocationID: String
) {
    // -1 means no row is selected. The name and id start empty and are filled from a matching
    // previous location below.
    var selectedSeatPreference by remember { mutableIntStateOf(-1) }
    var selectedSeatLocation by remember { mutableStateOf("") }
    var selectedSeatLocationId by remember { mutableStateOf("") }

    val systemUiController = rememberSystemUiController()

    // skipPartiallyExpanded makes the sheet open straight to full height, so hide() goes from
    // expanded to hidden with no half-open stop.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Preselect the previously chosen location when it is part of the list
    LaunchedEffect(list) {
        // A null list, or a previous location that no entry equals, leaves the index at -1 and the
        // name and id as empty strings.
        if (list?.contains(
                PreferredLocation(
                    selectedLocationID,
                    selectedLocation
                )
            ) == true
        ) {
            // This runs when the list is first shown or changes, not on every recomposition. A match depends on
            // PreferredLocation equality with an instance built from the passed id and name.
            selectedSeatPreference =
                list.indexOf(PreferredLocation(selectedLocationID, selectedLocation))
            selectedSeatLocation = selectedLocation
            selectedSeatLocationId = selectedLocationID
        }
    }
    // Swiping the sheet away or tapping outside it triggers onDismissRequest. That path reports
    // only the close and never calls getSeatingInfo, so a selection made in the sheet is dropped.
    ModalBottomSheet(onDismissRequest = { showBottomSheet(false) }, sheetState = sheetState,
        containerColor = transparent, dragHandle = `ComposableSingletons$SeatingPreferenceBottomSheetKt`.lambda_1) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                modifier = Modifier
                    .padding(end = 10.dp, bottom = 18.dp)
                    .clickable {
                        // invokeOnCompletion runs whether hide() finished or was cancelled. The
                        // isVisible check below reports the close only when the sheet really ended
                        // up hidden.
                        coroutineScope
                            .launch { sheetState.hide() }
                            .invokeOnCompletion {
                                if (!sheetState.isVisible) {
                                    showBottomSheet(false)
                                }
                            }
                    }
                    .align(Alignment.CenterHorizontally),
                painter = painterResource(R.drawable.ic_circular_close),
                contentDescription = null
            )

            Column(modifier = Modifier
                .fillMaxWidth()
                .background(
                        white,
                    shape = RoundedCornerShape(topStartPercent = 5, topEndPercent = 5)
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,

                ) {
                    Image(
                        modifier = Modifier.padding(end = 10.dp),
                        painter = painterResource(id = R.drawable.ic_location_pref),
                        contentDescription = null
                    )
                    DisplayXLBold(
                        text = Constants.getStringFromMap(
                            key = "seating_preference",
                            defaultValue = stringResource(id = R.string.seating_preference)
                        ), color = black,
                        modifier = Modifier
                    )
                }
                Divider(
                    thickness = DividerDefaults.Thickness,
                    color = dividerColor
                )
                // With a null list no rows render, yet the confirm button stays enabled and
                // reports whatever the state holds.
                if (list != null) {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {
                        // Selection is compared by position from list.indexOf, which returns the
                        // first equal element. If two entries were equal, both rows would show as
                        // selected and tapping either would set the first one's index.
                        items(list) { loc ->
                            SeatingPreferenceListItem(
                                loc, (selectedSeatPreference == list.indexOf(loc))
                            ) { selectedLoc, selectedLocId ->

                                if (selectedSeatPreference == list.indexOf(loc)) {
                                    // Tapping the selected row clears it. With three rows, a tap
                                    // on index 1 sets the index to 1, and a second tap on it
                                    // resets the index to -1 and the name and id to empty strings.
                                    selectedSeatPreference = -1
                                    selectedSeatLocation = ""
                                    selectedSeatLocationId = ""
                                } else {
                                    selectedSeatPreference = list.indexOf(loc)
                                    selectedSeatLocation = selectedLoc
                                    selectedSeatLocationId = selectedLocId

                                }
                            }
                        }
                    }
                }
                Divider(
                    modifier = Modifier.padding(bottom = Dimens.mediumPadding),
                    thickness = DividerDefaults.Thickness,
                    color = dividerColor
                )
                ActionButton(
                    text = Constants.getStringFromMap(
                        key = "confirm", stringResource(R.string.confirm)
                    ), modifier = Modifier.padding(
                        start = Dimens.largePadding,
                        end = Dimens.largePadding,
                        bottom = Dimens.largePadding
                    ), buttonColorGreen, buttonColorGreen, isEnabled = true, onClick = {
                        coroutineScope
                            .launch { sheetState.hide() }
                            .invokeOnCompletion {
                                // The order is fixed: the close is reported first, then the
                                // selection, then the status bar is shown. If hide() is cancelled
                                // and the sheet stays visible, all three are skipped.
                                if (!sheetState.isVisible) {
                                    showBottomSheet(false)

                                    getSeatingInfo(
                                        selectedSeatLocation,
                                        selectedSeatLocationId
                                    )

                                    // Only the confirm path makes the status bar visible; the
                                    // close icon and dismissal do not touch it.
                                    systemUiController.isStatusBarVisible = true
                                }
                            }
                    }
                )

            }
        }

    }

}

/**
 * Draws one selectable row. It holds no state and only reports taps upward, leaving the toggle
 * decision to the sheet.
 */
@Composable
fun SeatingPreferenceListItem(
    loc: PreferredLocation,
    isItemSelected: Boolean,
    onItemSelection: (String, String) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                brush = if (isItemSelected) {
                    // A selected row fades left to right from the green tint at the start edge to
                    // white at the end edge.
                    Brush.horizontalGradient(
                        colorStops = arrayOf(
                            0f to greenGradientBg,
                            1f to white
                        )
                    )
                } else {
                    // The same white at both stops gives a flat white fill while keeping the
                    // background a Brush in both branches.
                    Brush.horizontalGradient(
                        colorStops = arrayOf(
                            0f to white,
                            1f to white
                        )
                    )
                }
            )
            .clickable {
                // toString() on a null name or id yields the text "null". The sheet stores that
                // text and later passes it to getSeatingInfo.
                onItemSelection(
                    loc.location_name.toString(),
                    loc.id.toString()

                )
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // A row with a null name shows no text but stays tappable, and it still gets the gradient
        // and the check image when selected.
        loc.location_name?.let {
            PlaceholderTextMDMedium(
                text = it,
                modifier = Modifier.padding(
                    start = Dimens.largePadding,
                    top = Dimens.smallMediumPadding,
                    bottom = Dimens.smallMediumPadding
                ),
                color = if (isItemSelected) {
                    buttonColorGreen
                } else subTitleColor
            )
        }

        // The check image appears only on the selected row, so at most one row shows it unless
        // equal entries share an index.
        if (isItemSelected) {
            Image(
                modifier = Modifier.padding(
                    top = Dimens.smallPadding,
                    end = Dimens.largePadding,
                    bottom = Dimens.smallPadding
                ),
                painter = painterResource(R.drawable.ic_green_checkbox),
                contentDescription = null
            )
        }
    }
}
