/*
 * Maps a list position to the key of that item; out-of-range indices throw.
 */
package com.zalvovel.couponapp.ui.notificationScreen

class NotificationItemKey(private val key: (Any) -> Any, private val items: List<Any>) :
    Function1<Int, Any> {

    override fun invoke(index: Int): Any = key(items[index])

}
