/*
 * Draws the Report Us screen's top bar: a full-width back-button header whose title comes from
 * Constants.getStringFromMap with the "report_us" key and the localized resource, and whose back
 * clicks go to the caller's callback.
 */
package com.zalvovel.couponapp.ui.ReportUsScreen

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
import com.zalvovel.couponapp.util.Constants

@Composable
fun ReportUsBackHeader(onBackBtnClick: () -> Unit) {

    // Padding comes before height, so the 54 dp applies to the inner area and the bar's full
    // height adds the top and bottom padding.
    val modifier = Modifier
        .fillMaxWidth()
        .padding(
            start = Dimens.MediumPadding,
            top = 30.dp,
            bottom = Dimens.ExtraLargePadding
        )
        .height(54.dp)

    BackButtonHeader(
        modifier = modifier,
        onBackBtnClick = onBackBtnClick,
        title = Constants.getStringFromMap("report_us", stringResource(R.string.report_us))
    )

}
