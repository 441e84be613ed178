/*
 * Shows the cart screen's bottom app bar only when the cart details hold data, and hands its ten
 * state holders to CartBottomBarContent, which draws the bar's row. This class is a composable
 * function object passed as a slot. Each time the bar content composes, it builds a new
 * CartBottomBarContent and invokes it. The two constructors list their parameters in different
 * orders. Because forwarding is positional, the arguments must follow CartBottomBarContent's
 * order.
 */
package com.zalvovel.couponapp.ui.cart

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.material3.BottomAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.ui.theme.white

/**
 * Bottom bar of the cart screen, shown only once the cart details have loaded.
 */
internal class CartBottomBarSlot(
  private val getCartDetailsResponseData: State<Resource<GetCartDetailsResponse?>?>,
  private val currentCartList: State<Resource<GetCartDetailsResponse?>?>,
  private val errorMsg: MutableState<String>,
  private val context: Context,
  private val isScheduleAlertVisible: MutableState<Boolean>,
  private val isPhoneVerification: MutableState<Boolean>,
  private val selectedTime: State<String?>,
  private val selectedDate: State<String?>,
  private val restaurantViewModel: RestaurantViewModel,
  private val tipText: State<String?>,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // Only getCartDetailsResponseData is checked. If currentCartList is still null, the bar still
    // shows, with a total of "0".
    if (getCartDetailsResponseData.value?.data?.data != null) {
      BottomAppBar(
        modifier = Modifier.background(color = white),
        containerColor = white,
        content = { CartBottomBarContent(
          currentCartList,
          errorMsg,
          context,
          isScheduleAlertVisible,
          isPhoneVerification,
          selectedTime,
          getCartDetailsResponseData,
          selectedDate,
          restaurantViewModel,
          tipText
        )(this) },
      )
    }
  }
}
