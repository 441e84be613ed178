package com.zalvovel.couponapp.ui.voucher

import com.zalvovel.couponapp.AppTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** Buy vouchers' quantity and total rules, on the event's own vouchers. */
@Config(qualifiers = "w400dp-h3000dp")
class BuyVouchersRulesTest : AppTest() {
    private fun assertBar(total: String, count: Int) {
        waitFor { shows(total) }
        assertTrue(shows("Total vouchers: $count"))
    }

    @Test
    fun quantitiesStopAtEachVouchersLimitAndTheTotalFollowsEveryChange() {
        signedInWithLocation(phoneVerified = true)
        launch()
        openTheLiveEvent()
        waitFor { shows("Dinner for two") }
        // Nothing chosen: no bar, and the minus does not go below zero.
        tapIcon("minus Lunch for one")
        assertFalse(shows("Proceed to pay"))

        // Dinner for two ($55.00) allows 2: a third plus adds nothing.
        tapIcon("plus Dinner for two", 3)
        assertBar("$110.00", 2)
        tapIcon("plus Lunch for one")
        assertBar("$130.00", 3)
        tapIcon("minus Dinner for two")
        assertBar("$75.00", 2)

        // Back to nothing: the bar (and its pay button) leaves.
        tapIcon("minus Dinner for two")
        tapIcon("minus Lunch for one")
        compose.mainClock.advanceTimeBy(9_000)
        waitFor { !shows("Proceed to pay") }
    }
}
