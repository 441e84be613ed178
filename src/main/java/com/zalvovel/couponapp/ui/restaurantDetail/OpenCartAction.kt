/*
 * Handles the cart button by building a "View Cart Detail" analytics event with the user id and a
 * JSON copy of the current cart, then navigating to the cart.
 */
package com.zalvovel.couponapp.ui.restaurantDetail

import android.util.Log
import androidx.compose.runtime.State
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.session.SessionManager
import org.json.JSONArray
import org.json.JSONObject

internal class OpenCartAction(
    private val mixpanelManager: MixpanelManager,
    private val goToCart: (isCartExistForAnotherRestaurant: Boolean) -> Unit,
    private val restaurantId: String,
    private val currentCartList: State<Resource<GetCartDetailsResponse>>,

    ) : () -> Unit {
    override fun invoke() {
        Log.e("Cart clicked", "Open Cart")
        val eventUserData = mutableMapOf<String, Any?>()
        if (SessionManager.user != null) {
            eventUserData["user_id"] =
                SessionManager.user!!.id
        }

        val cartItemObject = JSONObject()
        // Requires the cart response to hold data; otherwise the assertion throws before any
        // tracking or navigation happens.
        mixpanelManager.convertCartMainObject(cartItemObject, currentCartList.value?.data?.data!!)

        val cartDetailsList = JSONArray()

        // Each cart entry must be non-null; entries are converted and appended to the array in
        // order.
        currentCartList.value?.data?.data?.cart_details?.map {
            cartDetailsList
                .put(mixpanelManager.convertCartObject(it!!))
        }

        cartItemObject.put("cart_details", cartDetailsList)
        eventUserData["cart_item"] = cartItemObject

        mixpanelManager.trackEvent("View Cart Detail", eventUserData)
        // Passes true when the cart belongs to another restaurant, for example viewing "12" with a
        // cart for "7", and also when the cart has no restaurant id.
        goToCart(restaurantId != currentCartList.value?.data?.data?.restaurant_details?.id)
    }


}
