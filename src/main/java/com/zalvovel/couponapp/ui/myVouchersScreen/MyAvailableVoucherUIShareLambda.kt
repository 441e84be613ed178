/*
 * Handles a voucher share tap: it logs the tap, sends a Share Voucher analytics event with the
 * user and voucher ids, then hands the profile card view to jetCaptureView.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import android.util.Log

import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.model.response.GetMyVouchersList
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.myVouchersScreen.components.ProfileCardView

import kotlin.jvm.internal.Ref

internal class MyAvailableVoucherUIShareLambda(
    private val listItem: GetMyVouchersList?,
    private val mixpanelManager: MixpanelManager,
    private val profileView: Ref.ObjectRef<ProfileCardView>
) : () -> Unit {
    override fun invoke() {
        Log.e("Share button", "Share Button Clicked")
        // This needs a signed-in user, because SessionManager.user is asserted non-null; a null
        // listItem sends null voucher fields.
        mixpanelManager.trackEvent(
            "Share Voucher",
            mapOf(
                "user_id" to SessionManager.user!!.id,
                "voucher_id" to listItem?.voucher_id,
                "voucher_name" to listItem?.voucher_name
            )
        )
        jetCaptureView?.value = profileView.element!!
    }
}
