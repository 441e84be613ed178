/*
 * Function-object wrapper that calls openLogin on every invocation, unconditionally.
 */
package com.zalvovel.couponapp.ui.myAccount

class OpenLoginClick (
    private val openLogin: () -> Unit ):()->Unit{
    override fun invoke() {
        openLogin()
    }
}
