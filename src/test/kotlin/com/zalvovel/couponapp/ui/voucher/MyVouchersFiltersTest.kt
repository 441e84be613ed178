package com.zalvovel.couponapp.ui.voucher

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.stripe.android.paymentsheet.PaymentSheetResult
import com.zalvovel.couponapp.AppTest
import com.zalvovel.couponapp.model.request.PurchasedVoucher
import com.zalvovel.couponapp.network.NetworkModule
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.buyVouchers.BuyVouchersViewModel
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** My vouchers' filters: the status tabs and the event chips. */
@Config(qualifiers = "w400dp-h3000dp")
class MyVouchersFiltersTest : AppTest() {
    private fun tap(text: String) {
        val matcher = SemanticsMatcher("text $text") { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        waitFor { compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(matcher, useUnmergedTree = true)[0].performClick()
        compose.waitForIdle()
    }

    /** Two lunch vouchers bought through the app's purchase view model, paid by the answer the test hands in. */
    private fun boughtAndPaid() {
        val vm = BuyVouchersViewModel(
            ZalvovelRepository(NetworkModule.provideApiService(NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient()))),
            SavedStateHandle(), ApplicationProvider.getApplicationContext<android.content.Context>().resources)
        vm.updateAndroidId("3f2a9c1e-0b7d-4e55-9a61-2c8d4b7e1f00")
        vm.vouchersAPI(1)
        waitFor { vm.voucherResult.value?.status == Status.SUCCESS }
        vm.addVouchersToCartAPI(1, mutableListOf(PurchasedVoucher(20.0, 2, 301, "Lunch for one")), "45.20", "40.00")
        waitFor { vm.addVoucherToCartResult.value?.status == Status.SUCCESS }
        vm.getPaymentIntentAPI("1", "45.20")
        waitFor { vm.getPaymentIntentResult.value?.status == Status.SUCCESS }
        vm.getPaymentId(vm.getPaymentIntentResult.value!!.data!!.data!!.paymentintentapi_full_response!!.id!!)
        shadowOf(Looper.getMainLooper()).idle()
        vm.onPaymentSheetResult(PaymentSheetResult.Completed)
        waitFor { vm.paymentStatusResult.value?.status == Status.SUCCESS }
    }

    @Test
    fun statusTabsAndEventChipsShowOnlyTheMatchingVouchers() {
        signedInWithLocation(phoneVerified = true)
        launch()
        waitFor { shows("Event voucher") && SessionManager.systemOptionsData != null }
        boughtAndPaid()
        // The restaurant scans the first voucher: the stand-in marks it used.
        val (used, available) = backend.read { st ->
            st.myVouchers[0].addProperty("voucher_status", 1)
            st.myVouchers.map { "#" + it["id"].asString }
        }

        tap("Event voucher")
        tap("My vouchers")
        waitFor { shows(available) && !shows(used) }
        tap("Used")
        waitFor { shows(used) && !shows(available) }
        // The event chip keeps the chosen tab's status.
        tap("Taste of the Danforth Pass")
        compose.waitForIdle()
        waitFor { shows(used) && !shows(available) }
        tap("Expired")
        waitFor { !shows(used) && !shows(available) && shows("All") }
    }
}
