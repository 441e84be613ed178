/*
 * Builds the summary card at the top of a restaurant detail screen from a RestaurantDetails record
 * plus values held in RestaurantViewModel. RestaurantDetailsCards first decides from the review
 * list whether the add-review option applies. It then turns nullable fields into strings and
 * passes them, along with the screen's callbacks, to ContentTopCard. ContentTopCard draws the
 * name, categories, cost, location, rating, outlet, open status, directions and booking rows, and
 * reads the outlet list, opening hours and selected outlet from the view model. Two remembered
 * flags decide when the opening-hours and outlet bottom sheets are composed, and an outlet picked
 * in its sheet is passed back out through onOutletChanged.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.component

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.model.response.CustomerReview
import com.zalvovel.couponapp.model.response.RestaurantDetails
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.DotCircle
import com.zalvovel.couponapp.ui.componets.DisplayLGBoldEllipsis
import com.zalvovel.couponapp.ui.componets.TextSMBold
import com.zalvovel.couponapp.ui.componets.TextSMMedium
import com.zalvovel.couponapp.ui.componets.TextSMMediumEllipsis
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.homeScreen.restaurantList.RestaurantItem
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.ui.theme.ActionButtonShape
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.inputBorderColor
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.zRedColor
import com.zalvovel.couponapp.util.Constants

/**
 * Outer entry point: wraps ContentTopCard in a white, elevated, rounded Card and adapts the raw
 * RestaurantDetails fields to its parameters. All screen actions are passed straight through;
 * nothing here changes view-model state itself.
 */
@Composable
fun RestaurantDetailsCards(
    restaurantItem: RestaurantDetails,
    onItemClick: (RestaurantItem) -> Unit,
    viewModel: RestaurantViewModel,
    onBookTableBtnClick: () -> Unit,
    onOutletChanged: (String) -> Unit,
    onAddReviewsClick: () -> Unit,
    openLogin: () -> Unit,
    customerReviews:List<CustomerReview>?
) {
    val interactionSource = remember { MutableInteractionSource() }
    val context= LocalContext.current
    // remember keeps the result of getInstance across recompositions, so the lookup runs once per
    // entry into composition rather than on every redraw.
    val mixpanelManager = remember { MixpanelManager.getInstance(context) }
    // Recomputed on every composition from customerReviews; a null or empty list leaves it true,
    // so the add-review option stays on.
    var shouldShowAddReviewBtn=true
    // Any review whose user_id equals the signed-in user's id clears the flag. return@forEach only
    // leaves the current lambda call, so the scan goes on, but the flag can only move from true to
    // false. With no user signed in, user?.id is null, so a review with a null user_id also clears
    // the flag.
    customerReviews?.forEach {
        if (it.user_id==SessionManager.user?.id){
            shouldShowAddReviewBtn=false
            return@forEach
        }
    }
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The width is the full screen width in dp, and the padding sits inside that width.
            // The visible card is therefore 32dp narrower than the screen and starts 24dp below
            // whatever comes before it.
            Card(
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(
                    containerColor = Color.White
                ),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 4.dp
                ),
                modifier = Modifier
                    .width(LocalConfiguration.current.screenWidthDp.dp)
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        top = 24.dp
                    )
            ) {
                Column(
                    horizontalAlignment = Alignment.Start
                ) {
                    // Arguments are positional. String interpolation turns a null rating,
                    // category_title, city or distance into the text "null", which ContentTopCard
                    // checks for rating and category. A null id, apc or order_mode becomes ""
                    // instead, which hides the cost and order-mode parts. role_name is passed
                    // twice: once as a string that selects the offer type, and once as-is.
                    ContentTopCard(
                        restaurantItem.id?:"",
                        restaurantItem.is_available,
                        "${restaurantItem.rating}",
                        restaurantItem.rating_count?.toInt(),
                        restaurantItem.restaurant_name.toString(),
                        "${restaurantItem.category_title}",
                        restaurantItem.apc?:"",
                        "${restaurantItem.city}",
                        "${restaurantItem.distance}",
                        restaurantItem.order_mode?:"",
                        restaurantItem.role_name.toString(),
                        viewModel,
                        {outletId->onOutletChanged(outletId) },
                        restaurantItem.latitude,
                        restaurantItem.longitude,
                        restaurantItem.role_name,
                        onAddReviewsClick,
                        { onBookTableBtnClick() },
                        { openLogin() },
                        shouldShowAddReviewBtn
                    )
                }

            }
        }
}
/**
 * Draws the card body and owns the local sheet state. It observes selectedOutlet from viewModel
 * and reads the outlet list and opening hours straight from getRestaurantDetailResult. It logs
 * taps on the outlet and hours controls through mixpanelManager. It composes
 * BottomSheetOpeningHours or BottomSheetOutlet after the card content whenever the matching flag
 * is true. restaurantOfferType decides whether the book-table button appears, and the default
 * "free" keeps it hidden.
 */
