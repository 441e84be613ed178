package com.zalvovel.couponapp.ui.food

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.zalvovel.couponapp.AppTest
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.zalvovel.couponapp.R
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@Config(qualifiers = "w400dp-h3000dp")
class CartJobsTest : AppTest() {
    /** From the start, signed in as Sam with an empty cart: the menu, the customised burger added, then "View cart". */
    private fun openCartWithBurger() {
        backend.read { st -> st.carts.remove("1") }
        openCartWithClassicBurger("Sweet potato fries", "Bacon")
        waitForText("To pay")
    }

    private fun cart() = backend.read { st -> st.carts["1"]!!.let { c ->
        listOf(c.lines.joinToString { it.itemId + ":" + it.qty + ":" + it.addons.sorted() }, c.tip, c.orderMode, c.date, c.time, c.couponId)
    } }

    @Test
    fun quantityTipOrderModePickUpSlotAndInstructions() {
        openCartWithBurger()
        // burger 16.50 + sweet potato fries 2.00 + bacon 2.50; fees 2%, tax 13% of both
        assertTrue(texts().containsAll(listOf("Item total", "$21.00", "$0.42", "$2.78", "$24.2")))
        assertEquals(listOf("1101:1:[5012, 5022]", "", "pick_up", null, "", ""), cart())

        tapFirstWithText("+")
        waitForText("$48.41")
        assertEquals("1101:2:[5012, 5022]", cart()[0])

        // A pick-up slot for tomorrow at 12:30 AM, from the outlet's hours (round the clock here).
        tapFirstWithText("Schedule")
        val tomorrow = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))
        waitForText(tomorrow)
        tapFirstWithText(tomorrow)
        waitForText("12:30 AM")
        tapFirstWithText("12:30 AM")
        tapFirstWithText("Confirm")
        waitForText("Scheduled")
        assertTrue(texts().contains(LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("MMM dd, yyyy")) + ", 12:30 AM"))

        // Dine in and a 10% tip: the cart's next request carries them with the slot.
        tapFirstWithText("Dine in")
        tapFirstWithText("10%")
        waitForText("$4.20")
        assertTrue(texts().containsAll(listOf("$42.00", "$0.84", "$5.57", "Tip to restaurant (10%)", "$52.61")))
        // The stand-in keeps the date as a date (yyyy-MM-dd), whatever form the app sends it in.
        assertEquals(listOf("1101:2:[5012, 5022]", "10", "dine_in", LocalDate.now().plusDays(1).toString(), "00:30", ""), cart())

        // Cooking instructions are kept for the order: saved, they come back when the sheet opens again.
        tapFirstWithText("Add cooking instructions")
        waitForText("Type your instructions here")
        compose.onNode(hasSetTextAction()).performTextInput("No pickles please")
        tapFirstWithText("Save")
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        tapFirstWithText("Add cooking instructions")
        waitForText("No pickles please")
    }

    @Test
    fun couponRefusedThenAppliedAndRemoved() {
        openCartWithBurger()
        // $21 is under EMBER15's $25 minimum: the coupon screen shows the stand-in's reason.
        tapFirstWithText("Apply coupon")
        waitForText("EMBER15")
        tapFirstWithText("Apply")
        waitForText("Add items worth $4.00 more to use this coupon.")
        tapFirstWithText("OK")
        assertEquals("", cart()[5])
        activity.get().onBackPressedDispatcher.onBackPressed()
        waitForText("To pay")
        // Add more: the mushroom burger ($12.00 on offer), its own choices (none), then back to the cart.
        tapFirstWithText("Add more")
        waitForText("Maple Mushroom Burger")
        tapFirstWithText("Add")
        waitForText("Extras")
        compose.waitForIdle()
        compose.onNodeWithText("Add items", substring = true).performClick()
        waitForText("2 items added")
        tapFirstWithText("View cart")
        waitForText("$38.04")
        assertEquals("1101:1:[5012, 5022], 1102:1:[]", cart()[0])

        // The applied coupon's sound: Robolectric's player knows no media until it is told.
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource("android.resource://${activity.get().packageName}/${R.raw.coupon_apply_sound}"),
            ShadowMediaPlayer.MediaInfo(1_000, 0)
        )
        tapFirstWithText("Apply coupon")
        waitForText("EMBER15")
        tapFirstWithText("Apply")
        waitForText("-$4.95")
        // 15% of $33.00 off; fees and tax on what is left
        assertTrue(texts().containsAll(listOf("'EMBER15' Apply coupon", "Coupon discount", "$0.56", "$3.72", "$32.33")))
        assertEquals("9001", cart()[5])

        tapFirstWithText("REMOVE")
        waitForText("See available offers")
        assertEquals("", cart()[5])
        assertTrue(texts().contains("$38.04"))
    }
}
