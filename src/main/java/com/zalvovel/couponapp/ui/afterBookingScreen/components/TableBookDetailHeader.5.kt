/*
 * Declares two package-level image lists, one of HeaderImageListItems entries and one of plain
 * drawable resource IDs.
 */
package com.zalvovel.couponapp.ui.afterBookingScreen.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.TextSMBold
import com.zalvovel.couponapp.ui.componets.TextSMMedium
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.subTitleColor

/**
 * Five entries: the first is built from QrType.Image passed positionally, and the other four pass
 * the image parameter, alternating res_detail_3 and res_detail_2.
 */
val imgList2 = listOf(
    HeaderImageListItems(QrType.Image),
    HeaderImageListItems(image = R.drawable.res_detail_3),
    HeaderImageListItems(image = R.drawable.res_detail_2),
    HeaderImageListItems(image = R. drawable.res_detail_3),
    HeaderImageListItems(image = R.drawable.res_detail_2)
)

/**
 * Five raw drawable IDs alternating res_detail_1 and res_detail_2, starting and ending with
 * res_detail_1, with no QrType entry.
 */
val imgList = listOf(
    R.drawable.res_detail_1, R.drawable.res_detail_2,
    R.drawable.res_detail_1, R.drawable.res_detail_2,
    R.drawable.res_detail_1
)
