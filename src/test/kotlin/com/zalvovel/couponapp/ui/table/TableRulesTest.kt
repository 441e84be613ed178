/*
 * Tests the booking rules held by the view models and the screens' helpers, without launching the
 * app. The first tests run the view models on a proxy ApiService that either throws on every call
 * or records the status of each bookings-list request. The later ones use the app's own Retrofit
 * setup against Backend.server with a session token. View model answers arrive as LiveData posted
 * to the main looper, so settled() idles that looper until the answer is no longer loading.
 * Handlers from the screens are called directly with mutable states that play the screen's own.
 */
package com.zalvovel.couponapp.ui.table

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.zalvovel.couponapp.network.ApiService
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.ui.TableBookScreen.TableBookScreenViewModel
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.zalvovel.couponapp.model.request.GetBookingListRequest
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.myBookingsScreen.MyBookingsViewModel
import com.zalvovel.couponapp.ui.myBookingsScreen.TabSelectionHandler
import android.os.Looper
import androidx.lifecycle.LiveData
import com.zalvovel.couponapp.Backend
import com.zalvovel.couponapp.model.request.ConfirmTableBookingRequest
import com.zalvovel.couponapp.model.response.GetTableBookingDetailsResponse
import com.zalvovel.couponapp.network.NetworkModule
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.ui.bookingEditsScreen.BookingUpdateClickHandler
import com.zalvovel.couponapp.ui.bookingEditsScreen.NoOfPeopleChangedHandler
import com.zalvovel.couponapp.ui.bookingEditsScreen.TableLocationSelectedHandler
import com.zalvovel.couponapp.ui.componets.getTimeIntervals
import com.zalvovel.couponapp.ui.componets.hasTimePassed
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TableRulesTest {
    private fun bookViewModel(): TableBookScreenViewModel {
        // Every method of this ApiService throws, so what these tests check happens before any
        // request.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, _ ->
            throw UnsupportedOperationException()
        } as ApiService
        return TableBookScreenViewModel(ZalvovelRepository(api), SavedStateHandle(),
            ApplicationProvider.getApplicationContext<android.app.Application>().resources)
    }

    @Test
    fun eachBookingsTabAsksForItsStatus() {
        SessionManager.init(ApplicationProvider.getApplicationContext())
        SessionManager.authorizationToken = "t"
        val asked = LinkedBlockingQueue<String>()
        // Records the booking_status of every GetBookingListRequest passed, then throws so no
        // answer comes back.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, m, args ->
            args?.filterIsInstance<GetBookingListRequest>()?.forEach { asked.add(it.booking_status) }
            throw IllegalStateException(m.name)
        } as ApiService
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val vm = MyBookingsViewModel(ZalvovelRepository(api), SavedStateHandle(), context.resources)
        val tabs = listOf("Awaiting", "Confirmed", "Cancelled", "Completed")
        val clicked = mutableIntStateOf(0)
        val select = TabSelectionHandler(tabs, vm, context, mutableStateOf(false), clicked)
        select("Awaiting") // already selected: nothing asked
        // Each pass selects a different tab; the loop ends on Awaiting again, which is now a
        // change from Completed and so is asked for.
        for (tab in listOf("Confirmed", "Cancelled", "Completed", "Awaiting")) {
            select(tab)
            assertEquals(tabs.indexOf(tab), clicked.intValue)
            // poll waits up to ten seconds for the request; the status asked is the tab's name in
            // lower case, e.g. Cancelled as cancelled.
            assertEquals(tab.lowercase(), asked.poll(10, TimeUnit.SECONDS))
        }
        // Nothing more was asked: one request per change of tab, none for reselecting the current
        // one.
        assertTrue(asked.isEmpty())
    }

    @Test
    fun bookScreenRefusesToGoOnWithoutATimeAndANewDateClearsTheTime() {
        val vm = bookViewModel()
        var wentOn = 0
        // With no time chosen the callback isn't run, and the state carries a time error and its
        // message.
        vm.checkIsTimeUpdated { wentOn++ }
        assertEquals(0, wentOn)
        assertTrue(vm.uiState.value.timeError)
        assertEquals("Please select lunch or dinner", vm.uiState.value.userMsg)

        // A time and its interval, 19:00 with 30, let the check pass once and clear the error and
        // message.
        vm.updateTime("19:00", "30")
        vm.checkIsTimeUpdated { wentOn++ }
        assertEquals(1, wentOn)
        assertFalse(vm.uiState.value.timeError)
        assertEquals("", vm.uiState.value.userMsg)

        // Choosing another date drops the time chosen for the previous one.
        vm.updateDate("2026-12-18", "Friday")
        assertEquals("2026-12-18", vm.selectedDate.value)
        assertEquals("", vm.uiState.value.time)
        assertEquals("", vm.interval.value)
        // The cleared time makes the check refuse again, so the count stays 1.
        vm.checkIsTimeUpdated { wentOn++ }
        assertEquals(1, wentOn)
    }

    @Test
    fun timeSlotsAreWrittenFromMinutes() {
        val vm = bookViewModel()
        // 570 minutes is 9 hours 30, written 09:30; hours and minutes both take two digits, so 5
        // becomes 00:05.
        assertEquals("09:30", vm.minutesToTimeString(570))
        assertEquals("18:00", vm.minutesToTimeString(18 * 60))
        assertEquals("00:05", vm.minutesToTimeString(5))
    }

    // ---- against the backend stand-in

    private val backend = Backend.server
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private fun repository() = ZalvovelRepository(NetworkModule.provideApiService(NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient())))

    private fun signedIn() {
        SessionManager.init(context)
        // User 1's token from the backend, and no bookings left from earlier tests.
        SessionManager.authorizationToken = backend.tokenFor("1")
        backend.read { st -> st.bookings.clear() }
    }

    /** Lets the view model's answer arrive (posted to the main looper) and returns it. */
    private fun <T> settled(live: LiveData<Resource<T>?>): Resource<T>? {
        // Polls for up to 20 seconds. Each pass idles the main looper and returns the first answer
        // that isn't LOADING, else sleeps 20 ms. On timeout it returns whatever the LiveData
        // holds, which may be null.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            live.value?.takeIf { it.status != Status.LOADING }?.let { return it }
            Thread.sleep(20)
        }
        return live.value
    }

    private fun nextOpenDay(restaurantId: String): LocalDate {
        val r = backend.store().seed.getAsJsonArray("restaurants").map { it.asJsonObject }.first { it["id"].asString == restaurantId }
        // From tomorrow, the first day the seed gives opening hours for, as in the UI tests.
        return generateSequence(LocalDate.now().plusDays(1)) { it.plusDays(1) }
            .first { r.getAsJsonObject("opening_hours").has(it.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.US)) }
    }

    @Test
    fun bookingScreenOffersSlotsFromOpeningToClosingAndMarksPassedOnes() {
        // Slots run from opening in steps of the interval and include the closing time when a step
        // lands on it: 12:00 to 14:30 by 30 gives six slots, ending at 14:30.
        assertEquals(listOf("12:00", "12:30", "13:00", "13:30", "14:00", "14:30"), getTimeIntervals("12:00", "14:30", 30))
        // From 17:30 by 60 the last slot is 21:30; the next step, 22:30, is past the 22:00
        // closing, so it is left out.
        assertEquals(listOf("17:30", "18:30", "19:30", "20:30", "21:30"), getTimeIntervals("17:30", "22:00", 60))
        // A closing after midnight reads as before the opening: no slot is offered.
        assertEquals(emptyList<String>(), getTimeIntervals("22:00", "01:00", 30))
        assertTrue(hasTimePassed("00:00"))
        val later = LocalTime.now().plusHours(2)
        // The check is skipped when two hours on wraps past midnight: 23:00 plus two hours gives
        // 01:00, which is not after now.
        if (later.isAfter(LocalTime.now())) assertFalse(hasTimePassed(later.format(DateTimeFormatter.ofPattern("HH:mm"))))
    }

    @Test
    fun confirmSendsTheChosenTableAndCarriesTheStandInsRefusal() {
        signedIn()
        val vm = TableBookScreenViewModel(repository(), SavedStateHandle(), context.resources)
        val day = nextOpenDay("401")
        // The form is filled as the screen does: restaurant 401, the next open day, seating 2
        // (Garden) and four people.
        vm.updateRestaurantNameId(401, "Nonna's Table")
        vm.updateDate(day.toString(), day.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.US))
        vm.updateSeatingPreference("2", "Garden")
        vm.updateNumberOfPeople(4)

        // Between lunch and dinner: refused with the stand-in's reason, nothing stored.
        vm.updateTime("16:00", "30")
        vm.confirmTableBookingAPI("", "")
        val refused = settled(vm.confirmTableBookingResult)!!
        assertEquals(Status.ERROR, refused.status)
        assertEquals("The restaurant does not take bookings at 04:00 PM", refused.message)
        assertTrue(backend.read { st -> st.bookings.isEmpty() })

        // Without a session nothing is sent.
        vm.clearTableBookingDetailsResult()
        SessionManager.authorizationToken = null
        vm.updateTime("19:00", "30")
        vm.confirmTableBookingAPI("", "")
        assertEquals(Status.ERROR, settled(vm.confirmTableBookingResult)!!.status)
        assertTrue(backend.read { st -> st.bookings.isEmpty() })

        SessionManager.authorizationToken = backend.tokenFor("1")
        vm.clearTableBookingDetailsResult()
        // The second argument, 1, is stored as the occasion Birthday.
        vm.confirmTableBookingAPI("High chair", "1")
        assertEquals(Status.SUCCESS, settled(vm.confirmTableBookingResult)!!.status)
        val stored = backend.read { st -> st.bookings.values.single().deepCopy() }
        assertEquals(listOf(day.toString(), "19:00", "4", "Garden", "Birthday", "High chair"),
            listOf("booking_date", "start_time", "no_of_people", "location_name", "occasion", "additional_request").map { stored[it].asString })

        // A finished booking leaves a fresh form for the same restaurant.
        vm.clearSelectedData()
        // clearSelectedData empties date, time and seating and puts the party back to 1, but keeps
        // restaurant 401.
        assertEquals(listOf("", "", "", 1), listOf(vm.selectedDate.value, vm.uiState.value.time, vm.seatingPreferenceId.value, vm.numberOfPeople.value))
        assertEquals(401, vm.restaurantId.value)
    }

    @Test
    fun editIsSentOnlyWithTheBookingOptionsLoadedAndKeepsItsTableUnlessAnotherIsPicked() {
        signedIn()
        val day = nextOpenDay("401")
        val made = runBlocking {
            // Booked for two at 19:00 on table 2, which the backend stores as Garden.
            repository().confirmTableBooking(ConfirmTableBookingRequest("", "0_20240302_1_1", day.toString(), "1", 2, "", "401",
                "19:00", "30", "2"), SessionManager.authorizationToken!!)
        }
        assertEquals(true, made?.status)
        val id = backend.read { st -> st.bookings.keys.single() }
        val vm = MyBookingsViewModel(repository(), SavedStateHandle(), context.resources)
        vm.updateBookingId(id)
        // These states play the edit screen's own: the loaded options, date, party size, time and
        // table id, all read by the click handler.
        val options = mutableStateOf<Resource<GetTableBookingDetailsResponse?>?>(null)
        val date = mutableStateOf(day.toString())
        val people = mutableIntStateOf(2)
        val time = mutableStateOf("19:00")
        val table = mutableIntStateOf(2)
        val change = BookingUpdateClickHandler(options, context, vm, mutableStateOf(false), date, people, time, table)

        // Before the booking options (and their interval) are in, Change sends nothing.
        change()
        // The main looper is idled so that any posted answer would have arrived before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(vm.updateTableBookingResult.value)

        vm.getTableBookingDetailsAPI(401)
        // The loaded options go into the state the handler reads, as the screen would hand them
        // over.
        options.value = settled(vm.getTableBookingDetailsResultData)

        // A refused change (no dinner at 11 PM) carries the reason and leaves the booking as it was.
        time.value = "23:00"
        change()
        val refused = settled(vm.updateTableBookingResult)!!
        assertEquals(Status.ERROR, refused.status)
        assertEquals("The restaurant does not take bookings at 11:00 PM", refused.message)
        assertEquals("19:00", backend.read { st -> st.bookings[id]!!["start_time"].asString })

        // A seating sheet closed with nothing picked keeps the table; a pick replaces it.
        val pickTable = TableLocationSelectedHandler(table)
        pickTable("", "")
        assertEquals(2, table.intValue)
        vm.clearUpdateTableBookingResult()
        time.value = "20:30"
        // NoOfPeopleChangedHandler writes 5 into the people state.
        NoOfPeopleChangedHandler(people)(5)
        change()
        assertEquals(Status.SUCCESS, settled(vm.updateTableBookingResult)!!.status)
        val stored = backend.read { st -> st.bookings[id]!!.deepCopy() }
        // Time and party are the new ones, and table 2 still maps to Garden.
        assertEquals(listOf("20:30", "5", "Garden"), listOf("start_time", "no_of_people", "location_name").map { stored[it].asString })
        assertEquals("Your booking has been updated.", vm.uiState.value.message)
    }
}
