/*
 * Builds a reviews section from a GetTableReviewsResponseData: a header row with the title and, in
 * some cases, a small add-review action, followed by a horizontal list of review cards or, when
 * there are no reviews, one full-width add-review button. RestaurantReviews decides which controls
 * appear and hands a non-empty list to CustomerReviews, which lays out one CustomerReviewItem card
 * per review. Both add-review controls check SessionManager.user when tapped: with a user they
 * call onAddReviewsClick, and without one they call openLogin. The header row also reports its
 * vertical position in the root layout through getScrollPosition each time it is positioned.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen.components

import android.content.res.Configuration
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.CustomerReview
import com.zalvovel.couponapp.model.response.GetTableReviewsResponseData
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.DisplayXLBold
import com.zalvovel.couponapp.ui.componets.TextMDSemiBold
import com.zalvovel.couponapp.ui.componets.TextSMMedium
import com.zalvovel.couponapp.ui.componets.TextXSMedium6Lines
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.actionButtonShape
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonAmbientColorGreen
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.buttonSpotColorGreen
import com.zalvovel.couponapp.ui.theme.darkGreen
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.textColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants

/**
 * Seven sample review entries sharing the same avatar, rating and text; the second and fourth have
 * foodItems set to null and the rest carry two food images each.
 */
val customerReviewList = listOf(
    CustomerReviewsModel(
        imgSrc = R.drawable.ic_dummy_user,
        name = "Loki Bright",
        intro = "12 Follower",
        rating = "4.7",
        description = "Quis neque, eu et ipsum amet, vel et. Varius integer enim pellentesque ornare pharetra faucibs arcu. Mauris blandit egestas nibh.",
        foodItems = listOf(
            R.drawable.ic_dummy_food,
            R.drawable.ic_dummy_food
        )
    ),
    CustomerReviewsModel(
        imgSrc = R.drawable.ic_dummy_user,
        name = "Loki Bright",
        intro = "12 Follower",
        rating = "4.7",
        description = "Quis neque, eu et ipsum amet, vel et. Varius integer enim pellentesque ornare pharetra faucibs arcu. Mauris blandit egestas nibh.",
        foodItems = null
    ),
    CustomerReviewsModel(
        imgSrc = R.drawable.ic_dummy_user,
        name = "Loki Bright",
        intro = "12 Follower",
        rating = "4.7",
        description = "Quis neque, eu et ipsum amet, vel et. Varius integer enim pellentesque ornare pharetra faucibs arcu. Mauris blandit egestas nibh.",
        foodItems = listOf(
            R.drawable.ic_dummy_food,
            R.drawable.ic_dummy_food
        )
    ),
    CustomerReviewsModel(
        imgSrc = R.drawable.ic_dummy_user,
        name = "Loki Bright",
        intro = "12 Follower",
        rating = "4.7",
        description = "Quis neque, eu et ipsum amet, vel et. Varius integer enim pellentesque ornare pharetra faucibs arcu. Mauris blandit egestas nibh.",
        foodItems = null
    ),
    CustomerReviewsModel(
        imgSrc = R.drawable.ic_dummy_user,
        name = "Loki Bright",
        intro = "12 Follower",
        rating = "4.7",
        description = "Quis neque, eu et ipsum amet, vel et. Varius integer enim pellentesque ornare pharetra faucibs arcu. Mauris blandit egestas nibh.",
        foodItems = listOf(
            R.drawable.ic_dummy_food,
            R.drawable.ic_dummy_food
        )
    ),
    CustomerReviewsModel(
        imgSrc = R.drawable.ic_dummy_user,
        name = "Loki Bright",
        intro = "12 Follower",
        rating = "4.7",
        description = "Quis neque, eu et ipsum amet, vel et. Varius integer enim pellentesque ornare pharetra faucibs arcu. Mauris blandit egestas nibh.",
        foodItems = listOf(
            R.drawable.ic_dummy_food,
            R.drawable.ic_dummy_food
        )
    ),
    CustomerReviewsModel(
        imgSrc = R.drawable.ic_dummy_user,
        name = "Loki Bright",
        intro = "12 Follower",
        rating = "4.7",
        description = "Quis neque, eu et ipsum amet, vel et. Varius integer enim pellentesque ornare pharetra faucibs arcu. Mauris blandit egestas nibh.",
        foodItems = listOf(
            R.drawable.ic_dummy_food,
            R.drawable.ic_dummy_food
        )
    )
)

