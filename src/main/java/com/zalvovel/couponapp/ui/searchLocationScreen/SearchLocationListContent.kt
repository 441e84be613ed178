/*
 * Builds the rows of a lazy list from the current address list. Each row shows a location icon and
 * the address_1 text. Tapping a row runs an AddressClickHandler built from the context,
 * placesClient, that row's address and onCitySelected. Thin dividers separate the rows, with none
 * after the last one. Because addressList is a State, reading it during composition lets Compose
 * recompose the list when the addresses change.
 */
package com.zalvovel.couponapp.ui.searchLocationScreen

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Divider
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.TextMDSemiBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.textColor
import com.google.android.libraries.places.api.net.PlacesClient

internal class SearchLocationListContent(
    private val addressList: State<List<Address>>,
    private val context: Context,
    private val placesClient: PlacesClient,
    private val onCitySelected: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {

        // The list is read once here to supply the items; an empty list produces no rows and no
        // dividers.
        val addressListSize = addressList.value


        lazyColumn.itemsIndexed(
            items = addressListSize,
            itemContent = { index, address ->
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // A new AddressClickHandler is built for each row, so each click carries that
                    // row's own address. Because clickable comes before padding in the modifier
                    // chain, the padded area also responds to taps.
                    Row(modifier = Modifier
                        .clickable(
                            onClick = AddressClickHandler(
                                context,
                                placesClient, address, onCitySelected
                            )
                        )
                        .fillMaxWidth()
                        .padding(
                            start = Dimens.MediumPadding,
                            top = Dimens.SmallMediumPadding,
                            end = Dimens.MediumPadding,
                            bottom = Dimens.SmallMediumPadding
                        ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top) {


                        // The icon is tinted black whatever the drawable's own colours are. It has
                        // a null content description, so accessibility services treat it as
                        // decorative.
                        Image(
                            painter = painterResource(id = R.drawable.ic_location_green),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(end = Dimens.SmallPadding),
                            colorFilter = ColorFilter.tint(Color.Black)
                        )
                        // address_1 is concatenated onto an empty string so that the text argument
                        // is a String. Long addresses wrap to at most three lines.
                        TextMDSemiBold(
                            text = "" + address.address_1,
                            modifier = Modifier
                                .wrapContentWidth()
                                .padding(start = Dimens.MediumPadding, end = Dimens.MediumPadding),
                            textColor,
                            textAlign = TextAlign.Start,
                            maxLines = 3
                        )
                    }
                    // Dividers appear only between rows. For example, with three addresses,
                    // indices 0 and 1 get a divider and index 2 (size - 1) does not. The size is
                    // read again from addressList here rather than taken from the value read
                    // above.
                    if (index != addressList.value.size - 1)
                        Divider(thickness = 1.dp, color = dividerColor)

                }
            }
        )

    }

}
