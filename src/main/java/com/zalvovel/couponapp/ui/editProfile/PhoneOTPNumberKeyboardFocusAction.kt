/*
 * Focus callback that sets the referenced keyboard type to Number on any focus change and ignores
 * the FocusState itself.
 */
package com.zalvovel.couponapp.ui.editProfile

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.KeyboardType

import kotlin.jvm.internal.Ref

private class PhoneOTPNumberKeyboardFocusAction(
    private val keyboardType:Ref.ObjectRef<KeyboardType>
):(FocusState)->Unit {
    override fun invoke(it: FocusState) {
        keyboardType.element = KeyboardType.Number
    }
}
