/*
 * Runs the home screen's food tab end to end on a tall Robolectric screen and checks it against
 * the backend's seed and store. It covers the listed restaurants and banners, an influencer's
 * video, sort, price, filter and search narrowing the list and restoring it, a category,
 * favourites, and the seasonal icon dialog. openFoodHome is the common start. waitForList polls up
 * to 15 s for the on-screen restaurant names, in order, to equal an expected list, so each filter
 * step waits for the list to settle before the next tap.
 */
package com.zalvovel.couponapp.ui.homeScreen

import android.content.ComponentName
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import androidx.media3.ui.PlayerView
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.zalvovel.couponapp.AppTest
import com.zalvovel.couponapp.session.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import java.time.Duration

/** Home for food, its influencers, filters, search, a category, favourites and the seasonal icon. */
@Config(qualifiers = "w400dp-h3000dp")
class HomeJobsTest : AppTest() {
    /**
     * Listed in the order the unfiltered list shows them. It is both the set of names
     * shownRestaurants keeps and the expected default order.
     */
    private val foodRestaurants = listOf("Maple & Ember Grill", "Maple & Ember Grill - Midtown", "Kumo Sushi Bar", "Saffron Lane")

    /** Launches into home and opens its food tab (a live event opens the voucher tab first). */
    private fun openFoodHome() {
        signedInWithLocation()
        launch()
        waitForText("Food order")
        compose.onNodeWithText("Food order").performClick()
        // A substring match, since the text is prefixed with the restaurant count.
        waitForText("restaurants available for you", substring = true)
    }

    /** The restaurant names the list shows, in order. */
    private fun shownRestaurants() = texts().filter { it in foodRestaurants }

    private fun waitForList(names: List<String>) {
        // Exact list equality, so both order and absence count. Texts that are not restaurant
        // names in the list are ignored.
        compose.waitUntil(15_000) { shownRestaurants() == names }
    }

    /** Lets the main looper's delayed work (the search debounce) come due. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /** Home's taps wait 10 s at the most for their text. */
    private fun tap(text: String) = tapExactText(text, timeoutMillis = 10_000)

    @Test
    fun homeShowsTheStandInsBannersCategoriesBrandsAndRestaurants() {
        openFoodHome()
        waitForList(foodRestaurants)
        val shown = texts()
        // The label itself is the failure message, so a failure names the missing one.
        listOf("Burgers", "Indian", "Japanese", "Italian", "Desserts", "Top restaurants").forEach { assertTrue(it, it in shown) }
        assertTrue("4 restaurants available for you" in shown)
        // Food banners of the stand-in (1 and 2), each drawn from its image.
        assertEquals(2, compose.onAllNodes(hasContentDescription("Banner"), useUnmergedTree = true).fetchSemanticsNodes().size)
        assertFalse("Nonna's Table" in shown) // table booking only
    }

