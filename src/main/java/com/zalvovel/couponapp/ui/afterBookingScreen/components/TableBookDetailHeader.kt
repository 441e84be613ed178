/*
 * Builds the header of the table booking detail screen in Jetpack Compose: a banner row with a
 * restaurant description card drawn over it, and in the first variant a back button on top. Both
 * header composables observe the view model's favourite-restaurant result during composition, log
 * it, and call the view model's clear method after a success or an error, while a loading status
 * is only logged. DetailRestaurantDescriptionCard shows the name, rating, logo, cuisines, price,
 * location, outlet and opening-hours rows. It reports its measured height upward through
 * getCardHeight and opens two bottom sheets whose visibility lives in remembered state.
 * BookTableOptions supplies the directions, dial and book-table buttons at the bottom of the card.
 */
package com.zalvovel.couponapp.ui.afterBookingScreen.components

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Divider
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.RestaurantBanner
import com.zalvovel.couponapp.model.response.RestaurantDetails
import com.zalvovel.couponapp.model.response.RestaurantOutlet
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.BackButtonHeader
import com.zalvovel.couponapp.ui.componets.DotCircle
import com.zalvovel.couponapp.ui.componets.TableBookingDetailScrollableRowCard
import com.zalvovel.couponapp.ui.componets.TextSMBold
import com.zalvovel.couponapp.ui.componets.TextSMMedium
import com.zalvovel.couponapp.ui.componets.TextSMMediumEllipsis
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.tableBookingDetailScreen.TableBookingDetailViewModel
import com.zalvovel.couponapp.ui.tableBookingDetailScreen.components.TableBookingBottomSheetOpeningHours
import com.zalvovel.couponapp.ui.tableBookingDetailScreen.components.TableBookingBottomSheetOutlet
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.inputBorderColor
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.successGreen
import com.zalvovel.couponapp.ui.theme.textFieldBackgroundColor
import com.zalvovel.couponapp.ui.theme.transparent
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.ui.theme.zRedColor
import com.zalvovel.couponapp.util.Constants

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

    // The delegated observeAsState turns the LiveData into Compose state, so every new favourite
    // result recomposes this function and runs the status switch below again.
    val favouriteResponse by viewModel.favouriteRestaurantResult.observeAsState()


    // Both sizes come from the passed Configuration in dp. The height sets the card's top margin
    // and the width is handed to the card as a raw Float for its own sizing.
    val screenWidth = configuration.screenWidthDp.dp
    val screenHeight = configuration.screenHeightDp.dp
    // Holds the last card height reported by the card callback; remember keeps it across
    // recompositions, and it starts at 0.dp until the first measurement arrives.
    var cardHeight by remember { mutableStateOf(0.dp) }

    // Remembered guard for the back button: once it turns true it stays true for as long as this
    // composable remains in the composition, so later taps are ignored.
    var backBtnClick by remember { mutableStateOf(false) }

    // This switch runs as part of composition, not in an effect, so its logging and clearing
    // repeat on every recomposition while the same status is held. A null result, or one whose
    // status is null, falls into the empty else branch.
    when (favouriteResponse?.status) {
        Status.SUCCESS -> {

            Log.e(
                "A23 favouriteRestaurant Response",
                "Success " + favouriteResponse?.data
            )
            // The clear call comes right after the success is logged, so the handling of a
            // finished response stays tied to the recomposition that first sees it.
            viewModel.clearFavouriteRestaurantResult()


        }

        // An error is treated exactly like a success apart from the log text: logged, then cleared
        // through the view model.
        Status.ERROR -> {

            Log.e(
                "A23 favouriteRestaurant Response",
                "Fail " + favouriteResponse?.data
            )
            // Clearing here as well means both terminal states go through the same single clear
            // call.
            viewModel.clearFavouriteRestaurantResult()

        }

        Status.LOADING -> {
            // Loading is only logged and never cleared, so it is logged again on each
            // recomposition until a success or error replaces it.
            Log.e("A23 favouriteRestaurant Response", "Loading..")
        }

        else -> {
        }
    }



    // The banner row is added without constraints, so it sits at the parent's top-start. The card
    // and back button are positioned through references, and later children are drawn above
    // earlier ones.
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth(),
    ) {

        // createRefs is destructured into two references. The first is discarded and only cardRef
        // is attached to a child.
        val (_, cardRef) = createRefs()

        /********* (1) Banner row **********/

        TableBookingDetailScrollableRowCard(Modifier, restaurantBannerList, configuration)



        /*********** (2) Restaurant Description Card at FullScreen **********/


        if (restaurantDetail != null) {
            // This header passes null outlets and a no-op outlet callback. Because the card opens
            // its outlet sheet only for more than one outlet, here the outlet row never opens a
            // sheet and shows no chevron.
            DetailRestaurantDescriptionCard(viewModel,
                restaurantDetail,
                null,
                { },
                Modifier.constrainAs(cardRef) {
                    // The card's top edge sits screenHeight / 2.6 below the parent's top. For
                    // example, an 800dp screen gives about 307.7dp, so that much of the banner row
                    // stays visible above the card.
                    top.linkTo(parent.top, margin = screenHeight / 2.6f)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // fillToConstraints stretches the card between the start and end links. The
                    // card then applies its own horizontal padding inside that width.
                    width = Dimension.fillToConstraints
                },
                screenWidth.value, { onBookTableBtnClick() },
                {
                    // The card fires this from onSizeChanged, so the height is stored locally and
                    // forwarded to the caller every time the card's measured size changes.
                    cardHeight = it
                    getCardHeight.invoke(it)
                })
        }


        /************** (3) TopBar/back navigation button at topArea **************/

        val backButtonRef = createRef()

        // The back button is declared after the card, so it is drawn above both the banner row and
        // the card. It is linked to the parent's top, start and end.
        BackButtonHeader(
            modifier = Modifier
                .padding(top = 5.dp)
                .fillMaxWidth()
                .constrainAs(backButtonRef) {
                    // The padding before constrainAs and the larger padding after it both apply.
                    // The content ends up inset by 5dp plus 40dp from the top and by mediumPadding
                    // on each side.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
                .padding(start = Dimens.mediumPadding, top = 40.dp, end = Dimens.mediumPadding),
            showTrailingIcon = true,
            onBackBtnClick = {
                // Ignore repeated taps once the back press has been handled
                if (!backBtnClick) {
                    // The flag is set before the callback runs, so a second tap that arrives while
                    // the navigation is still being handled finds it true and is dropped.
                    backBtnClick = true
                    onBackBtnClick()
                }
            },
            isFavourite = 0,
            onTrailingIconClick = { isFavourite ->
                restaurantDetail?.let { viewModel.updateRestaurantFavourite(it.id ?: "", isFavourite) }
            },
        )


    }

}

