package com.zalvovel.couponapp.ui.voucher

import com.zalvovel.couponapp.AppTest
import com.zalvovel.couponapp.session.SessionManager
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** My vouchers' filters: the status tabs and the event chips (taps land where real text widths put them). */
@Config(qualifiers = "w400dp-h3000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyVouchersFiltersTest : AppTest() {
    @Test
    fun statusTabsAndEventChipsShowOnlyTheMatchingVouchers() {
        signedInWithLocation(phoneVerified = true)
        launch()
        waitFor { shows("Event voucher") && SessionManager.systemOptionsData != null }
        lunchVouchersBoughtAndPaid(2)
        // The restaurant scans the first voucher: the stand-in marks it used. A used one of a past event is there too.
        val (used, available) = backend.read { st ->
            st.myVouchers[0].addProperty("voucher_status", 1)
            st.myVouchers.map { "#" + it["id"].asString }
        }
        val pastEvent = backend.read { st ->
            st.myVouchers.add(st.myVouchers[0].deepCopy().apply { addProperty("id", "4999"); addProperty("event_id", "3"); addProperty("event_title", "Summer Patio Crawl") })
            "#4999"
        }

        tapExactText("Event voucher")
        tapExactText("My vouchers")
        waitFor { shows(available) && !shows(used) }
        tapExactText("Used")
        waitFor { shows(used) && shows(pastEvent) && !shows(available) }
        // The event chip keeps the chosen tab's status and shows that event's vouchers alone.
        tapExactText("Taste of the Danforth Pass")
        compose.waitForIdle()
        waitFor { shows(used) && !shows(pastEvent) && !shows(available) }
        tapExactText("Expired")
        waitFor { !shows(used) && !shows(available) && shows("All") }
    }
}
