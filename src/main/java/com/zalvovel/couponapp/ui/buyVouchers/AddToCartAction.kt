/*
 * Handles a tap on the voucher purchase button by reading the purchase limits from the latest
 * voucher response, then either opening the limit dialog or tracking an "Add Voucher To Cart"
 * Mixpanel event and asking BuyVouchersViewModel to add the cart. The Compose states passed in are
 * shared with the screen, so the flag and dialog changes made here are seen by it. The enabled
 * flag is cleared first, and only then are the limit fields checked. A missing field ends the call
 * with nothing sent.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import android.util.Log
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.model.request.PurchasedVoucher
import com.zalvovel.couponapp.model.response.GetVoucherResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.util.calculateVoucherTax
import com.zalvovel.couponapp.util.calculateVoucherTaxNew
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/**
 * Every state is read inside invoke at tap time, so the limits, totals and cart used are the
 * latest ones rather than those present at construction.
 */
internal class AddToCartAction(private val isPurchasedBtnEnabled: MutableState<Boolean>, private val vouchersApiResponse: State<Resource<GetVoucherResponse>?>, private val cartList: SnapshotStateList<PurchasedVoucher>, private val eventId: Int, private val eventTitle: String, private val viewModel: BuyVouchersViewModel, private val mixpanelManager: MixpanelManager, private val showDialog: MutableState<Boolean>, private val totalPrice: MutableDoubleState, private val totalItems: MutableIntState) : Function0<kotlin.Unit> {
    override fun invoke() {
        Log.e("SessionManager.user?.phone",""+ SessionManager.user?.phone)
        // The enabled flag guards against repeated taps. It is read and cleared before any limit
        // check, so a second tap does nothing until the flag is set true again, whichever way this
        // call ends.
        if (isPurchasedBtnEnabled.value) {
            Log.e("Proceed to pay", "Proceed to pay clicked")
            isPurchasedBtnEnabled.value = false
            // Both limits must be present. If the response data or either field is null, invoke
            // returns without a dialog, an event or a request.
            val max_allowed_qty:Int? = vouchersApiResponse.value?.data?.data?.max_allowed_qty
            if(max_allowed_qty != null){
                val total_purchased_qty:Int? = vouchersApiResponse.value?.data?.data?.total_purchased_qty
                if(total_purchased_qty != null){
                    // A max of zero skips both quantity checks and goes straight to analytics and
                    // the cart request.
                    if(max_allowed_qty == 0){
                        //For Analytics only track when cart is not empty

                        if(cartList.isNotEmpty()){
                            // Builds one JSON object per cart item, holding name, quantity, price
                            // and id, in cart order.
                            val vouchers = JSONArray()
                            for (item in cartList) {
                                val voucherObj = JSONObject()
                                voucherObj.put("voucher_name", item.voucher_name)
                                voucherObj.put("quantity", item.quantity)
                                voucherObj.put("price", item.price)
                                voucherObj.put("voucher_id", item.voucher_id)
                                vouchers.put(voucherObj)
                            }
                            // The same fields are also sent as comma-joined strings; for example,
                            // two items give names "A,B" and quantities "2,1".
                            val vouchersName = cartList.joinToString(",") { it.voucher_name }
                            val vouchersQuantity = cartList.joinToString(",") { it.quantity.toString() }
                            val vouchersPrice = cartList.joinToString(",") { it.price.toString() }
                            // Sums the quantities from the cart itself, apart from the totalItems
                            // count that the limit checks use.
                            var totalQuantity = 0
                            for (voucher in cartList) {
                                totalQuantity += voucher.quantity
                            }

                            // A logged-in user is required, because a null SessionManager.user
                            // throws here before any event or request.
                            val user = SessionManager.user!!

                            // A null tax string falls back to "0" for the total, while the
                            // separate event_tax value below uses 0f when the field is null or
                            // empty.
                            val eventTax = vouchersApiResponse.value?.data?.data?.event_tax?:"0"
                            val calculateVoucherTax = calculateVoucherTaxNew(totalPrice.doubleValue, eventTax)
                            // Locale.CANADA with %.2f gives a dot separator and two decimals on
                            // any device, so 12.5 becomes "12.50".
                            val totalPrices = String.format(Locale.CANADA,"%.2f", calculateVoucherTax)
                            var eventTaxesPassing = if(!vouchersApiResponse.value?.data?.data?.event_tax.isNullOrEmpty()){
                                calculateVoucherTax(totalPrice.doubleValue, vouchersApiResponse.value?.data?.data?.event_tax!!)
                            }else {
                                0f
                            }
                            mixpanelManager.trackEvent("Add Voucher To Cart", mapOf(
                                "user_id" to user.id,
                                "event_id" to eventId,
                                "event_name" to eventTitle,
                                "voucher_cart_list" to vouchers,
                                "voucher_name" to vouchersName,
                                "voucher_quantity" to vouchersQuantity,
                                "voucher_price" to vouchersPrice,
                                "total_quantity" to totalQuantity,
                                "total_price" to totalPrices,
                                "event_tax" to "$eventTaxesPassing",
                                "unique_id" to viewModel.androidId
                            ))
                        }
                        // This runs whether or not the cart is empty. The first amount sent is the
                        // calculateVoucherTaxNew result and the second is totalPrice unchanged,
                        // both with two decimals.
                        val calculateVoucherTax = calculateVoucherTaxNew(totalPrice.doubleValue, vouchersApiResponse.value?.data?.data?.event_tax?:"0")
                        viewModel.addVouchersToCartAPI(eventId, cartList, String.format(Locale.CANADA,"%.2f", calculateVoucherTax),String.format(Locale.CANADA,"%.2f", totalPrice.doubleValue))
                    }else{
                        // Requested items above the overall max open the dialog. The assignment
                        // always stores true, since the branch already knows the comparison holds.
                        if(totalItems.intValue>max_allowed_qty){
                            showDialog.value = totalItems.intValue>max_allowed_qty
                        }else{
                            // The remaining allowance is max minus already purchased. With max 5
                            // and 3 purchased, 2 remain, so 3 requested items open the dialog
                            // while 2 proceed.
                            if(totalItems.intValue>(max_allowed_qty-total_purchased_qty)){
                                showDialog.value = totalItems.intValue>(max_allowed_qty-total_purchased_qty)
                            }else{
                                //For Analytics only track when cart is not empty

                                if(cartList.isNotEmpty()){
                                    // Builds the same payload as the zero-max branch, from the
                                    // same cart and tax fields.
                                    val vouchers = JSONArray()
                                    for (item in cartList) {
                                        val voucherObj = JSONObject()
                                        voucherObj.put("voucher_name", item.voucher_name)
                                        voucherObj.put("quantity", item.quantity)
                                        voucherObj.put("price", item.price)
                                        voucherObj.put("voucher_id", item.voucher_id)
                                        vouchers.put(voucherObj)
                                    }
                                    val vouchersName = cartList.joinToString(",") { it.voucher_name }
                                    val vouchersQuantity = cartList.joinToString(",") { it.quantity.toString() }
                                    val vouchersPrice = cartList.joinToString(",") { it.price.toString() }
                                    var totalQuantity = 0
                                    for (voucher in cartList) {
                                        totalQuantity += voucher.quantity
                                    }

                                    val user = SessionManager.user!!

                                    val eventTax = vouchersApiResponse.value?.data?.data?.event_tax?:"0"
                                    val calculateVoucherTax = calculateVoucherTaxNew(totalPrice.doubleValue, eventTax)
                                    val totalPrices = String.format(Locale.CANADA,"%.2f", calculateVoucherTax)
                                    // calculateVoucherTax is only called when event_tax is
                                    // non-empty, and its result is turned into the string sent as
                                    // event_tax.
                                    var eventTaxesPassing = if(!vouchersApiResponse.value?.data?.data?.event_tax.isNullOrEmpty()){
                                        calculateVoucherTax(totalPrice.doubleValue, vouchersApiResponse.value?.data?.data?.event_tax!!)
                                    }else {
                                        0f
                                    }
                                    mixpanelManager.trackEvent("Add Voucher To Cart", mapOf(
                                        "user_id" to user.id,
                                        "event_id" to eventId,
                                        "event_name" to eventTitle,
                                        "voucher_cart_list" to vouchers,
                                        "voucher_name" to vouchersName,
                                        "voucher_quantity" to vouchersQuantity,
                                        "voucher_price" to vouchersPrice,
                                        "total_quantity" to totalQuantity,
                                        "total_price" to totalPrices,
                                        "event_tax" to "$eventTaxesPassing",
                                        "unique_id" to viewModel.androidId
                                    ))
                                }
                                // The cart is sent only once both limit checks pass; the dialog
                                // paths above never reach this request.
                                val calculateVoucherTax = calculateVoucherTaxNew(totalPrice.doubleValue, vouchersApiResponse.value?.data?.data?.event_tax?:"0")
                                viewModel.addVouchersToCartAPI(eventId, cartList, String.format(Locale.CANADA,"%.2f", calculateVoucherTax),String.format(Locale.CANADA,"%.2f", totalPrice.doubleValue))
                            }
                        }
                    }
                }
            }
        }
    }
}
