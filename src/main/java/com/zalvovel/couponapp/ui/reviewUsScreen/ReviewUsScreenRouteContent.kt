/*
 * Builds the body of the review screen: a restaurant header, three smiley rating rows, an optional
 * block of keyword chips with a generate button, a length-limited review field with a copy icon
 * and a character counter, and a submit button. ReviewUsScreenRouteContent is that composable body
 * and takes the outer padding, while the top-level helpers turn view-model calls into the click
 * and selection lambdas it hands to child composables. Data flows down from the restaurant detail
 * resource and from state holders the caller owns. User actions flow back either into those
 * MutableState holders (review text, character count, focus, no-internet flag) or into
 * TableBookingDetailViewModel update and request calls. Keyword selection is read back from the
 * view model's selectedItemsList LiveData, so a chip changes colour only after the view model
 * publishes a new list.
 */
package com.zalvovel.couponapp.ui.reviewUsScreen

import android.content.Context
import android.graphics.Color
import android.widget.Toast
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
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetRestaurantDetailResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.componets.ActionButton
import com.zalvovel.couponapp.ui.componets.DisplayLGBold
import com.zalvovel.couponapp.ui.componets.LabelTextSMRegular
import com.zalvovel.couponapp.ui.componets.TextSMMedium
import com.zalvovel.couponapp.ui.reviewUsScreen.smileyRating.SmileyRatingBar
import com.zalvovel.couponapp.ui.tableBookingDetailScreen.TableBookingDetailViewModel
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.textFieldBackgroundColor
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants

/**
 * Each call returns a new lambda that forwards the tapped food rating to updateFoodRating. It is
 * built during composition of the food row and handed to SmileyRatingBar next to the caller's
 * onFoodRatingChange.
 */
internal fun TableBookingDetailViewModel.foodSelectionHandler(): (Int) -> Unit = { rating: Int ->
    updateFoodRating(rating)
}

/**
 * Same shape as foodSelectionHandler, but routes the service rating to updateServiceRating.
 */
internal fun TableBookingDetailViewModel.serviceSelectionHandler(): (Int) -> Unit = { rating: Int ->
    updateServiceRating(rating)
}

/**
 * Same shape as foodSelectionHandler, but routes the ambience rating to updateAmbienceRating.
 */
internal fun TableBookingDetailViewModel.ambienceSelectionHandler(): (Int) -> Unit = { rating: Int ->
    updateAmbienceRating(rating)
}

/**
 * Emits one chip per entry of keywords straight into the caller's layout scope (a FlowRow on this
 * screen), so wrapping and spacing come from that parent. A chip counts as selected when its text
 * appears in selectedKeywords, and if keywords holds duplicates, every copy is drawn selected
 * together. The chips keep no selection state of their own.
 */
