/*
 * Draws one voucher's price block and its purchase controls inside a ConstraintLayout, and the
 * instance itself serves as the layout's content lambda. invoke() resets the captured scope and
 * anchors a price column to the parent's start. It then places one right-side element: a
 * "purchased" label, the voucher's status text, or a minus/quantity/plus stepper. The stepper
 * passes the shared quantity, total price, total items and cart list states to minusClick and
 * PlusClick. Comparing the scope's helper hash before and after drawing decides whether
 * onHelpersChanged runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zalvovel.couponapp.ui.buyVouchers

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.PurchasedVoucher
import com.zalvovel.couponapp.model.response.GetVoucherResponse
import com.zalvovel.couponapp.model.response.Vouchers
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.componets.DisplayLGBold
import com.zalvovel.couponapp.ui.componets.DisplayXLBold
import com.zalvovel.couponapp.ui.componets.TextMdBold
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.inputBorderColor
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants
import kotlinx.coroutines.CoroutineScope

 class BuyVouchersConstraintContent(
     private val scope: ConstraintLayoutScope,
     private val onHelpersChanged: () -> Unit,
     private val listItem: Vouchers,
     private val vouchersApiResponseDelegate: State<Resource<*>?>,
     private val pricePerItem: String,
     private val oldPricePerItem: String,
     private val interactionSource: MutableInteractionSource,
     private val quantityDelegate: MutableIntState,
     private val totalPriceDelegate: MutableDoubleState,
     private val totalItemsDelegate: MutableIntState,
     private val cartList: SnapshotStateList<PurchasedVoucher>,
     private val showDialog: MutableState<Boolean>,
     private val coroutineScope: CoroutineScope,
     private val openLogin: () -> Unit,
     private val filteredVouchersListDataDelegate: State<List<Vouchers?>?>,
     private val listState: LazyListState,
) : @Composable () -> Unit {
  @Composable
  public override fun invoke(): Unit {
    // The hash is read before reset() so the check at the end can tell whether this pass produced
    // different helpers. The file-level Suppress gives access to these internal
    // ConstraintLayoutScope members.
    val helpersHashCode: Int = scope.helpersHashCode
    scope.reset()
    // Linking both top and bottom to the parent centres the price column vertically, and linking
    // start pins it to the leading edge.
    val modifier: Modifier = scope.constrainAs(Modifier, scope.createRef()) {
      top.linkTo(scope.parent.top, margin = 0.dp)
      start.linkTo(scope.parent.start, margin = 0.dp)
      bottom.linkTo(scope.parent.bottom, margin = 0.dp)
    }
    Column(modifier) {
      Row {
        // The label comes from Constants.getStringFromMap with the "price" key, with the string
        // resource passed alongside it, and is shown uppercased.
        Text(text = Constants.getStringFromMap("price", stringResource(R.string.price)).uppercase(),
            style = TextStyle(
            color = black,
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.proxima_nova_semibold)),
            
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )
            
            )
        // The response data is cast to GetVoucherResponse?, so null data stays null, but data of
        // another type throws ClassCastException. This value is only logged.
        val eventTax = vouchersApiResponseDelegate.value?.data.let {
          (it as GetVoucherResponse?)?.data
        }?.event_tax
        Log.e("Event Tax", "Event Tax::${eventTax}")
        val tax = vouchersApiResponseDelegate.value?.data.let {
          (it as GetVoucherResponse?)?.data
        }?.event_tax

        // Check if tax is null or empty string
        if (tax.isNullOrEmpty()) {
          // The "(inc_tax)" suffix appears only when event_tax is null or empty and the item has a
          // non-empty price. For example, tax "" with price "10" shows it, while tax "5" never
          // does.
          if (listItem.price != null && listItem.price.isNotEmpty()) {
            Text(text = "(${Constants.getStringFromMap("inc_tax", stringResource(R.string.inc_tax))})",
                modifier = Modifier.padding(start = 5.dp),
                style = TextStyle(
                color = black,
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.proxima_nova_semibold)),

                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
            )
          }
        }


      }
      // The current price comes first, followed by the old price with a strike-through when one
      // exists.
      Row(verticalAlignment = Alignment.CenterVertically) {
        DisplayLGBold(text = pricePerItem, color = black, modifier = Modifier.padding(top = 10.dp,
            end = 8.dp))
        Log.e("oldPricePerItem","oldPricePerItem: ${oldPricePerItem}")
        // An empty oldPricePerItem hides the struck-through text completely, and no placeholder is
        // drawn.
        if(oldPricePerItem.isNotEmpty()) {
          Text(text = oldPricePerItem, modifier = Modifier.padding(top = 10.dp, end = 8.dp),

            style = TextStyle(
            color = subTitleColor,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.proxima_nova_bold)),
            textDecoration = TextDecoration.LineThrough,

            lineHeight = 24.sp
        ),
        )
        }
      }
    }
    Log.e("listItem.voucher_status", "voucher_status:: ${listItem.voucher_status}")
    // Wrapping the choice in run lets return@run stop once one right-side element has been drawn,
    // so at most one of the three is added.
    run  {
      if (listItem.voucher_status == "available") {

        // "Purchased" replaces the stepper when max_allowed_qty is positive and
        // total_purchased_qty has reached it. For example, max 2 and purchased 2 shows the label,
        // while max 0 or null skips this check. total_purchased_qty has to be non-null here,
        // because the !! throws otherwise.
        if ((vouchersApiResponseDelegate.value?.data as GetVoucherResponse?)?.data?.max_allowed_qty!=null && (vouchersApiResponseDelegate.value?.data as GetVoucherResponse?)?.data?.max_allowed_qty!!>0 &&((vouchersApiResponseDelegate.value?.data as GetVoucherResponse?)?.data?.total_purchased_qty)!!>=(vouchersApiResponseDelegate.value?.data as GetVoucherResponse?)?.data?.max_allowed_qty!!) {
          DisplayXLBold(text = Constants.getStringFromMap("purchased",
              stringResource(R.string.purchased)).uppercase(), color = black, modifier = scope.constrainAs(Modifier.padding(bottom = 5.dp), scope.createRef()) {
            bottom.linkTo(scope.parent.bottom, 0.dp)
          })
          return@run
        }
      }

      // Any status other than "available" is shown uppercased in place of the stepper. A null
      // status shows nothing but still returns, so no stepper is drawn.
      if (listItem.voucher_status != "available") {
        if (listItem.voucher_status != null) {
          DisplayXLBold(text = listItem.voucher_status.uppercase(), color = black, modifier = scope.constrainAs(Modifier.padding(bottom = 5.dp), scope.createRef()) {
            top.linkTo(scope.parent.top, 0.dp)
            bottom.linkTo(scope.parent.bottom, 0.dp)
          })
        }
        return@run
      }

      // Constraining the row on all four sides centres the stepper in the parent. It sits on a
      // white box with rounded corners and a border.
      Row(modifier = scope.constrainAs(Modifier, scope.createRef()) {
        top.linkTo(scope.parent.top, margin = 0.dp)
        start.linkTo(scope.parent.start, margin = 0.dp)
        end.linkTo(scope.parent.end, margin = 0.dp)
        bottom.linkTo(scope.parent.bottom, margin = 0.dp)
      }.background(white, RoundedCornerShape(12.dp)).border(1.dp, inputBorderColor, RoundedCornerShape(12.dp)).padding(10.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.background(dividerColor, RoundedCornerShape(6.dp)).size(20.dp), contentAlignment = Alignment.TopStart) {
          // remember keys the click lambda on the states and the item, so a new lambda is created
          // only when one of them changes.
          Image(painter = painterResource(R.drawable.ic_minus), contentDescription = null, modifier = Modifier.align(Alignment.Center).clickable(interactionSource, null, onClick = remember(quantityDelegate, listItem, totalPriceDelegate, totalItemsDelegate, cartList) {
            {
              minusClick(listItem,cartList,quantityDelegate,totalPriceDelegate,totalItemsDelegate)
            }
          }))
        }
        // Reading intValue during composition makes this text recompose whenever a click handler
        // changes the quantity.
        TextMdBold(text = quantityDelegate.intValue.toString(), modifier = Modifier.padding(start = 12.dp, end = 12.dp), color = black)
        Box(modifier = Modifier.background(dividerColor, RoundedCornerShape(6.dp)).size(20.dp), contentAlignment = Alignment.TopStart) {
          // max_allowed has to be non-null because of the !!. Once the quantity reaches it, the
          // icon turns gray and the click is disabled. For example, with max_allowed 3 and
          // quantity 3 the gray icon shows and clicks are ignored.
          Image(painter = painterResource(if (quantityDelegate.intValue < listItem.max_allowed!!) {
            R.drawable.ic_plus
          } else {
            R.drawable.ic_plus_gray
          }), contentDescription = null, modifier = Modifier.align(Alignment.Center).clickable(interactionSource, null, enabled = quantityDelegate.intValue < listItem.max_allowed) {
            // A PlusClick is built from the shared states and called right away with (), so each
            // tap uses a new instance that sees the current values.
            PlusClick(showDialog, cartList, listItem, coroutineScope, openLogin, vouchersApiResponseDelegate, totalItemsDelegate, quantityDelegate, totalPriceDelegate, filteredVouchersListDataDelegate, listState)()
          })
        }
      }
    }
    // If this pass changed the scope's helpers, the caller is told so it can rebuild the
    // constraints.
    if (scope.helpersHashCode != helpersHashCode) {
      onHelpersChanged()
    }
  }
}
