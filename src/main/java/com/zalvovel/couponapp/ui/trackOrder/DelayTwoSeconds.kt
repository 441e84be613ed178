/*
 * Suspending block that ignores its scope and suspends the caller for 2000 milliseconds.
 */
package com.zalvovel.couponapp.ui.trackOrder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayTwoSeconds : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(2000)
    }
}
