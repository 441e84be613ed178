/*
 * Wraps the given edit callback as a function object and forwards each call unchanged.
 */
package com.zalvovel.couponapp.ui.myAccount

class EditButtonClick (
    private val onEditBtnClick: () -> Unit)  : () -> Unit{
    override fun invoke() {
        onEditBtnClick()
    }
}
