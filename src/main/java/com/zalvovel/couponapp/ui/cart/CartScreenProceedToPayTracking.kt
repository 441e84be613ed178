/*
 * Builds and sends one analytics event for the proceed-to-pay click. The user id is added only
 * when a session user exists, while missing payment, order or cart ids are stored as null. The
 * cart summary and each cart line are converted through the MixpanelManager helpers into one JSON
 * object stored under cart_item.
 */
package com.zalvovel.couponapp.ui.cart

import androidx.compose.runtime.State

import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.model.response.AddFoodOrderResponse
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.session.SessionManager

import org.json.JSONArray
import org.json.JSONObject

internal fun cartScreenProceedToPayTracking(
    mixpanelManager: MixpanelManager,
    addFoodOrderResponse: State<Resource<AddFoodOrderResponse?>?>,
    currentCartList: State<Resource<GetCartDetailsResponse?>?>
) {
    val proceedToPayProperties = mutableMapOf<String, Any?>()
    if (SessionManager.user != null) {
        val user = SessionManager.user!!
        proceedToPayProperties["user_id"] = user.id
    }
    proceedToPayProperties["payment_id"] =
        addFoodOrderResponse?.value?.data?.data?.payment_intent_data?.paymentintentapi_full_response?.id
    proceedToPayProperties["order_id"] = addFoodOrderResponse?.value?.data?.data?.order_id
    proceedToPayProperties["cart_id"] = addFoodOrderResponse?.value?.data?.data?.cart_id

    val mainCartDataObj = JSONObject()

    // The !! throws when the cart response has no data, so this must only run after cart details
    // have loaded.
    mixpanelManager.convertCartMainObject(
        mainCartDataObj,
        currentCartList?.value?.data?.data!!
    )

    val arrCartItems = JSONArray()
    // A null entry in cart_details also throws through it!!, while a null list leaves the array
    // empty.
    currentCartList?.value?.data?.data?.cart_details?.map {
        arrCartItems.put(mixpanelManager.convertCartObject(it!!))
    }
    mainCartDataObj.put("cart_details", arrCartItems)
    proceedToPayProperties["cart_item"] = mainCartDataObj
    mixpanelManager.trackEvent("Clicked Proceed To Pay", proceedToPayProperties)

}
