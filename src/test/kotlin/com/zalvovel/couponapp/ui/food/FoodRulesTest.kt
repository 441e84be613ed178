/*
 * Exercises RestaurantViewModel directly against the backend through the app's own network stack,
 * with no screens: cart counts and line updates, opening hours, coupons and pick-up slots. The
 * view model posts its answers from background work, so the helpers poll. awaitEquals idles the
 * main looper until a value matches, and answer snapshots a LiveData, runs a call and waits for a
 * fresh, non-loading Resource. Cart tests start from cartViewModel, which signs user "1" in, loads
 * the system options and drops any existing cart; the other tests need only viewModel.
 */
package com.zalvovel.couponapp.ui.food

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.google.gson.JsonArray
import androidx.test.core.app.ApplicationProvider
import com.zalvovel.couponapp.AppTest
import com.zalvovel.couponapp.model.request.AddonReq
import com.zalvovel.couponapp.model.request.SystemOptionRequest
import com.zalvovel.couponapp.model.response.ScheduleTime
import com.zalvovel.couponapp.model.response.Timing
import com.zalvovel.couponapp.network.NetworkModule
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import java.text.SimpleDateFormat
import java.time.LocalTime
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class FoodRulesTest : AppTest() {
    /**
     * Lazy, so the OkHttp, Retrofit and API chain is built on first use inside a test method
     * rather than when JUnit constructs the class.
     */
    private val repo by lazy { ZalvovelRepository(NetworkModule.provideApiService(NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient()))) }

    /**
     * SessionManager is initialised before the view model is constructed. Each call gives a new
     * view model with an empty SavedStateHandle.
     */
    private fun viewModel() = SessionManager.init(ApplicationProvider.getApplicationContext()).let { RestaurantViewModel(
        repo, SavedStateHandle(), ApplicationProvider.getApplicationContext<android.content.Context>().resources
    ) }

    /** The view model as the cart screens hold it: Sam signed in, the system options loaded, an empty cart. */
    private fun cartViewModel(): RestaurantViewModel {
        val vm = viewModel()
        SessionManager.authorizationToken = backend.tokenFor("1")
        SessionManager.systemOptionsData = runBlocking { repo.getSystemOptionAPI(SystemOptionRequest()) }!!.data
        // The cart is dropped last, so every count in a test starts from no lines at all.
        backend.read { st -> st.carts.remove("1") }
        return vm
    }

    /** Runs the main looper until [actual] gives [expected] (the view model posts from its IO work), then compares. */
    private fun <T> awaitEquals(expected: T, actual: () -> T) {
        // Ten-second deadline. Each pass sleeps 10 ms and idles the main looper so posted values
        // arrive. After a timeout, the final assertEquals reports the last value seen.
        val end = System.currentTimeMillis() + 10_000
        while (actual() != expected && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(expected, actual())
    }

    /** Calls [call] and waits for [result] to carry its answer (a new value past loading). */
    private fun <T> answer(result: LiveData<Resource<T>>, call: () -> Unit): Resource<T>? {
        val before = result.value
        call()
        // This compares identity, not equality. A Resource left by an earlier call counts only
        // once it is replaced, so a repeated SUCCESS is not mistaken for this call's answer.
        awaitEquals(true) { result.value.let { it !== before && it != null && it.status != Status.LOADING } }
        return result.value
    }

    /**
     * Each pair becomes an AddonReq of the id, the id as text, the price and 1; e.g. 5012 to 2.0
     * gives an add-on 5012 priced 2.0.
     */
    private fun burger(vararg addons: Pair<Int, Double>) =
        addons.map { (id, price) -> AddonReq(id, id.toString(), price, 1) }

    private fun lines() = backend.read { st -> st.carts["1"]?.lines?.map { it.itemId + ":" + it.qty + ":" + it.addons.sorted() } }

    @Test
    fun cartCountsFollowEachLineAndUpdatesKeepALinesAddOns() {
        val vm = cartViewModel()
        // The two 1101 adds carry different add-ons, so they stay separate lines instead of
        // merging their quantities, as the assertion on the lines confirms.
        answer(vm.getAddToCartResult) { vm.addToCartAPI(0, 101, "Ember Classic Burger", 21.0, burger(5012 to 2.0, 5022 to 2.5), "1101", 2) }
        answer(vm.getAddToCartResult) { vm.addToCartAPI(0, 101, "Ember Classic Burger", 16.5, burger(5011 to 0.0), "1101", 1) }
        answer(vm.getAddToCartResult) { vm.addToCartAPI(0, 101, "Poutine", 9.5, null, "1201", 1) }
        // The cart's count (the menu's "n items added") adds up every line's quantity.
        awaitEquals(4L) { vm.totalCount.value }
        assertEquals(listOf("1101:2:[5012, 5022]", "1101:1:[5011]", "1201:1:[]"), lines())

        // The cart screen's + and - send a line's new quantity with its own add-ons; 0 takes the line out.
        val line = { addon: String -> vm.currentCartList.value!!.data!!.data!!.cart_details!!.first { it?.addons?.any { a -> a?.addons_id == addon } == true }!!.cart_item_id!! }
        answer(vm.updateCartDetailsResult) { vm.preUpdateCartDetailsAPIForCartScreen(line("5012"), 5) }
        answer(vm.updateCartDetailsResult) { vm.preUpdateCartDetailsAPIForCartScreen(line("5011"), 0) }
        assertEquals(listOf("1101:5:[5012, 5022]", "1201:1:[]"), lines())
        // Quantities are now 5 and 1, so the count is 6.
        awaitEquals(6L) { vm.totalCount.value }
        // The menu's - on a dish with one line: that line, by dish id.
        answer(vm.updateCartDetailsResult) { vm.preUpdateCartDetailsAPI("1201", 0) }
        assertEquals(listOf("1101:5:[5012, 5022]"), lines())
        // Only the 1101 line with quantity 5 remains.
        awaitEquals(5L) { vm.totalCount.value }
    }

    @Test
    fun restaurantPageIsOpenOnlyWithinTodaysHours() {
        val vm = viewModel()
        fun hours(vararg h: String) = backend.read { st ->
            val week = st.seed.getAsJsonArray("restaurants").map { it.asJsonObject }.first { it.get("id").asString == "101" }.getAsJsonObject("opening_hours")
            week.keySet().toList().forEach { d -> week.add(d, JsonArray().apply { h.forEach { add(it) } }) }
        }
        // Reloads the restaurant each time so the rewritten hours are read; 1 means open and 0
        // closed.
        fun openClose(expected: Int) { vm.getRestaurantDetailAPI("101"); awaitEquals(expected) { vm.restaurantOpenClose.value } }
        // Hours that start an hour or more after now (or early morning, late in the day) leave it closed.
        val hour = LocalTime.now().hour
        // Hours are zero-padded, so at 9:xx the window is "11:00" to "12:00", still ahead of now.
        // From 20:00 on, hour + 3 would reach 24 or more, so a window already past for the day is
        // used instead.
        if (hour < 20) hours("%02d:00".format(hour + 2), "%02d:00".format(hour + 3)) else hours("01:00", "02:00")
        openClose(0)
        hours("00:00", "23:59")
        openClose(1)
        // A day without hours is closed all day.
        hours()
        openClose(0)
    }

    @Test
    fun couponAppliesToTheCartAndComesOffAndAnUnknownCodeIsRefusedWithItsMessage() {
        val vm = cartViewModel()
        answer(vm.getAddToCartResult) { vm.addToCartAPI(0, 101, "Ember Classic Burger", 21.0, burger(5012 to 2.0, 5022 to 2.5), "1101", 2) }
        // The cart id comes from the add's answer and is needed only by the removal calls.
        val cartId = vm.getAddToCartResult.value!!.data!!.data!!.cart_details!![0].cart_id!!

        val applied = answer(vm.applyCouponResult) { vm.applyCouponAPI(101, "9001") }!!
        assertEquals(Status.SUCCESS, applied.status)
        assertEquals("9001", backend.read { it.carts["1"]!!.couponId })
        // The discount is read from the cart this call reloads, not from the coupon's answer.
        answer(vm.getCartDetailsResult) { vm.getCartDetailsAPI() }
        assertEquals(6.3, vm.currentCartList.value!!.data!!.data!!.coupon_discount!!, 0.001)

        assertEquals(Status.SUCCESS, answer(vm.removeCouponResult) { vm.removeCouponAPI(cartId) }!!.status)
        assertEquals("", backend.read { it.carts["1"]!!.couponId })
        // Refusals keep the answer's own message.
        val again = answer(vm.removeCouponResult) { vm.removeCouponAPI(cartId) }!!
        // A second removal finds nothing to take off and passes on the backend's own message.
        assertEquals(Status.ERROR to "No coupon is applied", again.status to again.message)
        val unknown = answer(vm.applyCouponResult) { vm.applyCouponAPI(101, "NOSUCHCODE") }!!
        assertEquals(Status.ERROR to "Coupon not found", unknown.status to unknown.message)
        // The refused code leaves the cart's coupon as it was after removal.
        assertEquals("", backend.read { it.carts["1"]!!.couponId })
    }

    private fun day(offset: Int): String {
        // Calendar.add rolls over month and year ends, so an offset of 1 is always the next
        // calendar day.
        val c = Calendar.getInstance(); c.add(Calendar.DAY_OF_YEAR, offset)
        return SimpleDateFormat("dd-MM-yyyy").format(c.time)
    }

    @Test
    fun pickUpSlotsFollowTheOutletsHours() {
        val vm = viewModel()
        val today = day(0); val tomorrow = day(1)
        vm.calculateScheduleTimeNew(listOf(
            ScheduleTime(today, null, null, null, listOf(Timing("10:00", "11:00"))),
            ScheduleTime(tomorrow, null, null, null, listOf(Timing("22:00", "00:00")))
        ), "30")
        // Idles the main looper so the lists that calculateScheduleTimeNew posts are set before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle()
        // Turns a "dd-MM-yyyy" day into the "dd MMM" form used in the day labels.
        val label = { d: String -> SimpleDateFormat("dd MMM").format(SimpleDateFormat("dd-MM-yyyy").parse(d)!!) }
        assertEquals(listOf("Today\n" + label(today), "Tomorrow\n" + label(tomorrow)), vm.dayList.value)
        // slots stop before closing time; a midnight close runs to the end of the day
        assertEquals(listOf("10:00 AM", "10:30 AM"), vm.timeList.value)
        // Switches timeList to the slots of the given day.
        vm.getTimeArray(tomorrow)
        shadowOf(Looper.getMainLooper()).idle()
        // A 22:00 opening with a midnight close, in 30-minute steps, gives four slots from 10:00
        // PM to 11:30 PM.
        assertEquals(listOf("10:00 PM", "10:30 PM", "11:00 PM", "11:30 PM"), vm.timeList.value)
    }
}
