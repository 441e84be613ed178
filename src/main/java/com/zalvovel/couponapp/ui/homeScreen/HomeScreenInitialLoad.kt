/*
 * Runs the home screen's first data load once, guarded by the view model's firstTimeLoaded flag.
 * When online it sets loading and fetches system options and filters only if SessionManager has
 * none cached. It then always requests food details, the first restaurant page and top brands,
 * plus the cart for a signed-in user. When offline it only raises the no-internet dialog.
 */
package com.zalvovel.couponapp.ui.homeScreen

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.util.Constants

internal fun homeScreenInitialLoad(
    isFirstTimeLoading: MutableState<Boolean>,
    viewModel: HomeScreenViewModel,
    context: Context,
    loading: MutableState<Boolean>,
    restaurantViewModel: RestaurantViewModel,
    noInternetDialog: MutableState<Boolean>,
) {
    Log.e("SessionManager.filterData", "filterData: ${SessionManager.filterData}")
    // A true isFirstTimeLoading forces a reload by resetting the view model flag so the block
    // below runs, then clears itself so later calls do not reset it again.
    if (isFirstTimeLoading.value) {
        viewModel.firstTimeLoaded = false
        isFirstTimeLoading.value = false
    }
    if (!viewModel.firstTimeLoaded) {
        // The flag is set before the network check, so an offline attempt still counts as loaded
        // and is not retried until isFirstTimeLoading becomes true again.
        viewModel.firstTimeLoaded = true
        if (Constants.isNetworkAvailable(context)) {
            loading.value = true
            if (SessionManager.systemOptionsData == null) viewModel.getSystemOptions()
            if (SessionManager.filterData == null) viewModel.getFilterList()
            viewModel.getFoodDetails(isRefreshing = false)
            viewModel.getRestaurantList(isLoadMore = false)
            viewModel.getTopRestaurantBrands()
            if (SessionManager.user != null) {
                restaurantViewModel.getCartDetailsAPI()
            }
        } else {
            noInternetDialog.value = true
        }
    }
}
