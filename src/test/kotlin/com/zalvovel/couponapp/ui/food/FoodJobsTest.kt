/*
 * Drives the food menu through the composed screens, then reads the backend's store directly to
 * check what landed in user "1"'s cart. One test adds a customised burger. The other first seeds a
 * cart from another restaurant and checks that accepting the replacement prompt keeps the newly
 * chosen side.
 */
package com.zalvovel.couponapp.ui.food

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zalvovel.couponapp.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import stubs.backend.Store

@Config(qualifiers = "w400dp-h3000dp")
class FoodJobsTest : AppTest() {
    /**
     * Null when user "1" has no cart. Add-ons are sorted so the string, e.g. "1101:1:[5012,
     * 5022]", does not depend on the order they were picked in.
     */
    private fun cartLines() = backend.read { st -> st.carts["1"]?.lines?.map { it.itemId + ":" + it.qty + ":" + it.addons.sorted() } }

    @Test
    fun menuCustomiseAddToCart() {
        openFoodMenu()
        assertTrue(texts().containsAll(listOf("Open now", "Burgers", "Maple Mushroom Burger", "$16.50")))
        addClassicBurger("Sweet potato fries", "Bacon")
        assertTrue(texts().contains("1 items added"))
        assertEquals(listOf("1101:1:[5012, 5022]"), cartLines())
    }

    @Test
    fun replacingAnotherRestaurantsCartKeepsTheChosenAddOns() {
        // Sam's cart holds a Masala Dosa from Saffron Lane.
        backend.read { st -> st.carts["1"] = Store.Cart().apply {
            id = "399"; userId = "1"; restaurantId = "201"
            lines.add(Store.Line().apply { id = "899"; itemId = "2201"; qty = 1 })
        } }
        openFoodMenu()
        compose.onAllNodesWithText("Add").onFirst().performClick()
        waitForText("Choose your side")
        compose.onNodeWithText("Sweet potato fries").performClick()
        compose.onNodeWithText("Add items", substring = true).performClick()
        waitForText("Replace cart item?")
        tapClickableWithText("Yes")
        // Passes only once the seeded 2201 line is gone and the new 1101 line still carries add-on
        // 5012.
        compose.waitUntil(20_000) { cartLines() == listOf("1101:1:[5012]") }
    }
}
