/*
 * Drives BuyVouchersViewModel without a screen through one voucher purchase per payment-sheet
 * answer, then checks what the backend stored. signedIn must run first, giving the session the
 * token, user and system options the calls need. pay runs vouchers, cart, payment intent and the
 * answer in that order, polling with until after each asynchronous step, and returns the view
 * model's outcome with the server's message.
 */
package com.zalvovel.couponapp.ui.voucher

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.stripe.android.paymentsheet.PaymentSheetResult
import com.zalvovel.couponapp.AppTest
import com.zalvovel.couponapp.model.request.PurchasedVoucher
import com.zalvovel.couponapp.model.request.SystemOptionRequest
import com.zalvovel.couponapp.model.response.UserData
import com.zalvovel.couponapp.network.NetworkModule
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.buyVouchers.BuyVouchersViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The buy-vouchers view model's rule for each payment-sheet answer, against the stand-in. */
class PaymentAnswersTest : AppTest() {
    /**
     * Built on NetworkModule's OkHttp client, Retrofit and ApiService, so each view-model call
     * goes out as an HTTP request to the backend.
     */
    private val repository = ZalvovelRepository(NetworkModule.provideApiService(NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient())))

    private fun signedIn() {
        SessionManager.init(ApplicationProvider.getApplicationContext())
        SessionManager.authorizationToken = backend.tokenFor("1")
        SessionManager.user = Gson().fromJson("""{"id":"1","name":"Sam Rivera","is_phone_verified":1}""", UserData::class.java)
        SessionManager.systemOptionsData = runBlocking { repository.getSystemOptionAPI(SystemOptionRequest()) }!!.data
    }

    /**
     * Polls done, running the main looper's queued tasks between checks so results posted there
     * reach the LiveData; fails with "timed out" after 20 seconds.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** One lunch voucher through cart and payment intent, then [answer] from the sheet; the result the screen sees. */
    private fun pay(answer: PaymentSheetResult): Pair<String, String> {
        val vm = BuyVouchersViewModel(repository, SavedStateHandle(), ApplicationProvider.getApplicationContext<Context>().resources)
        vm.updateAndroidId("3f2a9c1e-0b7d-4e55-9a61-2c8d4b7e1f00")
        vm.vouchersAPI(1)
        until { vm.voucherResult.value?.status == Status.SUCCESS }
        vm.addVouchersToCartAPI(1, mutableListOf(PurchasedVoucher(20.0, 1, 301, "Lunch for one")), "22.60", "20.00")
        until { vm.addVoucherToCartResult.value?.status == Status.SUCCESS }
        vm.getPaymentIntentAPI("1", "22.60")
        until { vm.getPaymentIntentResult.value?.status == Status.SUCCESS }
        vm.getPaymentId(vm.getPaymentIntentResult.value!!.data!!.data!!.paymentintentapi_full_response!!.id!!)
        shadowOf(Looper.getMainLooper()).idle()
        vm.onPaymentSheetResult(answer)
        // Read right after onPaymentSheetResult and before waiting on the server, so this is the
        // status string the view model sets from the answer itself.
        val outcome = vm.paymentResult.value
        until { vm.paymentStatusResult.value?.status == Status.SUCCESS }
        return outcome to vm.paymentStatusResult.value!!.data!!.message!!
    }

    /**
     * Payments as (status, amount) pairs; the assertions compare ordered lists, so they rely on
     * the store's map giving payments back in the order recorded.
     */
    private fun payments() = backend.read { st -> st.payments.values.map { it["payment_status"].asString to it["amount"].asString } }
    private fun vouchers() = backend.read { st -> st.myVouchers.count { it["user_id"].asString == "1" } }

    @Test
    fun onlyACompletedSheetBuysTheVouchersAndEachAnswerIsRecordedAsSuch() {
        signedIn()
        assertEquals("cancel" to "Payment cancelled", pay(PaymentSheetResult.Canceled))
        // 22.60 is the 20.00 voucher plus the event's 13 % tax (2.60); create-order records a
        // payment for every answer, not only for success.
        assertEquals(listOf("cancel" to "22.60"), payments())
        assertEquals(0, vouchers())

        assertEquals("fail" to "Payment failed", pay(PaymentSheetResult.Failed(IllegalStateException("card declined"))))
        assertEquals(listOf("cancel" to "22.60", "fail" to "22.60"), payments())
        assertEquals(0, vouchers())

        assertEquals("success" to "Payment successful. Your vouchers are ready.", pay(PaymentSheetResult.Completed))
        assertEquals(listOf("cancel" to "22.60", "fail" to "22.60", "success" to "22.60"), payments())
        // Each round re-adds the cart, since create-order removes it, and only the success branch
        // of createVoucherOrder adds to myVouchers, hence one voucher.
        assertEquals(1, vouchers())
    }
}
