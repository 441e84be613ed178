package com.zalvovel.couponapp.ui.voucher

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.facebook.FacebookSdk
import com.google.gson.Gson
import com.zalvovel.couponapp.AppTest
import com.zalvovel.couponapp.model.AddressData
import com.zalvovel.couponapp.model.response.UserData
import com.zalvovel.couponapp.session.SessionManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** Job 18: rewards, reached from my account's total rewards. */
@Config(qualifiers = "w400dp-h3000dp")
class RewardsJobTest : AppTest() {
    private fun signedIn() {
        SessionManager.init(ApplicationProvider.getApplicationContext())
        SessionManager.setOnBoardingCompleted(true)
        SessionManager.authorizationToken = backend.tokenFor("1")
        SessionManager.user = Gson().fromJson(backend.read { Gson().toJson(it.users["1"]) }, UserData::class.java)
        SessionManager.addressData = AddressData("Toronto, ON", "43.6532", "-79.3832", "Canada", "Ontario", "Toronto")
    }

    private fun tap(text: String) {
        val matcher = SemanticsMatcher("text $text") { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        waitFor { compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(matcher, useUnmergedTree = true)[0].performClick()
        compose.waitForIdle()
    }

    /** The home top bar's profile icon: the right-most clickable without text. */
    private fun tapProfileIcon() {
        waitFor { shows("Food order") }
        val all = compose.onAllNodes(hasClickAction(), useUnmergedTree = true)
        val nodes = all.fetchSemanticsNodes()
        val icon = nodes.filter { it.boundsInRoot.top < 150f && it.config.getOrNull(SemanticsProperties.Text) == null }
            .maxByOrNull { it.boundsInRoot.left }!!
        all[nodes.indexOf(icon)].performClick()
        compose.waitForIdle()
    }

    @Test
    fun rewardsShowThePointsHistoryAndRulesTheStandInHolds() {
        signedIn()
        // On a device FacebookInitProvider does this as the process starts (my account's log-out needs it).
        FacebookSdk.sdkInitialize(ApplicationProvider.getApplicationContext())
        launch()
        tapProfileIcon()
        tap("Total rewards")

        val history = backend.read { st -> st.rewards.filter { it["user_id"].asString == "1" }.map { it.deepCopy() } }
        assertTrue(history.isNotEmpty())
        val points = history.sumOf { (if (it["type"].asString == "credit") 1 else -1) * it["points"].asInt }
        waitFor { shows("Rewards history") && shows(points.toString()) }
        val onScreen = texts()
        history.forEach { assertTrue(onScreen.containsAll(listOf(it["reason"].asString, "+" + it["points"].asInt))) }

        // How it works: the rules the stand-in's system options hold.
        tap("Earn more")
        val rules = backend.store().seed["system"].asJsonObject["reward_points_rules"].asJsonArray.map { it.asJsonObject }
        waitFor { rules.all { shows(it["title"].asString) } }
        rules.forEach { assertTrue(texts().contains("${it["points"].asInt} Coins")) }
    }
}
