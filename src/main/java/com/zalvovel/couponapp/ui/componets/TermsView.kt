/*
 * Shows a full-width consent sentence above a centered row of two underlined, link-colored labels.
 * Tapping either label opens a fixed web page through the composition's URI handler. Each label's
 * text comes from Constants.getStringFromMap, which is called with a key and the matching string
 * resource read during composition.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.linkColor
import com.zalvovel.couponapp.util.Constants

@Composable
fun TermsOfServiceAndPrivacyPolicy(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Read here during composition because the click lambdas run later, outside composition, where
    // CompositionLocals cannot be read.
    val uriHandler = LocalUriHandler.current

    // Shared by both links so neither shows a click indication
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier
    ) {
        // Spans the column's full width, while the link row below wraps its content and is
        // centered.
        TextSMRegular(
            text = Constants.getStringFromMap("by_continue" , stringResource(id = R.string.by_continue)),
            modifier = Modifier.fillMaxWidth(),
        )

        // This align is the ColumnScope modifier, so the row is centered within the column's
        // width.
        Row(modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(Dimens.smallPadding)) {
          // The clickable modifier on the wrapped label makes the label's own bounds the tap
          // target.
          TextSMRegular(
                text = Constants.getStringFromMap("terms_and_condition" ,stringResource(R.string.terms_and_condition)),
                modifier = Modifier
                    .wrapContentSize()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        val url = "https://app-vendor.example/terms-conditions/"
                        // Hands the fixed URL to the platform URI handler, which on Android starts
                        // an activity to view it.
                        uriHandler.openUri(url)
                    },
                color = linkColor,
                textDecoration = TextDecoration.Underline,
              clickable = true)
          // Puts a small horizontal gap between the two links.
          SpacerHorizontalSmall()

            TextSMRegular(
                text = Constants.getStringFromMap("privacy_policy" ,stringResource(R.string.privacy_policy)),
                modifier = Modifier
                    .wrapContentSize()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        val url = "https://app-vendor.example/privacy-policy/"
                        // Works like the terms link; only the target page differs.
                        uriHandler.openUri(url)
                    },
                color = linkColor,
                textDecoration = TextDecoration.Underline,
                clickable = true)
        }


    }
}
