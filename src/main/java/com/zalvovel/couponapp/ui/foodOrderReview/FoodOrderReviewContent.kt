/*
 * Draws the order-review body and connects its widgets to FoodOrderReviewViewModel through small
 * callback objects: rating listeners, a copy action, a text-change handler and a submit action.
 * The caller holds the three ratings and passes each one in as a value plus a setter. A RatingRow
 * stores a tapped smiley through the setter and also reports it to a listener built from the view
 * model. The review text lives in a local state seeded from reviewText. The copy action, the
 * placeholder, the text field and the change handler all share that state, and a second state
 * feeds the "n/max" counter.
 */
package com.zalvovel.couponapp.ui.foodOrderReview

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.RestaurantDetail
import com.zalvovel.couponapp.ui.componets.ActionButton
import com.zalvovel.couponapp.ui.componets.DisplayLGBold
import com.zalvovel.couponapp.ui.componets.LabelTextSMRegular
import com.zalvovel.couponapp.ui.componets.TextSMMedium
import com.zalvovel.couponapp.ui.reviewUsScreen.smileyRating.SmileyRatingBar
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.textFieldBackgroundColor
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants

/**
 * Body of the order review once the order (or restaurant) has loaded: the restaurant, a smiley
 * rating for food, service and ambience, a button that asks for a suggested review, the review
 * field with its counter and copy action, and the submit button. The review field starts from
 * reviewText, so a new suggestion replaces what was typed.
 */
