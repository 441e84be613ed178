/*
 * Starts a table booking for a signed-in user, passing the restaurant's numeric id and name from
 * the loaded detail response; a user who is not signed in is sent to login instead.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen

import androidx.compose.runtime.State
import com.zalvovel.couponapp.model.response.GetRestaurantDetailResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.session.SessionManager

class BookTableAction(
    private val openLogin: () -> Unit,
    private val restaurantDetailResponseData: State<Resource<GetRestaurantDetailResponse?>?>,
    private val onBookTableBtnClick: (outlet: Int, outletName: String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (SessionManager.getUser() != null)
            // If the detail data, its id or its name is still missing, the click does nothing.
            restaurantDetailResponseData.value?.data?.data?.restaurant_details?.let { restaurantDetails ->
                restaurantDetails.id?.let { id ->
                    val outlet = id.toInt()
                    restaurantDetails.restaurant_name?.let { restaurantName ->
                        onBookTableBtnClick(outlet, restaurantName)
                    }
                }
            }
        else openLogin()
    }
}
