package com.zalvovel.couponapp.ui

import androidx.compose.runtime.compositionLocalOf
import com.zalvovel.couponapp.ui.tableBookingHome.TableBookingHomeViewModel

object LocalTableBookingHomeViewModelInitializer: () -> TableBookingHomeViewModel {
    override fun invoke(): TableBookingHomeViewModel {
        // Always throws IllegalStateException, so no view model is ever returned.
        error("ERROR OCCURRED")
    }
}

/**
 * The table home's view model, provided by HomeScreenRouteContent; read with no provider, it throws.
 */
val LocalTableBookingHomeViewModel =
    compositionLocalOf<TableBookingHomeViewModel?>(defaultFactory = LocalTableBookingHomeViewModelInitializer)