/**
 * The layout and the review data come from the caller, while session state is read directly from
 * SessionManager. The composable emits the header Row and then either the card list or the
 * empty-state button, one after the other, so their vertical stacking depends on the parent that
 * calls it.
 */
@Composable
fun RestaurantReviews(
    configuration: Configuration,
    data: GetTableReviewsResponseData?,
    getScrollPosition: (Float) -> Unit,
    onAddReviewsClick: () -> Unit,
    openLogin: () -> Unit,
) {
    // A single interaction source is shared by both clickable areas, and each passes indication =
    // null, so neither shows a press ripple.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // Despite its name, a true value here means the small header add-review action is shown. The
    // value is recomputed from data by the if/else chain below each time this row composes.
    val hasLoggedInUserReviewed = remember {
        mutableStateOf(true)
    }

    // onGloballyPositioned runs after every layout pass, so getScrollPosition can be called
    // repeatedly with the same or an updated y value, not just once.
    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(start = Dimens.mediumPadding, end = Dimens.mediumPadding, bottom = Dimens.mediumPadding)
            .onGloballyPositioned { coordinates ->
                //Getting the screen position of each section
                getScrollPosition(coordinates.positionInRoot().y)
            },
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The title text comes from Constants.getStringFromMap with the "reviews" key, and the
        // string resource is passed as the second argument.
        DisplayXLBold(
            text = Constants.getStringFromMap("reviews", stringResource(R.string.reviews)),
            color = black,
            modifier = Modifier
        )

        // An empty list hides the header action because the full-width button in the else branch
        // below is shown instead. If data is non-null but customer_reviews is null, none of these
        // branches assigns a value, so the state keeps its previous value, which starts as true.
        if (data?.customer_reviews?.isEmpty() == true) {
            hasLoggedInUserReviewed.value = false
        } else if (data != null) {
            // Starts at true (show the action) and flips to false only if one of the reviews
            // belongs to the current session user.
            data.customer_reviews?.let { reviews ->
                hasLoggedInUserReviewed.value = true
                // Linear scan that stops at the first match. For example, with 5 reviews where
                // index 2 has the session user's id, indices 3 and 4 are never checked.
                for (i in 0 until reviews.size) {
                    Log.d("reviews[i].review","reviews.size->${reviews.size}")
                    Log.d("reviews[i].review","reviews[$i].review->${reviews[i].user_id}")
                    Log.d("reviews[i].review","SessionManager.user?.id->${SessionManager.user?.id}")
                    // With no session user, the right-hand side is null, so only a review whose
                    // user_id is also null could match here.
                    if (reviews[i].user_id == SessionManager.user?.id) {
                        hasLoggedInUserReviewed.value = false
                        break
                    }
                }
            }
        } else {
            // A null data hides the header action. Since the list check further down then also
            // fails, the full-width add button is shown instead.
            hasLoggedInUserReviewed.value = false
        }

        // The header action appears only when the list has reviews and none of them matches the
        // session user, or in the null-list case that keeps the earlier value.
        if (hasLoggedInUserReviewed.value) {
            Row(
                modifier = Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                ) {
                    // Read at click time, not at composition, so a user who signs in after this
                    // row was drawn goes straight to onAddReviewsClick.
                    if (SessionManager.user != null) {
                        onAddReviewsClick()
                    }else{
                        openLogin()
                    }
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    modifier = Modifier.padding(end = Dimens.ten),
                    painter = painterResource(id = R.drawable.ic_add_review_green),
                    contentDescription = null
                )
                TextSMMedium(
                    text = Constants.getStringFromMap("add_review", stringResource(R.string.add_review)),
                    color = buttonColorGreen
                )
            }
        }
    }

    // isNullOrEmpty on the safe-call chain is false only when data and its list are both non-null
    // and the list has entries, so the data!! below cannot be null.
    if (!data?.customer_reviews.isNullOrEmpty()) {
        CustomerReviews(
            modifier = Modifier.fillMaxWidth(),
            configuration = configuration,
            getTableReviewsResponseData = data!!
        )
    } else {

        // Empty-state path, taken when data is null or its review list is null or empty. The outer
        // Box adds a 4dp shadow with 8dp rounded corners around the button row.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .padding(
                    start = Dimens.mediumPadding,
                    end = Dimens.mediumPadding
                )
                .shadow(
                    elevation = 4.dp,
                    shape = RoundedCornerShape(8.dp)
                )
        ) {

            // Modifiers apply in order: the border and white background are drawn at the full
            // button height, the padding then insets the inner shadow and the clickable area, and
            // so taps on the padded edge fall outside the clickable region.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimens.buttonHeight)
                    .border(1.dp, white, actionButtonShape)
                    .background(white, actionButtonShape)
                    .padding(
                        start = Dimens.extraMediumPadding,
                        end = Dimens.extraMediumPadding,
                        top = Dimens.smallMediumPadding,
                        bottom = Dimens.smallMediumPadding
                    )
                    .shadow(
                        elevation = 2.dp,
                        ambientColor = buttonAmbientColorGreen,
                        spotColor = buttonSpotColorGreen
                    )
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            if (SessionManager.user != null) {
                                // Same login gate as the header action, so both entry points lead
                                // to the same two callbacks.
                                onAddReviewsClick()
                            } else {
                                openLogin()
                            }
                        }
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally)
            ) {
                Image(
                    modifier = Modifier.padding(end = 7.dp),
                    painter = painterResource(id = R.drawable.ic_add_review_green),
                    contentDescription = null
                )
                TextMDSemiBold(
                    text = Constants.getStringFromMap("add_review", stringResource(R.string.add_review)),
                    color = buttonColorGreen
                )
            }
        }

    }
}

