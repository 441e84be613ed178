/*
 * Builds the page-rendering lambda for a horizontal or vertical pager. Each page index picks one
 * image address from the list, and Coil's AsyncImage draws it across the full width with side and
 * vertical padding.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zalvovel.couponapp.ui.theme.Dimens

/**
 * The returned lambda reads images when each page is composed. A null list passes a null model,
 * and an index past the list's end throws.
 */
private fun PhotoPageContent(images: List<String>?): @Composable PagerScope.(Int) -> Unit =
    { page ->
        AsyncImage(
            model = images?.get(page),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.mediumPadding, vertical = 40.dp),
            contentScale = ContentScale.FillWidth,
            alignment = Alignment.Center,
            contentDescription = null,
        )
    }
