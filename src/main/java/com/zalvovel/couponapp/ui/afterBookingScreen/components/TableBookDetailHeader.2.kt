package com.zalvovel.couponapp.ui.afterBookingScreen.components

import android.content.res.Configuration
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.model.response.RestaurantBanner
import com.zalvovel.couponapp.model.response.RestaurantDetails
import com.zalvovel.couponapp.model.response.RestaurantOutlet
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.ui.componets.TableBookingDetailScrollableRowCard
import com.zalvovel.couponapp.ui.tableBookingDetailScreen.TableBookingDetailViewModel

// Header of the table booking detail screen: the banner row with the restaurant
// description card laid over it.
@Composable
fun TableBookDetailHeader2(
    viewModel: TableBookingDetailViewModel,
    restaurantDetail: RestaurantDetails?,
    restaurant_outlets: List<RestaurantOutlet>?,
    restaurantBannerList: List<RestaurantBanner>?,
    configuration: Configuration,
    onOutletChange: (String) -> Unit,
    onBackBtnClick: () -> Unit,
    onBookTableBtnClick: () -> Unit,
    getCardHeight: (dp: Dp) -> Unit,
) {
    // Holds null until the LiveData first emits, and a null status falls to the empty else branch.
    val favouriteRestaurantResponse = viewModel.favouriteRestaurantResult.observeAsState()
    val screenWidth = configuration.screenWidthDp.dp
    val screenHeight = configuration.screenHeightDp.dp

    // Keeps the last card height reported by the description card across recompositions.
    var cardHeight by remember{mutableStateOf(0.dp)}


    // The when runs on every recomposition. SUCCESS and ERROR clear the result after logging so
    // each result is handled once, while LOADING is left in place until a result replaces it.
    when(favouriteRestaurantResponse.value?.status){
        Status.SUCCESS -> {
            Log.e("A23 favouriteRestaurant Response", "Success ${favouriteRestaurantResponse.value?.data}")
            viewModel.clearFavouriteRestaurantResult()
        }
        Status.ERROR -> {
            Log.e("A23 favouriteRestaurant Response", "Fail ${favouriteRestaurantResponse.value?.data}")
            viewModel.clearFavouriteRestaurantResult()
        }
        Status.LOADING -> {
            Log.e("A23 favouriteRestaurant Response", "Loading..")
        }
        else -> {

        }
    }



    // Box stacks its children in order, so the Column is drawn over the banner row.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        TableBookingDetailScrollableRowCard(
            modifier = Modifier,
            restaurantBannerList = restaurantBannerList, configuration = configuration,
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Leaves room for the banner row behind the description card
            Spacer(modifier = Modifier.height(300.dp))
            // With no restaurant detail, only the banner row and the spacer are shown.
            restaurantDetail?.let{
                DetailRestaurantDescriptionCard(
                    viewModel = viewModel,
                    details = restaurantDetail,
                    restaurantOutlets = restaurant_outlets,
                    onOutletChange = onOutletChange,
                    modifier = Modifier,
                    screenWidth = screenWidth,
                    onBookTableBtnClick = { onBookTableBtnClick() },
                    getCardHeight = {
                        cardHeight = it
                        getCardHeight(it)
                    }
                )
            }

        }
    }
}
