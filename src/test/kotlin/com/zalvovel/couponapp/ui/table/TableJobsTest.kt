/*
 * Drives the table-booking screens end to end. Each test signs in with a location, launches the
 * app and taps through by visible text, then checks the rendered texts and the bookings the
 * backend stored. Expected days and opening states are worked out from the restaurants in the
 * backend's seed, so the tests hold on whatever day they run. Counters whose plus and minus icons
 * carry no text are pressed by position through tapPlusBeside. The tall 3000dp screen qualifier
 * gives pages room to lay out their lower items without scrolling.
 */
package com.zalvovel.couponapp.ui.table

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performTextInput
import java.text.SimpleDateFormat
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.zalvovel.couponapp.AppTest
import com.zalvovel.couponapp.model.request.ConfirmTableBookingRequest
import com.zalvovel.couponapp.network.NetworkModule
import com.zalvovel.couponapp.repository.ZalvovelRepository
import kotlinx.coroutines.runBlocking
import com.zalvovel.couponapp.session.SessionManager
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.TextStyle
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.Config

/** Table home, restaurant page, booking, my bookings, edit, cancel, completed. */
@Config(qualifiers = "w400dp-h3000dp")
class TableJobsTest : AppTest() {
    @Before
    fun signedInWithLocationAndNoBookings() {
        // Bookings are cleared first, so single() and the last-key lookup below see the test's own
        // bookings.
        backend.read { st -> st.bookings.clear() }
        signedInWithLocation(iconName = null)
    }

    private fun openTableHome() {
        launch()
        waitForText("Table booking")
        tapFirstWithText("Table booking")
        waitForText("Nonna's Table")
    }

    /** Open now by the seed's hours for today (as the stand-in answers is_available). */
    private fun openNowBySeed(restaurantId: String): Boolean {
        // Hours are looked up under today's English day name; a day missing from opening_hours
        // counts as closed.
        val r = backend.store().seed.getAsJsonArray("restaurants").map { it.asJsonObject }.first { it["id"].asString == restaurantId }
        val day = LocalDate.now().dayOfWeek.getDisplayName(TextStyle.FULL, Locale.US)
        val hours = r.getAsJsonObject("opening_hours").getAsJsonArray(day) ?: return false
        val now = LocalTime.now()
        // Open means opening <= now < closing: with hours 11:00 to 22:00, 11:00 is open and 22:00
        // is closed.
        return !now.isBefore(LocalTime.parse(hours[0].asString)) && now.isBefore(LocalTime.parse(hours[1].asString))
    }

    @Test
    fun tableHomeListsRestaurantsAndRestaurantPageShowsDetails() {
        openTableHome()
        val home = texts()
        listOf("Maple & Ember Grill", "Saffron Lane", "Kumo Sushi Bar", "Nonna's Table").forEach {
            assertTrue("$it on the table home", home.contains(it))
        }
        tapFirstWithText("Nonna's Table")
        waitForText("Walk-in offers")
        waitForText("Fresh pasta and wood-fired pizza from a family recipe book.")
        val page = texts()
        // Details, coupons, photos (two ambience shots in the stand-in), reviews, hours.
        assertTrue(page.contains("768 College St, Toronto, ON M6G 1C4"))
        assertTrue(page.contains("20% off walk-in dinner"))
        assertTrue(page.contains("Ambience"))
        assertTrue(page.contains("2 Photos"))
        assertTrue(page.contains("Reviews"))
        assertTrue(page.contains("Book table"))
        // Closed shows exactly when the seed's hours say the restaurant is shut right now.
        assertEquals(!openNowBySeed("401"), page.contains("Closed"))
    }

