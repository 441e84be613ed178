/*
 * Switches tabs on a label click: if the label's index differs from the selected tab, it clears
 * order data, stores the new index, then either fetches that tab's orders or sets the no-internet
 * dialog flag.
 */
package com.zalvovel.couponapp.ui.myOrdersScreen

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.util.Constants

/* LAMBDA */
private class ClickedTabChangeHandler(
    private val myOrdersOptionsList: List<String>,
    private val viewModel: RestaurantViewModel,
    private val context: Context,
    private val noInternetDialog: MutableState<Boolean>,
    private val clickedTab: MutableIntState
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        Log.e("clickedTab", "" + clickedTab.intValue)
        Log.e("index", "" + myOrdersOptionsList.indexOf(it))
        if (clickedTab.intValue != myOrdersOptionsList.indexOf(it)) {
            viewModel.clearFoodOrdersListData()
            clickedTab.intValue = myOrdersOptionsList.indexOf(it)

            if (Constants.isNetworkAvailable(context)) {
                // Index 0 fetches "onGoing"; any other index fetches "complete", including -1 for
                // a label missing from the list.
                viewModel.myFoodOrderListAPI(when (clickedTab.intValue) {
                    0 -> "onGoing"
                    else -> "complete"
                })
            } else {
                // The data is already cleared and the tab already switched, so while offline the
                // new tab shows no orders.
                noInternetDialog.value = true
            }
        }
    }

}
