package com.zalvovel.couponapp.ui.voucher

import androidx.test.core.app.ApplicationProvider
import com.facebook.FacebookSdk
import com.zalvovel.couponapp.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** Rewards, reached from my account's total rewards. */
@Config(qualifiers = "w400dp-h3000dp")
class RewardsJobTest : AppTest() {
    @Test
    fun rewardsShowThePointsHistoryAndRulesTheStandInHolds() {
        sessionAfterSignIn()
        // On a device FacebookInitProvider does this as the process starts (my account's log-out needs it).
        FacebookSdk.sdkInitialize(ApplicationProvider.getApplicationContext())
        launch()
        // Home within waitFor's 20 s (tapHomeTopBarIcon alone would wait 30), then its profile icon.
        waitFor { shows("Food order") }
        tapHomeTopBarIcon(0)
        tapExactText("Total rewards")

        val history = backend.read { st -> st.rewards.filter { it["user_id"].asString == "1" }.map { it.deepCopy() } }
        assertTrue(history.isNotEmpty())
        val points = history.sumOf { (if (it["type"].asString == "credit") 1 else -1) * it["points"].asInt }
        waitFor { shows("Rewards history") && shows(points.toString()) }
        val onScreen = texts()
        history.forEach { assertTrue(onScreen.containsAll(listOf(it["reason"].asString, "+" + it["points"].asInt))) }

        // How it works: the rules the stand-in's system options hold.
        tapExactText("Earn more")
        val rules = backend.store().seed["system"].asJsonObject["reward_points_rules"].asJsonArray.map { it.asJsonObject }
        waitFor { rules.all { shows(it["title"].asString) } }
        rules.forEach { assertTrue(texts().contains("${it["points"].asInt} Coins")) }
    }
}
