/*
 * Checks three pieces of home-screen logic: FilterViewModel's pending and applied filter state,
 * the filter fields of the restaurant-list request as the repository sends them to the test
 * backend from AppTest, and HomeScreenViewModel's choice of app icon to offer. The first test
 * drives the view model alone and drains the main looper with settled() before reading values that
 * are updated through it. The other two build a ZalvovelRepository from NetworkModule's client,
 * Retrofit and API service, so each calls SessionManager.init first. The request test also stores
 * a token for user "1" so the calls are signed in.
 */
package com.zalvovel.couponapp.ui.homeScreen

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.SavedStateHandle
import com.zalvovel.couponapp.AppTest
import com.zalvovel.couponapp.data.source.Repository
import com.zalvovel.couponapp.ui.changeicon.IconChangeAlias
import com.zalvovel.couponapp.model.request.GetRestaurantListRequest
import com.zalvovel.couponapp.model.response.OtherFilter
import com.zalvovel.couponapp.network.NetworkModule
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.homeScreen.filter.FilterViewModel
import com.zalvovel.couponapp.ui.homeScreen.filter.HomeScreenFilterItems
import com.zalvovel.couponapp.ui.homeScreen.filter.rCount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The rules home's filters rest on: pending and applied filter state, and what each filter asks of get-restaurants. */
class HomeRulesTest : AppTest() {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Runs every task queued on the main looper, so updates queued there show before the next
     * assertion, and returns the same view model so calls can chain after it.
     */
    private fun FilterViewModel.settled() = also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun filterViewModelAppliesRestoresAndClears() {
        val vm = FilterViewModel(context.resources)
        // Sort and price: a choice is pending until applied; reopening a sheet restores the applied one.
        vm.setSortFilter("rating"); vm.setPriceFilter("2")
        // Nothing is applied yet, so the applied sort is still the empty string, not "rating".
        vm.settled()
        assertEquals("", vm.sortFilterApplied.value)
        vm.applySortFilter(); vm.applyPriceFilter(); vm.settled()
        assertEquals("rating", vm.sortFilterApplied.value)
        assertEquals("2", vm.priceFilterApplied.value)
        // Restoring copies the applied "rating" back over the pending "distance", as closing a
        // sheet without applying would.
        vm.setSortFilter("distance"); vm.restoreSortFilter(); vm.settled()
        assertEquals("rating", vm.sortFilter.value)

        // The filter sheet: ids gather per group (types matched as the sheet sends them), applied at once.
        vm.setAllFilterData("cuisines", "1", true)
        // The group names differ in case ("cuisines", "Dietary"), and the view model still files
        // each id under its own group.
        vm.setAllFilterData("Dietary", "veg", true)
        vm.setAllFilterData("cuisines", "3", true)
        // Unticking "1" removes it, so cuisines keeps only "3".
        vm.setAllFilterData("cuisines", "1", false)
        vm.applyAllFilter()
        assertEquals(listOf("3"), vm.selectedFiltersApplied.value!!.cuisines.selectedIDs)
        assertEquals(listOf("veg"), vm.selectedFiltersApplied.value!!.dietary.selectedIDs)
        // rCount adds up the selected ids over all groups: "3" in cuisines plus "veg" in dietary
        // makes 2.
        assertEquals(2, vm.selectedFiltersApplied.value!!.rCount())
        vm.setAllFilterData("Meal", "lunch", true)
        // "lunch" was only pending, so restoring goes back to the applied two ids and the pending
        // count stays 2, not 3.
        vm.restoreAllFilter(); vm.settled()
        assertEquals(2, vm.selectedFilters.value!!.rCount())

        // Other filters and chips toggle.
        val veg = OtherFilter("1", "Pure Veg", "pure_veg")
        vm.updateOtherFilter(veg)
        assertEquals(listOf(veg), vm.otherFilters.value)
        // Passing the same filter again takes it out, leaving an empty list.
        vm.updateOtherFilter(veg)
        assertEquals(emptyList<OtherFilter>(), vm.otherFilters.value)
        val chip = HomeScreenFilterItems(text = "Sort By")
        // A chip already in the list is not added twice.
        vm.addItemsFilter(chip); vm.addItemsFilter(chip)
        assertEquals(listOf(chip), vm.filterItemsList.value)

        // Clearing resets pending and applied values and the highlighted chips.
        vm.clearItemsFilter()
        assertEquals("", vm.sortFilterApplied.value)
        assertEquals("", vm.priceFilter.value)
        assertEquals(0, vm.selectedFiltersApplied.value!!.rCount())
        assertEquals(emptyList<HomeScreenFilterItems>(), vm.filterItemsList.value)
    }

