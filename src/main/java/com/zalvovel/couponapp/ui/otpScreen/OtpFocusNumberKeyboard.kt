/*
 * Focus callback that, on every focus change, gaining or losing, writes Number into the shared
 * keyboard-type reference.
 */
package com.zalvovel.couponapp.ui.otpScreen

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.KeyboardType
import kotlin.jvm.internal.Ref

internal class OtpFocusNumberKeyboard(
    private val keyboardType: Ref.ObjectRef<KeyboardType>,
) : Function1<FocusState, Unit> {
    override fun invoke(it: FocusState) {
        keyboardType.element = KeyboardType.Number
    }
}
