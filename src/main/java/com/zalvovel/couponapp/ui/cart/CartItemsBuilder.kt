/*
 * Builds the lazy-list content for an order-mode selector, with one rounded chip per entry in
 * list, shown as dine-in or pick-up. The caller-owned isClicked state holds the selected entry and
 * sets each chip's green or grey background and its text color. Tapping an unselected chip stores
 * it in isClicked and SessionManager. Unless the current cart shows a coupon discount of exactly
 * 0.0, the tap then asks the RestaurantViewModel to reload cart details with the existing tip.
 */
package com.zalvovel.couponapp.ui.cart

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.TextMdBold
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.white

/**
 * Returns a lambda rather than emitting items, so the caller applies it inside its own LazyColumn
 * or LazyRow scope.
 */
fun CartItemsBuilder(
    list: List<String>,
    interactionSource: MutableInteractionSource,
    isClicked: MutableState<String?>,
    restaurantViewModel: RestaurantViewModel,
    currentCartList: State<Resource<GetCartDetailsResponse?>?>,
    context: Context
): LazyListScope.() -> Unit {
    return {
        itemsIndexed(list) { index, item ->
            Box(
                modifier = Modifier
                    .background(
                        if (isClicked.value == list[index]) buttonColorGreen else dividerColor,
                        shape = RoundedCornerShape(Dimens.smallPadding)
                    )
                    .clickable(interactionSource, null) {
                        // Tapping the chip that is already selected does nothing, so there is no
                        // repeated session write or cart reload.
                        if (isClicked.value != list[index]) {
                            isClicked.value = list[index]
                            SessionManager.setOrderMode(list[index])
                            // With no cart loaded, the safe-call chain yields null, and null !=
                            // 0.0 is true, so the reload still runs; only an explicit 0.0 discount
                            // skips it.
                            if (currentCartList.value?.data?.data?.coupon_discount != 0.0) {
                                restaurantViewModel.getCartDetailsAPI(
                                    // Tip type "0" sends the tip amount, any other type the tip value
                                    tipAmount = if (!currentCartList.value?.data?.data?.tip_amount.isNullOrEmpty()) {
                                        if (SessionManager.getSystemOptionsData()?.tip_type == "0") {
                                            currentCartList.value?.data?.data?.tip_amount
                                        } else {
                                            currentCartList.value?.data?.data?.tip_value
                                        }.toString()
                                    } else {
                                        ""
                                    }
                                )
                            }
                        }
                    }, contentAlignment = Alignment.TopStart
            ) {
                // Any entry other than "dine_in" is labelled as pick-up.
                TextMdBold(
                    text = if (item == "dine_in") context.getString(R.string.dine_in) else context.getString(
                        R.string.pick_up
                    ), modifier = Modifier.padding(horizontal = 15.dp, vertical = 10.dp),
                    color = if (isClicked.value == list[index]) white else black
                )
            }
        }
    }
}