    @Test
    fun homeShowsTheStandInsInfluencersAndOneOpensItsVideo() {
        openFoodHome()
        // Read from the seed so the expected names and video follow whatever data the backend
        // holds.
        val influencers = backend.store().seed.getAsJsonArray("influencers").map { it.asJsonObject }
        waitForText("Influencer offers")
        influencers.forEach { assertTrue(shows(it["name"].asString)) }
        tap(influencers[1]["name"].asString)
        // Depth-first search from a view for the first PlayerView; null when the tree holds none.
        fun player(v: View): PlayerView? = v as? PlayerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { player(g.getChildAt(it)) } }
        // Waits until the player has a media item, not just until the view exists.
        waitFor { player(activity.get().window.decorView)?.player?.currentMediaItem != null }
        // The player must have been given the second influencer's video URI.
        assertEquals(influencers[1]["video"].asString, player(activity.get().window.decorView)!!.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    @Test
    fun sortPriceAndOtherFiltersChangeTheListAndClearingRestoresIt() {
        openFoodHome()
        waitForList(foodRestaurants)
        tap("Sort By"); tap("Rating: High to Low"); tap("Apply")
        // The high-to-low rating sort gives this order; clearing the sort returns the default
        // order.
        waitForList(listOf("Kumo Sushi Bar", "Saffron Lane", "Maple & Ember Grill", "Maple & Ember Grill - Midtown"))
        tap("Sort By"); tap("Clear all")
        waitForList(foodRestaurants)
        tap("Price"); tap("$$$ (over $60 for two)"); tap("Apply")
        // Only one restaurant falls in the top price band.
        waitForList(listOf("Kumo Sushi Bar"))
        tap("Price"); tap("Clear all")
        waitForList(foodRestaurants)
        tap("Pure Veg")
        waitForList(listOf("Saffron Lane"))
        // Pure Veg is a toggle, so a second tap removes the filter.
        tap("Pure Veg")
        waitForList(foodRestaurants)
    }

    @Test
    fun theFilterSheetsClearAllRestoresTheList() {
        openFoodHome()
        waitForList(foodRestaurants)
        // The Dietary label is matched with its trailing space, since tap matches exact text.
        tap("Filter"); tap("Dietary "); tap("Vegan"); tap("Apply")
        waitForList(listOf("Saffron Lane"))
        tap("Filter"); tap("Clear all")
        waitForList(foodRestaurants)
    }

    @Test
    fun searchFindsByNameAndShowsTheEmptyStateForNoMatch() {
        openFoodHome()
        tap("Search restaurants")
        // The field must be editable and focused, so the matcher picks only the field the search
        // tap focused.
        val field = hasSetTextAction() and isFocused()
        compose.waitUntil(10_000) { compose.onAllNodes(field).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(field).performTextInput("Kumo")
        settle() // the view model waits 500 ms on the main thread before it asks
        waitForList(listOf("Kumo Sushi Bar"))
        // Cleared first so the new query replaces the earlier one instead of being appended to it.
        compose.onNode(field).performTextClearance()
        compose.onNode(field).performTextInput("Zanzibar")
        settle()
        waitForText("No restaurants match your search") // the stand-in's message, shown with the no-data image
        // No listed name remains alongside the empty state.
        assertTrue(shownRestaurants().isEmpty())
    }

    @Test
    fun aCategoryListsItsRestaurants() {
        openFoodHome()
        tap("Burgers")
        waitForList(listOf("Maple & Ember Grill", "Maple & Ember Grill - Midtown"))
    }

    @Test
    fun aFavouriteMarkedFromHomeShowsOnTheFavouritesScreenAndUnmarks() {
        openFoodHome()
        // Home's own cards show no heart (they pass showFavourite = false); its category list does.
        tap("Burgers")
        waitForList(listOf("Maple & Ember Grill", "Maple & Ember Grill - Midtown"))
        // The first heart belongs to the first card, restaurant "101" in the backend.
        compose.onAllNodes(hasContentDescription("like_button_text"), useUnmergedTree = true)[0].performClick()
        // The favourite is checked in the backend's store for user "1", not just on screen.
        compose.waitUntil(10_000) { backend.read { it.favourites["1"]?.contains("101") == true } }
        activity.get().onBackPressedDispatcher.onBackPressed()
        waitForText("restaurants available for you", substring = true)
        // The profile icon: the top bar's right-most tappable image.
        val profile = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top < 150f && it.boundsInRoot.width < 60f }.maxBy { it.boundsInRoot.right }
        // Matched by semantics id because the icon has no text to find it by.
        compose.onNode(SemanticsMatcher("profile") { it.id == profile.id }).performClick()
        tap("Favourite")
        waitForList(listOf("Maple & Ember Grill"))
        compose.onAllNodes(hasContentDescription("like_button_text"), useUnmergedTree = true)[0].performClick()
        // Unmarking removes "101" from the store, after which the empty message shows.
        compose.waitUntil(10_000) { backend.read { it.favourites["1"]?.contains("101") != true } }
        waitForText("You have no favourite restaurants yet.", substring = true)
    }

    @Test
    fun theChristmasIconDialogSwitchesTheEnabledAlias() {
        // Starts with the default icon name so that home offers the seasonal change.
        signedInWithLocation(iconName = "AppIconDefault")
        launch()
        waitForText("Ho ho ho!", substring = true)
        tap("Change")
        val pm = ApplicationProvider.getApplicationContext<android.content.Context>().packageManager
        // Reads the package manager's enabled setting for one of the app's activity aliases.
        fun state(alias: String) = pm.getComponentEnabledSetting(ComponentName("com.zalvovel.couponapp", "com.zalvovel.couponapp.$alias"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("MainActivityChristmasAlias"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("MainActivityDefaultAlias"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("MainActivityNewYearAlias"))
        // The session also records the chosen icon name.
        assertEquals("AppIcon_Xmas", SessionManager.getAlternateIconName())
    }
}
