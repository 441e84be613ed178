package com.zalvovel.couponapp.ui.afterBookingScreen.components

import android.content.res.Configuration
import android.util.Log
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.RestaurantBanner
import com.zalvovel.couponapp.model.response.RestaurantDetails
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.ui.componets.BackButtonHeader
import com.zalvovel.couponapp.ui.componets.TableBookingDetailScrollableRowCard
import com.zalvovel.couponapp.ui.tableBookingDetailScreen.TableBookingDetailViewModel
import com.zalvovel.couponapp.ui.theme.Dimens

// Booking detail header: reads the favourite restaurant result, logs it, and lays out the
// banner row, the description card and the back button inside a constraint layout.
@Composable
fun TableBookDetailHeader(
    viewModel: TableBookingDetailViewModel,
    restaurantDetail: RestaurantDetails?,
    restaurantBannerList: List<RestaurantBanner>?,
    configuration: Configuration,
    onBackBtnClick: () -> Unit,
    onBookTableBtnClick: () -> Unit,
    getCardHeight: (Dp) -> Unit
) {

    val favouriteResponse by viewModel.favouriteRestaurantResult.observeAsState()


    val screenWidth = configuration.screenWidthDp.dp
    val screenHeight = configuration.screenHeightDp.dp
    var cardHeight by remember { mutableStateOf(0.dp) }

    var backBtnClick by remember { mutableStateOf(false) }

    // A null response (nothing emitted yet) has no status and falls to the empty branch.
    when (favouriteResponse?.status) {
        Status.SUCCESS -> {

            Log.e(
                "A23 favouriteRestaurant Response",
                "Success " + favouriteResponse?.data
            )
            // The data is logged before the result is cleared, because it is read from the current
            // response.
            viewModel.clearFavouriteRestaurantResult()


        }

        Status.ERROR -> {

            Log.e(
                "A23 favouriteRestaurant Response",
                "Fail " + favouriteResponse?.data
            )
            viewModel.clearFavouriteRestaurantResult()

        }

        Status.LOADING -> {
            Log.e("A23 favouriteRestaurant Response", "Loading..")
        }

        else -> {
        }
    }



    ConstraintLayout(
        modifier = Modifier.fillMaxWidth(),
    ) {

        // Only cardRef is constrained; the first reference is discarded.
        val (_, cardRef) = createRefs()

        /********* (1) Banner row **********/

        TableBookingDetailScrollableRowCard(Modifier, restaurantBannerList, configuration)



        /*********** (2) Restaurant Description Card at FullScreen **********/


        if (restaurantDetail != null) {
            // The card is shown only once restaurant details are present.
            DetailRestaurantDescriptionCard(viewModel,
                restaurantDetail,
                null,
                { },
                Modifier.constrainAs(cardRef) {
                    // Card top sits at screenHeight / 2.6 below the layout top, so the banner row
                    // stays visible above it; for example, a 780dp screen gives a 300dp margin.
                    top.linkTo(parent.top, margin = screenHeight / 2.6f)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
                screenWidth, { onBookTableBtnClick() },
                {
                    // The measured card height is kept locally and also passed to the caller.
                    cardHeight = it
                    getCardHeight.invoke(it)
                })
        }


        /************** (3) TopBar/back navigation button at topArea **************/

        val backButtonRef = createRef()

        // Declared after the card so it draws on top of the banner and the card, keeping the back
        // button tappable over them.
        BackButtonHeader(
            modifier = Modifier
                .padding(top = 5.dp)
                .fillMaxWidth()
                .constrainAs(backButtonRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
                .padding(start = Dimens.mediumPadding, top = 40.dp, end = Dimens.mediumPadding),
            isBookingState = true,
            showTitle = false,
            onClickBackBtn = {
                // Ignore repeated taps once the back press has been handled
                if (!backBtnClick) {
                    // Set before calling back so a second tap during navigation is ignored; the
                    // flag is remembered and never reset, so the callback fires at most once while
                    // this composable stays in the composition.
                    backBtnClick = true
                    onBackBtnClick()
                }
            },
            titleColor = 0,
            trailing = { isFavourite ->
                restaurantDetail?.let { viewModel.favouriteRestaurant(it, isFavourite) }
            },
        )


    }

}

private val imgList2 = listOf(
    HeaderImageListItems("1", R.drawable.ic_dummy_img),
    HeaderImageListItems("3", R.drawable.ic_banner),
    HeaderImageListItems("2", R.drawable.ic_dummy_img),
    HeaderImageListItems("5", R.drawable.ic_banner),
    HeaderImageListItems("4", R.drawable.ic_dummy_img),
    HeaderImageListItems("7", R.drawable.ic_banner),
    HeaderImageListItems("6", R.drawable.ic_dummy_img)
)

private val imgList = listOf(
    R.drawable.ic_dummy_img,
    R.drawable.ic_banner,
    R.drawable.ic_dummy_img,
    R.drawable.ic_banner,
    R.drawable.ic_dummy_img,
    R.drawable.ic_banner,
    R.drawable.ic_dummy_img,
)
