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
 * icon must be a valid drawable resource id, since painterResource loads it directly.
 */
@Composable
fun BookTableDetailInfo(
    icon: Int,
    str: String
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(start = Dimens.mediumPadding, bottom = Dimens.smallPadding)
    ) {
        // With a null contentDescription, screen readers skip the icon and only the text is
        // announced.
        Image(
            painter = painterResource(id = icon), contentDescription = null,
            modifier = Modifier
                .padding(end = Dimens.smallPadding)
        )
        TextSMMedium(title = str, color = subTitleColor)
    }
}

@Composable
fun BookTableDetailInfoWithSelection(
    icon: Int,
    str1: String,
    str2: String,
    txtColor: Color
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(start = Dimens.mediumPadding
                , bottom = Dimens.smallPadding)

    ) {
        Image(
            painter = painterResource(id = icon), contentDescription = null,
            modifier = Modifier
                .padding(end = Dimens.smallPadding)
        )
        // The two texts sit side by side with no spacing, so any gap between them must be part of
        // str1 or str2.
        TextSMBold(title = str1, color = txtColor)
        TextSMMedium(title = str2, color = subTitleColor)
        // The down arrow is always drawn, whatever the texts, and its start padding keeps it off
        // the preceding text.
        Image(
            painter = painterResource(id = R.drawable.ic_down_gray),
            contentDescription = null,
            modifier = Modifier
                .padding(start = Dimens.smallPadding)
        )

    }
}

/**
 * Only the first entry is built from QrType.Image; the other four alternate two drawables.
 */
val imgList2 = listOf(
    HeaderImageListItems(QrType.Image),
    HeaderImageListItems(image = R.drawable.res_detail_3),
    HeaderImageListItems(image = R.drawable.res_detail_2),
    HeaderImageListItems(image = R. drawable.res_detail_3),
    HeaderImageListItems(image = R.drawable.res_detail_2)
)

val imgList = listOf(
    R.drawable.res_detail_1, R.drawable.res_detail_2,
    R.drawable.res_detail_1, R.drawable.res_detail_2,
    R.drawable.res_detail_1
)
