/*
 * Lays out a voucher card body as a row inside the caller's column. A text column with the
 * optional title and an uppercased validity date sits at the start, and a rounded white box
 * holding the restaurant logo sits at the end. The text column's width is derived from the current
 * screen width minus fixed spacing values. The caller supplies the expiry date already split into
 * month, day and year.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.Vouchers
import com.zalvovel.couponapp.ui.componets.DisplayLGBold
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.ui.theme.white20
import com.zalvovel.couponapp.util.Constants

@Composable
fun ColumnScope.VoucherCardContent(
    listItem: Vouchers,
    month: String,
    day: Int,
    year: Int
) {
    // Reading the configuration here recomposes the card when the screen width changes, for
    // example on rotation.
    val configuration = LocalConfiguration.current

    val screenWidth = configuration.screenWidthDp.dp

    val paddingHorizontal = 48.dp

    val ticketPadding = 24.dp

    val voucherStubWidth = 64.dp

    val gap = 16.dp
    // SpaceBetween pushes the text column to the start and the logo box to the end, with any
    // leftover width between them.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The width is the screen width minus 48 + 24 + 64 + 16 = 152dp in total, so a 360dp-wide
        // screen gives a 208dp text column.
        Column(
            modifier=Modifier.width(screenWidth - paddingHorizontal - ticketPadding - voucherStubWidth - gap),
            verticalArrangement=Arrangement.Center,
            horizontalAlignment = androidx.compose.ui.Alignment.Start,
        ) {
            // A null title draws nothing, which also drops the 8dp bottom padding above the date
            // line.
            listItem.title?.let {
                DisplayLGBold(
                    it,
                    white,
                    Modifier.padding(bottom = 8.dp),
                    align = TextAlign.Start,
                    fontSize = 20.sp
                )
            }
            // The localized resource string is passed to Constants.getStringFromMap together with
            // the key "valid_till".
            val validTill = stringResource(R.string.valid_till)
           // The whole line is uppercased, month included, so "March" shows as "MARCH". Day and
           // year are inserted as plain integers without padding, giving for example "...: MARCH
           // 5, 2030" once uppercased.
           Text(
                text = (Constants.getStringFromMap("valid_till",validTill) + ": $month $day, $year").uppercase(),
                modifier = Modifier,
                style = TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight(700),
                    color = white20,
                    letterSpacing = 2.sp,
                    lineHeight = 20.sp,
                    fontFamily = FontFamily(
                        Font(R.font.proxima_nova_regular)
                    ),
                    textAlign = TextAlign.Center,
                )
            )
        }
        Box(
            modifier = Modifier
                .size(0.dp, 0.dp)
                .background(white, RoundedCornerShape(14.dp)),
            contentAlignment = Alignment.TopStart,

            ) {
           // Only an empty logo string switches to the launcher drawable. A null logo makes the
           // safe call yield null, the comparison with true fails, and null is passed through as
           // the model.
           AsyncImage(
                model =
                if (listItem.restaurant_logo?.isEmpty() == true)
                    com.zalvovel.couponapp.R.drawable.ic_launcher_foreground
                else listItem.restaurant_logo,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(14.dp))
                    .align(Alignment.Center),
                contentScale = ContentScale.Crop
            )

        }
    }
}
