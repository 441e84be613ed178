/*
 * Wraps a key function so a list index yields key(index, item).
 */
package com.zalvovel.couponapp.ui.cart

class TipsItemKeyLambda(private val key: (Int, Any?) -> Any,private val items: List<Any?>):Function1<Int,Any?> {
        override operator fun invoke(i:Int):Any?{
            return key(i,items[i])
        }
    }
