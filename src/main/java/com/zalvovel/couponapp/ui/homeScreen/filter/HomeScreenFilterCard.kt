/*
 * Draws one tappable filter chip: a rounded card holding an optional leading icon, a label and an
 * optional trailing icon, with both icons tinted primeOne. The selected look (pink fill, red
 * border, versus white fill, light gray border) comes only from isSelectedBoolean. Taps are handed
 * straight to onCLick and nothing here changes isSelected, so the caller must pass a new flag for
 * the chip to change its look.
 */
package com.zalvovel.couponapp.ui.homeScreen.filter

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.ui.theme.primeOne

@Composable
fun HomeScreenFilterCard(
    leadingIcon: ImageVector? = null,
    trailingIcon: ImageVector? = null,
    leadingIconContentDescription: String = "",
    trailingIconContentDescription: String = "",
    text: String,
    onCLick:()->Unit,
    isSelectedBoolean: Boolean = false
) {
    // Seeded from isSelectedBoolean and keyed on it, so a later value passed by the caller
    // replaces it here.
    val isSelected = remember(isSelectedBoolean) {
        mutableStateOf(isSelectedBoolean)
    }
        // The whole card is the click target, and its 5dp outer padding keeps neighbouring chips
        // apart.
        Card(
            onClick = onCLick,
            modifier = Modifier.padding(5.dp),
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors(if (isSelected.value) Color(0xFFFFEBEB) else Color.White),
            border = if (isSelected.value) BorderStroke(0.5f.dp, Color.Red) else BorderStroke(0.5f.dp, Color.LightGray)
        ) {
            // The icons and the label sit on one line, centred both across and vertically.
            Row(
                modifier = Modifier.padding(horizontal = 5.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each icon is drawn only when one is given, so a null icon leaves no gap beside
                // the label; the empty default description then goes unused.
                if (leadingIcon != null) {
                    Icon(
                        leadingIcon,
                        contentDescription = leadingIconContentDescription,
                        tint = primeOne
                    )
                }
                // The label stays black in both states, since only the card's fill and border
                // follow the selection.
                Text(
                    text = text,
                    modifier = Modifier.padding(6.dp),
                    color = Color.Black
                )
                // The trailing icon follows the same rule as the leading one.
                if (trailingIcon != null) {
                    Icon(
                        trailingIcon,
                        contentDescription = trailingIconContentDescription,
                        tint = primeOne
                    )
                }

            }
    }
}
