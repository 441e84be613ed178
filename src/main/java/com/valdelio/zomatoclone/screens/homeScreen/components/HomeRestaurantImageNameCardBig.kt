/*
 * Renders a full-width restaurant card for the home screen: a banner with logo, favourite toggle,
 * coupon and sponsored badges, then the name, rating, categories, cost, city, distance and order
 * modes. HomeRestaurantImageNameCardBig unpacks one RestaurantLists item, turns nulls into empty
 * strings or the text "null", and passes plain values to ImageBigCard and ContentBigCard. A card
 * tap sends an analytics event and then calls onItemClick. The favourite icon's tap goes up
 * through updateFavourite with the restaurant id. SessionManager is initialised here and read
 * later for the user, which gates the favourite button and the event properties, and for the
 * currency symbol.
 */
package com.valdelio.zomatoclone.screens.homeScreen.components

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.model.response.RestaurantLists
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.DisplayLGBoldEllipsis
import com.zalvovel.couponapp.ui.componets.DotCircle
import com.zalvovel.couponapp.ui.componets.TextSMMedium
import com.zalvovel.couponapp.ui.componets.TextSMMediumEllipsis
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.componets.TextXSMedium
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.ui.theme.zFreeItemGradient
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.getToggle

/**
 * The caller owns navigation and favourite state. This card only reports taps: onItemClick gets
 * the whole item, and updateFavourite gets the id (or "" when it is null) and the new flag (or 0
 * when it is null). Passing showFavourite = false hides the heart even for a logged-in user.
 */
@Composable
fun HomeRestaurantImageNameCardBig(
    restaurantItem: RestaurantLists,
    onItemClick: (RestaurantLists) -> Unit,
    updateFavourite: (String, Int) -> Unit,
    showFavourite: Boolean = true
) {
    val context = LocalContext.current
    // remember keeps the manager instance across recompositions, so getInstance runs only when
    // this card first enters the composition.
    val mixpanel = remember { MixpanelManager.getInstance(context) }
    // This call runs on every recomposition, ahead of the click handler and ImageBigCard, which
    // both read SessionManager.user.
    SessionManager.init(context)
    val cardShape = RoundedCornerShape(16.dp)
    val cardColors = CardDefaults.cardColors(containerColor = Color.White)
    val cardElevation = CardDefaults.cardElevation(defaultElevation = 4.dp)

    // The event is tracked before onItemClick runs. Its properties are sent only when a user is
    // logged in, and an empty map is sent otherwise. The width modifier comes before the padding,
    // so the slot spans the full screen width while the card surface sits inset by mediumPadding
    // on three sides and 5dp at the bottom.
    Card(
        onClick = {
            mixpanel.trackEvent(
                "Restaurant Clicked",
                if (SessionManager.user != null) mapOf(
                    "user_id" to SessionManager.user!!.id,
                    "restaurant_id" to restaurantItem.id,
                    "restaurant_name" to restaurantItem.restaurant_name,
                    "restaurant_city" to restaurantItem.city
                ) else emptyMap()
            )
            onItemClick(restaurantItem)
        },
        shape = cardShape,
        colors = cardColors,
        elevation = cardElevation,
        modifier = Modifier
            .width(LocalConfiguration.current.screenWidthDp.dp)
            .padding(
                start = Dimens.mediumPadding,
                top = Dimens.mediumPadding,
                end = Dimens.mediumPadding,
                bottom = 5.dp
            )
    ) {

        Log.e("isFavorite - ", "" + restaurantItem.is_favorite)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Null banner and logo URLs become "", which ImageBigCard treats as "use the bundled
            // drawable". The inner lambda adapts ImageBigCard's single nullable flag into the
            // parent's (id, flag) callback.
            ImageBigCard(
                restaurantItem.restaurant_banner ?: "",
                restaurantItem.restaurant_logo ?: "",
                restaurantItem.isPureVegetarian,
                restaurantItem.sponsor,
                restaurantItem.coupon_title,
                showFavourite,
                restaurantItem.is_favorite,
                updateFavourite = { isFav ->
                    updateFavourite.invoke(restaurantItem.id ?: "", isFav ?: 0)
                }
            )
            // String templates turn a null field into the literal text "null". That is why
            // ContentBigCard checks category against "null", and why a null rating becomes "" so
            // that it is hidden.
            ContentBigCard(
                restaurantItem.rating ?: "",
                "${restaurantItem.restaurant_name}",
                "${restaurantItem.category_title}",
                restaurantItem.apc,
                "${restaurantItem.city}",
                "${restaurantItem.distance}",
                restaurantItem.order_mode
            )
        }

    }
}

