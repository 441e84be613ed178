package com.zalvovel.couponapp.ui.food

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.stripe.android.paymentsheet.PaymentSheetContractV2
import com.stripe.android.paymentsheet.PaymentSheetResult
import com.zalvovel.couponapp.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowMediaPlayer
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import com.facebook.FacebookSdk
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import stubs.backend.Store
import com.stripe.android.paymentsheet.PaymentSheetActivity
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Place the order and pay, order success, tracking, receipt; my orders, reorder, cancel, review. */
@Config(qualifiers = "w400dp-h3000dp")
class OrderJobsTest : AppTest() {
    @Before
    fun emptyCart() {
        backend.read { st -> st.carts.remove("1") }
    }

    /** From the start: home → Food order → the restaurant → the classic burger with a side → View cart. */
    private fun openCartWithBurger() {
        // The order-success chime: the host has no media decoder, so the player is told the sound's length.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1500, 0) }
        openCartWithClassicBurger("Sweet potato fries")
        waitForText("Proceed to pay")
    }

    /** Taps Proceed to pay and returns the PaymentSheet the app starts for the order it placed. */
    private fun proceedToPay(): ShadowActivity.IntentForResult {
        tapFirstWithText("Proceed to pay")
        val shadow = shadowOf(activity.get())
        var sheet: ShadowActivity.IntentForResult? = null
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            while (sheet == null) {
                val next = shadow.nextStartedActivityForResult ?: break
                if (next.intent.component?.className == PaymentSheetActivity::class.java.name) sheet = next
            }
            sheet != null
        }
        return sheet!!
    }

    /** Hands the sheet's answer back to the activity, as the sheet does when it closes. */
    private fun answer(sheet: ShadowActivity.IntentForResult, result: PaymentSheetResult) {
        val code = if (result is PaymentSheetResult.Completed) Activity.RESULT_OK else Activity.RESULT_CANCELED
        shadowOf(activity.get()).receiveResult(sheet.intent, code, Intent().putExtras(PaymentSheetContractV2.Result(result).toBundle()))
    }

    private fun lastOrder() = backend.read { st -> st.orders.values.last { it["_user_id"].asString == "1" }.deepCopy() }

    @Test
    fun unpaidAnswerKeepsTheOrderUnpaid_paidAnswerShowsSuccessTrackingAndReceipt() {
        openCartWithBurger()
        // A pick-up scheduled for tomorrow, 12:30 AM (the outlet is open round the clock here).
        val tomorrow = LocalDate.now().plusDays(1)
        tapClickableWithText("Schedule"); tapClickableWithText(tomorrow.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))); tapClickableWithText("12:30 AM"); tapClickableWithText("Confirm")
        waitForText("Scheduled")
        // What the sheet answers here by itself: no payment. The order stays unpaid and the cart stays.
        answer(proceedToPay(), PaymentSheetResult.Canceled)
        compose.waitUntil(15_000) { lastOrder()["payment_status"].asString == "cancel" }
        val unpaid = lastOrder()
        assertEquals("payment_cancelled", unpaid["order_status"].asString)
        assertEquals(1, backend.read { st -> st.carts["1"]!!.lines.size })
        assertTrue(texts().contains("Proceed to pay"))

        // A paid answer, handed in by the test.
        val paidSheet = proceedToPay()
        // The success screen moves on to tracking after 3 s of the app's clock: the test moves that clock by hand to see it.
        compose.mainClock.autoAdvance = false
        answer(paidSheet, PaymentSheetResult.Completed)
        compose.waitUntil(30_000) {
            compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idle()
            texts().contains("We got your order")
        }
        compose.mainClock.autoAdvance = true
        val order = lastOrder()
        val id = order["order_id"].asString
        assertTrue(id != unpaid["order_id"].asString)
        waitForText("Order summary #$id")
        assertEquals("placed", lastOrder()["order_status"].asString)
        assertEquals("success", lastOrder()["payment_status"].asString)
        assertEquals(0, backend.read { st -> st.carts["1"]!!.lines.size })
        val tracking = texts()
        assertTrue(tracking.contains("1 x Ember Classic Burger"))
        assertTrue(tracking.contains(lastOrder()["pickup_otp"].asString))
        assertTrue(tracking.contains(tomorrow.format(DateTimeFormatter.ofPattern("MMM dd, yyyy"))))
        assertTrue(tracking.contains("12:30 AM, "))
        tapFirstWithText("View receipt")
        waitForText("Order receipt")
        val receipt = texts()
        assertTrue(receipt.containsAll(listOf("Ember Classic Burger", "Sweet potato fries", "$21.32", order["payment_id"].asString)))
    }

    @Test
    fun aReceiptThatCannotLoadSaysWhy() {
        val id = seedPaidOrder(1)
        signedInWithLocation()
        launch()
        waitFor { shows("Food order") }
        activity.newIntent(Intent().putExtra("screenType", "restaurant_order_id").putExtra("restaurant_order_id", id))
        waitForText("Order summary #$id")
        // The order, and its notice, are gone from the stand-in by the time its receipt is asked for.
        backend.read { st -> st.orders.remove(id); st.notifications.removeIf { it["type_id"].asString == id } }
        tapFirstWithText("View receipt")
        waitFor { !shows("Order summary #$id") }
        waitForText("Order not found")
    }

    /** A request to the stand-in, as the app makes it, for the orders the my-orders job starts from. */
    private fun post(path: String, body: String): JsonObject {
        val request = Request.Builder().url(backend.baseUrl() + path)
            .header("Authorization", "Bearer " + backend.tokenFor("1"))
            .post(body.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** A paid pick-up order of qty burgers (with a side) at Maple & Ember Grill; returns its id. */
    private fun seedPaidOrder(qty: Int): String {
        backend.read { st ->
            st.carts["1"] = Store.Cart().apply {
                id = "398"; userId = "1"; restaurantId = "101"
                lines += Store.Line().apply { id = "898"; itemId = "1101"; this.qty = qty; addons += "5012" }
            }
        }
        val id = post("add-food-order", """{"restaurant_id":"101","order_mode":"pick_up","currency":"CAD"}""")["data"].asJsonObject["order_id"].asString
        post("add-order-payment-status", """{"order_id":"$id","payment_status":"success"}""")
        return id
    }

    /** Taps the n-th (1-based) smiley of a rating row, the clickable images right of its label. */
    private fun rate(label: String, n: Int) {
        val row = compose.onAllNodesWithText(label, useUnmergedTree = true).fetchSemanticsNodes().first().boundsInRoot
        val all = compose.onAllNodes(hasClickAction(), useUnmergedTree = true)
        val nodes = all.fetchSemanticsNodes()
        val smileys = nodes.filter { it.boundsInRoot.top <= row.center.y && it.boundsInRoot.bottom >= row.center.y && it.boundsInRoot.left >= row.right }
            .sortedBy { it.boundsInRoot.left }
        all[nodes.indexOf(smileys[n - 1])].performClick()
        compose.waitForIdle()
    }

    private fun status(id: String) = backend.read { st -> st.orders[id]!!["order_status"].asString }

    @Test
    fun myOrdersListsCancelsReordersAndReviews() {
        val ongoing = seedPaidOrder(1)
        val done = seedPaidOrder(2)
        backend.setOrderStatus(done, "completed")
        signedInWithLocation()
        openRoundTheClock()
        FacebookSdk.sdkInitialize(ApplicationProvider.getApplicationContext())
        launch()
        openMyAccountFromHome()
        tapClickableWithText("My orders")
        waitForText("Order #$ongoing")
        assertTrue(texts().containsAll(listOf("Order placed", "1 x Ember Classic Burger", "$21.32")))
        assertTrue("Order #$done" !in texts())

        // Cancel the ongoing order from its tracking.
        tapClickableWithText("View order")
        waitForText("Order summary #$ongoing")
        tapClickableWithText("Cancel order")
        waitForText("Are you sure you want to cancel this order?")
        tapClickableWithText("Yes, cancel")
        waitForText("Your order has been cancelled")
        assertEquals("cancelled", status(ongoing))
        tapClickableWithText("OK")

        // The completed tab lists both; reorder the completed one.
        tapClickableWithText("Completed")
        waitForText("Order #$done")
        val completed = texts()
        assertTrue(completed.containsAll(listOf("Order #$ongoing", "Cancelled", "2 x Ember Classic Burger")))
        tapClickableWithText("Reorder")
        waitForText("View cart")
        assertEquals(listOf("1101:2:[5012]"), backend.read { st -> st.carts["1"]!!.lines.map { it.itemId + ":" + it.qty + ":" + it.addons.sorted() } })

        // The completed order's notification opens its tracking, which asks for a review.
        activity.newIntent(Intent().putExtra("screenType", "restaurant_order_id").putExtra("restaurant_order_id", done))
        waitForText("Your order is complete. Tell us how it went!")
        tapClickableWithText("Add review")
        waitForText("Generate")
        // Back leaves the review for the tracking, which asks only once; a new notification asks again.
        pressBack()
        compose.waitUntil(10_000) { !shows("Generate") }
        compose.mainClock.advanceTimeBy(3_000)
        assertTrue(!shows("Your order is complete. Tell us how it went!"))
        pressBack()
        activity.newIntent(Intent().putExtra("screenType", "restaurant_order_id").putExtra("restaurant_order_id", done))
        waitForText("Your order is complete. Tell us how it went!")
        tapClickableWithText("Add review")
        waitForText("Generate")
        rate("Food", 3); rate("Service", 5); rate("Ambience", 4)
        tapClickableWithText("Generate")
        // The suggestion from the URL that system options name, written from the ratings.
        compose.waitUntil(20_000) { texts().any { it.contains("The food was Okay, the service was Great and the ambience was Good") } }
        val suggestion = compose.onNode(hasSetTextAction()).fetchSemanticsNode().config[SemanticsProperties.EditableText].text
        tapClickableWithText("Submit Review")
        compose.waitUntil(20_000) { backend.read { st -> st.orderReviews.any { it["order_id"].asString == done } } }
        val review = backend.read { st -> st.orderReviews.last().deepCopy() }
        assertEquals(suggestion, review["review"].asString)
        assertEquals("""{"1":3,"2":5,"3":4}""", review["ratings"].toString())
    }
}
