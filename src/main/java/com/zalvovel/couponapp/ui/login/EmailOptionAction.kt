/*
 * Zero-argument callback that runs the supplied email-option handler when invoked.
 */
package com.zalvovel.couponapp.ui.login

internal class EmailOptionAction(
    private val onEmailOptionClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onEmailOptionClicked()
    }
}
