/*
 * A no-argument callback whose invoke does nothing.
 */
package com.zalvovel.couponapp.ui.editProfile

private object PhoneOTPDialogEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
