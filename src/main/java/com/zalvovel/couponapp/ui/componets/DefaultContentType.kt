/*
 * Content-type function that returns null for every item it receives.
 */
package com.zalvovel.couponapp.ui.componets

object DefaultContentType  :(Any?) -> Any?{

    override fun invoke(p1: Any?): Any? {
        return null
    }
}
