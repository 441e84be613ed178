/*
 * Draws a full-width tip banner inside a column: a gradient box holds a row with a title and
 * subtitle on the left and a fixed-size rounded image on the right. Each text comes from
 * Constants.getStringFromMap, called with a key and a bundled string resource. The image is loaded
 * at its original size from a bundled drawable through the supplied Coil ImageLoader. The card
 * holds no state and handles no clicks; it only renders.
 */
package com.zalvovel.couponapp.ui.cart

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.bookingEditsScreen.components.gradientBackground
import com.zalvovel.couponapp.ui.componets.TextSMBold
import com.zalvovel.couponapp.ui.componets.TextXSSemiBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.tipGradientBg1
import com.zalvovel.couponapp.ui.theme.tipGradientBg2
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants

/**
 * It is declared as a ColumnScope extension, so it can only be called inside a Column; the passed
 * context is used only to build the image request.
 */
@Composable
fun ColumnScope.CartTipCard(context: Context, imageLoader: ImageLoader) {
    // gradientBackground gets the two theme colours and an angle of 90f; padding is applied after
    // it, so the gradient also fills the padded area.
    Box(
        modifier = Modifier.fillMaxWidth()
            .gradientBackground(
                listOf(
                    tipGradientBg2,
                    tipGradientBg1
                ), 90f
            )
            .padding(
                horizontal = Dimens.extraMediumPadding,
                vertical = Dimens.mediumPadding
            ),
        contentAlignment = Alignment.TopStart
    ) {

        // Only the text column has a weight, and the image is fixed at 70dp, so the text column
        // takes whatever width is left after the image; its 5dp end padding keeps the two apart.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Transparent),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        )
        {

            //for text
            Column(
                modifier = Modifier
                    .weight(2f)
                    .padding(end = 5.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {

                // The title sets an explicit 15sp font size, and its 6dp bottom padding puts the
                // space between it and the subtitle.
                TextSMBold(
                    text = Constants.getStringFromMap(
                        "tip_title",
                        stringResource(R.string.tip_title)
                    ),
                    modifier = Modifier.padding(bottom = 6.dp),
                    color = black,
                    textAlign = TextAlign.Start,
                    fontSize = 15.sp
                )

                // The subtitle uses the same map lookup with its own key and resource.
                TextXSSemiBold(
                    text = Constants.getStringFromMap(
                        "tip_sub_title",
                        stringResource(R.string.tip_sub_title)
                    ),
                    color = black,
                    textAlign = TextAlign.Start
                )
            }

            //for image
            val painter = rememberAsyncImagePainter(
                ImageRequest.Builder(context)
                    .data(R.drawable.restaurant_tips).apply { size(Size.ORIGINAL) }.build(), imageLoader
            )
            // With a null contentDescription, accessibility services skip the image; the clip and
            // the border share the 12dp rounded shape, so the border follows the clipped corners.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .size(70.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .border(2.dp, white, RoundedCornerShape(12.dp))
            )
        }
    }
}
