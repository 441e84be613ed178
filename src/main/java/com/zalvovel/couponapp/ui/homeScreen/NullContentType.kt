/*
 * Content-type function that returns null for every item given.
 */
package com.zalvovel.couponapp.ui.homeScreen

object NullContentType : (Any?) -> Any? {
    override fun invoke(p1: Any?) = null
}
