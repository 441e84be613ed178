/*
 * Draws the body of a voucher that can still be used: a pill-shaped "available" badge, an optional
 * QR code, a line showing when it stays valid, and a card tinted with the voucher's colour. The
 * month, day and year arrive already separated and are only formatted here. The card's inner
 * content is left to MyVouchersCardContent, which gets the interaction source, coroutine scope,
 * visibility state and the share and hide callbacks unchanged. So the only state this composable
 * keeps is the badge's measured size.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import android.graphics.Color

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetMyVouchersList
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.theme.DarkGreen
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.TextGrayColor
import com.zalvovel.couponapp.ui.theme.White
import com.zalvovel.couponapp.util.Constants

import java.util.Locale

import kotlinx.coroutines.CoroutineScope

@Composable
fun ColumnScope.AvailableCouponContent(
    listItem: GetMyVouchersList,
    month: String,
    day: Int,
    year: Int,
    screenWidth: Float,
    interactionSource: MutableInteractionSource,
    hideButton: (Boolean) -> Unit,
    coroutineScope: CoroutineScope,
    isButtonVisible: MutableState<Boolean>,
    onShareClick: () -> Unit
) {
    // Everything stacks vertically and is centred horizontally, so the badge, QR code and validity
    // text sit in the middle above the full-width card.
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Holds the badge's last measured size in pixels. It starts at zero, so the first frame
        // draws square corners, and the first measurement triggers a recomposition that applies
        // the rounded shape.
        var topBarSize by remember { mutableStateOf(IntSize.Zero) }
        Box(
            modifier = Modifier
                .padding(
                    start = Dimens.mediumPadding,
                    top = Dimens.mediumPadding,
                    end = Dimens.mediumPadding,
                    bottom = Dimens.largePadding
                )
                .onSizeChanged {
                    // Because onSizeChanged comes after padding in the chain, it reports the size
                    // inside the padding, which is the same area the background below paints.
                    topBarSize = it
                }
                // Corner radius derived from the measured width gives a pill shape
                .background(
                    DarkGreen,
                    RoundedCornerShape(Dp(topBarSize.width / 2f))
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.padding(
                    horizontal = Dimens.smallMediumPadding, vertical = Dimens.smallPadding
                ), verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_available),
                    contentDescription = null
                )
                // The label is looked up by the key "available", with the bundled string resource
                // passed as the second argument.
                TextSMSemiBold(
                    Constants.getStringFromMap(
                        "available",
                        stringResource(id = R.string.available)
                    ), modifier = Modifier.padding(start = 6.dp),
                    color = White
                )
            }
        }
        // When qr_code_string is null, no QR image is drawn and the validity text follows the
        // badge directly.
        listItem.qr_code_string?.let {
            Image(painter = rememberQrBitmapPainter(it), contentDescription = null)
        }
        // Builds "<label>: <month> <day>, <year>" and upper-cases the whole line with Locale.ROOT,
        // so the casing does not depend on the device language's rules.
        Text(
            text = (Constants.getStringFromMap(
                "valid_till",
                stringResource(id = R.string.valid_till)
            ) + ": $month $day, $year").uppercase(Locale.ROOT),
            modifier = Modifier
                .padding(top = Dimens.largePadding, bottom = Dimens.mediumPadding),
            style = TextStyle(
                color = TextGrayColor,
                fontSize = 12.sp,
                fontWeight = FontWeight(600),
                fontFamily = FontFamily(Font(R.font.proxima_nova_regular)),
                letterSpacing = 2.sp,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
        )
        // All four corners are square, because the bottom percentages left unspecified also
        // default to zero. voucher_color is forced non-null and then parsed by Color.parseColor,
        // so a null or unparsable value throws during composition rather than falling back to
        // another colour.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(topStartPercent = 0, topEndPercent = 0),
            colors = CardDefaults.cardColors(
                androidx.compose.ui.graphics.Color(Color.parseColor(listItem.voucher_color!!))
            )
        ) {
            // Every interaction argument is passed straight through; hideButton arrives here under
            // the name hideUserInterface.
            MyVouchersCardContent(
                listItem = listItem,
                screenWidth = screenWidth,
                interactionSource = interactionSource,
                hideUserInterface = hideButton,
                coroutineScope = coroutineScope,
                isButtonVisible = isButtonVisible,
                onShareClick = onShareClick
            )
        }
    }
}
