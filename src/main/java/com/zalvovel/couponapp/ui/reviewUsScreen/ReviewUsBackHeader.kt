/*
 * Renders the Review Us top bar as a BackButtonHeader with a white, full-width, 54 dp tall
 * background, padded by mediumPadding at the start and 30 dp at the top.
 */
package com.zalvovel.couponapp.ui.reviewUsScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.BackButtonHeader
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants

@Composable
internal fun ReviewUsBackHeader(
    onBackBtnClick: () -> Unit,
) {
    // The title is looked up by the key "review_us" through Constants.getStringFromMap, with the
    // R.string.review_us resource passed alongside it. The back callback is forwarded inside a new
    // lambda.
    BackButtonHeader(
        modifier = Modifier
            .background(white)
            .fillMaxWidth()
            .padding(start = Dimens.mediumPadding, top = 30.dp)
            .height(54.dp),
        title = Constants.getStringFromMap(
            "review_us",
            stringResource(R.string.review_us),
        ),
        onBackBtnClick = { onBackBtnClick() },
    )
}
