/*
 * Draws one 72 dp wide tile for a top category: a 68 dp cropped image above its title. The same
 * title check gates both the drawing and the click. With a null or empty title, the tile still
 * takes its padded width but stays blank. Tapping it then does nothing, so onItemSelected only
 * ever gets items that have a title.
 */
package com.zalvovel.couponapp.ui.homeScreen.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.TopCateogyLists
import com.zalvovel.couponapp.ui.componets.TextXSMediumEllipsis
import com.zalvovel.couponapp.ui.theme.subTitleColor

@Composable
fun FoodRowCard(foodItem: TopCateogyLists, onItemSelected: (TopCateogyLists) -> Unit) {
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp)
            .width(72.dp)
            .clickable { if (!foodItem.title.isNullOrEmpty()) onItemSelected(foodItem) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (!foodItem.title.isNullOrEmpty()) {
            AsyncImage(
                modifier = Modifier.width(68.dp).height(68.dp),
                model = foodItem.category_image?.ifEmpty { R.drawable.zalvovel_logo },
                error = painterResource(id = R.drawable.zalvovel_logo),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
            // The title is drawn in subTitleColor with 6 dp padding on every side, under the
            // image.
            TextXSMediumEllipsis(
                modifier = Modifier.padding(6.dp),
                color = subTitleColor,
                text = foodItem.title
            )
        }
    }
}
