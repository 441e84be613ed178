/*
 * Fills whatever space it is given and centres its content both ways, so it can stand in for a
 * whole list or screen body after a failed load.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants

/**
 * The message of a failed load, centred, with a retry button under it when showRetryButton is set.
 */
@Composable
fun NoData(
    modifier: Modifier = Modifier,
    showRetryButton: Boolean = false,
    errorMsg: String,
    onButtonClick: () -> Unit = {},
) {
    // The padding comes after fillMaxSize, so the column still fills its parent while the text and
    // button are kept away from the edges.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(Dimens.largePadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TextMDRegular(
            text = errorMsg,
            color = subTitleColor,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
        // When showRetryButton is false, onButtonClick is never used, so its empty default is
        // enough.
        if (showRetryButton) {
            // The label comes from getStringFromMap with the "retry" key and the literal "Retry"
            // as the second argument, not from a string resource.
            ActionButton(
                modifier = Modifier.padding(top = Dimens.largePadding),
                text = Constants.getStringFromMap("retry", "Retry"),
                backgroundColor = buttonColorGreen,
                textColor = white,
                onClick = onButtonClick
            )
        }
    }
}
