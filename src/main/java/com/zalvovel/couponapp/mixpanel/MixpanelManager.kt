/*
 * Sends analytics to Mixpanel through one shared client that is created on first use and kept for
 * the whole process. Callers get the manager from getInstance and call initializeMixPanel once, so
 * the environment super property is attached to every event tracked after it. After that, events,
 * timers, user identity, profile properties and charges are passed through to the library. Events
 * are queued by the library, and flush forces the queue to be sent. convertCartObject and
 * convertCartMainObject turn cart response models into JSONObjects that can be used as event
 * properties.
 */
package com.zalvovel.couponapp.mixpanel

import android.content.Context
import android.util.Log

import com.zalvovel.couponapp.model.response.CartDetail
import com.zalvovel.couponapp.model.response.GetCartDetailsResponseData
import com.mixpanel.android.mpmetrics.MixpanelAPI

import org.json.JSONArray
import org.json.JSONObject

/**
 * The constructor is private, so instances come only from getInstance. The context given on the
 * first call is the one the client is built with, and contexts passed on later calls are ignored.
 */
class MixpanelManager private constructor(context: Context) {
    private val trackAutomaticEvents = true

    /**
     * The third argument turns on the library's automatic event tracking.
     */
    private val mixpanel: MixpanelAPI =
        MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN", true)

    companion object {
        // @Volatile makes an instance written under the lock visible to the unlocked first read in
        // other threads.
        @Volatile
        private var INSTANCE: MixpanelManager? = null

        // This is double-checked locking. The unlocked check is the fast path. The second check
        // inside synchronized ensures that two threads racing on the first call still create only
        // one MixpanelManager.
        fun getInstance(context: Context): MixpanelManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: MixpanelManager(context).also { INSTANCE = it }
            }
        }
    }

    /**
     * Super properties are added only to events tracked after registration, so events sent before
     * this call carry no environment.
     */
    fun initializeMixPanel(environment: String) {
        val superProps = JSONObject().apply {
            put(UserEventTrackParam.ENVIRONMENT, environment)
        }
        mixpanel.registerSuperProperties(superProps)
    }

    /**
     * A null map still sends the event with an empty property object. Android's JSONObject.put
     * drops the key when the value is null, so mapOf("screen" to "cart", "id" to null) sends only
     * {"screen":"cart"}.
     */
    fun trackEvent(eventName: String, properties: Map<String, Any?>? = null) {
        val props = JSONObject().apply {
            properties?.forEach {
                Log.e("it.key value", it.key + " " + it.value )
                put(it.key, it.value)
            }
        }
        mixpanel.track(eventName, props)
    }

    /**
     * Starts the clock of an event: when it is next tracked, Mixpanel records the time since.
     */
    fun startEvent(context: Context, eventName: String) {
        mixpanel.timeEvent(eventName)
    }

    /**
     * An e-commerce event (MixpanelConstants.EcommerceEvents) with the value saying where it
     * happened (MixpanelValues).
     */
    fun logEcommerceEvent(eventName: String, value: String) {
        // The event carries exactly one property, keyed by MixpanelConstants.VALUE.
        trackEvent(eventName, mapOf(MixpanelConstants.VALUE to value))
    }

    fun identifyUser(userId: String) {
        // Events and people updates made after this call are attributed to userId. Call it before
        // setUserProperties so the profile fields land on the right profile.
        mixpanel.identify(userId, true)
    }

    /**
     * Each map entry becomes its own people.set call. An empty map sends nothing.
     */
    fun setUserProperties(properties: Map<String, Any?>) {
        properties.forEach { (key, value) ->
            mixpanel.people.set(key, value)

        }
    }

    fun trackRevenue(amount: Double) {
        // The charge is recorded with the amount only, because the properties argument is null.
        mixpanel.people.trackCharge(amount, null)
    }

    fun flush() {
        mixpanel.flush()
    }

    /**
     * Copies one cart line into a flat JSONObject whose keys match the response field names. The
     * "addons" key is written only when the list is non-null; an empty list gives an empty array.
     */
    fun convertCartObject(cartObject: CartDetail) : JSONObject{
        val jsonObject = JSONObject()
        jsonObject.put("cart_id", cartObject.cart_id)
        jsonObject.put("cart_item_id", cartObject.cart_item_id)
        jsonObject.put("item_id", cartObject.item_id)
        jsonObject.put("qty", cartObject.qty)
        jsonObject.put("item_name", cartObject.item_name)
        jsonObject.put("price", cartObject.price)
        jsonObject.put("offer_price", cartObject.offer_price)
        jsonObject.put("restaurant_id", cartObject.restaurant_id)
        jsonObject.put("image", cartObject.image)
        jsonObject.put("subtotal", cartObject.subtotal)
        jsonObject.put("sale_price", cartObject.sale_price)
        jsonObject.put("item_discount", cartObject.item_discount)
        jsonObject.put("category_id", cartObject.category_id)
        jsonObject.put("check_add_ons", cartObject.check_add_ons)
        jsonObject.put("recipe_time", cartObject.recipe_time)
        jsonObject.put("offer_subtotal", cartObject.offer_subtotal)
        jsonObject.put("offer_discount", cartObject.offer_discount)
        jsonObject.put("offer_start_date", cartObject.offer_start_date)
        jsonObject.put("offer_end_date", cartObject.offer_end_date)
        cartObject.addons?.let { addons ->
            val jsonArray = JSONArray()
            addons.forEach { addon ->
                jsonArray.put(addon?.toJSONObject())
            }
            jsonObject.put("addons", jsonArray)
        }
        return jsonObject
    }

    /**
     * Writes the cart-level totals into the caller's object and returns that same object. A key
     * that already exists there is overwritten. For example, if the result of convertCartObject is
     * passed in, its item "subtotal" is replaced by the cart's subtotal.
     */
    fun convertCartMainObject(mainObject : JSONObject, getCartDetailsResponse : GetCartDetailsResponseData) : JSONObject{
        mainObject.put("tax_type", getCartDetailsResponse.tax_type)
        mainObject.put("tax_rate", getCartDetailsResponse.tax_rate)
        mainObject.put("tax_amount", getCartDetailsResponse.tax_amount)
        mainObject.put("coupon_id", getCartDetailsResponse.coupon_id)
        mainObject.put("coupon_discount", getCartDetailsResponse.coupon_discount)
        mainObject.put("subtotal", getCartDetailsResponse.subtotal)
        mainObject.put("total", getCartDetailsResponse.total)
        mainObject.put("update_cart", getCartDetailsResponse.update_cart)
        mainObject.put("cart_message", getCartDetailsResponse.cart_message)
        mainObject.put("subtotal", getCartDetailsResponse.subtotal)
        mainObject.put("redeem_points", getCartDetailsResponse.redeem_points)
        mainObject.put("redeem_amount", getCartDetailsResponse.redeem_amount)
        mainObject.put("flag_redeem_points", getCartDetailsResponse.flag_redeem_points)
        mainObject.put("is_restaurant_contribution", getCartDetailsResponse.is_restaurant_contribution)
        mainObject.put("restaurant_contribution_amount", getCartDetailsResponse.restaurant_contribution_amount)
        mainObject.put("tip_amount", getCartDetailsResponse.tip_amount)
        mainObject.put("tip_value", getCartDetailsResponse.tip_value)
        mainObject.put("tip_type", getCartDetailsResponse.tip_type)
        mainObject.put("convenience_amount", getCartDetailsResponse.convenience_amount)
        mainObject.put("convenience_fees", getCartDetailsResponse.convenience_fees)
        return mainObject
    }
}
