package com.zalvovel.couponapp.ui.food

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zalvovel.couponapp.AppTest
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

@Config(qualifiers = "w400dp-h3000dp")
class FoodJobsTest : AppTest() {
    /** From the start: home → Food order → the restaurant → its menu; returns once the menu shows. */
    private fun openMenu() {
        signedInWithLocation()
        openRoundTheClock()
        launch()
        // ANDROID_ID, which a device always has and the cart sends as the app token.
        Settings.Secure.putString(activity.get().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        waitForText("Food order")
        compose.onNodeWithText("Food order").performClick()
        waitForText("Maple & Ember Grill")
        compose.onAllNodesWithText("Maple & Ember Grill").onFirst().performClick()
        waitForText("Ember Classic Burger")
    }

    /** Customises the classic burger (sweet potato fries, bacon) and adds it to the cart. */
    private fun addCustomisedBurger() {
        compose.onAllNodesWithText("Add").onFirst().performClick()
        waitForText("Choose your side", timeoutMillis = 20_000)
        compose.onNodeWithText("Sweet potato fries").performClick()
        compose.onNodeWithText("Bacon").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Add items", substring = true).performClick()
        waitForText("View cart", timeoutMillis = 20_000)
    }

    private fun cartLines() = backend.read { st -> st.carts["1"]?.lines?.map { it.itemId + ":" + it.qty + ":" + it.addons.sorted() } }

    @Test
    fun job10_menuCustomiseAddToCart() {
        openMenu()
        assertTrue(texts().containsAll(listOf("Open now", "Burgers", "Maple Mushroom Burger", "$16.50")))
        addCustomisedBurger()
        assertTrue(texts().contains("1 items added"))
        assertEquals(listOf("1101:1:[5012, 5022]"), cartLines())
    }
}
