package com.zalvovel.couponapp.ui.cart

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.DisplayLGBold
import com.zalvovel.couponapp.ui.componets.TextSMBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants

// Alert shown after a coupon has been applied in the cart.
@Composable
fun CouponAppliedAlert(
    onOkClick: (isClicked: Boolean) -> Unit,
    couponCode: String,
    couponTitle: String,
) {
    // Remembered so the same source survives recomposition; with indication = null the button
    // shows no ripple when tapped.
    val interactionSource = remember { MutableInteractionSource() }
    // Passed to the AlertDialog as its container shape.
    val shape = RoundedCornerShape(20.dp)
    // Dismissing outside the dialog and tapping the button both call onOkClick(false); this alert
    // never passes true. confirmButton is empty, so the only tappable control sits in the
    // dismissButton slot.
    AlertDialog(
        onDismissRequest = { onOkClick(false) },
        confirmButton = {},
        dismissButton = {
            Box(
                modifier = Modifier
                    .height(Dimens.buttonHeight)
                    .background(white)
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            onOkClick(false)
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The "yay" key is looked up through Constants.getStringFromMap, with the bundled
                // R.string.yay passed alongside it, and "!!" is appended to whatever text comes
                // back.
                DisplayLGBold(
                    text = "${Constants.getStringFromMap("yay", stringResource(id = R.string.yay))}!!",
                    color = buttonColorGreen,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        },
        title = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Decorative tick, so it has no content description; fillMaxWidth lets the image's
                // default alignment centre it.
                Image(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .fillMaxWidth(),
                    painter = painterResource(id = R.drawable.ic_white_tick_green_bg),
                    contentDescription = null
                )
                // The code is shown in large bold black text above the grey title text.
                DisplayLGBold(
                    text = couponCode,
                    color = black,
                    modifier = Modifier
                        .padding(
                            start = 10.dp,
                            top = 10.dp,
                            end = 13.dp,
                            bottom = 10.dp
                        )
                        .fillMaxWidth(),
                )
            }

        },
        text = {
            TextSMBold(
                text = couponTitle,
                modifier = Modifier.fillMaxWidth(),
                textColor = textGrayColor
            )
        },
        shape = shape,
        containerColor = white,
    )
}