/**
 * Seven HeaderImageListItems entries alternating between two drawables, starting and ending with
 * the dummy image. Their string keys are not in ascending list order.
 */
private val imgList2 = listOf(
    HeaderImageListItems("1", R.drawable.ic_dummy_img),
    HeaderImageListItems("3", R.drawable.ic_banner),
    HeaderImageListItems("2", R.drawable.ic_dummy_img),
    HeaderImageListItems("5", R.drawable.ic_banner),
    HeaderImageListItems("4", R.drawable.ic_dummy_img),
    HeaderImageListItems("7", R.drawable.ic_banner),
    HeaderImageListItems("6", R.drawable.ic_dummy_img)
)

/**
 * Seven drawable ids with the same alternating pattern as imgList2, but without string keys.
 */
private val imgList = listOf(
    R.drawable.ic_dummy_img,
    R.drawable.ic_banner,
    R.drawable.ic_dummy_img,
    R.drawable.ic_banner,
    R.drawable.ic_dummy_img,
    R.drawable.ic_banner,
    R.drawable.ic_dummy_img,
)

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
    // Unlike the first header, the State object is kept here rather than delegated, so the current
    // result is read through .value each time.
    val favouriteRestaurantResponse = viewModel.favouriteRestaurantResult.observeAsState()
    // screenWidth is passed on to the card as a plain Float, which the card divides to size its
    // title column and logo.
    val screenWidth = configuration.screenWidthDp.dp
    val screenHeight = configuration.screenHeightDp.dp

    // Holds the last height reported by the card; it starts at 0.dp and is updated in the
    // getCardHeight callback below.
    var cardHeight by remember{mutableStateOf(0.dp)}


    // The same status handling as in TableBookDetailHeader: success and error are logged and then
    // cleared, and loading is logged on every recomposition until it changes.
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



    // Box stacks its children in declaration order, so the Column holding the card is drawn over
    // the banner row. Both start from the top-start corner.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        TableBookingDetailScrollableRowCard(
            modifier = Modifier,
            bannerItems = restaurantBannerList, configuration = configuration,
        )

        // The column moves the card below the banner with a fixed spacer rather than a fraction of
        // the screen height, as in the constraint-based header.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Leaves room for the banner row behind the description card
            Spacer(modifier = Modifier.height(300.dp))
            // The card appears only once restaurant details exist. Until then, the header is just
            // the banner row and the empty 300dp spacer.
            restaurantDetail?.let{
                // This variant forwards the real outlet list and onOutletChange, so the outlet
                // sheet can open when the list has more than one entry.
                DetailRestaurantDescriptionCard(
                    viewModel = viewModel,
                    restaurantDetail = restaurantDetail,
                    restaurant_outlets = restaurant_outlets,
                    onOutletChange = onOutletChange,
                    modifier = Modifier,
                    screenWidth = screenWidth.value,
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

/**
 * The opt-in covers FlowRow, which the location row uses to wrap its description items.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DetailRestaurantDescriptionCard(
    viewModel: TableBookingDetailViewModel,
    restaurantDetail: RestaurantDetails,
    restaurant_outlets: List<RestaurantOutlet>?,
    onOutletChange: (String) -> Unit,
    modifier: Modifier,
    screenWidth: Float,
    onBookTableBtnClick: () -> Unit,
    getCardHeight: (Dp) -> Unit

) {
    val context = LocalContext.current
    // The density converts the card's measured height from pixels to dp in onSizeChanged below.
    val density = LocalDensity.current
    // Each destructured pair gives the current boolean and its setter. remember keeps them across
    // recompositions, and both sheets start hidden.
    val (showBottomSheetOpeningHours, setOpeningHoursSheetVisible) = remember {
        mutableStateOf(
            false
        )
    }
    // Controls the outlet picker sheet; it is set to true only from the outlet row's click handler
    // and reset through the sheet's dismiss callback.
    val (showBottomSheetOutlet, setOutletSheetVisible) = remember { mutableStateOf(false) }
    // Observed with "" as the initial value, so until the view model emits an outlet the outlet
    // text shows only the surrounding spaces.
    var selectedOutlet = viewModel.selectedOutlet.observeAsState("")
    // Used to dim the system bars while a bottom sheet is shown and to set them back to
    // transparent when it is dismissed.
    val systemUiController = rememberSystemUiController()
    // onSizeChanged reports every new card size. For example, 1050 px at density 3.0 becomes
    // 350.dp through toDp and is passed to getCardHeight.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.mediumPadding)
            .shadow(2.dp, RoundedCornerShape(24.dp))
            .onSizeChanged { size ->
                getCardHeight(with(density) { size.height.toDp() })
            }
    ) {
        // The white column stacks the card's rows in this order: header row, divider, cuisines and
        // price, location, outlet, opening hours, divider, and the booking buttons.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(white)
        ) {
            // SpaceBetween pushes the name and rating column to the start and the logo box to the
            // end of the same row.
            Row(
                modifier = Modifier
                    .padding(
                        start = Dimens.mediumPadding,
                        top = Dimens.largePadding,
                        end = Dimens.mediumPadding,
                        bottom = Dimens.mediumPadding
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The text column is two thirds of the screen width. For example, screenWidth 360f
                // gives a 240dp column, leaving the rest for the logo and the spacing.
                Column(
                    modifier = Modifier.width((screenWidth / 1.5f).dp)
                ) {
                    // The name is shown only when it is non-null; a null name leaves just the
                    // rating row in this column.
                    restaurantDetail.restaurant_name?.let {
                        Text(
                            text = it.toString(),
                            modifier = modifier,
                            style = TextStyle(
                                color = black,
                                fontSize = 24.sp,
                                fontFamily = FontFamily(Font(R.font.proxima_nova_bold)),
                                textAlign = TextAlign.Start,
                                lineHeight = 32.sp
                            ),
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false, // Prevents wrapping to the next line
                            maxLines = 2      // Limits the name to two lines
                        )
                    }
                    // The whole rating row, with its star, value and review count, is skipped when
                    // rating is null.
                    if (restaurantDetail.rating != null) {
                        Row(
                            modifier = Modifier.padding(top = 6.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // star Rating Icon
                            Image(
                                painter = painterResource(id = R.drawable.ic_green_star),
                                contentDescription = null,
                                modifier = Modifier.padding(end = 9.dp),

                                )
                            // Rating value
                            TextSMSemiBold(
                                if (restaurantDetail.rating != null) {
                                    // Shows the rating as toString renders it. The review count
                                    // next to it is converted with toInt and wrapped in brackets
                                    // with the localized "reviews" label, so a count of 12 reads
                                    // "(12 reviews)".
                                    restaurantDetail.rating.toString()
                                } else {
                                    "0.0"
                                },
                                modifier = Modifier.padding(end = 5.dp),
                                color = successGreen,
                                textAlign = TextAlign.Start,
                            )
                            // Number of Reviews
                            TextSMSemiBold(
                                if (restaurantDetail.rating_count != null) {
                                    "(${restaurantDetail.rating_count.toInt()} " + Constants.getStringFromMap(
                                        "reviews",
                                        stringResource(R.string.reviews),
                                    ) + ")"
                                } else {
                                    "(0 " + Constants.getStringFromMap(
                                        "reviews",
                                        stringResource(R.string.reviews),
                                    ) + ")"
                                },

                                color = subTitleColor
                            )

                        }
                    }
                }
                // The logo box is screenWidth / 6 square, for example 60dp at 360f. Its white
                // background is clipped to a circle while its border is drawn with 12dp rounded
                // corners.
                Box(
                    modifier = Modifier
                        .background(white, shape = CircleShape)
                        .border(
                            1.dp,
                            dividerColor,
                            shape = RoundedCornerShape(12.dp)
                        )
                        .size((screenWidth / 6).dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // A null logo gives a null model, an empty logo gives the bundled drawable id,
                    // and any other string is loaded as given. If loading fails, the error painter
                    // shows the same bundled logo at screenWidth / 9, for example 40dp.
                    AsyncImage(
                        model = restaurantDetail.restaurant_logo?.let {
                            // Only an exactly empty string switches to the drawable; a blank
                            // string of spaces is still passed on as the model.
                            if (it.length == 0) {
                                // Return your drawable resource ID when the string is empty
                                R.drawable.zalvovel_logo
                            } else {
                                // Otherwise return the actual string
                                restaurantDetail.restaurant_logo
                            }
                        },
                        contentDescription = null,
                        modifier = Modifier.size((screenWidth / 9).dp),
                        error = painterResource(id = R.drawable.zalvovel_logo)
                    )
                }
            }
            // Horizontal divider
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = Dimens.mediumPadding,
                        vertical = 15.dp
                    ),
                thickness = 1.dp, color = textFieldBackgroundColor
            )
            // The cuisines and price share one row fixed at 28dp high, so they never wrap onto a
            // second line here.
            Row(
                modifier = Modifier
                    .padding(
                        start = Dimens.mediumPadding,
                        top = 0.dp,
                        end = Dimens.mediumPadding,
                        bottom = Dimens.smallPadding
                    )
                    .height(28.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically

            ) {

                // Cuisines Icon
                Image(
                    painter = painterResource(id = R.drawable.ic_spoons_gray),
                    contentDescription = null,
                    modifier = Modifier.padding(end = Dimens.smallPadding)
                )

                // Restaurant Cuisine Tags
                if (restaurantDetail.category_title != null && restaurantDetail.category_title.isNotEmpty() && restaurantDetail.category_title != "null") {
                    // The split is on bare commas with no trimming. For example, "Indian, Chinese"
                    // yields "Indian" and " Chinese", and the second item keeps its leading space.
                    val cuisines = restaurantDetail.category_title.split(",")

                    // Every item gets 8dp end padding, but only the last one gets 8dp start
                    // padding. For "A,B,C" the layout is A • B • C with extra space before C; a
                    // single cuisine is also the last item and gets that start padding.
                    cuisines.forEachIndexed { index, cuisine ->
                        TextSMMediumEllipsis(
                            text = String.format("%s", cuisine),
                            modifier = Modifier.padding(
                                start = if (index != cuisines.size - 1) 0.dp else 8.dp,
                                end = 8.dp
                            ),
                            color = subTitleColor
                        )
                        // A dot is drawn after every cuisine except the last, so n cuisines
                        // produce n−1 dots.
                        if (index != cuisines.size - 1) {
                            DotCircle()
                        }
                    }
                }

                // Average Price Cost (APC)
                if (restaurantDetail.apc != null && restaurantDetail.apc.isNotEmpty() && restaurantDetail.apc != "null") {
                    // This row holds only the dot that separates the price from the cuisines. The
                    // 10dp end padding spaces it from the price text.
                    Row(
                        modifier = Modifier.padding(end = 10.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Dot
                        DotCircle()
                    }
                    // When the session options or currency symbol are null, the symbol is left
                    // out. Otherwise "$" with apc "500" reads "$500
                    // APC", and the label is upper-cased.
                    TextSMMediumEllipsis(
                        text = "${SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol ?: ""}${restaurantDetail.apc} ${
                            Constants.getStringFromMap(
                                "apc",
                                stringResource(R.string.apc),
                            ).uppercase()
                        }",
                        color = subTitleColor,
                    )
                }
            }

            // Location icon with distance and address
            Row(
                modifier = Modifier.padding(
                    start = Dimens.mediumPadding,
                    bottom = Dimens.smallPadding
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // The location icon is aligned to the top, so it stays beside the first line when
                // the description items wrap.
                Image(
                    painter = painterResource(id = R.drawable.ic_location_gray_),
                    contentDescription = null,
                    modifier = Modifier.padding(end = Dimens.smallPadding)
                )
                // FlowRow moves items onto a new line when they no longer fit beside the icon.
                FlowRow {
                    // RestaurantDescriptionItems is called with the restaurant details, and the
                    // value it returns is invoked with this FlowRow scope as its argument.
                    RestaurantDescriptionItems(restaurantDetail)(this)
                }
            }

            // Outlets
            Row(
                modifier = Modifier
                    .padding(
                        start = Dimens.mediumPadding,
                        bottom = Dimens.smallPadding
                    )
                    .clickable { },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This icon starts the outlet row, followed by the localized "outlet" label, a dot
                // and the selected outlet name.
                Image(
                    painter = painterResource(id = R.drawable.ic_outlet_gray),
                    contentDescription = null,
                    modifier = Modifier.padding(end = Dimens.smallPadding)
                )
                // The label text comes from Constants.getStringFromMap with the "outlet" key and
                // the string resource as its second argument.
                TextSMBold(
                    text = Constants.getStringFromMap(
                        "outlet",
                        stringResource(R.string.outlet),
                    ),
                    modifier = Modifier.padding(end = 8.dp),
                    color = black
                )
                // Dot
                DotCircle()
                // Logs the outlets held in the view model's detail result, not the
                // restaurant_outlets parameter. It runs on every recomposition of this card.
                Log.e(
                    "restaurant_outlets",
                    "restaurant_outlets: ${viewModel.getRestaurantDetailResult.value?.data?.data?.restaurant_outlets}"
                )
                // The first check smart-casts restaurant_outlets to a non-null list so that size
                // can be read. With a single outlet the tap does nothing.
                Row(
                    modifier = Modifier
                        .clickable {
                            // Only several outlets can be chosen from
                            if (!restaurant_outlets.isNullOrEmpty() && restaurant_outlets.size > 1) {
                                // Opens the outlet sheet; it is shown at the end of this function
                                // once showBottomSheetOutlet recomposes as true.
                                setOutletSheetVisible(true)
                            }
                        }
                        .padding(start = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The selected outlet name is padded with one space on each side.
                    TextSMMedium(
                        " ${selectedOutlet.value} ",
                        color = subTitleColor
                    )
                    // The chevron uses the same condition as the click handler, so it appears only
                    // when tapping actually opens the picker.
                    if (!restaurant_outlets.isNullOrEmpty() && restaurant_outlets.size > 1) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_down_gray),
                            contentDescription = null,
                            modifier = Modifier.padding(start = Dimens.smallPadding)
                        )
                    }
                }
            }
            // Opening Hours
            Row(
                modifier = Modifier.padding(
                    start = 14.dp,
                    bottom = Dimens.smallPadding
                ), horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only the value 1 counts as open. Any other value, including 0 or null, shows the
                // closed text and the red colour.
                val isOpen = restaurantDetail.is_available
                // Determine the color based on the value of isOpen
                val color = if (isOpen == 1) buttonColorGreen else zRedColor
                // Declared without a value and assigned exactly once in each branch below, so the
                // compiler accepts it as a val.
                val text: String
                // Status text
                if (isOpen == 1) {
                    text = Constants.getStringFromMap(
                        "open_now",
                        stringResource(R.string.open_now),
                    )
                } else {
                    text = Constants.getStringFromMap(
                        "closed",
                        stringResource(R.string.closed),
                    )
                }
                // The same checked-radio icon is used for both states; only its tint changes
                // between open and closed.
                Icon(
                    painter = painterResource(id = R.drawable.home_radio_button_checked),
                    contentDescription = "Restaurant Open or Close",
                    modifier = Modifier.size(18.dp),
                    tint = color
                )
                // The status text uses the same colour as the icon, with small padding on both
                // sides before the separator.
                TextSMBold(
                    text,
                    Modifier.padding(
                        start = Dimens.smallPadding,
                        end = Dimens.smallPadding
                    ), color = color
                )
                // Forms a thin vertical separator: a 1dp wide, 16dp tall subTitleColor bar. The
                // padding comes after the background, so it does not shrink the painted area.
                Box(
                    modifier = Modifier
                        .background(subTitleColor)
                        .fillMaxHeight()
                        .height(16.dp)
                        .width(1.dp)
                        .padding(horizontal = 5.dp, vertical = 3.dp)
                )
                // The whole opening-hours label is the tap target for the opening-hours sheet.
                Row(
                    modifier = Modifier
                        .clickable {
                            // The chain ends in == true, so a null at any step counts as no
                            // opening hours, and the sheet opens only for a non-empty list.
                            if (viewModel.getRestaurantDetailResultData.value?.data?.data?.restarant_opening_hours?.opening_hours?.isNotEmpty() == true) {
                                setOpeningHoursSheetVisible(true)
                            }
                        }
                        .padding(start = Dimens.smallPadding),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TextSMMedium(
                        Constants.getStringFromMap(
                            "opening_hours",
                            stringResource(R.string.opening_hours),
                        ),
                        color = subTitleColor
                    )
                    // Logs the view model's opening-hours object on every recomposition of this
                    // row.
                    Log.e(
                        "opening Hours",
                        "Hours ========${viewModel.getRestaurantDetailResultData.value?.data?.data?.restarant_opening_hours}"
                    )
                    // The chevron follows the same condition as the click handler above, so it
                    // appears only when hours exist to show.
                    if (viewModel.getRestaurantDetailResultData.value?.data?.data?.restarant_opening_hours?.opening_hours?.isNotEmpty() == true) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_down_gray),
                            contentDescription = null,
                            modifier = Modifier.padding(start = Dimens.smallPadding)
                        )
                    }
                }
            }
            // Horizontal divider
            Divider(
                modifier = Modifier.padding(
                    start = Dimens.mediumPadding,
                    top = Dimens.smallPadding,
                    end = Dimens.mediumPadding,
                    bottom = Dimens.mediumPadding
                ), thickness = DividerDefaults.Thickness, color = textFieldBackgroundColor
            )
            // Book Table or View Menu
            BookTableOptions(
                modifier = Modifier.padding(
                    start = Dimens.mediumPadding,
                    top = 0.dp,
                    end = Dimens.mediumPadding,
                    bottom = Dimens.mediumPadding
                ),
                onBookTableBtnClick = onBookTableBtnClick,
                restaurantDetail = restaurantDetail,
                restaurantDetail.latitude,
                restaurantDetail.longitude,
            )

        }
    }
    // BottomSheet to select an outlet
    if (showBottomSheetOutlet) {
        // These calls run during composition on every recomposition while the sheet is open. They
        // dim the system bars to 70% black and give the navigation bar a fixed grey.
        systemUiController.setSystemBarsColor(
            black.copy(alpha = 0.7f)
        )
        systemUiController.setNavigationBarColor(
            Color(0xFFAAAAAA)
        )
        // The dismiss callback receives the new visibility flag and then sets the system bars back
        // to transparent. In Accompanist, setSystemBarsColor covers both the status and navigation
        // bars.
        TableBookingBottomSheetOutlet(
            onOutletChange, onDissmissclick@{
                setOutletSheetVisible(it)
                systemUiController.setSystemBarsColor(
                    transparent
                )

            },
            viewModel = viewModel
        )
    }
    // BottomSheet to display Opening Hours
    if (showBottomSheetOpeningHours) {
        // Uses the same bar dimming as the outlet sheet. If both flags were true, both sheets
        // would be composed and each would set the colours.
        systemUiController.setSystemBarsColor(
            black.copy(alpha = 0.7f)
        )
        systemUiController.setNavigationBarColor(
            Color(0xFFAAAAAA)
        )
        // On dismiss, the flag passed back hides this sheet, and the system bars are reset to
        // transparent just as for the outlet sheet.
        TableBookingBottomSheetOpeningHours(
            updateShowSheetFlag = onDissmissclick@{
                setOpeningHoursSheetVisible(it)
                systemUiController.setSystemBarsColor(
                    transparent
                )

            }, viewModel = viewModel
        )
    }
}

// Row of booking buttons: directions (only when a latitude is known), phone and book table.
@Composable
fun BookTableOptions(
    modifier: Modifier,
    onBookTableBtnClick: () -> Unit,
    restaurantDetail: RestaurantDetails,
    latitude: String?,
    longitude: String?,
) {
    // Used to launch the maps chooser and the dialer from the button click handlers.
    val context= LocalContext.current

    var rowSize by remember { mutableStateOf(0.dp) }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .onSizeChanged {
                rowSize = it.width.dp
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The directions button appears only when latitude is non-null and non-empty. With it, the
        // three buttons share the row in weights 1:1:4, so booking gets 4/6; without it, the split
        // is 1:4, or 4/5.
        if (latitude.isNullOrEmpty().not()){

            Log.e("latitude:",latitude.toString())
            Log.e("longitude:",longitude.toString())

            Box(modifier = Modifier
                .weight(1f)
                .height(Dimens.buttonHeight)
                .width(Dimens.buttonHeight)
                .padding(end = 5.dp)
                .background(white, shape = RoundedCornerShape(12.dp))
                .border(
                    1.dp, inputBorderColor,
                    shape = RoundedCornerShape(12.dp)
                )
                .clickable {
                    // The link is built by plain string concatenation of the two coordinate
                    // strings. For example, latitude "12.97" and longitude "77.59" give a query of
                    // loc:12.97,77.59.
                    val geoUri =
                        "http://maps.google.com/maps?q=loc:" + latitude  + "," + longitude
                    Log.e("Direction clicked", "geoUri -> $geoUri")

                    // createChooser wraps the view intent so the user picks an app to open the
                    // link; the null argument means the chooser has no title.
                    val mapIntent = Intent.createChooser(Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(geoUri)
                    ), null)
                    context.startActivity(mapIntent)
                },

                contentAlignment = Alignment.Center
            ){
                Image(
                    painter = painterResource(id = R.drawable.ic_directions_black), contentDescription = null
                )
            }
        }
        Box(modifier = Modifier
            .weight(1f)
            .height(Dimens.buttonHeight)
            .width(Dimens.buttonHeight)
            .padding(start = 5.dp)
            .background(white, shape = RoundedCornerShape(12.dp))
            .border(
                1.dp, inputBorderColor,
                shape = RoundedCornerShape(12.dp)
            )
            .clickable {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                val intent = Intent(
                    Intent.ACTION_DIAL, Uri.parse(
                        "tel:" + restaurantDetail.contact_number
                    )
                )
                // SecurityException and ActivityNotFoundException are caught. Any other exception
                // thrown by startActivity is not handled here.
                try {
                    context.startActivity(intent)
                } catch (s: SecurityException) {
                    Log.e("Dial Number:", "An error occurred")
                } catch (a: ActivityNotFoundException) {
                    Log.e("Dial Number:", "No dialer available")
                }
            },


            contentAlignment = Alignment.Center
        ){
            Image(
                painter = painterResource(id = R.drawable.ic_phone_black), contentDescription = null,modifier = Modifier.padding(start = 10.dp,end=10.dp)
            )
        }
        // With weight 4, the book-table button takes the largest share of the row, and its 12dp
        // start padding separates it from the phone button.
        Box(modifier = Modifier
            .weight(4f)
            .padding(start = 12.dp)
            .height(Dimens.buttonHeight)
            .background(
                buttonColorGreen,
                RoundedCornerShape(Dimens.smallMediumPadding)
            )
            .border(
                1.dp, buttonColorGreen,
                shape = RoundedCornerShape(Dimens.smallMediumPadding)
            ),
            contentAlignment = Alignment.Center

        ) {
            // The click handler is on a row that fills the whole green box, so a tap anywhere on
            // the button calls onBookTableBtnClick.
            Row(
                modifier = Modifier.fillMaxSize().clickable { onBookTableBtnClick() },
                horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically)
            {
                TextSMSemiBold(text = Constants.getStringFromMap("book_table", stringResource(id = R.string.book_table)), modifier = Modifier, color = white)
                Image(painter = painterResource(id = R.drawable.ic_book_table_white), contentDescription = null,modifier = Modifier.padding(start = 7.dp))
            }

        }
    }

}

/**
 * Shows one icon and text line using the same start and bottom padding as the card's info rows.
 * The icon argument is a drawable resource id.
 */
@Composable
fun BookTableDetailInfo(
    icon: Int,
    str: String
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(start = Dimens.mediumPadding, bottom = Dimens.smallPadding)
    ) {
        Image(
            painter = painterResource(id = icon), contentDescription = null,
            modifier = Modifier
                .padding(end = Dimens.smallPadding)
        )
        TextSMMedium(text = str, color = subTitleColor)
    }
}

/**
 * Like BookTableDetailInfo, but with two texts: str1 in bold with the caller's colour, then str2
 * in the subtitle colour. The row always ends with a down chevron, whatever its content.
 */
@Composable
fun BookTableDetailInfoWithSelection(
    icon: Int,
    str1: String,
    str2: String,
    txtColor: Color
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(start = Dimens.mediumPadding
                , bottom = Dimens.smallPadding)

    ) {
        Image(
            painter = painterResource(id = icon), contentDescription = null,
            modifier = Modifier
                .padding(end = Dimens.smallPadding)
        )
        TextSMBold(text = str1, color = txtColor)
        TextSMMedium(text = str2, color = subTitleColor)
        Image(
            painter = painterResource(id = R.drawable.ic_down_gray),
            contentDescription = null,
            modifier = Modifier
                .padding(start = Dimens.smallPadding)
        )

    }
}