/**
 * Only reads customer_reviews from the response. The caller passes it only when that list is
 * non-empty, but a null list here would just produce a row with no items.
 */
@Composable
fun CustomerReviews(
    modifier: Modifier,
    configuration: Configuration,
    getTableReviewsResponseData: GetTableReviewsResponseData
) {
    LazyRow(
        modifier = modifier,
    ) {
        // Items are addressed by index rather than by key, so each card's position comes from its
        // list index, which is also what the end-padding check relies on.
        getTableReviewsResponseData.customer_reviews?.let {
            // Every card gets start padding. Only the last card in the list also gets end
            // padding. For example, a list of 5 reviews pads index 4.
            items(it.size) { index ->
                CustomerReviewItem(
                    item = it[index],
                    configuration = configuration,
                    modifier = Modifier
                        .padding(
                            start = Dimens.mediumPadding,
                            end = if (index == it.size - 1
                            ) Dimens.mediumPadding else 0.dp
                        )
                )
            }
        }
    }
}

/**
 * item is nullable, and every field read uses a safe call, so a null item renders an empty
 * bordered card that shows only the star icon.
 */
@Composable
fun CustomerReviewItem(item: CustomerReview?, configuration: Configuration, modifier: Modifier) {
    // Card width is (screen width − 16dp) / 1.25. For example, a 360dp-wide screen gives 344 /
    // 1.25 = 275.2dp, so about one and a quarter cards fit across the screen. The height is fixed
    // at 200dp whatever the text length.
    Box(
        modifier = modifier.width((configuration.screenWidthDp.dp - 16.dp) / 1.25f)
            .height(200.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The border is applied before the background, and both use the same 24dp rounded shape so
        // the outline and fill line up.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .border(
                    1.dp, dividerColor, RoundedCornerShape(24.dp)
                )
                .fillMaxWidth()
                .fillMaxHeight()
                .background(white, RoundedCornerShape(24.dp))
        ) {
            // Header line of the card: name on the left, then a star icon and the rating.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(
                        start = Dimens.largePadding,
                        top = Dimens.mediumPadding,
                        end = Dimens.largePadding
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // weight(1f) makes the name take all width left after the star and rating, pushing
                // them to the right edge. If name is null, the star and rating sit at the start of
                // the row instead.
                item?.name?.let {
                    TextMDSemiBold(
                        text = it,
                        modifier = Modifier.weight(1f),
                        color = black,
                        textAlign = TextAlign.Start
                    )
                }
                // The star is always drawn, even when average_rating is null and no number follows
                // it.
                Image(
                    painter = painterResource(id = R.drawable.ic_green_star),
                    contentDescription = null,
                    modifier = Modifier.padding(end = Dimens.extraSmallPadding)
                )
                // The rating is shown with toString on whatever average_rating holds, so no
                // rounding or number formatting is applied here.
                item?.average_rating?.let {
                    TextSMMedium(
                        text = it.toString(),
                        modifier = Modifier,
                        color = darkGreen
                    )
                }
            }
            // The review body is omitted entirely when review is null, leaving only the header
            // line inside the 200dp card.
            item?.review?.let {
                TextXSMedium6Lines(
                    text = it,
                    modifier = Modifier.padding(
                        start = Dimens.largePadding,
                        top = Dimens.twenty,
                        end = Dimens.largePadding,
                        bottom = Dimens.twenty
                    )
                        .fillMaxWidth(),
                    color = textColor,
                    textAlign = TextAlign.Start
                )
            }
        }
    }
}
