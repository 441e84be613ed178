/*
 * Holds one shared composable lambda, built once by composableLambdaInstance under a fixed key, so
 * every use reads the same instance from this object.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("unused", "UNCHECKED_CAST")
object `ComposableSingletons$MyVouchersTabKt` {
  // Composable content that emits nothing; it only skips or records a trace event.
  internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(628867407, false) { composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        // Uses the same key passed to composableLambdaInstance.
        traceEventStart(
          628867407, changed, -1,
          "com.zalvovel.couponapp.ui.myVouchersScreen.ComposableSingletons\$MyVouchersTabKt.lambda-1.<anonymous> (MyVouchersTab.kt:40)"
        )
      }
      // Closes the trace event, checking tracing again.
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  } as Function2<Composer, Int, Unit>
}