    @Test
    fun bookATableFromTheRestaurantPage() {
        openTableHome()
        tapFirstWithText("Nonna's Table")
        waitForText("Book table")
        tapFirstWithText("Book table")
        waitForText("How many people?")
        // Back dismisses the people sheet; the second tap on Book table is the one that goes on.
        pressBack()
        compose.waitUntil(10_000) { !shows("How many people?") }
        tapFirstWithText("Book table")
        waitForText("Dinner")
        // The first day after today for which the seed lists hours; its card is found by the text
        // dayCard writes.
        val day = firstOpenDayAfterToday("401")
        tapFirstWithText(dayCard(day))
        tapFirstWithText("7:00 PM")
        // Two presses on the plus bring the party to the 3 Person checked in the summary.
        repeat(2) { tapPlusBeside("How many people?") }
        tapFirstWithText("Select")
        waitForText("Garden")
        tapFirstWithText("Garden")
        tapFirstWithText("Confirm")
        // Confirm disappearing is the sign the seating sheet has closed.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Confirm").fetchSemanticsNodes().isEmpty() }
        // Reopened and confirmed untouched, the sheet keeps the seating picked before.
        tapFirstWithText("Select")
        tapFirstWithText("Confirm")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Confirm").fetchSemanticsNodes().isEmpty() }
        tapFirstWithText("Book table")
        waitForText("Confirm booking")
        val summary = texts()
        // The summary before sending lists the chosen restaurant, party size, time and seating.
        listOf("Nonna's Table", "3 Person", "7:00 PM", "Seating option - Garden").forEach { assertTrue(it, summary.contains(it)) }
        tapFirstWithText("Anniversary")
        compose.onNode(hasSetTextAction()).performTextInput("Window table please")
        tapFirstWithText("Confirm booking")
        waitForText("My bookings")
        waitForText("7:00 PM")
        // The booking is stored with 24-hour time (7:00 PM as 19:00), the day's ISO date and
        // status awaiting.
        val booking = backend.read { st -> st.bookings.values.single().deepCopy() }
        assertEquals("401", booking["restaurant_id"].asString)
        assertEquals("1", booking["user_id"].asString)
        assertEquals(day.toString(), booking["booking_date"].asString)
        assertEquals("19:00", booking["start_time"].asString)
        assertEquals(3, booking["no_of_people"].asInt)
        assertEquals("Garden", booking["location_name"].asString)
        assertEquals("Anniversary", booking["occasion"].asString)
        assertEquals("Window table please", booking["additional_request"].asString)
        assertEquals("awaiting", booking["booking_status"].asString)
        tapFirstWithText("Nonna's Table")
        waitForText("Booking awaiting confirmation")
        val awaiting = texts()
        listOf("3 Person", "7:00 PM", "Seating option - Garden", "Manage booking").forEach { assertTrue(it, awaiting.contains(it)) }
        pressBack()
        compose.waitUntil(10_000) { !shows("Booking awaiting confirmation") }
        waitForText("My bookings")
    }

    @Test
    fun hoursOfARestaurantClosedOnMondayStartWithItsFirstOpenDay() {
        openTableHome()
        // Kumo Sushi Bar is closed on Monday, the first day of the week the hours list.
        tapFirstWithText("Kumo Sushi Bar")
        waitForText("Tuesday : ", substring = true)
        // single() also fails if more than one text carries a Tuesday entry.
        val hours = texts().single { it.contains("Tuesday : ") }
        assertTrue(hours, hours.startsWith("Tuesday : "))
    }

    @Test
    fun myBookingsShowsABookingWithItsPhotosAndEditingChangesIt() {
        // Booked at 19:00 for two at location 1, which the detail shows as Dining room.
        val id = bookedAhead("401", "19:00", people = 2, locationId = "1")
        openMyBookings()
        tapFirstWithText("Nonna's Table")
        waitForText("Booking awaiting confirmation")
        waitForText("Ambience")
        val detail = texts()
        listOf("2 Person", "7:00 PM", "Seating option - Dining room", "768 College St, Toronto, ON M6G 1C4").forEach { assertTrue(it, detail.contains(it)) }
        // The stand-in's two ambience photos open as tiles (tappable, with no text of their own).
        tapFirstWithText("Ambience")
        compose.waitUntil(10_000) {
            // Counts clickable nodes with neither content description nor text; the wait ends when
            // exactly two, the photo tiles, are present.
            compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().count {
                it.config.getOrNull(SemanticsProperties.ContentDescription) == null && it.config.getOrNull(SemanticsProperties.Text) == null
            } == 2
        }
        // Back is sent through the activity's dispatcher to leave the photos.
        activity.get().onBackPressedDispatcher.onBackPressed()
        waitForText("Manage booking")
        tapFirstWithText("Manage booking")
        waitForText("Change")
        tapFirstWithText("8:00 PM")
        // One press makes the party 3, up from the booked 2.
        tapPlusBeside("How many people?")
        tapFirstWithText("Change")
        waitForText("My bookings")
        waitForText("8:00 PM")
        assertTrue(texts().contains("3 Person"))
        val booking = backend.read { st -> st.bookings[id]!!.deepCopy() }
        assertEquals("20:00", booking["start_time"].asString)
        assertEquals(3, booking["no_of_people"].asInt)
        // Seating was not touched, so the edit keeps Dining room.
        assertEquals("Dining room", booking["location_name"].asString)
    }

