/*
 * Draws a dish's image across the full width, loaded by Coil from dishItem.image and cropped to
 * fill its bounds. Content is a ColumnScope extension, so it must be called inside a Column.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import com.zalvovel.couponapp.model.response.MenuItem

class DishImageContent (private val dishItem: MenuItem) {
    @Composable
    fun ColumnScope.Content() {
        AsyncImage(
            model = dishItem.image,
            contentDescription = "Dish Image",
            modifier = Modifier
                .fillMaxWidth(),
            contentScale = ContentScale.Crop
        )
    }

}
