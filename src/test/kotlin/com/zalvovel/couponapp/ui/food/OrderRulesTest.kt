package com.zalvovel.couponapp.ui.food

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.stripe.android.paymentsheet.PaymentSheetResult
import com.zalvovel.couponapp.AppTest
import com.zalvovel.couponapp.model.request.SystemOptionRequest
import com.zalvovel.couponapp.model.response.UserData
import com.zalvovel.couponapp.network.NetworkModule
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.backend.Store

/** The payment sheet's answers as the cart's view model takes them, against the stand-in. */
class OrderRulesTest : AppTest() {
    private val repository = ZalvovelRepository(NetworkModule.provideApiService(NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient())))

    private fun viewModel(): RestaurantViewModel {
        SessionManager.init(ApplicationProvider.getApplicationContext())
        SessionManager.authorizationToken = backend.tokenFor("1")
        SessionManager.user = Gson().fromJson("""{"id":"1","name":"Sam Rivera","phone_code":"+1","phone":"4165550123"}""", UserData::class.java)
        SessionManager.systemOptionsData = runBlocking { repository.getSystemOptionAPI(SystemOptionRequest()) }!!.data
        SessionManager.orderMode = "pick_up"
        return RestaurantViewModel(repository, SavedStateHandle(), ApplicationProvider.getApplicationContext<android.content.Context>().resources)
    }

    private fun until(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** A burger in the stand-in's cart for user 1, loaded and ordered as the cart screen does; returns the order id. */
    private fun placeOrder(vm: RestaurantViewModel): String {
        backend.read { st ->
            st.carts["1"] = Store.Cart().apply {
                id = "399"; userId = "1"; restaurantId = "101"
                lines += Store.Line().apply { id = "899"; itemId = "1101"; qty = 1; addons += "5012" }
            }
        }
        // Each step waits for this call's own answer: the view model keeps the last one until cleared.
        vm.clearCartDetailResult(); vm.clearAddFoodOrderResponse()
        until("the answers cleared") { vm.getCartDetailsResult.value == null && vm.addFoodOrder.value == null }
        vm.getCartDetailsAPI(tipAmount = "")
        until("the cart") { vm.getCartDetailsResult.value?.status == Status.SUCCESS }
        vm.getAppToken("a1b2c3d4e5f60718")
        vm.addFoodOrderAPI("0", "", "", "", "", "", "pick_up")
        until("the order") { vm.addFoodOrder.value?.status == Status.SUCCESS }
        val placed = vm.addFoodOrder.value!!.data!!.data!!
        vm.getOrderAndPaymentId(placed.order_id.toString(), placed.payment_intent_data?.paymentintentapi_full_response?.id)
        shadowOf(Looper.getMainLooper()).idle()
        return placed.order_id.toString()
    }

    private fun order(id: String) = backend.read { st -> st.orders[id]!!.deepCopy() }
    private fun standInCartLines() = backend.read { st -> st.carts["1"]?.lines?.size ?: 0 }

    /** Answers the sheet for a fresh order; returns the order once the stand-in has recorded the answer. */
    private fun answer(vm: RestaurantViewModel, result: PaymentSheetResult, expectedPayment: String): Pair<String, com.google.gson.JsonObject> {
        val id = placeOrder(vm)
        vm.onPaymentSheetResult(result)
        val reported = vm.paymentResult.value
        until("the payment status") { order(id)["payment_status"].asString == expectedPayment }
        until("the app's status answer") { vm.foodOrderStatus.value?.status == Status.SUCCESS }
        return reported to order(id)
    }

    @Test
    fun eachPaymentSheetAnswerIsReportedToTheStandInAndHandledByTheCart() {
        val vm = viewModel()

        // Canceled: reported as "cancel"; the order stays unpaid; the app keeps its cart and the stand-in its lines.
        val (cancel, cancelled) = answer(vm, PaymentSheetResult.Canceled, "cancel")
        assertEquals("cancel", cancel)
        assertEquals("payment_cancelled", cancelled["order_status"].asString)
        assertEquals(false, vm.isPaymentSuccess.value)
        assertEquals(1, vm.currentCartList.value?.data?.data?.cart_details?.size)
        assertEquals(1, standInCartLines())

        // Failed: reported as "fail"; the order stays unpaid; the app drops its cart list and tip choice (the stand-in keeps the lines).
        vm.updateClickedIndex(2)
        val (fail, failed) = answer(vm, PaymentSheetResult.Failed(IllegalStateException("no network")), "fail")
        assertEquals("fail", fail)
        assertEquals("payment_failed", failed["order_status"].asString)
        assertEquals(false, vm.isPaymentSuccess.value)
        assertNull(vm.currentCartList.value)
        assertEquals(-1, vm.clickedIndex.value)
        assertEquals(1, standInCartLines())

        // Completed (handed in by the test): reported as "success"; the order is placed and the stand-in's cart emptied.
        val (success, paid) = answer(vm, PaymentSheetResult.Completed, "success")
        assertEquals("success", success)
        assertEquals("placed", paid["order_status"].asString)
        assertEquals(true, vm.isPaymentSuccess.value)
        assertEquals(0, standInCartLines())
    }
}
