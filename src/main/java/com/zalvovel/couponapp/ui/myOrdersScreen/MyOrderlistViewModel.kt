package com.zalvovel.couponapp.ui.myOrdersScreen

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvovel.couponapp.model.request.MyFoodOrderListRequest
import com.zalvovel.couponapp.model.response.MyOrder
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.util.Constants
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the signed-in user's food orders for the orders list of Home. listMyOrders keeps the last
 * list fetched; onResult runs on the main thread once it is set.
 */
@HiltViewModel
class MyOrderlistViewModel @Inject constructor(
    private val zalvovelRepository: ZalvovelRepository
) : ViewModel() {

    var listMyOrders: List<MyOrder> = emptyList()

    /**
     * status is the order status sent with the request ("in_process" or "completed"). Offline, or
     * with no session token, nothing is requested and the last list stays.
     */
    fun myOrderListAPI(context: Context, status: String, clickedTab: Int, onResult: () -> Unit) {
        if (!Constants.isNetworkAvailable(context)) return
        viewModelScope.launch {
            val token = SessionManager.authorizationToken ?: return@launch
            val result = withContext(Dispatchers.IO) {
                zalvovelRepository.myFoodOrderList(MyFoodOrderListRequest("", "1", status), token)
            }
            listMyOrders = result?.data?.my_orders ?: emptyList()
            onResult()
        }
    }
}
