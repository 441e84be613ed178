/*
 * Handles a cart tap. When cart details are loaded, it tracks a "View Cart Detail" event carrying
 * the user id and the cart as JSON. It then always opens the cart through goToCart(true), even
 * when no cart data exists and nothing is tracked.
 */
package com.zalvovel.couponapp.ui.homeScreen

import android.util.Log
import androidx.compose.runtime.State
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.session.SessionManager
import org.json.JSONArray
import org.json.JSONObject

internal class OpenCartAction(
    private val goToCart: (Boolean) -> Unit,
    private val getCartDetailsResponse: State<Resource<GetCartDetailsResponse?>?>,
    private val mixpanelManager: MixpanelManager,
) : Function0<Unit> {
    override fun invoke() {
        Log.e("Cart clicked", "Open Cart")
        // user_id is added only when a session user exists, so events without a session carry no
        // user key.
        val properties = mutableMapOf<String, Any?>().apply {
            SessionManager.user?.let { user ->
                this["user_id"] = user.id
            }
        }
        val cartData = getCartDetailsResponse.value?.data?.data
        if (cartData != null) {
            val cartJson = JSONObject()
            mixpanelManager.convertCartMainObject(cartJson, cartData)
            val cartObjectJsonArray = JSONArray()
            // A null cart_details leaves the array empty, but cart_details is still written into
            // the cart JSON.
            getCartDetailsResponse.value?.data?.data?.cart_details?.map { item ->
                cartObjectJsonArray.put(mixpanelManager.convertCartObject(item))
            }
            cartJson.put("cart_details", cartObjectJsonArray)
            properties["cart_item"] = cartJson
            mixpanelManager.trackEvent("View Cart Detail", properties)
        }
        goToCart(true)
    }
}
