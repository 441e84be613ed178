/*
 * Builds a screen header from the Material 3 CenterAlignedTopAppBar. The back button is always
 * present and calls onBackButtonClick. The overflow-style action button is added only on request.
 * The bar's container is transparent, so the screen content behind it shows through.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.transparent

/**
 * A centred title between a back button and, when showActionButton is set, an action button.
 */
@Composable
fun AppTopBar(
    modifier: Modifier = Modifier,
    title: String,
    showActionButton: Boolean = false,
    onActionButtonClick: () -> Unit = {},
    onBackButtonClick: () -> Unit,
) {
    CenterAlignedTopAppBar(
        modifier = modifier.fillMaxWidth(),
        title = {
            DisplayXLBold(text = title, color = black, modifier = Modifier)
        },
        navigationIcon = {
            IconButton(onClick = onBackButtonClick) {
                // The back icon carries a content description for accessibility, while the action
                // icon below has none.
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "Navigation icon", tint = black)
            }
        },
        actions = {
            if (showActionButton) {
                // When showActionButton is false the actions slot stays empty, and
                // onActionButtonClick is never called.
                IconButton(onClick = onActionButtonClick) {
                    Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null, tint = black)
                }
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = transparent)
    )
}
