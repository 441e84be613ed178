/*
 * A Compose disposable-effect result: when the effect leaves composition, it clears the view
 * model's favourite restaurant list result.
 */
package com.zalvovel.couponapp.ui.favouriteRestaurantScreen

import androidx.compose.runtime.DisposableEffectResult
import com.zalvovel.couponapp.ui.homeScreen.HomeScreenViewModel

class ClearFavouriteResultEffect(private val viewModel: HomeScreenViewModel) :
    DisposableEffectResult {
    override fun dispose() {
        viewModel.clearFavouriteRestaurantListResultData()
    }
}
