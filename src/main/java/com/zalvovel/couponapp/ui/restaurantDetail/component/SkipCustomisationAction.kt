/*
 * Action that closes the sheet and then opens customisation with no addons, quantity or cart item
 * id.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.component

import android.util.Log

import com.zalvovel.couponapp.model.response.AddonsItem

internal class SkipCustomisationAction(
    private val setShowSheet: (Boolean) -> Unit,
    private val onGoToCustomisation: (List<AddonsItem?>?, Int?, String?) -> Unit
) : () -> Unit {

    override fun invoke() {
        setShowSheet(false)
        onGoToCustomisation(null, null, null)
        Log.d("CLICKED", "CLICKED!!!!!!!!!!!")

    }
}
