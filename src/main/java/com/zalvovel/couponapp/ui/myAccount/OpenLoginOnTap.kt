/*
 * Function-object wrapper that calls openLogin on every tap, with no session check.
 */
package com.zalvovel.couponapp.ui.myAccount

class OpenLoginOnTap (
    private val openLogin: () -> Unit
): () -> Unit{
    override fun invoke() {
        openLogin()
    }
}
