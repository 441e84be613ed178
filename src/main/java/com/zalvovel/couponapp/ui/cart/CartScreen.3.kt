package com.zalvovel.couponapp.ui.cart

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.CartDetail
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.componets.TextXSSemiBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.ZBlack
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.textGrayColor

// Returns the quantity of cartItem when its cart id is in the current cart, otherwise 0.
fun getQuantity(cartItem: CartDetail, currentCartList: Resource<GetCartDetailsResponse>?): Long? {
    // Scans the cart in order and stops at the first entry whose cart_id matches, so duplicate ids
    // never change the result.
    currentCartList?.data?.data?.cart_details?.forEachIndexed { index, cartDetail ->
        if (currentCartList.data!!.data!!.cart_details?.get(index)?.cart_id == cartItem.cart_id
        ) {
            // The quantity comes from cartItem itself, not from the matched entry, and is null
            // when a match exists but qty is null.
            return cartItem.qty?.toLong()
        }
    }
    // Also reached when the response, its data or cart_details is null, or the list is empty.
    return 0
}

@Composable
fun ManyOtherItem(cartItem: CartItem){

    val modifier = Modifier.padding(start = Dimens.mediumPadding)
    // Keeps 48dp off the screen width, e.g. a 360dp screen gives a 312dp card. The start padding
    // comes before width, so it is added outside those 312dp.
    val width = (LocalConfiguration.current.screenWidthDp - 48).dp
    val modifier1 = modifier
        .width(width)
    val elevation = CardDefaults.cardElevation(
        defaultElevation = 0.dp)
    val colors = CardDefaults.cardColors(containerColor = Color.White)
    Card(
        modifier = modifier1,
        shape = RoundedCornerShape(10.dp),
        colors = colors,
        elevation = elevation
    ) {
        Row(
            modifier = Modifier.padding(
                Dimens.mediumPadding
            ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Image(
                painter = painterResource(id = R.drawable.burger),
                contentDescription = "food"
            )
            // weight(1f) gives the text column all row width the image leaves free, which pushes
            // the price row out to the card's end.
            Column(
                modifier = Modifier
                    .padding(0.dp)
                    .weight(1f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start
            ) {

                TextSMSemiBold(
                    text = cartItem.title,
                    textColor = ZBlack
                )
                TextXSSemiBold(
                    text = cartItem.description,
                    textColor = textGrayColor,
                    modifier = Modifier
                        .padding(top = 5.dp)
                )
                // SpaceBetween puts the price at the start and the add button at the far end.
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(top = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween) {
                    TextSMSemiBold(
                        text = cartItem.price,
                        textColor = ZBlack
                    )
                    Box(
                        modifier = Modifier
                            .background(buttonColorGreen, RoundedCornerShape(10.dp))
                            .size(30.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Add,
                            contentDescription = "",
                            tint = Color.White,
                        )
                    }
                }



            }
        }
    }
}
