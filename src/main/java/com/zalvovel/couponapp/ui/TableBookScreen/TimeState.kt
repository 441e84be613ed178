/*
 * Immutable time-input state: the text, an error flag and an untyped user message.
 */
package com.zalvovel.couponapp.ui.TableBookScreen

data class TimeState(
    val time: String = "",
    val timeError: Boolean = false,
    val userMsg: Any? = null
)
