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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.TextMdBold
import com.zalvovel.couponapp.ui.theme.Black
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.DividerGreen
import com.zalvovel.couponapp.ui.theme.White
import com.zalvovel.couponapp.util.Constants

// FoodOrders section: a card with a divider, a title, and the "my orders" row.
@Composable
fun FoodOrders(
    onMyOrdersClick: () -> Unit,
    onFoodOrderHelpClick: () -> Unit,
    openLogin: () -> Unit,
) {
    // Padding comes before background, so it acts as an outer margin and the white rounded card is
    // drawn inside it; swapping the two would paint the padded area white as well.
    Box(
        Modifier
            .fillMaxWidth()
            .padding(Dimens.mediumPadding)
            .background(
                color = White,
                shape = RoundedCornerShape(12.dp)
            )
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.padding(top= Dimens.mediumPadding, bottom = Dimens.largePadding), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                // A 4x24 dp green bar flush with the card's left edge; only its right-side corners
                // are rounded, so it reads as a tab.
                Box(modifier = Modifier.width(4.dp).height(24.dp).background(color = DividerGreen, shape = RoundedCornerShape(topStart = 0.dp, topEnd = 16.dp, bottomEnd = 16.dp, bottomStart = 0.dp)))
                // The bundled R.string text is passed alongside the "food_orders" key.
                TextMdBold(text = Constants.getStringFromMap("food_orders", LocalContext.current.getString(R.string.food_orders)), modifier = Modifier.padding(start = Dimens.mediumPadding), color = Black, textAlign = TextAlign.Start)
            }

            // This is the card's only row, so no divider is drawn under it.
            MyAccountOptionRowItem(
                icon = R.drawable.ic_my_orders,
                title = Constants.getStringFromMap("my_orders", LocalContext.current.getString(R.string.my_orders)),
                withDivider = false
            ) {
                // Guests are sent to login first
                if (SessionManager.user != null){
                    if (SessionManager.user != null) onMyOrdersClick()
                } else openLogin()
            }
        }
    }
}
