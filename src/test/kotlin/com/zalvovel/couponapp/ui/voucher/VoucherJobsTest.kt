/*
 * Types into the field that tapping "Search live events" focuses. The backend's search-events
 * looks for the lowercased keyword in a non-past event's title, legal name and details, so
 * "danforth" finds Taste of the Danforth Pass, while "zanzibar" matches nothing and the screen
 * shows its empty state without the event.
 */
package com.zalvovel.couponapp.ui.voucher

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertFalse
import com.zalvovel.couponapp.AppTest
import org.junit.Test
import org.robolectric.annotation.Config

/** Events search by title. */
@Config(qualifiers = "w400dp-h3000dp")
class VoucherJobsTest : AppTest() {
    @Test
    fun eventSearchFindsByTitleAndShowsTheEmptyStateForNoMatch() {
        signedInWithLocation(phoneVerified = true)
        launch()
        tapExactText("Search live events", timeoutMillis = 15_000)
        val field = hasSetTextAction() and isFocused()
        compose.waitUntil(15_000) { compose.onAllNodes(field).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(field).performTextInput("danforth")
        waitForText("Taste of the Danforth Pass")
        compose.onNode(field).performTextClearance()
        compose.onNode(field).performTextInput("zanzibar")
        waitForText("No Search Result Found")
        assertFalse("Taste of the Danforth Pass" in texts())
    }
}
