/*
 * Draws the cart screen's header: a top app bar with a back button, then an order-mode section
 * built from the restaurant's comma-separated order_mode string in the cart response. With two or
 * more modes, a bordered LazyRow filled by CartItemsBuilder lets the user pick one, and the choice
 * is held in remembered state seeded from SessionManager.orderMode. With a single mode, that mode
 * is written into SessionManager.orderMode and a fixed label is shown. When the response, its data
 * or order_mode is null, the section stays empty.
 */
package com.zalvovel.couponapp.ui.cart

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.TextMdBold
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.ui.theme.ZWhite
import com.zalvovel.couponapp.ui.theme.ZSearchBarBgColor
import com.zalvovel.couponapp.ui.theme.ButtonColorGreen
import com.zalvovel.couponapp.ui.theme.DividerColor
import com.zalvovel.couponapp.ui.theme.BasicTextInputFieldGrayColor
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.White

@OptIn(ExperimentalMaterial3Api::class)
internal class CartScreenContent(
    private val backPressed: MutableState<Boolean>,
    private val backButtonClicked: () -> Unit,
    private val dirty: Int,
    private val currentCartList: State<Resource<GetCartDetailsResponse?>?>,
    private val restaurantViewModel: RestaurantViewModel,
    private val context: Context
) {
    /**
     * Lets callers compose the screen by calling the instance like a function, using the
     * dependencies captured in the constructor.
     */
    @Composable
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    operator fun invoke() {
      Column(
          modifier = Modifier
              .fillMaxWidth(),
          horizontalAlignment = Alignment.CenterHorizontally
      ) {
          CenterAlignedTopAppBar(title = `ComposableSingletons$CartScreenKt`.`lambda-1`, colors = TopAppBarDefaults.topAppBarColors(containerColor = ZWhite, titleContentColor = Color.Black),
              navigationIcon = {
                  CartBackButton(backPressed,backButtonClicked)
              }
          )
          Column(modifier = Modifier
              .fillMaxWidth()
              .padding(top = 0.dp)
              .background(ZSearchBarBgColor)
              .padding(top = Dimens.smallMediumPadding, bottom = 5.dp), horizontalAlignment = Alignment.CenterHorizontally) {
              // The split does not trim, so "dine_in, pick_up" yields " pick_up" with a leading
              // space. An empty order_mode yields a one-element list holding an empty string,
              // which takes the single-mode branch.
              val orderModes = currentCartList.value?.data?.data?.restaurant_details?.order_mode?.split(',')
              if (orderModes != null) {
              // For example, "dine_in,pick_up" splits into two entries and shows the selector,
              // while "pick_up" alone falls to the else branch.
              if (orderModes.size>=2) {
                  // remember takes no keys, so the initial selection is fixed at first
                  // composition; later changes to the session value or to orderModes do not reseed
                  // selectedMode.
                  val currentOrderMode = SessionManager.orderMode
                  // Falls back to dine-in when the stored mode is not offered by this restaurant
                  val selectedMode = remember { mutableStateOf(if (orderModes.contains(SessionManager.orderMode)) currentOrderMode else "dine_in") }
                  // The row's items come from CartItemsBuilder, which receives the modes, a shared
                  // interaction source, the selection state, the view model, the cart state and
                  // the context.
                  LazyRow(
                      modifier = Modifier
                          .border(1.dp, ButtonColorGreen, RoundedCornerShape(Dimens.smallPadding))
                          .background(DividerColor, RoundedCornerShape(Dimens.smallPadding))
                          ,content = CartItemsBuilder(orderModes, remember { MutableInteractionSource() }, selectedMode, restaurantViewModel,currentCartList, context ) )
                  }else{
                      // Runs during composition, so the session is overwritten on every
                      // recomposition of this branch to match the only offered mode.
                      SessionManager.orderMode = orderModes[0]
                      ConstraintLayout(modifier = Modifier
                          .border(2.dp, BasicTextInputFieldGrayColor, RoundedCornerShape(Dimens.smallPadding))
                      .background(ButtonColorGreen, RoundedCornerShape(Dimens.smallPadding))){
                          // Any single mode other than "dine_in" gets the pick-up label.
                          val textContent = if (orderModes[0] == "dine_in") context.getString(R.string.dine_in_only) else context.getString(R.string.pick_up_only)
                          // FillParentConstraint stretches the label across the whole
                          // ConstraintLayout so the centered text fills the green box.
                          TextMdBold("$textContent", modifier = Modifier.constrainAs(createRef(), FillParentConstraint).padding(horizontal = 15.dp, vertical = 10.dp), color = White, textAlign = TextAlign.Center)
                      }
                  }
              }
          }


      }
    }

}
