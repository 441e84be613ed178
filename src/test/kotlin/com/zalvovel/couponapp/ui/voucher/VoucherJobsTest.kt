package com.zalvovel.couponapp.ui.voucher

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.stripe.android.paymentsheet.PaymentSheetContractV2
import com.stripe.android.paymentsheet.PaymentSheetResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.zalvovel.couponapp.AppTest
import com.zalvovel.couponapp.model.AddressData
import com.zalvovel.couponapp.model.response.UserData
import com.zalvovel.couponapp.session.SessionManager
import org.junit.Test
import org.robolectric.annotation.Config

/** Jobs 16 and 17: events search, buying vouchers through the payment sheet (a paid answer handed in by the test), my vouchers and my payments. */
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

    private fun plus(voucher: String) {
        compose.onNode(hasContentDescription("plus $voucher"), useUnmergedTree = true).performClick()
        compose.waitForIdle()
    }

    /** Home opens on the event tab (the stand-in's event is live); its live event is a banner, opened through its pop-up. */
    private fun openLiveEvent() {
        signedInWithLocation()
        launch()
        compose.waitUntil(30_000) { compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().any { it.boundsInRoot.height > 150f } }
        val banner = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().first { it.boundsInRoot.height > 150f }
        compose.onNode(SemanticsMatcher("banner") { it.id == banner.id }).performClick()
        waitForText("Festival week is on!")
        tap("OK")
        waitForText("Lunch for one")
    }

    /** Chooses 2 x Lunch for one and 1 x Dinner for two, proceeds, and answers the PaymentSheet it opens. */
    private fun buyAndAnswer(resultCode: Int, result: PaymentSheetResult?) {
        // The stand-in lives for the whole JVM; the event allows 6 vouchers a user, so start each purchase from none.
        backend.read { st -> st.myVouchers.removeIf { it["user_id"].asString == "1" } }
        openLiveEvent()
        plus("Lunch for one"); plus("Lunch for one"); plus("Dinner for two")
        waitForText("Total vouchers: 3")
        assertTrue("$95.00" in texts())
        tap("Proceed to pay")
        val shadow = shadowOf(activity.get())
        var sheet: ShadowActivity.IntentForResult? = null
        compose.waitUntil(30_000) {
            while (sheet == null) {
                val next = shadow.nextStartedActivityForResult ?: break
                if (next.intent.component?.className?.contains("PaymentSheetActivity") == true) sheet = next
            }
            sheet != null
        }
        // The cart the app placed before the sheet opened: the stand-in priced it with the event's 13 % tax.
        backend.read { st -> assertEquals(107.35, st.voucherCarts["1"]!!["amount"].asDouble, 0.001) }
        val data = result?.let { Intent().putExtras(PaymentSheetContractV2.Result(it).toBundle()) }
        shadow.receiveResult(sheet!!.intent, resultCode, data)
        compose.waitForIdle()
    }

    private fun myVouchers() = backend.read { st -> st.myVouchers.filter { it["user_id"].asString == "1" }.size }
    private fun payments(status: String) = backend.read { st -> st.payments.values.count { it["_user_id"].asString == "1" && it["payment_status"].asString == status } }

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

    @Test
    fun aPaidAnswerPutsTheVouchersUnderMyVouchersWithTheirQrAndThePaymentUnderMyPayments() {
        val before = myVouchers()
        buyAndAnswer(Activity.RESULT_OK, PaymentSheetResult.Completed)
        compose.waitUntil(15_000) { myVouchers() == before + 3 }
        assertEquals(1, payments("success"))
        assertTrue(backend.read { st -> st.myVouchers.all { it["qr_code_string"].asString.startsWith("ZV-1-") } })
        activity.get().onBackPressedDispatcher.onBackPressed()
        tap("My vouchers")
        compose.waitUntil(30_000) { texts().count { it == "SHARE" } == 3 }
        val shown = texts()
        assertEquals(2, shown.count { it == "Lunch for one" })
        assertEquals(1, shown.count { it == "Dinner for two" })
        // The card is shared as an image through the chooser.
        tap("SHARE")
        val shadow = shadowOf(activity.get())
        var chooser: Intent? = null
        compose.waitUntil(15_000) {
            while (chooser == null) {
                val next = shadow.nextStartedActivity ?: break
                if (next.action == Intent.ACTION_CHOOSER) chooser = next
            }
            chooser != null
        }
        @Suppress("DEPRECATION") val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.hasExtra(Intent.EXTRA_STREAM))
        activity.get().onBackPressedDispatcher.onBackPressed()
        tap("My payments")
        waitForText("$107.35")
        assertTrue("Taste of the Danforth Pass" in texts())
    }
}
