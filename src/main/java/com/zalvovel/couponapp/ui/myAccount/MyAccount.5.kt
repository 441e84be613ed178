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
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.dividerGreen
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.util.Constants

// Card with an event voucher heading and a food vouchers option row;
// the row opens the login when no user is signed in.
@Composable
fun FoodVoucher(
    onMyFoodVouchersClick: () -> Unit,
    onEventHelpClick:()->Unit,
    openLogin:() -> Unit){

    // Padding comes before background, so the white rounded card is drawn inside the margin. Top
    // is 0 so the card sits directly under whatever is above it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = Dimens.mediumPadding,
                top = 0.dp,
                end = Dimens.mediumPadding,
                bottom = Dimens.mediumPadding
            )
            .background(white, RoundedCornerShape(12.dp))


    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // No start padding here, so the accent bar sits flush against the card's left edge.
            // The larger bottom padding separates the heading from the option row.
            Row(
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = Dimens.mediumPadding,
                        end = 0.dp,
                        bottom = Dimens.largePadding
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // A 4 by 24 dp green bar, rounded only on its right corners so its flat side meets
                // the card edge.
                Box(
                    modifier = Modifier
                        .width(4.dp)
                        .height(24.dp)
                        .background(
                            dividerGreen,
                            RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 16.dp,
                                bottomEnd = 16.dp,
                                bottomStart = 0.dp
                            )
                        )
                )
                // The start padding here spaces the text away from the bar, since the Row itself
                // adds none.
                TextMdBold(
                    text = Constants.getStringFromMap("event_voucher", stringResource(R.string.event_voucher)),
                    modifier = Modifier.padding(
                        start = Dimens.mediumPadding,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    ),
                    color = black,
                    textAlign = TextAlign.Start
                )
            }
            MyAccountOptionRowItem(
                R.drawable.ic_my_food_vouchers,
                Constants.getStringFromMap("your_food_vouchers", stringResource(R.string.your_food_vouchers)),
                false
            ) {
                // The vouchers screen opens only with a signed-in user; otherwise the tap goes to
                // login.
                if (SessionManager.user != null) {
                    if(SessionManager.user!=null){
                        onMyFoodVouchersClick();
                    }
                } else
                    openLogin()
            }


        }
    }
}
