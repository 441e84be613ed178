/*
 * Passes each Boolean flag straight through to the wrapped onRedeemBtnClick callback, adding no
 * logic of its own.
 */
package com.zalvovel.couponapp.ui.componets

import kotlin.jvm.internal.Lambda

private class RedeemClickHandler(
    private val onRedeemBtnClick: (Boolean) -> Unit
)
 : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(showRedeemCodeDialog: Boolean) {
        onRedeemBtnClick(showRedeemCodeDialog)
    }
}
