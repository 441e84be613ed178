/*
 * Two outcomes a message can carry: success or error.
 */
package com.zalvovel.couponapp.ui.componets

enum class MessageType {
    Success,
    Error
}
