package com.zalvovel.couponapp.ui.voucher

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.qrcode.QRCodeMultiReader
import com.stripe.android.paymentsheet.PaymentSheetResult
import com.zalvovel.couponapp.AppTest
import com.zalvovel.couponapp.model.request.PurchasedVoucher
import com.zalvovel.couponapp.network.NetworkModule
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.buyVouchers.BuyVouchersViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Job 17: my vouchers (the card with its QR code, shared as an image) and my payments. */
@Config(qualifiers = "w400dp-h3000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyVouchersJobTest : AppTest() {
    private fun tap(text: String) {
        val matcher = SemanticsMatcher("text $text") { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        waitFor { compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(matcher, useUnmergedTree = true)[0].performClick()
        compose.waitForIdle()
    }

    /** A lunch voucher bought through the app's purchase view model, paid by the answer the test hands in. */
    private fun boughtAndPaid() {
        val vm = BuyVouchersViewModel(
            ZalvovelRepository(NetworkModule.provideApiService(NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient()))),
            SavedStateHandle(), ApplicationProvider.getApplicationContext<android.content.Context>().resources)
        vm.updateAndroidId("3f2a9c1e-0b7d-4e55-9a61-2c8d4b7e1f00")
        vm.vouchersAPI(1)
        waitFor { vm.voucherResult.value?.status == Status.SUCCESS }
        vm.addVouchersToCartAPI(1, mutableListOf(PurchasedVoucher(20.0, 1, 301, "Lunch for one")), "22.60", "20.00")
        waitFor { vm.addVoucherToCartResult.value?.status == Status.SUCCESS }
        vm.getPaymentIntentAPI("1", "22.60")
        waitFor { vm.getPaymentIntentResult.value?.status == Status.SUCCESS }
        vm.getPaymentId(vm.getPaymentIntentResult.value!!.data!!.data!!.paymentintentapi_full_response!!.id!!)
        shadowOf(Looper.getMainLooper()).idle()
        vm.onPaymentSheetResult(PaymentSheetResult.Completed)
        waitFor { vm.paymentStatusResult.value?.status == Status.SUCCESS }
    }

    private fun qrCodesOnScreen(): Set<String> {
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.get().window.decorView
        val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(shot))
        return qrCodesIn(shot)
    }

    private fun qrCodesIn(bitmap: Bitmap): Set<String> {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        return try {
            QRCodeMultiReader().decodeMultiple(image, mapOf(DecodeHintType.TRY_HARDER to true)).map { it.text }.toSet()
        } catch (e: com.google.zxing.NotFoundException) {
            emptySet()
        }
    }

    @Test
    fun myVouchersShowsTheCardWithItsQrCodeSharesItAsAnImageAndMyPaymentsListsThePayment() {
        signedInWithLocation(phoneVerified = true)
        launch()
        waitFor { shows("Event voucher") && SessionManager.systemOptionsData != null }
        boughtAndPaid()
        val voucher = backend.read { st -> st.myVouchers.single().deepCopy() }
        val payment = backend.read { st -> st.payments.values.single().deepCopy() }

        tap("Event voucher")
        tap("My vouchers")
        waitFor { shows("#" + voucher["id"].asString) && shows("Lunch for one") }
        waitFor { qrCodesOnScreen() == setOf(voucher["qr_code_string"].asString) }

        // Shared as an image: a chooser for the card's picture, which carries the same QR code.
        tap("SHARE")
        compose.mainClock.advanceTimeBy(500)
        lateinit var chooser: Intent
        waitFor { shadowOf(activity.get()).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }?.also { chooser = it } != null }
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        val image = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.zalvovel.couponapp.provider", image.authority)
        val bytes = File(activity.get().cacheDir, image.lastPathSegment!!).readBytes()
        assertEquals(setOf(voucher["qr_code_string"].asString), qrCodesIn(BitmapFactory.decodeByteArray(bytes, 0, bytes.size)))

        activity.get().onBackPressedDispatcher.onBackPressed()
        tap("My payments")
        waitFor { shows(payment["id"].asString) }
        assertTrue(texts().containsAll(listOf("Taste of the Danforth Pass", "$" + payment["amount"].asString, "Success")))
    }
}
