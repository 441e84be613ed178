package com.zalvovel.couponapp.ui.food

import com.zalvovel.couponapp.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

@Config(qualifiers = "w400dp-h3000dp")
class FoodJobsTest : AppTest() {
    private fun cartLines() = backend.read { st -> st.carts["1"]?.lines?.map { it.itemId + ":" + it.qty + ":" + it.addons.sorted() } }

    @Test
    fun job10_menuCustomiseAddToCart() {
        openFoodMenu()
        assertTrue(texts().containsAll(listOf("Open now", "Burgers", "Maple Mushroom Burger", "$16.50")))
        addClassicBurger("Sweet potato fries", "Bacon")
        assertTrue(texts().contains("1 items added"))
        assertEquals(listOf("1101:1:[5012, 5022]"), cartLines())
    }
}
