/*
 * Draws the body of an available voucher card in Jetpack Compose: a header with the voucher id,
 * event title, voucher name and restaurant logo, then a divider, then a row with the price and a
 * share control. MyVouchersCardContent converts the caller's Float width to Dp, builds a private
 * AvailableCouponCardContent holding every input, and calls its ColumnScope invoke operator
 * through with. The share icon and label are shown according to the caller's isButtonVisible
 * MutableState. That same state, the hide callback and the coroutine scope are passed to
 * ShareButtonClick to build the tap handler.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetMyVouchersList
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.DisplayLGBold
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants
import com.google.accompanist.glide.rememberGlidePainter
import kotlinx.coroutines.CoroutineScope

/**
 * Holds every input the card needs as constructor fields, so the composable body below takes no
 * parameters of its own.
 */
private class AvailableCouponCardContent(
    private val listItem: GetMyVouchersList,
    private val screenWidth: Dp,
    private val interactionSource: MutableInteractionSource,
    private val hideButton: (Boolean) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val isButtonVisible: androidx.compose.runtime.MutableState<Boolean>,
    private val onShareClick: () -> Unit,
) {
    /**
     * Declared as an extension on ColumnScope, so it can only be invoked inside a Column's
     * content. The body lays out its own nested Column and does not use the receiver.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // Padding is applied on the start, top and end sides only. The spacing below comes from
        // the bottom padding of the rows inside.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = Dimens.mediumPadding,
                    top = Dimens.mediumPadding,
                    end = Dimens.mediumPadding
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Prefixes the voucher id with a hash, so an id of 42 reads "#42", drawn in white at
            // half opacity.
            TextSMSemiBold(
                "#${listItem.id}",
                modifier = Modifier,
                color = white.copy(alpha = 0.5f)
            )
            Spacer(Modifier.height(4.dp))
            // SpaceBetween pushes the text column to the start edge and the 64dp logo box to the
            // end edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = Dimens.mediumPadding),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A null event title draws nothing here, but the 15dp spacer below is still
                    // added above the voucher name.
                    listItem.event_title?.let {
                        TextSMSemiBold(
                            it,
                            modifier = Modifier,
                            color = white.copy(alpha = 0.5f),
                            textAlign = TextAlign.Left
                        )
                    }
                    Spacer(Modifier.height(15.dp))
                    // The name's width is the screen width minus 160dp in total, where 64dp
                    // matches the logo box. For example, a 360dp screen gives 360 - 48 - 32 - 16 -
                    // 64 = 200dp.
                    listItem.voucher_name?.let {
                        DisplayLGBold(
                            it,
                            color = white,
                            modifier = Modifier.width(screenWidth - 48.dp - 32.dp - 16.dp - 64.dp),
                            align = TextAlign.Start,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
                // The white rounded 64dp box keeps the logo on a light background. The image is
                // loaded through accompanist's Glide painter, and its description is looked up by
                // key with the bundled string resource passed alongside.
                Box(
                    modifier = Modifier
                        .size(64.dp)
                        .background(white, RoundedCornerShape(14.dp)),
                    contentAlignment = Alignment.Center,
                    content = {
                        Image(
                            painter = rememberGlidePainter(
                                // Falls back to the app icon when the restaurant has no logo
                                if (listItem.restaurant_logo.isNullOrEmpty())
                                    R.drawable.ic_launcher_foreground
                                else
                                    listItem.restaurant_logo
                            ),
                            contentDescription = Constants.getStringFromMap(
                                "description",
                                stringResource(R.string.description)
                            )
                        )
                    }
                )
            }
            // A 1dp line at 35% white separates the header from the price and share row.
            Divider(
                modifier = Modifier.padding(bottom = Dimens.mediumPadding),
                thickness = 1.dp,
                color = white.copy(alpha = 0.35f)
            )
            // The price sits at the start and the share control at the end, with Dimens.twenty as
            // bottom padding closing the card.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = Dimens.twenty),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null price draws nothing. An empty price shows the complimentary label. Any
                // other price is prefixed with the session's currency symbol, or with nothing if
                // any part of that chain is null, so "25" with "$" reads "$25".
                listItem.voucher_price?.let {
                    DisplayLGBold(
                        if (it.isNotEmpty())
                            "${SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol ?: ""}$it"
                        else Constants.getStringFromMap(
                            "complimentary",
                            stringResource(R.string.complimentary)
                        ),
                        color = white,
                        modifier = Modifier,
                        align = TextAlign.Start,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                // The click goes through ShareButtonClick, which receives hideButton, the
                // coroutine scope and isButtonVisible along with onShareClick. indication = null
                // means a tap shows no ripple, and the interaction source comes from the caller.
                Row(
                    modifier = Modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = ShareButtonClick(hideButton, coroutineScope, isButtonVisible, onShareClick)
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Reading the state's value during composition makes this block recompose when
                    // the flag changes. When the flag is false, the clickable Row is still
                    // composed but has no children.
                    if (isButtonVisible.value) {
                        Image(
                            painterResource(R.drawable.ic_send),
                            contentDescription = null,
                            modifier = Modifier.padding(end = 8.dp)
                        )
                        // The label text is looked up by key first and then uppercased, so the
                        // uppercasing applies to whatever text the lookup returns.
                        TextSMSemiBold(
                            Constants.getStringFromMap("share", stringResource(R.string.share)).uppercase(),
                            modifier = Modifier,
                            color = white
                        )
                    }
                }
            }
        }
    }
}

/** The body of an available voucher's card, drawn by [AvailableCouponCardContent]. */
@Composable
internal fun ColumnScope.MyVouchersCardContent(
    listItem: GetMyVouchersList,
    screenWidth: Float,
    interactionSource: MutableInteractionSource,
    hideUserInterface: (Boolean) -> Unit,
    coroutineScope: CoroutineScope,
    isButtonVisible: androidx.compose.runtime.MutableState<Boolean>,
    onShareClick: () -> Unit
) = with(
    AvailableCouponCardContent(listItem, screenWidth.dp, interactionSource, hideUserInterface, coroutineScope, isButtonVisible, onShareClick)
) { invoke() }
