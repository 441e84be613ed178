package com.zalvovel.couponapp.ui.voucher

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertFalse
import androidx.compose.ui.test.performClick
import com.zalvovel.couponapp.AppTest
import org.junit.Test
import org.robolectric.annotation.Config

/** Job 16: events search by title. */
@Config(qualifiers = "w400dp-h3000dp")
class VoucherJobsTest : AppTest() {

    private fun tap(text: String) {
        val matcher = SemanticsMatcher("text $text") { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        compose.waitUntil(15_000) { compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(matcher, useUnmergedTree = true)[0].performClick()
        compose.waitForIdle()
    }

    @Test
    fun eventSearchFindsByTitleAndShowsTheEmptyStateForNoMatch() {
        signedInWithLocation(phoneVerified = true)
        launch()
        tap("Search live events")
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
