/*
 * Draws a full-width placeholder for a lazy list: a coming-soon illustration above a translated
 * label, centred in a column whose height depends on the device screen.
 */
package com.zalvovel.couponapp.ui.tableBookingHome

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.TextLGSemiBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.util.Constants

/**
 * The configuration is captured when the instance is built, so the height reflects the screen size
 * at that time.
 */
class ComingSoonItem(private val configuration: Configuration) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Height is the screen height minus a fixed 180dp; for example, an 800dp tall screen gives
        // a 620dp column, and both children are centred vertically within it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(configuration.screenHeightDp.dp - 180.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The 200dp square with ContentScale.Fit scales the whole drawable to fit inside
            // without cropping, keeping its aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.comingsoon_image),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(200.dp),
                contentScale = ContentScale.Fit
            )
            // The label text comes from Constants.getStringFromMap, called with the key
            // "coming_soon" and the bundled string resource as its second argument, so both
            // sources of the text are named in one place.
            TextLGSemiBold(
                text =
                    Constants.getStringFromMap(
                        "coming_soon",
                        stringResource(R.string.coming_soon)
                    ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dimens.mediumPadding),
                color = black
            )
        }
    }
}