/**
 * Draws the banner area. The image fills a fixed-height Box, and a column on top pins the logo and
 * heart to the top and the coupon and sponsored badges to the bottom. isFavorite is compared
 * against 1 for the filled state, and any other value, including null, shows the outline heart.
 */
@Composable
fun ImageBigCard(
    image: String,
    logoImage: String,
    isPureVegetarian: Boolean? = false,
    isSponsored: Int? = 0,
    couponTitle: String? = "",
    showFavourite: Boolean = true,
    isFavorite: Int? = 0,
    updateFavourite: (Int?) -> Unit,
) {
    Log.e("isFavourite---", "---- " + isFavorite)
    // The height scales with screen width. For example, a 360dp-wide screen gives 360 / 1.9 ≈
    // 189.5dp.
    Box(
        modifier = Modifier
            .height((LocalConfiguration.current.screenWidthDp / 1.9).dp)
            .fillMaxWidth().background(white),
        contentAlignment = Alignment.TopCenter,
    ) {

        // An empty URL loads the bundled logo, stretched with FillBounds. A real URL is cropped to
        // fill the box. The same logo is shown while loading and if loading fails.
        AsyncImage(
            model = if (image.length == 0) R.drawable.ic_zalvovel_logo else image,
            contentDescription = "restaurant_banner",
            modifier = Modifier
                .fillMaxSize()
                .fillMaxWidth(),
            placeholder = painterResource(id = R.drawable.ic_zalvovel_logo),
            error = painterResource(id = R.drawable.ic_zalvovel_logo),
            contentScale = if (image.length > 0) ContentScale.Crop else ContentScale.FillBounds,
        )
        Column() {
            // Modifier.height yields to incoming constraints. On a 360dp screen, the requested
            // 240dp (360 / 1.5) is held to the Box's roughly 189.5dp. SpaceBetween therefore
            // places the first row at the banner's top and the badge row at its bottom.
            Column(
                modifier = Modifier.height((LocalConfiguration.current.screenWidthDp / 1.5).dp),
                verticalArrangement = Arrangement.SpaceBetween
            ) {

                Row(
                    modifier = Modifier
                        .padding(10.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // Falls back to a different drawable than the banner does. The clip comes
                    // before the background, so the white fill is drawn inside the 10dp rounded
                    // clip. The padding also comes before the clip, leaving a 5dp margin around
                    // the 64dp logo.
                    AsyncImage(
                        model = if (logoImage.length > 0) logoImage else R.drawable.zalvovel_logo,
                        contentDescription = null,
                        modifier = Modifier
                            .width(64.dp)
                            .height(64.dp)
                            .padding(5.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(
                                Color.White,
                                shape = RoundedCornerShape(12.dp)
                            ),
                        placeholder = painterResource(id = R.drawable.zalvovel_logo),
                        error = painterResource(id = R.drawable.zalvovel_logo),
                        contentScale = ContentScale.Fit
                    )
                    //like button
                    if (SessionManager.user != null && showFavourite) {

                        // This block is shown only when SessionManager.user is set and
                        // showFavourite is true. A tap passes getToggle(isFavorite), or null when
                        // isFavorite is null. The parent lambda then turns null into 0.
                        Box(
                            modifier = Modifier
                                .background(
                                    Color.Black.copy(alpha = 0.25f),
                                    shape = RoundedCornerShape(10.dp)
                                )
                                .clickable(onClick = { updateFavourite((if (isFavorite != null) getToggle(isFavorite) else null)) }),
                            contentAlignment = Alignment.Center
                        )
                        {
                            // When isFavorite is 1, the filled icon is tinted red. Otherwise the
                            // outline icon keeps its own colours, because Color.Unspecified
                            // applies no tint.
                            Icon(
                                painter = painterResource(id = if(isFavorite != null && isFavorite == 1) R.drawable.home_favourite_filled else R.drawable.home_favorite),
                                contentDescription = "like_button_text",
                                tint = if(isFavorite != null && isFavorite == 1) Color.Red else Color.Unspecified,
                                modifier = Modifier.padding(vertical = 5.dp, horizontal = 5.dp)
                            )

                        }

                    }


                }

                // The row is bottom-aligned, so the coupon strip and the sponsored tag sit on the
                // banner's lower edge.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Bottom
                ) {

                    // The coupon strip appears only for a non-null, non-empty title. It is drawn
                    // over the gradient brush with square corners.
                    if (couponTitle != null && couponTitle.length > 0) {
                        Row(
                            modifier = Modifier.background(
                                shape = RoundedCornerShape(0.dp, 0.dp, 0.dp, 0.dp),
                                brush = zFreeItemGradient
                            ),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top
                        ) {
                            Column() {
                                TextSMSemiBold(
                                    "${couponTitle}",
                                    modifier = Modifier.padding(10.dp, 8.dp, 20.dp, 8.dp), Color.White
                                )

                            }

                        }
                    }
                    // The weighted spacer takes the remaining width. This keeps the sponsored tag
                    // at the right edge even when there is no coupon strip.
                    Spacer(modifier = Modifier.weight(1f))
                    Row(
                        horizontalArrangement = Arrangement.Absolute.Right,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The tag is always laid out. When isSponsored is not 1, both its
                        // background and its text are transparent, so it takes up space without
                        // being seen. The 0.6 alpha applies to the background and the text alike.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(6.dp, 0.dp, 0.dp, 0.dp))
                                .alpha(0.6f)
                                .background(if (isSponsored == 1) Color.Black else Color.Transparent),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            TextXSMedium(
                                Constants.getStringFromMap(
                                    "sponsored",
                                    stringResource(id = R.string.sponsored)
                                ),
                                modifier = Modifier.padding(
                                    horizontal = 8.dp, vertical = 5.dp
                                ),
                                if(isSponsored == 1) Color.White else Color.Transparent,
                            )
                        }
                    }

                }

            }

        }

    }


}

