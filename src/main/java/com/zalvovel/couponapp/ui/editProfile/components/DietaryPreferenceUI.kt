/*
 * Shows dietary preferences as wrapping, tappable chips and reflects which ones are selected.
 * DietaryPreferenceUI observes the view model's selectedItemsList and builds one
 * DietaryPreferenceListItems per titled entry. A tap passes that entry to the view model's
 * updateItemsFilter. When the observed list changes, the chips recompose with their selected or
 * unselected colours.
 */
package com.zalvovel.couponapp.ui.editProfile.components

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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.DietaryPreferences
import com.zalvovel.couponapp.ui.editProfile.EditProfileViewModel
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.activeIndicator
import com.zalvovel.couponapp.ui.theme.basicTextInputFieldGrayColor
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreen
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreenBorder
import com.zalvovel.couponapp.ui.theme.white

@Composable
fun DietaryPreferenceUI(
    list: List<DietaryPreferences?>?,
    viewModel: EditProfileViewModel
) {
    // Until the LiveData holds a value, the empty initial list makes every chip render unselected.
    val selectedItemsList by viewModel.selectedItemsList.observeAsState(emptyList())
    // FlowRow moves chips onto a new line when the row is full, keeping 7.dp gaps both between
    // chips and between lines.
    FlowRow(
        modifier = Modifier
            .padding(
                start = Dimens.mediumPadding,
                end = Dimens.mediumPadding,
                bottom = Dimens.extraLargePadding
            ),
        horizontalArrangement = Arrangement.spacedBy(7.dp),
        verticalArrangement = Arrangement.spacedBy(7.dp)
    ){
            // Entries without a title are skipped
            list?.forEach {
                // The label return@forEach ends only this lambda call, so the loop continues with
                // the next entry, and a null entry is skipped here as well.
                val title=it?.title?:return@forEach
                // Selection is decided by contains on the observed list, which compares entries
                // with their equals. The whole entry, not just its title, goes to
                // updateItemsFilter.
                DietaryPreferenceListItems(
                    title = title,
                    isItemSelected = selectedItemsList.contains(it),
                    onSelect = {
                        viewModel.updateItemsFilter(it)
                    })
            }
    }
}

@Composable
fun DietaryPreferenceListItems(
    title: String,
    isItemSelected: Boolean,
    onSelect: () -> Unit
) {
    // Remembering the source keeps one instance across recompositions. With indication set to null
    // in clickable, a tap shows no ripple, so the colour change is the only visual feedback.
    val source = remember {
        MutableInteractionSource()
    }
    // Border and background use the same rounded shape so the fill matches the outline. Border,
    // fill and text colour all switch on the same isItemSelected flag.
    Box(
        modifier = Modifier
            .border(
                1.dp, color = if (isItemSelected) {
                    buttonColorLightGreenBorder
                } else {
                    basicTextInputFieldGrayColor
                }, shape = RoundedCornerShape(Dimens.mediumPadding)
            )
            .background(
                color = if (isItemSelected) {
                    buttonColorLightGreen
                } else {
                    white
                },
                shape = RoundedCornerShape(Dimens.mediumPadding)
            )
            .clickable(interactionSource = source, indication = null, onClick = {
                Log.e("On Select", "onSelect()")
                onSelect()
            })

    ) {

        // The text padding sets the chip's size, because the Box wraps its content.
        Text(
            text = title,
            modifier = Modifier
                .padding(
                    horizontal = Dimens.extraMediumPadding,
                    vertical = Dimens.ten
                ),
            style = TextStyle(
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.proxima_nova_regular)),
                fontWeight = FontWeight(400),
                color = if (isItemSelected) {
                    activeIndicator
                } else {
                    black
                },
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
            )
        )

    }
}
