/*
 * Share click handler that flips a shared visibility flag and passes the new value to hideButton.
 * It then launches a coroutine that waits 100 ms, runs onShareClick and asks the captured view to
 * capture itself.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.ui.myVouchersScreen.components.ProfileCardView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ShareButtonClick(private val hideButton: (Boolean) -> Unit, private val coroutineScope: CoroutineScope, private val isButtonVisibleDelegate: MutableState<Boolean>, private val onShareClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        // Toggle the button visibility and report the new state
        isButtonVisibleDelegate.value = !isButtonVisibleDelegate.value
        hideButton(isButtonVisibleDelegate.value)
        coroutineScope.launch {
            delay(100)
            onShareClick()
            // If jetCaptureView or its value is null, nothing is captured and the cast argument is
            // never evaluated.
            jetCaptureView?.value?.capture(jetCaptureView?.value as ProfileCardView)
        }
    }
}
