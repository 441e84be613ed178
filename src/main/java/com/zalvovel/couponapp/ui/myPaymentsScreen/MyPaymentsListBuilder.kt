/*
 * Turns the observed payments response into lazy list rows and, while doing so, writes the screen
 * flags for the no-data image, the error alert and refreshing. The index in clickedItemIdx picks
 * which order row content renders each entry, and the response status decides whether rows are
 * added or only flags change. Each row receives the same expansion state, coroutine scope and list
 * state.
 */
package com.zalvovel.couponapp.ui.myPaymentsScreen

import android.util.Log
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zalvovel.couponapp.model.response.GetMyPaymentsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.network.Status
import kotlinx.coroutines.CoroutineScope

/**
 * Holds only references to state owned by the caller; writes through them are how its results
 * reach the rest of the screen, since invoke returns nothing.
 */
internal class MyPaymentsListBuilder(
    private val showNoDataImage: MutableState<Boolean>,
    private val message: MutableState<String>,
    private val isErrorAlertVisible: MutableState<Boolean>,
    private val viewModel: MyPaymentsViewModel,
    private val clickedItemIdx: MutableIntState,
    private val myPaymentsApiResponse: State<Resource<GetMyPaymentsResponse>?>,
    private val isRefreshing: MutableState<Boolean>,
    private val expandedPosition: MutableIntState,
    private val coroutineScope: CoroutineScope,
    private val isExpanded: MutableState<Boolean>,
    private val listState: LazyListState
) : Function1<LazyListScope, Unit> {

    /**
     * Reads the current response on every call, so repeated calls re-derive the flags and rows
     * from whatever value the State holds at that moment.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        // Index 0 and 1 choose OrderItemContent1 and OrderItemContent2; any other value, for
        // example 2 or -1, falls to the else branch and OrderItemContent3. Apart from the row
        // type, the three branches act alike.
        when (clickedItemIdx.intValue) {
            0 -> {
                // A null response matches none of the statuses and lands in the empty else, so
                // nothing is added and no flag changes.
                when(myPaymentsApiResponse.value?.status){
                    Status.SUCCESS -> {
                        Log.d("MyPaymentsRoute", "SUCCESS")
                        isRefreshing.value = false

                        // Rows depend only on the inner data object being present; the outer
                        // message is read only when that object is absent.
                        if(myPaymentsApiResponse.value?.data?.data != null){
                            showNoDataImage.value = false
                            // With an order_list of three entries, items receives count 3 and
                            // calls the row content with indices 0, 1 and 2, each building a fresh
                            // OrderItemContent1 and invoking it with the item scope and index. A
                            // null or empty order_list adds no rows yet leaves the no-data image
                            // hidden.
                            myPaymentsApiResponse.value?.data?.data?.order_list?.let { orderList ->
                                lazyColumn.items(
                                    count = orderList.size,
                                    itemContent = {
                                        val getMyPaymentsResponseData = orderList[it]

                                        OrderItemContent1(orderList, clickedItemIdx,
                                            expandedPosition, coroutineScope, isExpanded, listState)(this, it)
                                    }
                                )
                            }
                        }
                        else{
                            showNoDataImage.value = true
                            // toString on a null message yields the text "null", so the message
                            // state is never set to null.
                            message.value = myPaymentsApiResponse.value?.data?.message.toString()
                        }
                    }
                    Status.ERROR -> {
                        Log.d("MyPaymentsRoute", "ERROR")
                        isRefreshing.value = false
                        // Shows the error alert and stops refreshing, then hands off to the view
                        // model's clearMyPaymentResultData; no rows are added on this pass.
                        isErrorAlertVisible.value = true
                        showNoDataImage.value = false
                        viewModel.clearMyPaymentResultData()
                    }
                    Status.LOADING -> {
                        Log.d("MyPaymentsRoute", "LOADING")
                        // Loading only hides the no-data image; isRefreshing is left as it was and
                        // no rows are emitted.
                        showNoDataImage.value = false
                    }
                    else -> {}
                }
            }
            1 -> {
                when(myPaymentsApiResponse.value?.status){
                    Status.SUCCESS -> {
                        Log.d("MyPaymentsRoute", "SUCCESS")
                        isRefreshing.value = false


                        if(myPaymentsApiResponse.value?.data?.data != null){
                            showNoDataImage.value = false
                            val orderList = myPaymentsApiResponse.value?.data?.data?.order_list
                            orderList?.let {
                                lazyColumn.items(
                                    count = orderList.size,
                                    itemContent = {
                                        val getMyPaymentsResponseData = orderList[it]

                                        OrderItemContent2(orderList, clickedItemIdx,
                                            expandedPosition, coroutineScope, isExpanded, listState)(this, it)
                                    }
                                )
                            }
                        }
                        else{
                            showNoDataImage.value = true
                            message.value = myPaymentsApiResponse.value?.data?.message.toString()
                        }
                    }
                    Status.ERROR -> {
                        Log.d("MyPaymentsRoute", "ERROR")
                        isRefreshing.value = false
                        isErrorAlertVisible.value = true
                        showNoDataImage.value = false
                        viewModel.clearMyPaymentResultData()
                    }
                    Status.LOADING -> {
                        Log.d("MyPaymentsRoute", "LOADING")
                        showNoDataImage.value = false
                    }
                    else -> {}
                }
            }
            else -> {
                when(myPaymentsApiResponse.value?.status){
                    Status.SUCCESS -> {
                        Log.d("MyPaymentsRoute", "SUCCESS")
                        isRefreshing.value = false


                        if(myPaymentsApiResponse.value?.data?.data != null){
                            showNoDataImage.value = false
                            val orderList = myPaymentsApiResponse.value?.data?.data?.order_list
                            orderList?.let {
                                lazyColumn.items(
                                    count = orderList.size,
                                    itemContent = {
                                        val getMyPaymentsResponseData = orderList[it]
                                        OrderItemContent3(orderList, clickedItemIdx,
                                            expandedPosition, coroutineScope, isExpanded, listState)(this, it)
                                    }
                                )
                            }
                        }
                        else{
                            showNoDataImage.value = true
                            message.value = myPaymentsApiResponse.value?.data?.message.toString()
                        }
                    }
                    Status.ERROR -> {
                        Log.d("MyPaymentsRoute", "ERROR")
                        isRefreshing.value = false
                        isErrorAlertVisible.value = true
                        showNoDataImage.value = false
                        // The alert flag set here stays true until code outside this builder
                        // resets it, as no branch here writes false to it.
                        viewModel.clearMyPaymentResultData()
                    }
                    Status.LOADING -> {
                        Log.d("MyPaymentsRoute", "LOADING")
                        showNoDataImage.value = false
                    }
                    else -> {}
                }
            }
        }
    }
}
