/*
 * Handles a tap on a dish's add button as a no-argument function object. It first loads the dish's
 * details into the RestaurantViewModel's customisation data. It then does one of three things:
 * opens customisation for a dish with add-ons, opens login when there is no session user, or calls
 * the supplied addToCart with the parsed price and a quantity one above the current count.
 * itemQuantity and isAddClicked are owned by the caller. This handler only reads the count and
 * sets the flag.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.component

import android.util.Log
import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.model.response.MenuItem
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import java.text.NumberFormat
import java.util.Locale
import kotlin.jvm.internal.Ref

internal class AddToCartClick(
    private val dishItem: MenuItem,
    private val goToCustomisation: () -> Unit,
    private val openLogin: () -> Unit,
    private val restaurantViewModel: RestaurantViewModel,
    private val addToCart: (
        orderType: Int,
        restaurantId: Int,
        itemName: String,
        itemPrice: Double,
        itemId: String,
        amount: Int,
        offerPrice: String?,
        offerDiscount: String?,
        offerStartDate: String?,
        offerEndDate: String?
    ) -> Unit,
    private val restaurantId: String?,
    private val itemQuantity: Ref.IntRef,
    private val isAddClicked: MutableState<Boolean>
) : (() -> Unit) {
    override fun invoke() {
                        Log.d("dishItem", dishItem.id + " " + dishItem.item_name)

                        // The data is set only when item_name, menu_detail, id, price,
                        // popular_item and food_type_title are all non-null. Any null one hits
                        // return@let before setCustomisationData runs, so nothing is set. The
                        // image and offer fields may be null.
                        dishItem.item_name?.let {
                            restaurantViewModel.setCustomisationData(
                                title = it,
                                desc = dishItem.menu_detail ?: return@let,
                                img = dishItem.image,
                                id = dishItem.id ?: return@let,
                                price = dishItem.price ?: return@let,
                                qty = null,
                                list = null,
                                cart_item_id = null,
                                isPopular = dishItem.popular_item ?: return@let,
                                foodTypeTitle = dishItem.food_type_title ?: return@let,
                                offer_price = dishItem.offer_price,
                                offer_discount = dishItem.offer_discount,
                                offer_start_date = dishItem.offer_start_date,
                                offer_end_date = dishItem.offer_end_date
                            )
                        }

                        // Only a check_add_ons of exactly 1 routes to customisation. Any other
                        // value takes the direct add path.
                        if (dishItem.check_add_ons == 1) {
                            goToCustomisation.invoke()
                        } else {
                            // Without a session user only openLogin runs, and neither the cart nor
                            // isAddClicked is touched.
                            if (SessionManager.getUser() != null) {

                                // Prices arrive with a dot decimal, so they are parsed in
                                // Locale.US whatever the device's locale.
                                NumberFormat.getInstance(Locale.US)
                                    .parse(dishItem.price)?.let {
                                        // A missing name or id skips addToCart, but isAddClicked
                                        // is still set to true below.
                                        val itemName = dishItem.item_name ?: return@let
                                        val itemId = dishItem.id ?: return@let
                                        // The amount is one above the count read from itemQuantity
                                        // at tap time, so an element of 2 sends 3, and
                                        // itemQuantity itself is not changed here. The price goes
                                        // as the parsed Double, while the offer fields pass
                                        // through as raw strings.
                                        addToCart.invoke(
                                            0,
                                            restaurantId.toString().toInt(),
                                            itemName,
                                            it.toDouble(),
                                            itemId,
                                            itemQuantity.element + 1,
                                            dishItem.offer_price,
                                            dishItem.offer_discount,
                                            dishItem.offer_start_date,
                                            dishItem.offer_end_date
                                        )
                                    }
                                isAddClicked.value = true
                            } else {
                                openLogin.invoke()
                            }
                        }
    }

}
