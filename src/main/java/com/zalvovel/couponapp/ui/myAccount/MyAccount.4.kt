package com.zalvovel.couponapp.ui.myAccount

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.TextMdBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.dividerGreen
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants

// Payments section of the account screen: a header row and the my-payments option.
@Composable
fun Payments(
    onMyPaymentsClick: () -> Unit,
    onPaymentHelpClick: () -> Unit,
    openLogin: () -> Unit
) {
    // Padding comes before background, so the white rounded card is inset from the screen edges
    // and the padding acts as an outer margin, not inner spacing.
    Box(
        modifier = Modifier.fillMaxWidth().padding(
            start = Dimens.mediumPadding,
            end = Dimens.mediumPadding,
            bottom = Dimens.mediumPadding
        ).background(white, RoundedCornerShape(12.dp))
    ) {
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The larger bottom padding separates the header from the option row below it.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(top = Dimens.mediumPadding, bottom = Dimens.largePadding)
            ) {
                // Accent bar 4dp wide and 24dp tall, rounded only on its end side so the start
                // edge sits flat against the card.
                Box(
                    modifier = Modifier.width(4.dp)
                        .height(24.dp)
                        .background(dividerGreen, shape = RoundedCornerShape(topStart = 0.dp, topEnd = 16.dp, bottomEnd = 16.dp, bottomStart = 0.dp))
                )
                TextMdBold(
                    Constants.getStringFromMap("payments", stringResource(R.string.payments)),
                    Modifier.padding(start = Dimens.mediumPadding),
                    color = black,
                    textAlign = TextAlign.Start
                )
            }

            MyAccountOptionRowItem(R.drawable.ic_my_food_vouchers, Constants.getStringFromMap("my_payments", stringResource(R.string.my_payments)), false) {
                // Only a signed-in user reaches my payments; with no user in SessionManager, the
                // tap opens login instead.
                if (SessionManager.user != null) {
                    if (SessionManager.user != null) {
                        onMyPaymentsClick()
                    }
                } else {
                    openLogin()
                }
            }
        }
    }
}
