/*
 * Covers purchases for the live event, with the backend's store checked after each step. The first
 * test picks two Lunch for one and one Dinner for two and proceeds to pay. It answers the payment
 * sheet as Completed and follows the three issued vouchers into My vouchers by id and QR code. The
 * other two start from an account with no verified phone, so Proceed to pay opens the phone
 * dialog. One checks that saving the number keeps both profile dates. The other covers the offline
 * error and the sign-up points a new account earns.
 */
package com.zalvovel.couponapp.ui.voucher

import android.app.Activity
import android.content.Intent
import com.google.gson.Gson
import com.stripe.android.paymentsheet.PaymentSheetActivity
import com.stripe.android.paymentsheet.PaymentSheetContractV2
import com.stripe.android.paymentsheet.PaymentSheetResult
import com.zalvovel.couponapp.AppTest
import com.zalvovel.couponapp.model.response.UserData
import com.zalvovel.couponapp.session.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer

/** Buying event vouchers, paid by an answer the test hands to the payment sheet's callback. */
@Config(qualifiers = "w400dp-h3000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VoucherPurchaseTest : AppTest() {
    @Test
    fun chosenVouchersPaidByTheSheetLandUnderMyVouchersWithTheirQrCodeAndUnderPayments() {
        signedInWithLocation(phoneVerified = true)
        // The reward dialog plays a sound; Robolectric's player needs to know the media.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        launch()
        openTheLiveEvent()
        tapIcon("plus Lunch for one")
        tapIcon("plus Lunch for one")
        tapIcon("plus Dinner for two")
        // Two lunches at 20.00 and one dinner at 55.00: 40.00 + 55.00 = 95.00.
        waitFor { shows("$95.00") }
        assertTrue("Total vouchers: 3" in texts())

        tapExactText("Proceed to pay")
        waitFor { backend.read { st -> st.voucherCarts["1"] != null } }
        val cart = backend.read { st -> st.voucherCarts["1"]!!.deepCopy() }
        assertEquals(mapOf("301" to 2, "302" to 1), cart["items"].asJsonArray.associate { it.asJsonObject["voucher_id"].asString to it.asJsonObject["quantity"].asInt })
        assertEquals(107.35, cart["amount"].asDouble, 0.001) // 95.00 and the event's 13 % tax
        // _claimed_amount keeps the amount string the app sent, so this shows the app's total
        // matches the backend's own pricing.
        assertEquals("107.35", cart["_claimed_amount"].asString)

        // The payment sheet opens; its service can't be reached, so the test hands in the paid answer.
        lateinit var sheet: Intent
        // Drains intents started for a result until the payment sheet's one, dropping any other on
        // the way.
        waitFor {
            generateSequence { shadowOf(activity.get()).nextStartedActivityForResult?.intent }
                .firstOrNull { it.component?.className == PaymentSheetActivity::class.java.name }?.also { sheet = it } != null
        }
        // Nothing is issued or paid before the sheet answers; create-order only runs after it.
        assertTrue(backend.read { st -> st.myVouchers.isEmpty() && st.payments.isEmpty() })
        val paid = Intent().putExtras(PaymentSheetContractV2.Result(PaymentSheetResult.Completed).toBundle())
        shadowOf(activity.get()).receiveResult(sheet, Activity.RESULT_OK, paid)

        // createVoucherOrder credits floor(107.35) times the voucher rule's points, so 107 holds
        // with one point per whole dollar.
        waitFor { shows("You have earned 107 Coins") }
        val bought = backend.read { st -> st.myVouchers.filter { it["user_id"].asString == "1" }.map { it.deepCopy() } }
        // One voucher per unit, issued in cart order: two of 301, then one of 302.
        assertEquals(listOf("301", "301", "302"), bought.map { it["voucher_id"].asString })
        val payment = backend.read { st -> st.payments.values.single().deepCopy() }
        assertEquals("success", payment["payment_status"].asString)
        assertEquals("107.35", payment["amount"].asString)

        // My vouchers: each card, with its own QR code drawn on screen.
        tapExactText("Yay!!")
        waitFor { bought.all { shows("#" + it["id"].asString) } }
        val codes = bought.map { it["qr_code_string"].asString }.toSet()
        waitFor { qrCodesOnScreen() == codes }
    }

    @Test
    fun phoneDialogFromProceedToPayStoresTheNumberAndKeepsBothDates() {
        signedInWithLocation()
        // Changes the backend's stored user in place, then gives the session a parsed copy, so
        // both sides agree there is no phone.
        SessionManager.user = backend.read { st -> st.users["1"]!!.apply {
            addProperty("date_of_birth", "1986-08-17"); addProperty("anniversary_date", "2015-05-02")
            addProperty("phone", ""); addProperty("is_phone_verified", 0) }.let { Gson().fromJson(it, UserData::class.java) } }
        launch()
        openTheLiveEvent()
        tapIcon("plus Lunch for one")
        tapExactText("Proceed to pay")
        waitForText("Enter phone number")
        replaceFieldText("Enter phone number", "6475550142")
        tapClickableWithText("Continue")
        waitFor { backend.read { st -> st.users["1"]!!["phone"].asString } == "6475550142" }
        val user = backend.read { st -> st.users["1"]!!.deepCopy() }
        // update-profile rewrites a date only when the body carries one, turning dd-MM-yyyy into
        // yyyy-MM-dd, so these survive only if the dialog sends no dates or the same ones.
        assertEquals("1986-08-17", user["date_of_birth"].asString)
        assertEquals("2015-05-02", user["anniversary_date"].asString)
    }

    @Test
    fun phoneDialogSaysWhenOfflineAndItsSuccessAlertClosesItWhenPointsAreEarned() {
        sessionAfterSignIn("6475550177")
        // A new account, still to give a number: completing its profile earns the sign-up points.
        SessionManager.user = backend.read { st -> st.users[SessionManager.user!!.id]!!.apply {
            addProperty("is_new_user", 1); addProperty("phone", ""); addProperty("is_phone_verified", 0) }.let { Gson().fromJson(it, UserData::class.java) } }
        launch()
        openTheLiveEvent()
        tapIcon("plus Lunch for one")
        tapExactText("Proceed to pay")
        waitForText("Enter phone number")
        network(false)
        tapClickableWithText("Continue")
        waitForText("No internet connection", substring = true)
        tapClickableWithText("OK")
        network(true)
        replaceFieldText("Enter phone number", "6475550178")
        tapClickableWithText("Continue")
        waitForText("Profile updated")
        // update-profile credits Welcome bonus only while is_new_user is 1 and the account has a
        // name, then clears the flag.
        assertTrue(backend.read { st -> st.rewards.any { it["user_id"].asString == SessionManager.user!!.id && it["reason"].asString == "Welcome bonus" } })
        tapClickableWithText("OK")
        waitFor { !shows("Enter phone number") }
    }
}
