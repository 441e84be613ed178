package com.zalvovel.couponapp.ui

import com.zalvovel.couponapp.ui.tableBookingHome.TableBookingHomeViewModel

object LocalTableBookingHomeViewModelInitializer: () -> TableBookingHomeViewModel {
    override fun invoke(): TableBookingHomeViewModel {
        // Always throws IllegalStateException, so no view model is ever returned.
        error("ERROR OCCURRED")
    }
}
