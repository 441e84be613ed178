/*
 * Draws one row of a lazy country list. For the index the list passes in, it looks up the country
 * in the held items and lays out its flag, name and dialing code in one clickable row. On tap it
 * hands the chosen CountryCode to the callback.
 */
package com.zalvovel.couponapp.ui.login.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.ui.componets.TextMDSemiBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.textColor

/**
 * Renders each item in the country selection list.
 *
 * ## Displays:
 * - Country flag
 * - Country name
 * - Dialing code
 *
 * ## Interaction:
 * - Calls `onCountrySelected(countryCode)` when a country is clicked.
 */
internal class CountryListItemContent(private val items: List<CountryCode>, private val onCountrySelected: (CountryCode) -> Unit, private val dirty: Int) {

    /**
     * Renders a single country item in the list.
     *
     * ## Operations:
     * - Displays the country flag, name, and dialing code.
     * - Handles click events to notify `onCountrySelected(countryCode)`.
     */
    @Composable
    fun LazyItemScope.invoke(p1: Int){
        // Indexing throws if p1 is outside items, so the list's item count must match items.size.
        val item = items[p1]
        Row(
            Modifier
                .clickable{
                    // The captured item, not the index, is passed on, so the callback receives the
                    // exact CountryCode shown in this row.
                    onCountrySelected(item)
                }
                .fillMaxWidth()
                .padding(
                    start = Dimens.mediumPadding,
                    end = Dimens.mediumPadding,
                    top = Dimens.smallMediumPadding,
                    bottom = Dimens.smallMediumPadding
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // FillBounds stretches every flag to the same fixed 38 by 23 dp box, whatever the
            // drawable's own aspect ratio.
            Image(painterResource(getFlagMasterResID(item)),
                contentDescription = null,
                modifier = Modifier
                    .width(38.dp)
                    .height(23.dp),
                contentScale = ContentScale.FillBounds)

            // A null country name shows as an empty string, and wrapContentWidth lets the name
            // take only the width it needs.
            TextMDSemiBold(
                item.countryName ?: "",
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = Dimens.mediumPadding, end = Dimens.mediumPadding),
                textColor
            )

            // weight(1f) gives the dialing code all the width left after the flag and name, and
            // TextAlign.End pushes it to the row's right edge; a null code shows empty.
            TextMDSemiBold(
                item.phoneCode ?: "",
                modifier = Modifier.weight(1f),
                textColor,
                textAlign = TextAlign.End
            )
        }
    }

}
