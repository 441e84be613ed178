/*
 * Buys one lunch voucher through lunchVouchersBoughtAndPaid, then checks My vouchers and My
 * payments against copies read from the backend's store. The card must show the voucher's id and
 * draw exactly its QR code. SHARE must start a chooser around an ACTION_SEND of a PNG content URI,
 * and that file in the cache directory must decode to the same code. My payments must list the
 * payment's id, event, dollar amount and Success. While offline, a tab tap only raises the
 * no-connection dialog.
 */
package com.zalvovel.couponapp.ui.voucher

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import com.zalvovel.couponapp.AppTest
import com.zalvovel.couponapp.session.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** My vouchers (the card with its QR code, shared as an image) and my payments. */
@Config(qualifiers = "w400dp-h3000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyVouchersJobTest : AppTest() {
    @Test
    fun myVouchersShowsTheCardWithItsQrCodeSharesItAsAnImageAndMyPaymentsListsThePayment() {
        signedInWithLocation(phoneVerified = true)
        launch()
        waitFor { shows("Event voucher") && SessionManager.systemOptionsData != null }
        lunchVouchersBoughtAndPaid(1)
        val voucher = backend.read { st -> st.myVouchers.single().deepCopy() }
        val payment = backend.read { st -> st.payments.values.single().deepCopy() }

        tapExactText("Event voucher")
        tapExactText("My vouchers")
        waitFor { shows("#" + voucher["id"].asString) && shows("Lunch for one") }
        waitFor { qrCodesOnScreen() == setOf(voucher["qr_code_string"].asString) }

        // Shared as an image: a chooser for the card's picture, which carries the same QR code.
        tapExactText("SHARE")
        compose.mainClock.advanceTimeBy(500)
        lateinit var chooser: Intent
        // nextStartedActivity hands out each started intent once, so this polls until a chooser
        // turns up and drops any other intent met on the way.
        waitFor { shadowOf(activity.get()).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }?.also { chooser = it } != null }
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        val image = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.zalvovel.couponapp.provider", image.authority)
        val bytes = File(activity.get().cacheDir, image.lastPathSegment!!).readBytes()
        assertEquals(setOf(voucher["qr_code_string"].asString), qrCodesIn(BitmapFactory.decodeByteArray(bytes, 0, bytes.size)))

        activity.get().onBackPressedDispatcher.onBackPressed()
        tapExactText("My payments")
        waitFor { shows(payment["id"].asString) }
        assertTrue(texts().containsAll(listOf("Taste of the Danforth Pass", "$" + payment["amount"].asString, "Success")))

        // Offline, a tap on another tab only says so; back online, the same tap loads that tab.
        network(false)
        tapExactText("Failed")
        waitForText("No internet connection", substring = true)
        tapClickableWithText("OK")
        network(true)
        tapExactText("Failed")
        // get-my-payments keeps only payments whose payment_status equals the one the tab sends;
        // this payment's is success, so it leaves the Failed tab's list.
        waitFor { !shows(payment["id"].asString) }
    }
}
