package com.zalvovel.couponapp.ui.table

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.zalvovel.couponapp.AppTest
import com.zalvovel.couponapp.model.AddressData
import com.zalvovel.couponapp.model.response.UserData
import com.zalvovel.couponapp.session.SessionManager
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.TextStyle
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** Jobs 9, 14 and 15: table home, restaurant page, booking, my bookings, edit, cancel, completed. */
@Config(qualifiers = "w400dp-h3000dp")
class TableJobsTest : AppTest() {
    private fun signedInWithLocation() {
        SessionManager.init(ApplicationProvider.getApplicationContext())
        SessionManager.setOnBoardingCompleted(true)
        SessionManager.authorizationToken = backend.tokenFor("1")
        SessionManager.user = Gson().fromJson("""{"id":"1","name":"Sam Rivera","phone_code":"+1","phone":"4165550123"}""", UserData::class.java)
        SessionManager.addressData = AddressData("Toronto, ON", "43.6532", "-79.3832", "Canada", "Ontario", "Toronto")
    }

    private fun texts(): List<String> = compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes()
        .flatMap { root ->
            val out = mutableListOf<String>()
            fun walk(n: SemanticsNode) {
                n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
                n.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
                n.children.forEach(::walk)
            }
            walk(root); out
        }

    private fun click(text: String) = compose.onAllNodesWithText(text).onFirst().performClick()

    private fun openTableHome() {
        signedInWithLocation()
        launch()
        waitForText("Table booking")
        click("Table booking")
        waitForText("Nonna's Table")
    }

    /** Open now by the seed's hours for today (as the stand-in answers is_available). */
    private fun openNowBySeed(restaurantId: String): Boolean {
        val r = backend.store().seed.getAsJsonArray("restaurants").map { it.asJsonObject }.first { it["id"].asString == restaurantId }
        val day = LocalDate.now().dayOfWeek.getDisplayName(TextStyle.FULL, Locale.US)
        val hours = r.getAsJsonObject("opening_hours").getAsJsonArray(day) ?: return false
        val now = LocalTime.now()
        return !now.isBefore(LocalTime.parse(hours[0].asString)) && now.isBefore(LocalTime.parse(hours[1].asString))
    }

    @Test
    fun tableHomeListsRestaurantsAndRestaurantPageShowsDetails() {
        openTableHome()
        val home = texts()
        listOf("Maple & Ember Grill", "Saffron Lane", "Kumo Sushi Bar", "Nonna's Table").forEach {
            assertTrue("$it on the table home", home.contains(it))
        }
        click("Nonna's Table")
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
        assertEquals(!openNowBySeed("401"), page.contains("Closed"))
    }
}