@Composable
fun FoodOrderReviewContent(
    paddingValues: PaddingValues,
    apiCalled: MutableState<Boolean>,
    restaurantDetail: RestaurantDetail?,
    foodRatingSelect: Int,
    setFoodRatingSelect: (Int) -> Unit,
    viewModel: FoodOrderReviewViewModel,
    serviceRatingSelect: Int,
    setServiceRatingSelect: (Int) -> Unit,
    ambienceRatingSelect: Int,
    setAmbienceRatingSelect: (Int) -> Unit,
    context: Context,
    reviewCopyMsg: String,
    reviewText: String,
    maxChar: Int,
    textSize: Int,
    focusState: MutableState<Boolean>,
    orderID: String
) {
    // Nothing is emitted until apiCalled is true. Reading apiCalled.value here subscribes this
    // composable, so when the flag flips to true the composable recomposes and draws the whole
    // body.
    if (!apiCalled.value) return
    // The state is keyed on reviewText. While reviewText stays the same, edits survive
    // recomposition. When the caller passes a different reviewText, remember builds a new state
    // from it and the old edits are discarded.
    val reviewState = remember(reviewText) { mutableStateOf(reviewText) }
    // The counter uses the same keyed pattern. It starts at textSize and is then updated by the
    // change handler as the user types. A new textSize from the caller resets it.
    val textSizeState = remember(textSize) { mutableIntStateOf(textSize) }
    // The generate pill and the copy icon share this one source. Both also pass indication = null,
    // so neither draws a press ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // The padding comes after verticalScroll, so the caller's insets are applied inside the
    // scrolled content and move with it.
    Column(
        modifier = Modifier
            .background(white)
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .padding(paddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header row: a fixed 76dp cropped logo, then a column holding the restaurant's name and
        // address.
        Row(
            modifier = Modifier.padding(
                start = Dimens.mediumPadding,
                top = Dimens.mediumPadding,
                end = Dimens.mediumPadding
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An empty or missing logo falls back to the app logo.
            AsyncImage(
                model = if (restaurantDetail?.restaurant_logo.isNullOrEmpty()) R.drawable.zalvovel_logo else restaurantDetail?.restaurant_logo,
                contentDescription = null,
                modifier = Modifier
                    .padding(end = Dimens.mediumPadding)
                    .size(76.dp),
                error = painterResource(R.drawable.zalvovel_logo),
                contentScale = ContentScale.Crop
            )
            // A null restaurantDetail makes both texts "", so the row keeps its shape with blank
            // lines.
            Column(verticalArrangement = Arrangement.Center) {
                DisplayLGBold(
                    restaurantDetail?.restaurant_name ?: "",
                    black,
                    Modifier.padding(bottom = 10.dp)
                )
                TextSMMedium(
                    text = restaurantDetail?.address ?: "",
                    color = textGrayColor
                )
            }
        }

        // Every label below follows this pattern: a key is passed to Constants.getStringFromMap
        // together with the matching bundled string resource.
        DisplayLGBold(
            Constants.getStringFromMap("how_great_was_it", stringResource(R.string.how_great_was_it)),
            black,
            Modifier.padding(start = Dimens.largePadding, top = Dimens.extraLargePadding, bottom = 10.dp)
        )
        // The three rating rows differ only in their label, their value/setter pair and the
        // listener type that wraps viewModel.
        RatingRow(
            Constants.getStringFromMap("food", stringResource(R.string.food)),
            foodRatingSelect,
            setFoodRatingSelect,
            FoodRatingListener(viewModel)
        )
        // Service row. It has its own value/setter pair, so tapping it leaves the food rating
        // untouched.
        RatingRow(
            Constants.getStringFromMap("service", stringResource(R.string.service)),
            serviceRatingSelect,
            setServiceRatingSelect,
            ServiceRatingListener(viewModel)
        )
        // Ambience row, the last of the three ratings.
        RatingRow(
            Constants.getStringFromMap("ambience", stringResource(R.string.ambience)),
            ambienceRatingSelect,
            setAmbienceRatingSelect,
            AmbienceRatingListener(viewModel)
        )

        // Asks for a suggested review from the ratings; the answer fills the review field.
        Box(
            modifier = Modifier
                .padding(start = Dimens.largePadding, top = Dimens.mediumPadding)
                .border(1.dp, buttonColorGreen, RoundedCornerShape(100.dp))
                .background(buttonColorGreen, RoundedCornerShape(100.dp))
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { viewModel.getReviewUsingGPT() }
                )
        ) {
            // White label on the green pill. The whole pill is the tap target because clickable
            // sits on the Box, not on the text.
            LabelTextSMRegular(
                Constants.getStringFromMap("generate", stringResource(R.string.generate)),
                white,
                Modifier.padding(horizontal = Dimens.extraMediumPadding, vertical = Dimens.ten)
            )
        }

        // SpaceBetween pushes the title to the start and the copy icon to the end of the
        // full-width row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Dimens.largePadding,
                    top = Dimens.extraLargePadding,
                    end = Dimens.largePadding,
                    bottom = Dimens.ten
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            DisplayLGBold(
                Constants.getStringFromMap("write_a_review", stringResource(R.string.write_a_review)),
                black,
                Modifier
            )
            // The copy action receives reviewState, the same holder the text field edits, instead
            // of a string captured at composition. That lets it reach typed edits, not just the
            // starting reviewText.
            Image(
                painter = painterResource(R.drawable.ic_copy_gray),
                contentDescription = null,
                modifier = Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = CopyReviewAction(context, reviewCopyMsg, reviewState)
                )
            )
        }

        // The box has a fixed height of 190dp. clip comes before background so the fill gets
        // rounded corners. Inside it, the field is constrained to the top and the counter to the
        // bottom.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .height(190.dp)
                .padding(start = Dimens.mediumPadding, end = Dimens.mediumPadding, bottom = Dimens.mediumPadding)
                .clip(RoundedCornerShape(Dimens.ten))
                .background(textFieldBackgroundColor)
        ) {
            // Each child gets a fresh reference from createRef(), and its constraints come from
            // the function reference passed to constrainAs.
            Box(
                modifier = Modifier
                    .constrainAs(createRef(), ::ConstrainStartEndTop)
                    .fillMaxWidth()
                    .padding(Dimens.ten)
            ) {
                // The placeholder is drawn first, so the field lies on top of it in the Box. It
                // reads focusState and reviewState, which the field's focus callback and the
                // change handler keep current.
                ReviewPlaceholder(focusState, reviewState)
                // BasicTextField shows only value. A keystroke therefore appears only if the
                // handler writes it into reviewState, and the same handler updates textSizeState
                // so the counter follows.
                BasicTextField(
                    value = reviewState.value,
                    onValueChange = ReviewValueChangeHandler(maxChar, viewModel, reviewState, textSizeState),
                    modifier = Modifier
                        .fillMaxWidth()
                        .onFocusChanged { focusState.value = it.isFocused }
                )
            }
            // Typed characters against the limit, e.g. "12/300".
            LabelTextSMRegular(
                "${textSizeState.intValue}/$maxChar",
                textGrayColor,
                Modifier
                    .constrainAs(createRef(), ::ConstrainStartEndBottom)
                    .padding(Dimens.ten)
            )
        }

        // The label joins two looked-up strings with a space. Both colour arguments are the same
        // green, the button is always enabled, and the tap goes to SubmitReviewAction with
        // orderID.
        ActionButton(
            Constants.getStringFromMap("submit", stringResource(R.string.submit)) + " " +
                Constants.getStringFromMap("review", stringResource(R.string.review)),
            Modifier.padding(start = Dimens.mediumPadding, end = Dimens.mediumPadding, bottom = Dimens.mediumPadding),
            buttonColorGreen,
            buttonColorGreen,
            true,
            SubmitReviewAction(viewModel, orderID)
        )
    }
}

/**
 * One rating line: its label, then five smileys; a tap stores the smiley's position and reports
 * the rating (1 to 5).
 */
@Composable
private fun RatingRow(label: String, rating: Int, setRating: (Int) -> Unit, onRatingClick: (Int) -> Unit) {
    // Each row is outlined with a 16dp rounded border in the divider colour. Rows stack with a
    // small top gap between them.
    Row(
        modifier = Modifier
            .padding(start = Dimens.largePadding, top = Dimens.smallMediumPadding, end = Dimens.largePadding)
            .border(1.dp, dividerColor, RoundedCornerShape(16.dp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label has a fixed width of 100dp, so all three smiley bars start at the same x
        // whatever the label's length.
        TextSMMedium(
            text = label,
            modifier = Modifier
                .padding(start = Dimens.mediumPadding)
                .width(100.dp),
            color = black
        )
        // weight(1f) gives the bar all the width left after the label. The bar receives both the
        // current rating and setRating, so it draws the selection the caller holds.
        SmileyRatingBar(smileyIconsData, rating, setRating, onRatingClick, Modifier.weight(1f), isFoodReview = true)
    }
}