/**
 * Lays out the text part of the card in three rows: name plus rating, then categories plus cost,
 * then a wrapping line of city, distance and order modes. ratingText is Any, so the hide check
 * compares it against both a String and a Double.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ContentBigCard(
    ratingText: Any,
    restaurantName: String,
    category: String,
    costForTwoInINR: String? = "",
    city: String,
    distance: String,
    orderMode: String? = "",
) {
    Column(modifier = Modifier.padding(10.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Column() {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {

                    // The weight lets the name take all width left over after the rating, so a
                    // long name is ellipsised instead of pushing the rating off the row.
                    DisplayLGBoldEllipsis(
                        "${restaurantName}",
                        Color.Black,
                        modifier = Modifier.weight(1f),
                        TextAlign.Start
                    )
                    Log.e("ratingText", "" + ratingText)
                        // The rating is hidden when it is the string "null", when its string form
                        // is empty (for example "" from a null rating), or when it equals the
                        // Double 0.0. A value such as "4.2" is shown, followed by a green star.
                        if (ratingText != "null" && ratingText.toString().isNotEmpty() && ratingText != 0.0) {
                            Row(
                                modifier = Modifier.padding(horizontal = 5.dp),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                TextSMMedium(
                                    "${ratingText}",
                                    modifier = Modifier.padding(end = 1.dp),
                                    buttonColorGreen
                                )
                                Icon(
                                    painter = painterResource(id = R.drawable.home_rating_star),
                                    contentDescription = "Rating",
                                    modifier = Modifier.size(24.dp),
                                    tint = buttonColorGreen
                                )

                            }
                        }


                }
                // The fixed 28dp height keeps this row on a single line. Long category and cost
                // texts rely on the ellipsis components.
                Row(
                    modifier = Modifier
                        .padding(top = Dimens.smallPadding, bottom = Dimens.extraSmallPadding)
                        .height(28.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Icon(
                        painter = painterResource(id = R.drawable.home_icon_restaurant),
                        contentDescription = "Rating",
                        modifier = Modifier.size(24.dp),
                        tint = Color.Unspecified
                    )
                    if (category.length > 0 && category != "null") {
                        // The split does not trim. "Pizza, Pasta" yields "Pizza" and " Pasta",
                        // which are shown as Pizza • Pasta. A dot is drawn only between pieces,
                        // never after the last one.
                        val cAry = category.split(',')
                        cAry.forEachIndexed { index, s ->
                            TextSMMediumEllipsis(
                                "${s}",
                                modifier = Modifier.padding(horizontal = 5.dp),
                                subTitleColor
                            )
                            if (index != cAry.size - 1) {
                                DotCircle()
                            }
                        }

                    }
                    // When a cost is present, a dot is drawn before it in every case. With no
                    // categories, that dot directly follows the restaurant icon.
                    if (costForTwoInINR != null && costForTwoInINR.length > 0) {
                        Row(
                            modifier = Modifier.padding(horizontal = 5.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            DotCircle()

                        }
                        // The currency symbol comes from session options, or "" if any link is
                        // null. For example, symbol "$" and cost "500" give "$500 APC".
                        TextSMMediumEllipsis(
                            "${SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol ?: ""}${costForTwoInINR} APC",
                            modifier = Modifier.padding(vertical = 3.dp),
                            subTitleColor
                        )

                    }
                }

                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {

                    Icon(
                        painter = painterResource(id = R.drawable.home_icon_distance),
                        contentDescription = "Rating",
                        modifier = Modifier.size(24.dp),
                        tint = Color.Unspecified
                    )
                    // FlowRow lets city, distance and order modes wrap onto further lines instead
                    // of being clipped on narrow screens.
                    FlowRow() {

                        TextSMMedium(
                            "${city}",
                            modifier = Modifier.padding(vertical = 3.dp),
                            subTitleColor,
                            textAlign = TextAlign.Center
                        )
                        // Any non-empty distance, including "null" from a null field, gets a
                        // leading dot and a label.
                        if (distance.length > 0) {
                            Row(
                                modifier = Modifier
                                    .align(Alignment.CenterVertically)
                                    .padding(horizontal = 5.dp),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Row(
                                    modifier = Modifier.align(Alignment.CenterVertically),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    DotCircle()
                                }

                            }
                            // Only the exact string "0.0" shows the "almost there" text. "0",
                            // "0.00" or "2.5" fall through to the km branch, for example "2.5"
                            // plus a space plus the km label.
                            if (distance == "0.0") {
                                TextSMMediumEllipsis(
                                    Constants.getStringFromMap(
                                        "almost_there",
                                        stringResource(id = R.string.almost_there)
                                    ),
                                    modifier = Modifier.padding(vertical = 3.dp), subTitleColor,
                                    textAlign = TextAlign.Center
                                )
                            } else {
                                TextSMMediumEllipsis(
                                    distance + " " + Constants.getStringFromMap(
                                        "km",
                                        stringResource(id = R.string.km)
                                    ),
                                    modifier = Modifier.padding(vertical = 3.dp), subTitleColor,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                        // Order modes are split on commas like the categories, but each piece gets
                        // its own leading dot. "delivery,takeaway" renders as • delivery •
                        // takeaway after the city and distance.
                        if (orderMode != null && orderMode.length > 0) {
                            val oAry = orderMode.split(',')
                            oAry.forEachIndexed { index, s ->
                                Row(
                                    modifier = Modifier
                                        .align(Alignment.CenterVertically)
                                        .padding(start = 5.dp),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    DotCircle()
                                }
                                TextSMMediumEllipsis(
                                    "${s}",
                                    modifier = Modifier
                                        .align(Alignment.CenterVertically)
                                        .padding(horizontal = 5.dp), subTitleColor
                                )

                            }

                        }

                    }

                }


            }
        }
    }
}
