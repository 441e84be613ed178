/*
 * Renders one info entry as an icon beside a bold heading and a description, with an optional
 * faded divider underneath.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.subTitleColor

/**
 * The icon is a drawable resource id that painterResource loads, and shouldShowDivider defaults to
 * true, so a divider appears unless the caller passes false.
 */
@Composable
fun AboutRestaurantItem(
    heading: String,
    desc: String,
    icon: Int,
    shouldShowDivider: Boolean = true
) {
    // Padding is applied at the start, end and bottom but not the top, so stacked items are spaced
    // only by each item's bottom padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = Dimens.mediumPadding,
                end = Dimens.mediumPadding,
                bottom = Dimens.mediumPadding
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier
                .padding(bottom = Dimens.mediumPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // A null contentDescription makes the icon decorative for accessibility services.
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.padding(end = Dimens.ten)
            )

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The 4.dp bottom padding sets the gap between heading and description.
                TextSMBold(text = heading, Modifier.padding(bottom = 4.dp), color = black)
                TextSMMedium(text = desc, color = subTitleColor, textAlign = TextAlign.Start)
            }
        }
        if (shouldShowDivider)
            // Its horizontal padding adds to the column's own padding, so the line sits inset by
            // twice mediumPadding from each edge.
            Divider(
                modifier = Modifier.padding(horizontal = Dimens.mediumPadding),
                thickness = 1.dp,
                color = dividerColor.copy(alpha = 0.4f)
            )
    }
}
