/*
 * Renders an order summary as a modal bottom sheet: a floating close icon above a white panel
 * holding a title row, a list of cart items, then rows for item count, price, an optional VAT row
 * and a total. The caller owns visibility and passes showBottomSheet. The sheet calls it with
 * false when dismissed, and the close icon passes it to ShowSheetAction together with the
 * coroutine scope and sheet state. Item rows come from CartItemsBlock, and each breakdown row
 * comes from an orderBreakdownConstraint builder passed as a content lambda. Prices and tax arrive
 * as preformatted strings, and only the tax string is reshaped here.
 */
package com.zalvovel.couponapp.ui.buyVouchers.components

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.PurchasedVoucher
import com.zalvovel.couponapp.ui.componets.DisplayXLBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun OrderBreakdownBottomSheet(
    cartList: List<PurchasedVoucher>,
    totalPrice: String,
    totalItems: Int,
    voucherTax: String,
    showBottomSheet: (Boolean) -> Unit
) {

    // Remembered so the same source survives recomposition. Only the close icon's clickable uses
    // it, and that clickable has no indication.
    val interactionSource = remember { MutableInteractionSource() }
    val systemUiController = rememberSystemUiController()
    // With partial expansion skipped, the sheet opens fully expanded and has no half-height stop.
    val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val context = LocalContext.current
    //  Coroutine Scope
    val coroutineScope = rememberCoroutineScope()
    // The dismiss lambda is remembered and keyed on showBottomSheet, so it is rebuilt only when
    // the caller passes a new callback. The container is transparent and the drag handle is empty,
    // so the close icon appears to float above the white panel instead of sitting on a sheet
    // background.
    ModalBottomSheet(
        onDismissRequest = remember(showBottomSheet) {
            { showBottomSheet(false) }
        },
        sheetState = modalBottomSheetState,
        containerColor = Color.Transparent,
        dragHandle = {
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // The close icon has no ripple because indication is null. It gives the coroutine
            // scope and sheet state to ShowSheetAction along with the visibility
            // callback.
            Image(
                modifier = Modifier
                    .padding(end = 10.dp, bottom = 18.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            ShowSheetAction(
                                coroutineScope,
                                modalBottomSheetState,
                                showBottomSheet
                            ).invoke()
                        }
                    )
                    .align(alignment = Alignment.CenterHorizontally),
                painter = painterResource(id = R.drawable.ic_circular_close),
                contentDescription = null
            )
            // Only this inner column is painted white. Its top corners are rounded at 5 percent,
            // and everything below the close icon lies inside it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        color = white,
                        shape = RoundedCornerShape(topStartPercent = 5, topEndPercent = 5)
                    )
                ,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // This fixed 60dp header centres the order icon and the title together.
                Row(
                        modifier = Modifier
                                .fillMaxWidth()
                                .height(60.dp)
                        , horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically){
                    Image(
                            modifier = Modifier.padding(end = 10.dp),
                            painter = painterResource(id = R.drawable.ic_order),
                            contentDescription = null)
                    // The title text comes from Constants.getStringFromMap under the key
                    // "order_sumary", with the bundled string resource passed as the second
                    // argument.
                    DisplayXLBold(Constants.getStringFromMap("order_sumary",stringResource(id = R.string.order_sumary)), black, Modifier)
                    }
                Divider(modifier = Modifier, thickness = DividerDefaults.Thickness, color = dividerColor)
                Log.e("cartList.size",""+cartList.size)
                // Order items
                LazyColumn(
                   modifier = if(cartList.size > 5){
                       // With more than five items, weight(1f) makes the list take only the height
                       // left in the panel, so it scrolls inside the sheet and the breakdown rows
                       // below stay visible. For example, seven items get the weighted modifier,
                       // and five items fall to the branch below.
                       Modifier.padding(
                         top = Dimens.mediumPadding, bottom = 6.dp
                        ).weight(1f)
                   }else{
                       // With five or fewer items, the list has no weight and sizes to its
                       // content, so the panel shrinks to fit.
                       Modifier.padding(
                         top = Dimens.mediumPadding, bottom = 6.dp
                        )
                   }   ,
                    content = CartItemsBlock(cartList))

                // Divider
                Divider(
                    modifier = Modifier.padding(bottom = Dimens.mediumPadding),
                    thickness = DividerDefaults.Thickness,
                    color = dividerColor)
                // This row shows the item count from totalItems, laid out by the first breakdown
                // builder.
                ConstraintLayout(
                    modifier = Modifier
                        .padding(
                            start = Dimens.largePadding,
                            end = Dimens.largePadding
                        )
                        .fillMaxWidth(), content = orderBreakdownConstraint1(noOfItems = totalItems) )
                // Divider
                Divider(
                    modifier = Modifier.padding(top = Dimens.mediumPadding,bottom = Dimens.mediumPadding),
                    thickness = DividerDefaults.Thickness,
                    color = dividerColor)
               // This row shows totalPrice unchanged.
               ConstraintLayout(
                    modifier = Modifier
                        .padding(
                            start = Dimens.largePadding,
                            end = Dimens.largePadding
                        )
                        .fillMaxWidth(), content = orderBreakdownConstraint2(price = totalPrice) )
                // Divider
                Divider(
                    modifier = Modifier.padding(top = Dimens.mediumPadding,bottom = Dimens.mediumPadding),
                    thickness = DividerDefaults.Thickness,
                    color = dividerColor)

                // VAT
                if(voucherTax.isNotEmpty() && voucherTax.toDouble() != 0.0 && totalPrice != "0.00"){
                // The VAT block is drawn only when voucherTax is non-empty, parses to a non-zero
                // value, and totalPrice is not the exact text "0.00". A copy of the tax is made so
                // the displayed form can differ from the value passed to the total row.
                var tax : String = voucherTax
                // A whole-number tax drops its decimals for display. For example, "15.00" is cut
                // at the first '.' to "15", while "15.50" or "15" stays as given.
                if(voucherTax.endsWith(".00")){
                    tax = voucherTax.substring(0, voucherTax.indexOf('.'))
                }
               // The VAT row receives the trimmed tax along with totalPrice. The total row after
               // this block is always drawn, and it receives the original untrimmed voucherTax.
               ConstraintLayout(
                    modifier = Modifier
                        .padding(
                            start = Dimens.largePadding,
                            end = Dimens.largePadding
                        )
                        .fillMaxWidth(), content = orderBreakdownConstraint3(tax= tax, price = totalPrice) )
                // Divider
                Divider(
                    modifier = Modifier.padding(top = Dimens.mediumPadding,bottom = Dimens.mediumPadding),
                    thickness = DividerDefaults.Thickness,
                    color = dividerColor)
            }

                // Total
            ConstraintLayout(
                    modifier = Modifier
                        .padding(
                            start = Dimens.largePadding,
                            top = Dimens.smallPadding,
                            end = Dimens.largePadding,
                            bottom = Dimens.extraLargePadding
                        )
                        .fillMaxWidth(),content = orderBreakdownConstraint4(price = totalPrice, tax = voucherTax) )
            }
        }
    }
}
