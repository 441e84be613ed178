package com.zalvovel.couponapp.ui.myAccount

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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

/**
 * Account card with a heading and one table-booking row.
 */
@Composable
fun TableBooking(onMyTableBookingClick:()->Unit,onMyTableBookingHelpClick:()->Unit,openLogin:()->Unit){
    // There is only bottom padding, so stacked account cards stay a single medium gap apart.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = Dimens.mediumPadding,
                end = Dimens.mediumPadding,
                top = 0.dp,
                bottom = Dimens.mediumPadding
            )
            .background(color = white, shape = RoundedCornerShape(12.dp))
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                modifier = Modifier.padding(start = 0.dp, end = 0.dp, top = Dimens.mediumPadding, bottom = Dimens.largePadding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This 4×24 dp accent bar is rounded only on its end side, so its flat edge lines
                // up with the card's start edge.
                Box(
                    modifier = Modifier.width(4.dp).height(24.dp)
                        .background(
                            color = dividerGreen,
                            shape = RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 16.dp,
                                bottomEnd = 16.dp,
                                bottomStart = 0.dp
                            )
                        )
                )
                TextMdBold(
                    text = Constants.getStringFromMap("table_booking", stringResource(id = R.string.table_booking)),
                    color = black,
                    modifier = Modifier.padding(start=Dimens.mediumPadding),
                    textAlign = TextAlign.Start
                )
            }
            // The remembered click lambda is rebuilt only when one of the two callbacks it
            // captures changes.
            MyAccountOptionRowItem(
                icon = R.drawable.ic_my_table_booking,
                title = Constants.getStringFromMap("your_table_booking", stringResource(id = R.string.your_table_booking)),
                showBadge = false,
                onClick = remember(onMyTableBookingClick,openLogin) {
                    {
                        // The session is read when the row is tapped, not during composition, so a
                        // login or logout after the last recomposition still sends the user to the
                        // right place. Signed-out users get the login flow instead of their
                        // bookings.
                        if (SessionManager.getUser() != null) {
                            if (SessionManager.getUser() != null) {
                                onMyTableBookingClick()
                            }
                        } else {
                            openLogin()
                        }
                    }
                }
            )
        }
    }
}