    @Test
    fun cancellingMovesABookingToCancelledAndAPastOneShowsAsCompleted() {
        val id = bookedAhead("401", "19:00", people = 2, locationId = "1")
        // A second booking, at restaurant 201, is set to honored, so it lands under Completed,
        // shown as Honoured, with its party of 4.
        backend.setBookingStatus(bookedAhead("201", "12:00", people = 4, locationId = "1"), "honored")
        openMyBookings()
        tapFirstWithText("Nonna's Table")
        waitForText("Manage booking")
        tapFirstWithText("Manage booking")
        waitForText("Cancel booking")
        tapFirstWithText("Cancel booking")
        tapFirstWithText("Yes")
        waitForText("My bookings")
        waitForText("Nonna's Table")
        // The backend now holds the first booking as cancelled.
        assertEquals("cancelled", backend.read { st -> st.bookings[id]!!["booking_status"].asString })
        // The list it lands on is the cancelled tab's.
        tapFirstWithText("Nonna's Table")
        waitForText("Booking cancelled")
        assertTrue(texts().contains("Book again"))
        // Back on the list, which loads its tab again: that answer comes before the next tab is asked for.
        compose.onNodeWithContentDescription("Navigation icon").performClick()
        waitForText("Nonna's Table")
        tapFirstWithText("Completed")
        waitForText("Saffron Lane")
        tapFirstWithText("Saffron Lane")
        waitForText("Honoured")
        assertTrue(texts().contains("4 Person"))
    }

    private fun openMyBookings() {
        launch()
        // The first top-bar icon of home leads to the bookings entry.
        tapHomeTopBarIcon(0)
        tapFirstWithText("Your table bookings")
        waitForText("My bookings")
        compose.waitForIdle()
    }

    /** A day's card on the booking screens, as they write its date. */
    private fun dayCard(day: LocalDate) = SimpleDateFormat("MMM dd, yyyy").format(java.sql.Date.valueOf(day))

    /** A booking made through the app's own repository, on the first day after today the restaurant opens. */
    private fun bookedAhead(restaurantId: String, time: String, people: Int, locationId: String): String {
        // The booking goes through the same repository, Retrofit and OkHttp setup the app uses, so
        // it reaches the backend as an app request would.
        val repo = ZalvovelRepository(NetworkModule.provideApiService(NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient())))
        val answer = runBlocking {
            repo.confirmTableBooking(ConfirmTableBookingRequest("", "0_20240302_1_1", firstOpenDayAfterToday(restaurantId).toString(),
                "1", people, "", restaurantId, time, "30", locationId), SessionManager.authorizationToken!!)
        }
        // The answer's message is the failure text if status is not true.
        assertEquals(answer?.message, true, answer?.status)
        // The new booking is read back as the last key of the backend's bookings.
        return backend.read { st -> st.bookings.keys.last() }
    }

    /** The rightmost tappable in the row of a label (the plus of a counter, whose icons have no text). */
    private fun tapPlusBeside(label: String) {
        // Takes the vertical middle of the label's first node.
        val y = compose.onAllNodesWithText(label).onFirst().fetchSemanticsNode().boundsInRoot.center.y
        // Every clickable node whose bounds straddle that y is in the label's row; the one with
        // the largest left edge is the plus.
        val plus = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top < y && it.boundsInRoot.bottom > y }.maxBy { it.boundsInRoot.left }
        // The node is matched again by its semantics id, since only an interaction can be clicked.
        compose.onNode(SemanticsMatcher("node ${plus.id}") { it.id == plus.id }).performClick()
    }

    private fun firstOpenDayAfterToday(restaurantId: String): LocalDate {
        val r = backend.store().seed.getAsJsonArray("restaurants").map { it.asJsonObject }.first { it["id"].asString == restaurantId }
        // Walks forward from tomorrow to the first day whose English full name is a key of the
        // restaurant's opening_hours.
        return generateSequence(LocalDate.now().plusDays(1)) { it.plusDays(1) }
            .first { r.getAsJsonObject("opening_hours").has(it.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.US)) }
    }
}
