/*
 * Full-screen offline placeholder that shows an image above a message on a white background. A tap
 * anywhere on the screen calls onClick, so the caller decides what happens next, such as retrying.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.White
import com.zalvovel.couponapp.util.Constants

@Composable
fun NoInternetView(onClick: () -> Unit) {
    // Click without ripple indication
    val interactionSource = remember { MutableInteractionSource() }
    // Because fillMaxSize and the opaque white background cover the whole area, the clickable
    // region is the entire screen and nothing behind it shows through.
    Column (
        modifier = Modifier
            .clickable (interactionSource = interactionSource, indication = null, onClick = onClick)
            .fillMaxSize()
            .background(White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The null description marks the image as decorative, so accessibility services skip it
        // and rely on the text below.
        Image(
            painter = painterResource(R.drawable.no_internet_image),
            contentDescription = null,
            modifier = Modifier.padding(Dimens.largePadding)
        )
        // The message is looked up in Constants by key, with the bundled string resource passed as
        // a second value. Black is set explicitly so the text contrasts with the white background.
        TextMDSemiBold(
            Constants.getStringFromMap("no_Internet_connection", stringResource(R.string.no_Internet_connection))
            , modifier = Modifier.padding(Dimens.largePadding)
            , color = Color.Black
        )
    }
}
