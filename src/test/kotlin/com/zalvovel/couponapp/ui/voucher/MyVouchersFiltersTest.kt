package com.zalvovel.couponapp.ui.voucher

import com.zalvovel.couponapp.AppTest
import com.zalvovel.couponapp.session.SessionManager
import org.junit.Test
import org.robolectric.annotation.Config

/** My vouchers' filters: the status tabs and the event chips. */
@Config(qualifiers = "w400dp-h3000dp")
class MyVouchersFiltersTest : AppTest() {
    @Test
    fun statusTabsAndEventChipsShowOnlyTheMatchingVouchers() {
        signedInWithLocation(phoneVerified = true)
        launch()
        waitFor { shows("Event voucher") && SessionManager.systemOptionsData != null }
        lunchVouchersBoughtAndPaid(2)
        // The restaurant scans the first voucher: the stand-in marks it used.
        val (used, available) = backend.read { st ->
            st.myVouchers[0].addProperty("voucher_status", 1)
            st.myVouchers.map { "#" + it["id"].asString }
        }

        tapExactText("Event voucher")
        tapExactText("My vouchers")
        waitFor { shows(available) && !shows(used) }
        tapExactText("Used")
        waitFor { shows(used) && !shows(available) }
        // The event chip keeps the chosen tab's status.
        tapExactText("Taste of the Danforth Pass")
        compose.waitForIdle()
        waitFor { shows(used) && !shows(available) }
        tapExactText("Expired")
        waitFor { !shows(used) && !shows(available) && shows("All") }
    }
}
