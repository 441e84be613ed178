package com.zalvovel.couponapp.ui.myAccount

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.TextMdBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.dividerGreen
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants

// The About section: a titled card with the help, about-us, terms and privacy rows.
@Composable
fun About(
    onHelpClick: () -> Unit,
    onAboutUsClick: () -> Unit
) {
    // This context is used both to read the fallback label strings and to launch the Custom Tabs.
    val context: Context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    // Padding comes before background, so the white card is inset on the sides and bottom but not
    // the top.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = Dimens.mediumPadding,
                end = Dimens.mediumPadding,
                bottom = Dimens.mediumPadding
            )
            .background(color = white, shape = RoundedCornerShape(12.dp))
    ) {
        Column (
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This row has no start padding, so the green bar sits flush against the card's left
            // edge.
            Row(
                modifier = Modifier
                    .padding(
                        top = Dimens.mediumPadding,
                        bottom = Dimens.largePadding
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only the right-hand corners are rounded, because the left side of the bar
                // touches the card edge.
                Box(
                    modifier = Modifier
                        .width(4.dp) // Adjust the width of the vertical bar
                        .height(24.dp) // Adjust the height to fit the text height
                        .background(
                            color = dividerGreen,
                            shape = RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 16.dp,
                                bottomEnd = 16.dp,
                                bottomStart = 0.dp
                            )
                        )
                )

                // Text next to the bar
                TextMdBold(
                    Constants.getStringFromMap(
                        "about",
                        context.getString(R.string.about)
                    ),
                    modifier = Modifier.padding(start = Dimens.mediumPadding),
                    fontColor = black,
                    textAlign = TextAlign.Start
                )
            }
            // Each label passes a lookup key together with the bundled string resource to
            // Constants.getStringFromMap.
            MyAccountOptionRowItem(R.drawable.ic_food_order_help, Constants.getStringFromMap(
                "help",
                context.getString(R.string.help)
            ), onClick = { onHelpClick() })
            MyAccountOptionRowItem(R.drawable.ic_about, Constants.getStringFromMap(
                "about_us",
                context.getString(R.string.about_us)
            ), onClick = { onAboutUsClick() })
            // Terms opens in a Custom Tab instead of going through a caller callback.
            MyAccountOptionRowItem(R.drawable.ic_terms_conditions,
                Constants.getStringFromMap("terms_and_service",
                    context.getString(R.string.terms_and_service)
                ), onClick = {
                    val intent = CustomTabsIntent.Builder().build()
                    intent.launchUrl(context, Uri.parse("https://app.example/terms-conditions/"))
                })
            // This is the last row, and unlike the others it hides its arrow. It also opens in a
            // Custom Tab.
            MyAccountOptionRowItem(R.drawable.ic_privacy, Constants.getStringFromMap(
                "privacy_policy",
                context.getString(R.string.privacy_policy)
            ), showArrow = false, onClick = {
                val intent = CustomTabsIntent.Builder().build()
                intent.launchUrl(context, Uri.parse("https://app.example/privacy-policy/"))
            })
        }
    }
}