@SuppressLint("QueryPermissionsNeeded")
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ContentTopCard(
    restaurantId:String,
    isAvailable: Int?,
    ratingText: Any,
    ratingCountText: Int?,
    restaurantName: String,
    category: String,
    costForTwoInINR: String,
    city: String,
    distance: String,
    orderMode:String="",
    restaurantOfferType: String = "free",
    viewModel: RestaurantViewModel,
    onOutletChanged: (String) -> Unit,
    latitude: String?,
    longitude: String?,
    role_name: String?,
    onAddReviewsClick: () -> Unit,
    onBookTableBtnClick: () -> Unit,
    openLogin: () -> Unit,
    shouldShowAddReviewBtn: Boolean
) {
    // These two flags are the only switches for the sheets at the end of this function. The
    // clickable rows set them to true, and the sheet callbacks write them back.
    var showBottomSheetOpeningHours by remember { mutableStateOf(false) }
    var showBottomSheetOutlet by remember { mutableStateOf(false) }
    // Observing the LiveData makes this function recompose whenever the selected outlet changes,
    // for example after a pick in the outlet sheet. Until the first value arrives, the empty
    // initial value shows a blank outlet name.
    val outletName by viewModel.selectedOutlet.observeAsState("")
    val isRestaurantOpenStatus = viewModel.restaurantOpenClose.observeAsState(0)
    val context = LocalContext.current
    val mixpanelManager = remember { MixpanelManager.getInstance(context) }
    Log.e("outlet Update","$outletName")
    val interactionSource = remember { MutableInteractionSource() }
    // Starts true and is only ever set to false in this function. Because it is remembered, once a
    // restaurant is seen with zero or one outlet, the dropdown arrow and the outlet sheet stay
    // disabled while this call stays in composition.
    var isMoreOutlets by remember { mutableStateOf(true) }
    // Reading .value takes the current snapshot at composition time and does not subscribe. A
    // later change to the detail result updates this list only when something else triggers
    // recomposition.
    val restaurantOutlets =
        viewModel.getRestaurantDetailResult.value?.data?.data?.restaurant_outlets
    // Example: a list of size 1 sets the flag to false, so the outlet name shows without an arrow
    // and tapping it does nothing. The check runs on every composition before the layout.
    if (restaurantOutlets.isNullOrEmpty() || restaurantOutlets.size == 1) isMoreOutlets = false
    Column(
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(Dimens.mediumPadding)
    ) {

        // Header block: the name, category/cost row, location row and rating row, laid out top to
        // bottom in the inner Column.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.fillMaxWidth()
        ) {
            Column(
                horizontalAlignment = Alignment.Start
            ) {
                DisplayLGBoldEllipsis(
                    text =restaurantName,
                    color = Color.Black,
                    modifier = Modifier
                )
                // A fixed 28dp height keeps this row on one line. Long category lists rely on the
                // ellipsizing text components rather than wrapping.
                Row(
                    modifier = Modifier
                        .padding(top = Dimens.mediumPadding)
                        .height(28.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.home_icon_restaurant),
                        contentDescription = "Rating",
                        modifier = Modifier.size(24.dp),
                        tint = Color.Unspecified
                    )
                    // The second test catches the "null" text produced when the caller
                    // interpolated a missing category_title.
                    if (category.isNotEmpty() && category != "null") {
                        // The split keeps surrounding spaces. For "Pizza,Pasta" the row reads
                        // Pizza, dot, Pasta. The index test below puts a dot between entries but
                        // not after the last one.
                        val categories = category.split(',')
                        categories.mapIndexed { index, s ->
                            TextSMMediumEllipsis(
                                text = "$s",
                                modifier = Modifier.padding(horizontal = 5.dp),
                                color = subTitleColor
                            )
                            if (index != categories.size-1){
                                DotCircle()
                            }

                        }
                    }
                    // An empty string here comes from a null apc in the caller and hides both the
                    // dot and the cost text.
                    if (costForTwoInINR.isNotEmpty()) {
                        Row(
                            modifier = Modifier.padding(horizontal = 5.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            DotCircle()
                        }
                        // The text is built as the currency symbol, the amount, a space, then the
                        // uppercased label. With cost "500" and no currency_symbol in the system
                        // options, it starts with "500 " followed by the uppercased label.
                        TextSMMediumEllipsis(
                            "${SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol ?: ""}$costForTwoInINR ${
                                Constants.getStringFromMap(
                                    "apc",
                                    stringResource(R.string.apc)
                                ).uppercase()
                            }",
                            modifier = Modifier.padding(vertical = 3.dp),
                            color = subTitleColor
                        )
                    }
                }
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.padding(vertical = 3.dp)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.home_icon_distance),
                        contentDescription = "Rating",
                        modifier = Modifier.size(24.dp),
                        tint = Color.Unspecified
                    )
                    // FlowRow lets the city, distance and order-mode pieces wrap onto another line
                    // when they do not fit beside the icon.
                    FlowRow {
                        TextSMMedium(
                            text = city,
                            modifier = Modifier.padding(vertical = 3.dp),
                            color = subTitleColor,
                            textAlign = TextAlign.Center
                        )
                        if (distance.isNotEmpty()) {
                            Row(
                                modifier = Modifier
                                    .padding(horizontal = 5.dp)
                                    .align(Alignment.CenterVertically),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Row(modifier = Modifier.align(Alignment.CenterVertically)) {
                                    DotCircle()
                                }
                            }
                            // This is an exact string comparison, so only the text "0.0" shows the
                            // almost-there label. Values such as "0" or "0.00" fall through to the
                            // km branch, which appends the km label after the number.
                            if (distance == "0.0") {
                                TextSMMediumEllipsis(
                                    text = Constants.getStringFromMap("almost_there", stringResource(R.string.almost_there)),
                                    modifier = Modifier.padding(vertical = 3.dp),
                                    color = subTitleColor
                                )
                            } else {
                                TextSMMediumEllipsis(
                                    text = "$distance ${Constants.getStringFromMap("km", stringResource(R.string.km))}",
                                    modifier = Modifier.padding(vertical = 3.dp),
                                    color = subTitleColor
                                )
                            }
                        }
                        if (orderMode.isNotEmpty()) {
                            // Unlike categories, every mode gets a leading dot, including the
                            // first, so the dot also separates the modes from the city or distance
                            // before them. For "A,B" the row reads city, dot, A, dot, B.
                            orderMode.split(',').mapIndexed { _, mode ->
                                Row(
                                    modifier = Modifier
                                        .align(Alignment.CenterVertically)
                                        .padding(start = 5.dp)
                                ) {
                                    DotCircle()
                                }
                                TextSMMediumEllipsis(
                                    text = "$mode",
                                    modifier = Modifier
                                        .padding(horizontal = 5.dp)
                                        .align(Alignment.CenterVertically),
                                    color = subTitleColor
                                )
                            }
                        }
                    }
                }
                // Rating row. It stays empty, apart from its padding, when no rating was provided.
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(vertical = 5.dp)
                ) {
                    // ratingText is typed Any but is compared with the string "null". This matches
                    // the interpolated text the caller produces when rating is null, which hides
                    // the star, the value and the review count.
                    if (ratingText != "null") {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.weight(1f)
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.home_rating_star),
                                contentDescription = "Rating",
                                modifier = Modifier.size(24.dp),
                                tint = buttonColorGreen
                            )
                            TextSMMedium(
                                text = ratingText.toString(),
                                modifier = Modifier.padding(start = 5.dp, end = 1.dp),
                                color = buttonColorGreen
                            )
                            // The count is placed inside the parentheses as given, followed by the
                            // fixed word Reviews.
                            TextSMMedium(
                                text = "($ratingCountText Reviews)",
                                modifier = Modifier.padding(start = 5.dp, end = 1.dp),
                                color = subTitleColor
                            )
                        }
                    }
                }
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp),
                    thickness = 1.dp,
                    color = dividerColor
                )
                // SpaceBetween pushes the outlet and hours column to the left and the directions
                // button, when present, to the right edge.
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Column(
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.padding(vertical = 5.dp)
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.home_icon_outlet),
                                contentDescription = "Rating",
                                modifier = Modifier.size(24.dp),
                                tint = Color.Unspecified
                            )
                            TextSMBold(
                                text = Constants.getStringFromMap("outlet", stringResource(R.string.outlet)),
                                modifier = Modifier.padding(vertical = 3.dp),
                                color = Color.Black
                            )
                            Row(
                                modifier = Modifier.padding(horizontal = 5.dp),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                DotCircle()
                            }
                            // The whole outlet-name area is the tap target. The guard re-reads the
                            // outlet list from viewModel at tap time as well as checking
                            // isMoreOutlets.
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier.clickable {
                                    // The event is tracked before the sheet flag is set. Both
                                    // happen only when there are several outlets and the current
                                    // detail result still holds a non-empty outlet list.
                                    if (isMoreOutlets && !viewModel.getRestaurantDetailResult.value?.data?.data?.restaurant_outlets.isNullOrEmpty()) {

                                        val args = mutableMapOf<String, Any?>()
                                        // user_id is added only for a signed-in user, so anonymous
                                        // taps send just the restaurant id, name and city.
                                        if (SessionManager.user != null) {
                                            args["user_id"] = SessionManager.user!!.id
                                        }
                                        args["restaurant_id"] = restaurantId
                                        args["restaurant_name"] = restaurantName
                                        args["restaurant_city"] = city
                                        mixpanelManager.trackEvent("View Restaurant Outlets", args)
                                        showBottomSheetOutlet = true
                                    }
                                }
                            ) {
                                TextSMMedium(
                                    text = outletName,
                                    modifier = Modifier.padding(vertical = 3.dp),
                                    color = subTitleColor,
                                )
                                // The arrow signals that the outlet can be changed. It is hidden
                                // under the same isMoreOutlets rule that disables the click.
                                if (isMoreOutlets) {
                                    Icon(
                                        imageVector = Icons.Filled.ArrowDropDown,
                                        contentDescription = "Outlet Options",
                                        tint = subTitleColor
                                    )
                                }
                            }
                        }
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.padding(horizontal = 5.dp, vertical = 3.dp)
                        ) {
                            // isAvailable equal to 1 means open: green icon and open-now text. Any
                            // other value, including null, shows red and the closed text.
                            Icon(
                                painter = painterResource(id = R.drawable.home_radio_button_checked),
                                contentDescription = "Rating",
                                modifier = Modifier.size(18.dp),
                                tint = if (isAvailable == 1) buttonColorGreen
                                else zRedColor
                            )
                            TextSMMedium(
                                text = if (isAvailable == 1) Constants.getStringFromMap("open_now",stringResource(R.string.open_now)) else Constants.getStringFromMap("closed",stringResource(R.string.closed)),
                                modifier = Modifier.padding(horizontal = 5.dp),
                                color = if (isAvailable == 1) buttonColorGreen else zRedColor,
                            )
                            // A 1dp-wide box filled with subTitleColor, drawn as a thin vertical
                            // separator between the open status and the opening-hours control.
                            Box(
                                modifier = Modifier
                                    .background(subTitleColor)
                                    .fillMaxHeight()
                                    .height(16.dp)
                                    .width(1.dp)
                                    .padding(horizontal = 5.dp, vertical = 3.dp)
                            )
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier.clickable {
                                    // The hours sheet opens only when the current detail result
                                    // has a non-empty opening_hours list. Here the flag is set
                                    // before the analytics event is built, the reverse of the
                                    // outlet tap.
                                    if (!viewModel.getRestaurantDetailResult.value?.data?.data?.restarant_opening_hours?.opening_hours.isNullOrEmpty()) {
                                        showBottomSheetOpeningHours = true
                                        val args = mutableMapOf<String, Any?>()
                                        if (SessionManager.user != null) {
                                            args["user_id"] = SessionManager.user!!.id
                                        }
                                        args["restaurant_id"] = restaurantId
                                        args["restaurant_name"] = restaurantName
                                        args["restaurant_city"] = city
                                        mixpanelManager.trackEvent("View Restaurant Hours", args)
                                    }
                                }
                            ) {
                                TextSMMedium(
                                    text = Constants.getStringFromMap("opening_hours", stringResource(R.string.opening_hours)),
                                    modifier = Modifier.padding(start = 5.dp),
                                    color = subTitleColor
                                )
                                Icon(
                                    imageVector = Icons.Filled.ArrowDropDown,
                                    contentDescription = "Options",
                                    tint = subTitleColor
                                )
                            }
                        }
                    }

                    // The button is shown only when latitude is non-empty; longitude is not
                    // checked. Tapping builds a map query from both values, for example latitude
                    // "12.9" and longitude "77.6" give "q=loc:12.9,77.6". It then wraps an
                    // ACTION_VIEW intent in a chooser with a null title, so the user picks which
                    // installed app opens it.
                    if (latitude?.isNotEmpty() == true){
                        Log.e("latitude:",""+latitude)
                        Log.e("longitude:",""+longitude)
                        Box(modifier = Modifier
                            .width(48.dp)
                            .height(48.dp)
                            .border(
                                width = 1.dp,
                                color = inputBorderColor,
                                shape = ActionButtonShape
                            )
                            .clickable(
                                true,
                                onClick = {
                                    val geoUri = "http://maps.google.com/maps?q=loc:$latitude,$longitude"
                                    Log.e("Direction clicked","geoUri -> $geoUri")
                                    val intent = Intent.createChooser(
                                    Intent(Intent.ACTION_VIEW, Uri.parse(geoUri)),
                                    null
                                     )
                                    context.startActivity(intent)
                                }
                            ), contentAlignment = Alignment.Center){
                            // The 18dp icon is centred inside the 48dp bordered box by the Box's
                            // contentAlignment.
                            Image(painter = painterResource(id = R.drawable.home_icon_directions),
                                contentDescription = null,
                                modifier = Modifier
                                    .width(18.dp)
                                    .height(18.dp).padding(0.dp))
                        }
                    }
                }

                // Shown only when the caller's role_name text is exactly "expert". A signed-in
                // user goes to onBookTableBtnClick, and anyone else is sent to openLogin instead.
                if (restaurantOfferType == "expert") {
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .height(Dimens.buttonHeight)
                            .padding(top = 6.dp)
                            .fillMaxWidth()
                            .clickable {
                                Log.e("Book Table ", "Book Table Pressed")
                                if (SessionManager.user != null) {
                                    if (SessionManager.user != null) {
                                        onBookTableBtnClick()
                                    }
                                } else openLogin()
                            }
                            .background(
                                buttonColorGreen,
                                RoundedCornerShape(12.dp)
                            )

                    ) {

                        // The label and the icon sit side by side, centred inside the full-width
                        // green box.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center
                        ) {
                            TextSMSemiBold(
                                text = Constants.getStringFromMap("book_table",stringResource(R.string.book_table)),
                                color = Color.White
                            )
                            Icon(
                                painter = painterResource(id = R.drawable.home_icon_book_table),
                                contentDescription = "Book table",
                                tint = Color.White,
                                modifier = Modifier.padding(start = 5.dp)
                            )
                        }
                    }

                }
            }
        }
    }
    //Opening Hours Bottom Sheet
    if (showBottomSheetOpeningHours) {
        // The sheet stays composed while the flag is true. The lambda is the only way given to the
        // sheet to change that flag, so it closes when the sheet reports false.
        BottomSheetOpeningHours(
            {
                showBottomSheetOpeningHours = it
            },
            viewModel
        )
    }
    //Outlet Bottom Sheet
    if (showBottomSheetOutlet) {
        // The lambda's restaurantId is its own argument and shadows the outer parameter of the
        // same name. It carries the chosen outlet id, which is forwarded to onOutletChanged and
        // from there to the screen's handler given to RestaurantDetailsCards.
        BottomSheetOutlet(
            {
                showBottomSheetOutlet = it
            },
            viewModel,
            { restaurantId ->
                Log.e("restaurantId","Outlet Changed: ID -> $restaurantId")
                // The sheet flag is not touched here, so closing the outlet sheet after a pick
                // depends on the first lambda.
                onOutletChanged(restaurantId)
            }
        )
    }

}