@Composable
internal fun KeywordChips(
    keywords: Array<String>,
    selectedKeywords: List<String>,
    context: Context,
    viewModel: TableBookingDetailViewModel,
    showNoInternetDialog: MutableState<Boolean>
) {
    keywords.forEach { letter ->
        val isSelected = letter in selectedKeywords
        // Modifier order matters here: clickable comes before background, border and padding, so
        // the whole padded chip responds to taps, not just its text.
        Box(
            modifier = Modifier
                .clickable {
                    // A tap reaches the view model only when the network check passes. When
                    // offline, the caller's no-internet dialog flag is raised instead and the
                    // selection stays as it was.
                    if (Constants.isNetworkAvailable(context)) {
                        // updateItems receives the chip text, and the new selection comes back
                        // through selectedItemsList rather than through this composable.
                        viewModel.updateItems(letter)
                    } else {
                        showNoInternetDialog.value = true
                    }
                }
                .background(
                    color = if (isSelected) {
                        // A selected chip is filled green with a green border and white text. An
                        // unselected chip is white with a grey border and black text.
                        buttonColorGreen
                    } else {
                        white
                    }
                )
                .border(
                    width = 1.dp,
                    color = if (isSelected) {
                        buttonColorGreen
                    } else {
                        // The unselected border is parsed from the same hex string as the borders
                        // of the rating rows.
                        androidx.compose.ui.graphics.Color(Color.parseColor("#CBD5E1"))
                    },
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(
                    horizontal = Dimens.largePadding,
                    vertical = 12.dp
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The text colour flips with selection so the label stays readable on the green fill.
            TextSMMedium(
                text = letter,
                color = if (isSelected) {
                    white
                } else {
                    black
                }
            )
        }
    }
}

/**
 * The returned lambda reads review.value only when it runs, so it copies whatever the field holds
 * at tap time rather than the text present when the lambda was built. An empty review is copied as
 * empty text, and the toast with copyMessage is still shown.
 */
internal fun copyReviewAction(
    context: Context,
    copyMessage: String,
    review: MutableState<String>
): () -> Unit = {
    val clipboard = context.getSystemService(android.content.Context.CLIPBOARD_SERVICE)
        as android.content.ClipboardManager
    val clip = android.content.ClipData.newPlainText("Copied Review", review.value)
    clipboard.setPrimaryClip(clip)
    Toast.makeText(context, copyMessage, Toast.LENGTH_SHORT).show()
}

/**
 * The restaurant id and the ratings are read when the button is clicked (see SubmitReviewAction).
 */
internal fun TableBookingDetailViewModel.submitReviewAction(
    resource: Resource<GetRestaurantDetailResponse>?
): () -> Unit = SubmitReviewAction(resource, this)

/**
 * Asks the view model for a generated review from the selected keywords and the ratings.
 */
internal fun keywordsClickAction(
    viewModel: TableBookingDetailViewModel
): () -> Unit = {
    viewModel.getReviewUsingGPT()
}

/**
 * Holds every input the screen body needs and implements a composable function type taking
 * PaddingValues, so an instance can be passed wherever such content is expected. The three ratings
 * are plain Ints fixed at construction, so a smiley bar shows a new value only when the caller
 * builds the content again with new numbers. The MutableState parameters belong to the caller and
 * are written directly from here.
 */
internal class ReviewUsScreenRouteContent(
    private val resource: Resource<GetRestaurantDetailResponse>?,
    private val foodRating: Int,
    private val onFoodRatingChange: (Int) -> Unit,
    private val viewModel: TableBookingDetailViewModel,
    private val serviceRating: Int,
    private val onServiceRatingChange: (Int) -> Unit,
    private val ambienceRating: Int,
    private val onAmbienceRatingChange: (Int) -> Unit,
    private val interactionSource: MutableInteractionSource,
    private val context: Context,
    private val noInternetDialog: MutableState<Boolean>,
    private val generateText: MutableState<String>,
    private val copyString: String,
    private val review: MutableState<String>,
    private val maxChar: Int,
    private val textSize: MutableIntState,
    private val focus: MutableState<Boolean>
) : @Composable (PaddingValues) -> Unit {
    /**
     * The opt-in is needed because FlowRow, which lays out the keyword chips, is marked
     * ExperimentalLayoutApi.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // verticalScroll comes before fillMaxSize and padding, so innerPadding insets the
        // scrolling content while the white background covers the whole area behind it.
        Column(
            modifier = Modifier
                .background(white)
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Dimens.mediumPadding,
                        top = Dimens.mediumPadding,
                        end = Dimens.mediumPadding
                    )
            ) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // An empty logo falls back to the app logo
                        val logo: Any? =
                            if (resource?.data?.data?.restaurant_details?.restaurant_logo?.isEmpty() == true) {
                                R.drawable.zalvovel_logo
                            } else {
                                resource?.data?.data?.restaurant_details?.restaurant_logo
                            }
                        // If the logo fails to load, the error painter shows the app logo instead.
                        // The image is cropped to fill a 76 dp square to the left of the name and
                        // address.
                        AsyncImage(
                            model = logo,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(end = Dimens.mediumPadding)
                                .size(76.dp),
                            error = painterResource(R.drawable.zalvovel_logo),
                            contentScale = ContentScale.Crop
                        )
                        Column(verticalArrangement = Arrangement.Center) {
                            // An empty name and a missing name both become an empty string, so the
                            // header line still renders and keeps its bottom spacing.
                            val restaurantName =
                                if (resource?.data?.data?.restaurant_details?.restaurant_name?.isEmpty() == true) {
                                    ""
                                } else {
                                    resource?.data?.data?.restaurant_details?.restaurant_name ?: ""
                                }
                            DisplayLGBold(
                                restaurantName,
                                black,
                                Modifier.padding(bottom = 10.dp)
                            )
                            // The address follows the same rule as the name: empty or missing
                            // becomes an empty string.
                            val address =
                                if (resource?.data?.data?.restaurant_details?.address?.isEmpty() == true) {
                                    ""
                                } else {
                                    resource?.data?.data?.restaurant_details?.address ?: ""
                                }
                            TextSMMedium(
                                text = address,
                                color = textGrayColor,
                                textAlign = TextAlign.Start
                            )
                        }
                    }
                }
            }
            // Each heading passes a key and the bundled string resource to
            // Constants.getStringFromMap, and every label on this screen is looked up the same
            // way.
            DisplayLGBold(
                Constants.getStringFromMap("how_great_was_it", stringResource(R.string.how_great_was_it)),
                black,
                Modifier.padding(
                    start = Dimens.largePadding,
                    top = Dimens.extraLargePadding,
                    bottom = 10.dp
                )
            )
            // Each rating row pairs a 100 dp label with a SmileyRatingBar weighted to take the
            // rest of the row's width, inside a border with 16 dp rounded corners. The food row
            // has a larger top gap than the two rows below it.
            Row(
                modifier = Modifier
                    .padding(
                        start = Dimens.largePadding,
                        top = Dimens.mediumPadding,
                        end = Dimens.largePadding
                    )
                    .border(
                        1.dp,
                        androidx.compose.ui.graphics.Color(Color.parseColor("#CBD5E1")),
                        RoundedCornerShape(16.dp)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextSMMedium(
                    text = Constants.getStringFromMap("food", stringResource(R.string.food)),
                    modifier = Modifier.width(100.dp),
                    color = black
                )
                // The bar gets the shared smileyIconsData, the current foodRating, the caller's
                // onFoodRatingChange, and a handler that forwards to updateFoodRating.
                SmileyRatingBar(
                    smileyIconsData,
                    foodRating,
                    onFoodRatingChange,
                    viewModel.foodSelectionHandler(),
                    Modifier.weight(1f)
                )
            }
            Row(
                modifier = Modifier
                    .padding(
                        start = Dimens.largePadding,
                        top = Dimens.smallMediumPadding,
                        end = Dimens.largePadding
                    )
                    .border(
                        1.dp,
                        androidx.compose.ui.graphics.Color(Color.parseColor("#CBD5E1")),
                        RoundedCornerShape(16.dp)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextSMMedium(
                    text = Constants.getStringFromMap("service", stringResource(R.string.service)),
                    modifier = Modifier.width(100.dp),
                    color = black
                )
                // Wired like the food bar, but with serviceRating and the service callbacks.
                SmileyRatingBar(
                    smileyIconsData,
                    serviceRating,
                    onServiceRatingChange,
                    viewModel.serviceSelectionHandler(),
                    Modifier.weight(1f)
                )
            }
            Row(
                modifier = Modifier
                    .padding(
                        start = Dimens.largePadding,
                        top = Dimens.smallMediumPadding,
                        end = Dimens.largePadding
                    )
                    .border(
                        1.dp,
                        androidx.compose.ui.graphics.Color(Color.parseColor("#CBD5E1")),
                        RoundedCornerShape(16.dp)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextSMMedium(
                    text = Constants.getStringFromMap("ambience", stringResource(R.string.ambience)),
                    modifier = Modifier.width(100.dp),
                    color = black
                )
                // Wired like the food bar, but with ambienceRating and the ambience callbacks.
                SmileyRatingBar(
                    smileyIconsData,
                    ambienceRating,
                    onAmbienceRatingChange,
                    viewModel.ambienceSelectionHandler(),
                    Modifier.weight(1f)
                )
            }
            // The whole keyword block (heading, chips and generate button) is skipped when
            // review_keyword is null or empty. In that case only the ratings and the review field
            // are shown.
            resource?.data?.data?.restaurant_details?.review_keyword?.let { reviewKeyword ->
                if (reviewKeyword.isNotEmpty()) {
                    // stringToCharArray turns the keyword string into the array of chip labels
                    // that KeywordChips iterates.
                    val keywords = stringToCharArray(reviewKeyword)
                    DisplayLGBold(
                        Constants.getStringFromMap("what_did_you_like", stringResource(R.string.what_did_you_like)),
                        black,
                        Modifier.padding(
                            start = Dimens.largePadding,
                            top = Dimens.extraLargePadding,
                            bottom = 10.dp
                        )
                    )
                    val selectedIndex = remember { mutableIntStateOf(-1) }
                    // Until selectedItemsList emits, the initial empty list leaves every chip
                    // unselected.
                    val selectedItems = viewModel.selectedItemsList.observeAsState(emptyList())
                    FlowRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = Dimens.largePadding, end = Dimens.largePadding),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        KeywordChips(keywords, selectedItems.value, context, viewModel, noInternetDialog)
                    }
                    // The pill-shaped generate button draws no ripple because indication is null,
                    // and it shares interactionSource with the copy icon. Its label is read from
                    // generateText on each recomposition, so the caller can change the text shown.
                    Box(
                        modifier = Modifier
                            .padding(start = Dimens.largePadding, top = Dimens.mediumPadding)
                            .border(1.dp, buttonColorGreen, RoundedCornerShape(100.dp))
                            .background(buttonColorGreen, RoundedCornerShape(100.dp))
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = keywordsClickAction(viewModel)
                            )
                    ) {
                        LabelTextSMRegular(
                            generateText.value,
                            white,
                            Modifier.padding(
                                horizontal = Dimens.extraMediumPadding,
                                vertical = Dimens.ten
                            )
                        )
                    }
                }
            }
            // SpaceBetween pushes the heading and the copy icon to opposite ends of the same row.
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
                // The copy icon also has no ripple. Its click lambda is built by copyReviewAction
                // from the caller's review state and copyString, which becomes the toast text.
                Image(
                    painter = painterResource(R.drawable.ic_copy_gray),
                    contentDescription = null,
                    modifier = Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = copyReviewAction(context, copyString, review)
                    )
                )
            }
            // Padding comes before clip and background, so it acts as an outer margin and the
            // rounded field is drawn inside it. The height stays fixed at 190 dp however much text
            // is typed.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(190.dp)
                    .padding(
                        start = Dimens.mediumPadding,
                        end = Dimens.mediumPadding,
                        bottom = Dimens.mediumPadding
                    )
                    .clip(RoundedCornerShape(Dimens.ten))
                    .background(textFieldBackgroundColor)
            ) {
                // reviewField and counter are the constraint references used to pin the text field
                // to the top and the counter to the bottom-end corner.
                val (reviewField, counter) = createRefs()
                BasicTextField(
                    value = review.value,
                    onValueChange = { text ->
                        // The review is limited to maxChar characters
                        if (text.length <= maxChar) {
                            // A change that would exceed maxChar is dropped whole, not trimmed.
                            // For example, with maxChar 500 and 498 characters entered, pasting
                            // five characters would give 503, so nothing changes and the field
                            // stays at 498. An accepted edit updates the local state, then the
                            // view model, then the counter.
                            review.value = text
                            viewModel.updateReview(text)
                            textSize.intValue = text.length
                        }
                    },
                    modifier = Modifier
                        .constrainAs(reviewField) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .fillMaxWidth()
                        .padding(Dimens.ten)
                        .onFocusChanged { focus.value = it.isFocused }
                )
                // The counter shows the last accepted length over the limit, for example
                // "498/500", and is anchored to the bottom-end corner of the field area.
                LabelTextSMRegular(
                    "${textSize.intValue}/$maxChar",
                    textGrayColor,
                    Modifier
                        .constrainAs(counter) {
                            bottom.linkTo(parent.bottom)
                            end.linkTo(parent.end)
                        }
                        .padding(Dimens.ten)
                )
            }
            // The button label joins the looked-up "submit" and "review" strings with a single
            // space. Its click lambda comes from submitReviewAction, using the same resource that
            // fills the header.
            ActionButton(
                Constants.getStringFromMap("submit", stringResource(R.string.submit)) + " " +
                    Constants.getStringFromMap("review", stringResource(R.string.review)),
                Modifier.padding(
                    start = Dimens.mediumPadding,
                    end = Dimens.mediumPadding,
                    bottom = Dimens.mediumPadding
                ),
                buttonColorGreen,
                buttonColorGreen,
                true,
                viewModel.submitReviewAction(resource)
            )
        }
    }
}
