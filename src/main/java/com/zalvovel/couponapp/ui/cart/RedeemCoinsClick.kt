/*
 * Handles the redeem-coins click by setting the shared redeemed flag and then sending a Redeem
 * Zalvovel Coin event through MixpanelManager.
 */
package com.zalvovel.couponapp.ui.cart

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.session.SessionManager

import java.util.LinkedHashMap

internal class RedeemCoinsClick(
	private val mixpanelManager: MixpanelManager,
	private val areCoinsRedeemedDelegate: MutableState<Boolean>,
	private val currentCartListDelegate: State<Resource<GetCartDetailsResponse?>?>
) : () -> Unit {
	override fun invoke() {
		areCoinsRedeemedDelegate.value = true
		val map = LinkedHashMap<String, Any?>()
		// The user_id property is added only when a session user exists; otherwise the event
		// carries just the flag.
		if (SessionManager.user != null) {
			map["user_id"] = SessionManager.user!!.id
		}
		// Sends the opposite of the cart's current flag: "0" becomes "1", while "1", any other
		// value or a null cart becomes "0".
		map["flag_redeem_points"] =if ((currentCartListDelegate.value?.data?.data?.flag_redeem_points == "0")) "1" else "0"
		mixpanelManager.trackEvent("Redeem Zalvovel Coin",map)
	}
}
