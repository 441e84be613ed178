/*
 * Builds a click handler that first marks the gratitude corner as clicked. It then sends a
 * "Zalvovel Contribution" analytics event whose properties come from the session user and the
 * current cart state.
 */
package com.zalvovel.couponapp.ui.cart

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.session.SessionManager

/**
 * Only returns a lambda; nothing is set or tracked until the caller invokes it.
 */
internal fun zalvovelContributionClick(
    mixpanelManager: MixpanelManager,
    isGratitudeCornerClicked: MutableState<Boolean>,
    currentCartList: State<Resource<GetCartDetailsResponse?>?>
): () -> Unit = {
    isGratitudeCornerClicked.value = true

    mixpanelManager.run {
        trackEvent(
            eventName = "Zalvovel Contribution",
            properties = mutableMapOf<String, Any?>().apply {
                // The user_id key is added only when a session user exists, and is otherwise
                // absent.
                SessionManager.user?.let { user -> put("user_id", user.id) }
                // Writes "1" only when is_restaurant_contribution equals "0"; any other value or a
                // missing cart gives "0".
                put(
                    "is_zalvovel_contribution",
                    if (currentCartList.value?.data?.data?.is_restaurant_contribution == "0") {
                        "1"
                    } else "0"
                )
                // A missing symbol is left out; a missing amount is written as the text "null".
                put(
                    "zalvovel_contribution",
                    "${SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol ?: ""}" +
                            "${currentCartList.value?.data?.data?.restaurant_contribution_amount}"
                )
            })
    }
}
