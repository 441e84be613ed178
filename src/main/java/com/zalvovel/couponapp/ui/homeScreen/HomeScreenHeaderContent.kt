/*
 * Chooses the home screen's top header from the tab index held in a shared MutableIntState, and
 * sends header taps to the callbacks given at construction. Reading bottomState.intValue during
 * composition makes the header recompose whenever another component changes the tab. Search taps
 * are split by tab: tab 2 goes to the event-voucher search, and the other tabs pass their index to
 * the restaurant search.
 */
package com.zalvovel.couponapp.ui.homeScreen

import android.util.Log
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.GreenGradientHeader
import com.zalvovel.couponapp.ui.eventVoucherScreen.components.HomeScreenHeader
import com.zalvovel.couponapp.util.Constants

class HomeScreenHeaderContent(
    private val onProfileIconClick: () -> Unit,
    private val onLocationClick: () -> Unit,
    private val onNotificationClick: () -> Unit,
    private val bottomState: MutableIntState,
    private val searchRestaurantListing: (Int) -> Unit,
    private val searchEventVoucher: () -> Unit,
    private val onRewardClicked: () -> Unit
) {

    /**
     * Called as a function from composable code; each call reads the current tab again and emits
     * exactly one of the two headers.
     */
    @Composable
    operator fun invoke() {

        // Tab 3 gets a plain green header with the back button turned off and empty back and
        // trailing handlers. Every other tab gets the full home header.
        if (bottomState.intValue == 3)
            GreenGradientHeader(
                isBackButtonEnabled = false,
                onBackButtonClicked = {
                },
                headingText = Constants.getStringFromMap(
                    "my_account",
                    stringResource(id = R.string.my_account)
                )
            ) {
            }
        else
            HomeScreenHeader(
                modifier = Modifier.fillMaxWidth(),
                onProfileIconClick = {
                    onProfileIconClick()
                },
                onLocationClick = {
                    Log.e("On Location Clicked", "Location Clicked")
                    onLocationClick()
                },
                onNotificationClick = {
                    onNotificationClick()
                },
                onSearchClicked = {
                    Log.e("Scaffold ", "Search clicked ${bottomState.intValue}")
                    if (bottomState.intValue == 2) {
                        // The tab is read when the tap happens, not when the header was composed.
                        searchEventVoucher()
                        Log.e("Search clicked", "Food Voucher / Event Voucher")
                    } else {
                        // For example, on tab 1 this calls searchRestaurantListing(1). Tab 3
                        // normally shows the green header, which has no search handler here.
                        searchRestaurantListing(bottomState.intValue)
                    }
                },
                selectedTab = bottomState.intValue,
                onRewardClicked = {
                    onRewardClicked()
                }
            )

    }

}
