package com.zalvovel.couponapp.ui.voucher

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertFalse
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.zalvovel.couponapp.AppTest
import com.zalvovel.couponapp.model.AddressData
import com.zalvovel.couponapp.model.response.UserData
import com.zalvovel.couponapp.session.SessionManager
import org.junit.Test
import org.robolectric.annotation.Config

/** Job 16: events search by title. */
@Config(qualifiers = "w400dp-h3000dp")
class VoucherJobsTest : AppTest() {
    private fun signedInWithLocation() {
        SessionManager.init(ApplicationProvider.getApplicationContext())
        SessionManager.setOnBoardingCompleted(true)
        SessionManager.authorizationToken = backend.tokenFor("1")
        SessionManager.user = Gson().fromJson("""{"id":"1","name":"Sam Rivera","phone_code":"+1","phone":"4165550123","is_phone_verified":1}""", UserData::class.java)
        SessionManager.addressData = AddressData("Toronto, ON", "43.6532", "-79.3832", "Canada", "Ontario", "Toronto")
        SessionManager.setAlternateIconName("AppIcon_Xmas")
    }

    private fun texts(): List<String> = compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes()
        .flatMap { root ->
            val out = mutableListOf<String>()
            fun walk(n: SemanticsNode) {
                n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
                n.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
                n.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out += "[cd:$it]" }
                n.children.forEach(::walk)
            }
            walk(root); out
        }


    private fun tap(text: String) {
        val matcher = SemanticsMatcher("text $text") { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        compose.waitUntil(15_000) { compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(matcher, useUnmergedTree = true)[0].performClick()
        compose.waitForIdle()
    }

    @Test
    fun eventSearchFindsByTitleAndShowsTheEmptyStateForNoMatch() {
        signedInWithLocation()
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
