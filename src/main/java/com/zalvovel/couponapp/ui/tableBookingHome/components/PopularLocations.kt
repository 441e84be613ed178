/*
 * Renders popular locations as a wrapping row of tappable chips, with at most one selected at a
 * time. PopularLocations keeps the selected position in remembered state and passes each chip its
 * selected flag. On a tap it toggles that position and reports the chosen location, or null when
 * the selection is cleared, through onLocationSelected. PopularLocationListItems only draws one
 * chip and switches its colours on the flag.
 */
package com.zalvovel.couponapp.ui.tableBookingHome.components

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.model.response.PopularLocation
import com.zalvovel.couponapp.ui.componets.PlaceholderTextMDMedium
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.activeIndicator
import com.zalvovel.couponapp.ui.theme.basicTextInputFieldGrayColor
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreen
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreenBorder
import com.zalvovel.couponapp.ui.theme.white

@Composable
fun PopularLocations(
    focusManager : FocusManager,
    list:List<PopularLocation>?,
    onLocationSelected: (PopularLocation?) -> Unit
) {
    // Holds the index of the selected entry in list, with -1 meaning nothing is selected; remember
    // keeps it across recompositions.
    val selectedLocation = remember { mutableIntStateOf(-1) }

    FlowRow(
        modifier = Modifier.padding(
            start = Dimens.mediumPadding,
            top = 0.dp,
            end = Dimens.mediumPadding,
            bottom = Dimens.extraLargePadding
        ),
        horizontalArrangement = Arrangement.spacedBy(7.dp),
        verticalArrangement = Arrangement.spacedBy(7.dp)
    ) {
        list?.forEach {
            // Locations without a title are not shown
            val title = it.title ?: return@forEach
            // Indexes come from the whole list, untitled entries included, so they stay valid for
            // list[...] below; indexOf returns the first equal element, so equal entries share one
            // index.
            PopularLocationListItems(
                txt = title,
                isItemSelected = list.indexOf(it) == selectedLocation.intValue,
                focusManager = focusManager
            ) {
            // Tapping the selected chip clears it, while any other chip takes over: with nothing
            // selected, a tap on index 2 sets 2, and a second tap sets -1 again.
            selectedLocation.intValue = if (selectedLocation.intValue == list.indexOf(it)){
                    -1
                }else{
                    list.indexOf(it)
                }
                Log.e("selectedLocation",""+selectedLocation.intValue)
                // The check runs after the update, so the callback gets list[2] after the first
                // tap and null after the second.
                if (selectedLocation.intValue != -1){
                    Log.e("selectedLocation ID",""+list[selectedLocation.intValue].id)
                    onLocationSelected(list[selectedLocation.intValue])
                }else{
                    onLocationSelected(null)
                }
            }
        }
    }
}

@Composable
fun PopularLocationListItems(txt: String, isItemSelected:Boolean,focusManager: FocusManager,onSelect: () -> Unit) {

    // Passed to clickable with indication = null, so a press shows no ripple and only the
    // selection colours change.
    val interactionSource = remember { MutableInteractionSource() }

    // Border and fill use the same rounded shape, so the fill stays inside the border outline.
    Box(modifier = Modifier
        .border(
            1.dp,
            if (isItemSelected) buttonColorLightGreenBorder else basicTextInputFieldGrayColor,
            shape = RoundedCornerShape(Dimens.smallPadding)
        )
        .background(
            if (isItemSelected) buttonColorLightGreen else white,
            shape = RoundedCornerShape(Dimens.smallPadding)
        )
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { onSelect() }
        )
    ) {
        PlaceholderTextMDMedium(
            modifier = Modifier.padding(
                horizontal = Dimens.extraMediumPadding,
                vertical = Dimens.ten
            ),
            text = txt,
            color = if (isItemSelected) activeIndicator else black
        )
    }
}
