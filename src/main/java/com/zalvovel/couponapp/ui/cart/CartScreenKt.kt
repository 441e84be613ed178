/*
 * Renders one cart entry whose shown quantity comes from the live cart held by the restaurant
 * detail view model, not from the passed-in item. Minus and plus send the new quantity and a tip
 * string to preUpdateCartDetailsAPIForCartScreen. The refreshed cart then comes back through the
 * observed LiveData and recomposes the entry. When the item takes add-ons, an edit row passes the
 * item's fields to goToCustomisation. Session system options supply the currency symbol and the
 * tip type.
 */
package com.zalvovel.couponapp.ui.cart

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.AddonsItem
import com.zalvovel.couponapp.model.response.CartDetail
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.StrikethroughText
import com.zalvovel.couponapp.ui.componets.TextMDRegular
import com.zalvovel.couponapp.ui.componets.TextMDSemiBold
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.componets.TextXSSemiBold
import com.zalvovel.couponapp.ui.restaurantDetail.customComponent.lightGreenButtonBackground
import com.zalvovel.couponapp.ui.restaurantDetailViewModel
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreen
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.ui.theme.zBlack
import com.zalvovel.couponapp.util.Constants
import java.util.Locale

// Draws one cart line: its item name, add-ons, prices, quantity controls and the customise action.
@Composable
fun OrderList(cartItem: CartDetail,
              goToCustomisation: (
                      List<AddonsItem>,
                      quantity: Int?,
                      cartItemId: String?,
                      itemName: String?,
                      image: String?,
                      itemId: String?,
                      price: Double?,
                      addOns: String?,
                      offerPrice:String?,
                      offer_discount:String?,
                      offer_start_date:String?,
                      offer_end_date:String?

              ) -> Unit
){
    // Uses "$" when the session options carry no currency symbol. The value is still typed
    // nullable, which is why it is later joined with toString.
    val currency_symbol= if(SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol != null) SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol else "$"
    // The view model comes from the composition through current, so every entry reads the same
    // cart state.
    val restaurantDetailViewModel = restaurantDetailViewModel.current
    // observeAsState subscribes this composable to the LiveData, so each cart posted by the view
    // model triggers recomposition.
    val cartList = restaurantDetailViewModel.currentCartList.observeAsState()
    // Recomputed on every recomposition. It stays 0 when the observed cart is null or holds no
    // matching entry.
    var quantity = 0
    // Matches by cart_item_id. A null cart response gives a null list, and if several entries
    // match only the first is used.
    val cartDetails=cartList.value?.data?.data?.cart_details?.filter { it?.cart_item_id == cartItem?.cart_item_id }
    // One interaction source is shared by the minus, plus and edit click targets.
    val interactionSource = remember { MutableInteractionSource() }
    if(!cartDetails.isNullOrEmpty()){
        // For example, if the matching cart entry has qty 3, the stepper shows 3 and the buttons
        // send 2 and 4.
        quantity = cartDetails[0]?.qty ?:0
    }

    Column(modifier = Modifier.fillMaxWidth()) {

        Row(modifier = Modifier.fillMaxWidth()
            .padding(
                start = Dimens.smallMediumPadding,
                top = Dimens.smallMediumPadding,
                bottom = Dimens.smallMediumPadding
            ),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {



         // Weight 2f against the stepper's 1f gives this text column two thirds of the row width
         // left after padding and spacing.
         Column(modifier = Modifier
             .padding(0.dp)
             .weight(2f)
         ){
             // A null item_name is shown as the text "null" because toString is called on it.
             TextSMSemiBold(cartItem?.item_name.toString(), Modifier.padding(bottom = 5.dp), color = zBlack, textAlign = TextAlign.Start)

             // Built by appending each add-on name followed by ", ", so a null addons_name adds
             // the text "null".
             var addOnsStr = ""
             if (!cartItem.addons.isNullOrEmpty()) {
                 for (item in cartItem.addons) {
                     addOnsStr = addOnsStr + item?.addons_name + ", "
                 }
                 try {
                     // Cuts the trailing separator: for add-ons Cheese and Olives, "Cheese,
                     // Olives, " becomes "Cheese, Olives".
                     addOnsStr = addOnsStr.substring(0, addOnsStr.lastIndexOf(", "))
                 } catch (e: Exception) {
                     e.printStackTrace()
                 }

             }
             // An empty string means the item has no add-ons, so no add-ons line is drawn.
             if (addOnsStr.length > 0) {
                 TextXSSemiBold(
                     addOnsStr,
                     Modifier.padding(bottom = 5.dp),
                     textGrayColor,
                     TextAlign.Start
                 )
             }
             // Logs offer_subtotal at error level on every recomposition.
             Log.e("cartItem.offer_subtotal",cartItem?.offer_subtotal.toString())
             Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top){
                 // Shows offer_subtotal when it is non-null and not NaN. A null offer_subtotal
                 // makes isNaN() yield null, which is not false, so subtotal is shown instead. For
                 // example, an offer of 8.5 prints "$8.50", formatted to two decimals under the
                 // default locale.
                 TextSMSemiBold(currency_symbol.toString()+(if (cartItem?.offer_subtotal?.isNaN() == false) String.format("%.2f", cartItem?.offer_subtotal) else String.format("%.2f", cartItem?.subtotal)), color = zBlack, textAlign = TextAlign.Start)

                 // Whenever offer_subtotal is non-null, the regular subtotal is shown struck
                 // through beside the first price.
                 if (cartItem?.offer_subtotal != null) {
                     StrikethroughText(
                         text = currency_symbol.toString()+String.format("%.2f", cartItem?.subtotal),
                         modifier = Modifier.padding(start = Dimens.smallPadding),
                         zBlack,
                         textAlign = TextAlign.Start)
                 }
             }
        }


            // The quantity stepper is drawn as a rounded light-green pill.
            Row( modifier = lightGreenButtonBackground(buttonColorLightGreen,RoundedCornerShape(30))
                .padding(vertical = Dimens.smallPadding)
                .weight(1f), horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically){

                    TextMDSemiBold(text = "-",modifier = Modifier.padding(6.dp).clickable(
                        interactionSource = interactionSource,
                        // This is for disabling ripple effect
                        indication = null
                    ) {

                        // Sends quantity minus one, so from 1 this sends 0. The tip argument is
                        // empty when tip_amount is null or empty. Otherwise tip_type "0" sends
                        // tip_amount, and any other type sends tip_value.
                        restaurantDetailViewModel.preUpdateCartDetailsAPIForCartScreen(
                            cartItem.cart_item_id.toString(),
                            quantity - 1,
                            if (cartList.value?.data?.data?.tip_amount.isNullOrEmpty()) "" else (if (SessionManager.systemOptionsData?.tip_type == "0") cartList.value?.data?.data?.tip_amount.toString() else cartList.value?.data?.data?.tip_value.toString())
                        )
                    },color = buttonColorGreen, textAlign = TextAlign.Start)

                  // Shows the quantity from the observed cart. The screen changes only after a new
                  // cart arrives, not when a button is pressed.
                  TextMDSemiBold(text = quantity.toString(),modifier = Modifier.padding(6.dp), color = buttonColorGreen, textAlign = TextAlign.Start)

                  TextMDSemiBold(text = "+",modifier = Modifier.padding(6.dp).clickable(
                      interactionSource = interactionSource,
                      // This is for disabling ripple effect
                      indication = null
                  ) {

                          // Same call as the minus button with quantity plus one, using the same
                          // tip rule.
                          restaurantDetailViewModel.preUpdateCartDetailsAPIForCartScreen(
                              cartItem.cart_item_id.toString(),
                              quantity + 1,
                              if (cartList.value?.data?.data?.tip_amount.isNullOrEmpty()) "" else (if (SessionManager.systemOptionsData?.tip_type == "0") cartList.value?.data?.data?.tip_amount.toString() else cartList.value?.data?.data?.tip_value.toString())
                          )

                  },color = buttonColorGreen, textAlign = TextAlign.Start)



            }

        }


        // The edit row appears only when check_add_ons equals 1.
        if(cartItem?.check_add_ons == 1){
        Row(modifier = Modifier.clickable(
            interactionSource = interactionSource,
            // This is for disabling ripple effect
            indication = null
        ) {
            // Nothing happens if addons is null. The addOns parameter receives cart_item_id, the
            // same value as cartItemId.
            cartItem?.addons?.let {
                goToCustomisation(
                    it,
                    cartItem?.qty,
                    cartItem?.cart_item_id,
                    cartItem?.item_name,
                    cartItem?.image,
                    cartItem?.item_id,
                    cartItem?.price,
                    cartItem.cart_item_id,
                    cartItem?.offer_price,
                    cartItem?.offer_discount,
                    cartItem?.offer_start_date,
                    cartItem?.offer_end_date
                )
            }
        }, horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

         // Looks up the "edit" key, passing the R.string.edit resource to the lookup. The text is
         // upper-cased with Locale.ROOT so the result does not depend on the device language.
         TextMDRegular(
                text = Constants.getStringFromMap("edit", stringResource(id = R.string.edit)).uppercase(
                    Locale.ROOT),
                color = buttonColorGreen,
                modifier = Modifier.padding(start = Dimens.smallMediumPadding),
                textAlign = TextAlign.Start
            )
            // Decorative arrow with no content description, so accessibility services skip it.
            Icon(
                Icons.Filled.KeyboardArrowDown,
                contentDescription = null,
                tint = buttonColorGreen
            )

        }
    }

        // Sits under every entry and separates consecutive cart items in the list.
        Divider(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
            thickness = 0.5.dp,
            color = dividerColor
        )
    }

}
