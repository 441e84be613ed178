/*
 * Draws the content row of the cart's bottom app bar: a column with the cart total and a tax note
 * on the left, and a proceed-to-pay button on the right. The class is itself a composable function
 * taking a RowScope, so it is built with its state holders and then invoked inside BottomAppBar.
 * The total is read from the State values during composition, so it is redrawn when the cart data
 * changes. The click handler is built from the same holders, not from their current values.
 */
package com.zalvovel.couponapp.ui.cart

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.ActionButton
import com.zalvovel.couponapp.ui.componets.DisplayXLBold
import com.zalvovel.couponapp.ui.componets.TextXSSemiBold
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.textColor
import com.zalvovel.couponapp.util.Constants

/**
 * All ten holders are captured at construction and only read here; errorMsg and the other
 * MutableStates are handed on to CartCheckoutAction.
 */
internal class CartBottomBarContent(
  private val currentCartList: State<Resource<GetCartDetailsResponse?>?>,
  private val errorMsg: MutableState<String>,
  private val context: Context,
  private val isScheduleAlertVisible: MutableState<Boolean>,
  private val isPhoneVerification: MutableState<Boolean>,
  private val selectedTime: State<String?>,
  private val getCartDetailsResponseData: State<Resource<GetCartDetailsResponse?>?>,
  private val selectedDate: State<String?>,
  private val restaurantViewModel: RestaurantViewModel,
  private val tipText: State<String?>,
) : @Composable (RowScope) -> Unit {
  @Composable
  override fun invoke(
    `$this$BottomAppBar`: RowScope,
  ) {
    // SpaceBetween keeps the price column at the start and the button at the end, whatever the
    // width of the total.
    Row(
      modifier = Modifier.fillMaxWidth().background(color = Color.White),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically
    ) {

      Column(
        modifier = Modifier.padding(
          start = Dimens.mediumPadding,
          top = Dimens.smallPadding,
          end = Dimens.mediumPadding,
          bottom = Dimens.smallPadding
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        // Each part falls back when null, to an empty symbol and "0" for the total. With symbol
        // "$" and total 12.5 the text reads "$12.5". The total is inserted as its string form with
        // no number formatting.
        DisplayXLBold(
          text = "${SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol ?: ""}${currentCartList.value?.data?.data?.total ?: "0"}",
          color = textColor,
          modifier = Modifier.padding(bottom = 2.dp)
        )
        TextXSSemiBold(
          text = Constants.getStringFromMap(
            "inc_tax_and_charges",
            stringResource(R.string.inc_tax_and_charges)
          ),
          color = subTitleColor,
        )
      }

      // The arguments are positional, so their order must follow CartCheckoutAction's parameter
      // list; currentCartList comes ninth here. The State holders are passed on, not their values.
      ActionButton(
        text = Constants.getStringFromMap(
          "proceed_to_pay",
          stringResource(R.string.proceed_to_pay)
        ),
        modifier = Modifier.padding(end = Dimens.mediumPadding),
        onClick = CartCheckoutAction(
          errorMsg,
          context,
          isScheduleAlertVisible,
          isPhoneVerification,
          selectedTime,
          getCartDetailsResponseData,
          selectedDate,
          restaurantViewModel,
          currentCartList,
          tipText
        )
      )
    }
  }
}
