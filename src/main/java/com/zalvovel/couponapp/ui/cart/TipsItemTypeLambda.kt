/*
 * Gives null as the content type for every index, item or not.
 */
package com.zalvovel.couponapp.ui.cart

class TipsItemTypeLambda(private val items: List<Any?>):Function1<Int,Any?> {
        override operator fun  invoke(i:Int):Any?{
            return items[i]?.let { null }
        }
    }
