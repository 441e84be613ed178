/*
 * Draws one rounded filter chip as a clickable Material3 card, with optional leading and trailing
 * icons around the label and colors and border taken from the selected flag. A click flips a local
 * copy of the flag and hands the label to onItemUpdate, so the caller decides the new state. When
 * a leading icon is given, the chip also observes the view model's applied selection. It then
 * shows a badge with the number of filter groups that hold at least one ID.
 */
package com.zalvovel.couponapp.ui.homeScreen.filter

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.TextSMMedium
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreen
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreenBorder
import com.zalvovel.couponapp.ui.theme.grayColor
import com.zalvovel.couponapp.ui.theme.zBlack
import com.zalvovel.couponapp.ui.theme.zLightGray
import com.zalvovel.couponapp.ui.theme.zWhite

@Composable
fun FilterRowCard(
    modifier: Modifier = Modifier,
    text: String,
    leadingIcon: ImageVector? = null,
    trailingIcon: ImageVector? = null,
    leadingIconContentDescription: String = "",
    trailingIconContentDescription: String = "",
    selected: Boolean = false,
    onItemUpdate: (String) -> Unit,
    viewModel: FilterViewModel,
) {
   // Border and container color are picked from this value while composing, and the click handler
   // below changes only this local copy.
   var isSelected = selected
    // Reads the applied selection, not the draft, so the badge changes only when applyAllFilter or
    // clearItemsFilter replaces it; a null value gives a count of 0 below.
    val selectedFiltersObserver by viewModel.selectedFiltersApplied.observeAsState()
    Log.e("Selected item","item $text is selected $selected")
    // Compose clamps a 100 dp radius to half the card height, so the chip renders as a full pill.
    val shape = RoundedCornerShape(100.dp)
    val stroke = if (isSelected) {
        BorderStroke(0.5.dp, buttonColorLightGreenBorder)
    } else {
        BorderStroke(
            0.5.dp,
            zLightGray
        )
    }
    val colors = CardDefaults.cardColors(
        containerColor = if (isSelected) buttonColorLightGreen else zWhite,
    )
    Card(
        modifier = modifier,
        shape = shape,
        colors = colors,
        border = stroke,
        onClick = {
            isSelected = !isSelected
            onItemUpdate(text)
        }
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = Dimens.forteen),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center

        ) {
            // leadingIcon only decides whether this block appears; the icon drawn always comes
            // from the home_filter drawable.
            leadingIcon?.let {
                // Badge with the number of filter groups that have a selection
                val rCount = (selectedFiltersObserver?.rCount() ?: 0)
                // This condition covers only the badge text, and the filter icon below shows
                // whenever leadingIcon is non-null. Example: cuisines and rating each holding IDs
                // give rCount 2 and a badge reading 2.
                if (rCount > 0)
                TextSMMedium(
                    modifier = Modifier.padding(horizontal = 7.dp).drawBehind {
                        // The radius is in pixels, not dp, because DrawScope works in pixels.
                        drawCircle(buttonColorGreen, radius = 24f)
                    }
,
                    text = rCount.toString()

                )
                    Icon(
                        painter = painterResource(R.drawable.home_filter),
                        contentDescription = leadingIconContentDescription,
                        modifier = Modifier.padding(end = 5.dp),
                        tint = grayColor,
                    )
            }
            TextSMMedium(
                modifier = Modifier.padding(
                    top = Dimens.smallPadding,
                    bottom = Dimens.smallPadding
                ),
                text = text,
                color = zBlack
            )
            trailingIcon?.let {
                Icon(
                    imageVector = it,
                    contentDescription = trailingIconContentDescription,
                    tint = grayColor,
                )
            }
        }
    }
}