    @Test
    fun eachFilterReachesTheRestaurantRequest() {
        SessionManager.init(context)
        SessionManager.authorizationToken = backend.tokenFor("1")
        val repo = ZalvovelRepository(NetworkModule.provideApiService(NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient())))
        // Runs the request on Dispatchers.IO and blocks the test until it returns; the !! turn a
        // missing body, data or list into a failed test.
        fun names(req: GetRestaurantListRequest, other: List<OtherFilter> = emptyList()) = runBlocking {
            withContext(Dispatchers.IO) { repo.getRestaurantListAPI(req, other) }!!.data!!.restaurant_lists!!.map { it.restaurant_name }
        }
        val all = names(GetRestaurantListRequest(user_id = "1"))
        // Compared as sets because the unfiltered list's order is not part of the rule.
        assertEquals(setOf("Maple & Ember Grill", "Maple & Ember Grill - Midtown", "Kumo Sushi Bar", "Saffron Lane"), all.toSet())
        assertEquals(listOf("Kumo Sushi Bar"), names(GetRestaurantListRequest(cuisines = listOf("3"))))
        assertEquals(listOf("Saffron Lane"), names(GetRestaurantListRequest(dietary = listOf("vegan"))))
        assertEquals(listOf("Saffron Lane"), names(GetRestaurantListRequest(meal = listOf("breakfast"))))
        // Two restaurants pass the 4.5 rating filter; their order is not checked.
        assertEquals(setOf("Kumo Sushi Bar", "Saffron Lane"), names(GetRestaurantListRequest(rating = listOf("4.5"))).toSet())
        assertEquals(listOf("Kumo Sushi Bar"), names(GetRestaurantListRequest(price = "3")))
        // Only the first name is checked, since the sort order is what differs.
        assertEquals("Saffron Lane", names(GetRestaurantListRequest(sort_by = "price_low_high")).first())
        assertEquals("Kumo Sushi Bar", names(GetRestaurantListRequest(sort_by = "price_high_low")).first())
        // Other filters go in as the repository call's second argument, not as a request field.
        assertEquals(listOf("Saffron Lane"), names(GetRestaurantListRequest(), listOf(OtherFilter("1", "Pure Veg", "pure_veg"))))
        // Favourites only: the user's own (none here); the key is sent whenever it is set.
        assertEquals(emptyList<String>(), names(GetRestaurantListRequest(user_id = "1", my_favourite_restaurants = 1)))
    }

    @Test
    fun theSystemOptionPicksTheSeasonalIconUnlessItIsAlreadyInUse() {
        SessionManager.init(context)
        val repo = ZalvovelRepository(NetworkModule.provideApiService(NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient())))
        // Sets the icon the device uses, builds a view model with a Repository whose two methods
        // both return "", and returns the alias offered with the flag for showing the dialog.
        fun offer(appIcon: String, inUse: String): Pair<IconChangeAlias?, Boolean?> {
            SessionManager.setAlternateIconName(inUse)
            val vm = HomeScreenViewModel(object : Repository {
                override fun getDataFromLocal() = ""
                override fun getDataFromRemote() = ""
            }, repo, SavedStateHandle(), context.resources)
            vm.checkChangeIconUpdates(appIcon)
            return vm.iconChangeAlias.value to vm.showAppIconChangeDialog.value
        }
        // Each pair names the icon the app asks for and the icon already in use; a differing one
        // is offered with the dialog shown.
        assertEquals(IconChangeAlias.CHRISTMAS to true, offer("1", "AppIconDefault"))
        assertEquals(IconChangeAlias.NEW_YEAR to true, offer("2", "AppIcon_Xmas"))
        assertEquals(IconChangeAlias.DEFAULT to true, offer("0", "AppIcon_New_Year"))
        // When the icon asked for is the one in use, nothing is offered and no dialog shows.
        assertEquals(null to false, offer("1", "AppIcon_Xmas"))
        assertEquals(null to false, offer("0", "AppIconDefault"))
    }
}
