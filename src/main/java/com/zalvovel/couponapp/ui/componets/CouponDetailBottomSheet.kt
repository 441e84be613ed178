/*
 * Builds the coupon detail screen as a transparent modal bottom sheet that holds a close icon and
 * a white, top-rounded ConstraintLayout whose content is drawn by CouponDetailConstraintContent.
 * The coupon data, role name, selected-tab state and callbacks flow from CouponDetailBottomSheet
 * into that content, and the helpers below draw the pieces: a two-label tab row, report and redeem
 * buttons, a bulleted terms list, a description, HTML usage steps turned into plain text, a
 * section header with a divider, and a coupon ticket with a copy action. RestaurantCoupon measures
 * its background images at runtime and feeds those sizes back into the sizing of its other
 * children through state, so it needs a second composition to settle.
 */
package com.zalvovel.couponapp.ui.componets

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.text.HtmlCompat
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetCouponDetailsResponseData
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.DarkGray
import com.zalvovel.couponapp.ui.theme.DividerColor
import com.zalvovel.couponapp.ui.theme.SubTitleColor
import com.zalvovel.couponapp.ui.theme.Transparent
import com.zalvovel.couponapp.ui.theme.White
import com.zalvovel.couponapp.ui.theme.Black
import com.zalvovel.couponapp.ui.theme.ButtonColorGreen
import com.zalvovel.couponapp.util.Constants
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * The sheet is dismissed two ways: a swipe or a tap outside goes straight to
 * showBottomSheet(false), while the close icon goes through HideBottomSheetAction with the sheet
 * state and scope. couponData may be null and is passed on unchanged, and roleName defaults to
 * "essential", which hides the redeem button in CouponOptions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CouponDetailBottomSheet(
    restaurantTitle:String,
    roleName: String = "essential",
    couponData: GetCouponDetailsResponseData? = null,
    showBottomSheet: (Boolean) -> Unit,
    onReportBtnClick: (Boolean,String) -> Unit,
    onRedeemBtnClick: (Boolean) -> Unit

) {
    rememberSystemUiController()

    // skipPartiallyExpanded = true opens the sheet straight to full height, with no half-open
    // stop.
    val modalBottomSheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This modifier is applied to the white ConstraintLayout through then(modifier), so its size
    // changes animate only once the sheet has an expanded state.
    val modifier = if (modalBottomSheetState.hasExpandedState) {
        Modifier
            .animateContentSize()
    } else {
        Modifier
    }

    // Index of the selected tab, starting at 0 for the first tab. It is remembered so it survives
    // recomposition and is shared with CouponDetailConstraintContent.
    val clickedListItem = remember {
        mutableIntStateOf(0)
    }

    val context = LocalContext.current
    // This scope is tied to the composition and goes to HideBottomSheetAction together with the
    // sheet state.
    val coroutineScope = rememberCoroutineScope()

    // Used with indication = null, so tapping the close icon shows no ripple.
    val interactionSource = remember {
        MutableInteractionSource()
    }


    // With a transparent container, only the close icon and the white rounded block are visible
    // above the scrim.
    ModalBottomSheet(
        onDismissRequest = { showBottomSheet(false) },
        modifier = Modifier,
        sheetState = modalBottomSheetState,
        containerColor = Transparent,
        dragHandle = `ComposableSingletons$CouponDetailBottomSheetKt`.lambda_1
        )
    {
        // verticalScroll lets content taller than the sheet scroll inside it.
        Column(modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())) {
            Image(
                painter = painterResource(id = R.drawable.ic_circular_close),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 10.dp, bottom = 18.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        // The trailing () invokes the action built from these arguments right
                        // away, once per click.
                        HideBottomSheetAction(
                            scope = coroutineScope,
                            sheetState = modalBottomSheetState,
                            showBottomSheet = showBottomSheet
                        )()
                    }
                    .align(Alignment.CenterHorizontally),
                )
            // Only the top two corners are rounded (5 percent each), and the bottom corners stay
            // square.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    // Corner radii given in percent
                    .background(White, RoundedCornerShape(5, 5))
                    .then(modifier)
            ) {
                // The report callback ignores its second argument, always sends false, and turns a
                // null code into "", so (null, x) becomes onReportBtnClick(false, "").
                CouponDetailConstraintContent(
                    this, clickedListItem, couponData, roleName, onRedeemBtnClick, restaurantTitle,
                    { couponCode, _ -> onReportBtnClick(false, couponCode ?: "") }
                )()
            }
        }
    }
}

/**
 * The selected index is kept in local state starting at 0 and is reported upward through
 * getClickedListItem. The label order fixes the indexes: 0 is offer details and 1 is how to use.
 */
@Composable
fun BottomSheetTab(modifier: Modifier, getClickedListItem: (Int) -> Unit) {

    var state = remember { mutableIntStateOf(0) }
    // The list is rebuilt on every recomposition, so the labels follow the current string lookups.
    val list = mutableListOf<String>().apply {
        add(Constants.getStringFromMap("offer_details",stringResource(R.string.offer_details)))
        add(Constants.getStringFromMap("how_to_ease",stringResource(R.string.how_to_use)))
    }
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // A 100.dp corner radius is larger than the row height, so the outline is drawn as a pill.
    LazyRow(modifier = modifier.border(1.dp, DividerColor, RoundedCornerShape(100.dp))) {
        // items(list.size) yields the indexes 0 and 1, and each is passed with the item scope to
        // the content built from the list, the shared interaction source and the selection state.
        items(list.size) {
          BottomSheetTabItemContent(list, list, interactionSource, state, getClickedListItem)(this, it)
        }
    }
}

/**
 * Report is always shown with weight 1. Redeem appears only when roleName is exactly "free", with
 * weight 2, so it takes two-thirds of the row. Otherwise the report button fills the row alone.
 * Both buttons share one interaction source and show no ripple.
 */
@Composable
fun CouponOptions(roleName: String = "essential", modifier: Modifier, onReportBtnClick: () -> Unit,onRedeemBtnClick:(Boolean) -> Unit) {

    var interactionSource = remember {
        MutableInteractionSource()
    }

    Row(
        modifier = modifier
    ) {
        Box(
            modifier =
            Modifier
                .weight(1f)
                .padding(start = 12.dp)
                .height(Dimens.buttonHeight)
                .background(White, RoundedCornerShape(Dimens.smallMediumPadding))
                .border(1.dp,DividerColor, RoundedCornerShape(Dimens.smallMediumPadding))
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                   onReportBtnClick()
                },
            contentAlignment = Alignment.Center
        ) {
            PlaceholderTextMDMedium(Modifier, Constants.getStringFromMap("report",stringResource(id = R.string.report)), DarkGray)
        }

        // This is an exact, case-sensitive comparison, so "Free" or the default "essential" leaves
        // only the report button.
        if (roleName == "free") {
            Box(
                modifier =
                Modifier
                    .weight(2f)
                    .padding(start = 12.dp)
                    .height(Dimens.buttonHeight)
                    .background(
                        ButtonColorGreen,
                        RoundedCornerShape(Dimens.smallMediumPadding)
                    )
                    .border(1.dp, ButtonColorGreen, RoundedCornerShape(Dimens.smallMediumPadding))
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        // The redeem callback always receives false.
                        onRedeemBtnClick(false)
                    },
                contentAlignment = Alignment.Center
            ) {
                PlaceholderTextMDMedium(Modifier, Constants.getStringFromMap("redeem_at_outlet",stringResource(id = R.string.redeem_at_outlet)), White)
            }
        }
    }
}

/**
 * Shows the terms header and then one bulleted row per entry of coupon_Rules.
 */
@Composable
fun Validity(
    modifier: Modifier,
    availableDay: String?,
    validFor: String?,
    timings: String?,
    minimum_amount: String?,
    discount_type: String?,
    coupon_amount: String?,
    maximum_amount: String?,
    end_date: String?,
    end_time: String?,
    coupon_Rules: List<String>?
) {
    Log.e("coupon_Rules","coupon_Rules - $coupon_Rules")
    Column(modifier = modifier) {
        DividerWithTextLeft(
            text = Constants.getStringFromMap("terms_and_service",stringResource(id = R.string.terms_and_service)).uppercase(),
            modifier = Modifier.padding(start = Dimens.mediumPadding, top = Dimens.largePadding, bottom = Dimens.mediumPadding)
        )
        // A null list skips the loop, as does an empty one, so only the header is drawn.
        coupon_Rules?.forEach {
            Row(
                modifier =
                Modifier
                    .padding(
                        start = Dimens.mediumPadding,
                        end = 0.dp,
                        bottom = Dimens.smallPadding
                    )
                    .fillMaxWidth()
            ) {
              TextSMSemiBold("\u2022 $it", Modifier, DarkGray, textAlign = TextAlign.Start)
            }
        }
    }
}

/**
 * Draws an uppercase section header followed by the description as justified text with side
 * padding.
 */
@Composable
fun AboutOffer(modifier: Modifier, couponDescription:String) {
    Column(modifier = modifier) {
        DividerWithTextLeft(
            text = Constants.getStringFromMap("about_offer",stringResource(id = R.string.about_offer)).uppercase(),
            modifier = Modifier.padding(
                start = Dimens.mediumPadding,
                top = Dimens.largePadding,
                end = 0.dp,
                bottom = Dimens.largePadding
            )
        )
        TextSMSemiBold(
            couponDescription,
            Modifier.padding(start = Dimens.mediumPadding, end = Dimens.mediumPadding),
            DarkGray,
            textAlign = TextAlign.Justify
        )
    }
}

@Composable
fun HowToUseSteps(modifier: Modifier, couponUseInstructions:String) {

    // FROM_HTML_MODE_LEGACY parses the markup into a Spanned, and toString keeps only the text, so
    // "<b>Show</b> code" becomes "Show code". This parsing runs on every recomposition.
    val plain = HtmlCompat.fromHtml(couponUseInstructions,HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

    Column(modifier = modifier) {
        DividerWithTextLeft(
            text = Constants.getStringFromMap("step",stringResource(id = R.string.step)).uppercase(),
            modifier = Modifier.padding(
                start = Dimens.mediumPadding,
                top = Dimens.largePadding,
                end = 0.dp,
                bottom = Dimens.largePadding
            )
        )
        TextSMSemiBold(
            "" + plain,
            Modifier
                .padding(start = Dimens.mediumPadding, end = Dimens.mediumPadding)
                .fillMaxWidth(),
            DarkGray,
            textAlign = TextAlign.Justify
        )
    }
}


/**
 * The divider has weight 1 and takes all width the label leaves, so the label sits at the left
 * even though the arrangement is Center.
 */
@Composable
fun DividerWithTextLeft(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = DividerColor,
    thickness: Dp = DividerDefaults.Thickness,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextSMMedium(
            text,
            Modifier.padding(end = Dimens.smallMediumPadding),
            SubTitleColor,
            2.sp
        )
        Divider(
            modifier = Modifier
                .weight(1f), // Use weight to make the divider take the remaining space
            thickness = thickness,
            color = color
        )
    }
}

/**
 * All three sizes start at 0.dp, so on the first pass the strip, the label width and the code
 * width are zero. Once onSizeChanged writes real values, the layout recomposes with sizes derived
 * from them.
 */
@Composable
fun RestaurantCoupon(modifier: Modifier,couponCode:String) {
    var height by remember {
        mutableStateOf(0.dp)
    }
    var width by remember {
        mutableStateOf(0.dp)
    }
    var blueBgWidth by remember {
        mutableStateOf(0.dp)
    }

    val context = LocalContext.current

    ConstraintLayout(modifier = modifier
        .fillMaxWidth()) {
        val configuration = LocalConfiguration.current

        val screenWidth = configuration.screenWidthDp.dp
        val screenHeight = configuration.screenHeightDp.dp

        Image(
            painter = painterResource(id = R.drawable.ic_coupon_grad_bg),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(createRef()) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .onSizeChanged {
                    // IntSize reports pixels, and .dp turns each count into a Dp of the same
                    // number, so the bands below compare those numbers.
                    height = it.height.dp
                    width = it.width.dp
                },
            contentScale = ContentScale.FillWidth
        )

        Image(
            painter = painterResource(id = R.drawable.ic_coupon_blue_bg),
            contentDescription = null,
            modifier = Modifier
                .onSizeChanged {
                    blueBgWidth = it.width.dp
                }
                .constrainAs(createRef()) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                }
                // Strip height follows the background height in three size bands
                .height(
                    if (height < 410.dp) height / 3.08f
                    else if (height < 420.dp) height / 2.65f
                    else height / 3.5f
                ),
            contentScale = ContentScale.Crop
        )

        // The message is read here during composition, because stringResource is composable and
        // cannot be called inside the click lambda.
        val copyCouponCodeToastMsg = Constants.getStringFromMap("coupon_code_copy_msg",stringResource(id = R.string.coupon_code_copy_msg))

        Image(
            painter = painterResource(id = R.drawable.ic_copy),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(createRef()) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
                .padding(end = blueBgWidth / 9)
                .clickable {
                    // The action is built from the context, message and code, and is invoked at
                    // once on each tap.
                    CopyCouponAction(context,copyCouponCodeToastMsg, couponCode)()
                }
        )

        val couponCodeText = Constants.getStringFromMap("coupon_code",stringResource(id = R.string.coupon_code)).uppercase()
        // Rotated Text
        Text(
            text = couponCodeText,
            modifier = Modifier
                .rotate(-90f)
                .constrainAs(createRef()) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.start, margin = blueBgWidth)
                }
                .width(height / 5),
            style = TextStyle(
                color = Black,
                fontSize = if (blueBgWidth < 180.dp) 16.sp else 14.sp,
                fontFamily = FontFamily(Font(R.font.obviously_narrow_bold)),
                textAlign = TextAlign.Center
            )
        )

        Text(
            text = couponCode,
            modifier = Modifier
                .constrainAs(createRef()) {
                    // The code is centered on the whole ticket and limited to a sixth of the
                    // measured width, so a width of 360 gives 60dp and longer codes wrap.
                    centerTo(parent)
                }
                .width(width / 6f),
            style = TextStyle(
                color = Black,
                fontSize = 30.sp,
                fontFamily = FontFamily(Font(R.font.obviously_narrow_bold)),
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * Replaces the current primary clip with a plain-text clip labeled "couponcode". The non-null cast
 * throws if the service lookup returns null.
 */
fun copyToClipboard(context: Context, text: String) {
    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clipData = ClipData.newPlainText("couponcode", text)
    clipboardManager.setPrimaryClip(clipData)
}

// The state reads and writes that the compiled-form helpers beside this file (ListItemTopConstraints,
// ClickedListItemSetter, SizeStateUpdater, BlueBgWidthUpdater) call for the states above.
internal fun couponDetailBottomSheetLambda1(state: MutableIntState): Int = state.intValue
/**
 * The same value is written twice only once in effect: writing an equal int does not invalidate
 * the readers, so only real changes cause recomposition.
 */
internal fun couponDetailBottomSheetLambda2(state: MutableIntState, value: Int) { state.intValue = value }
/**
 * Writing a new Dp into a state that is read during composition schedules recomposition of its
 * readers, which is how measured sizes reach the sizing modifiers.
 */
internal fun restaurantCouponLambda24(state: MutableState<Dp>, value: Dp) { state.value = value }
/**
 * Same body as the setter above, which keeps one setter for each measured Dp state.
 */
internal fun restaurantCouponLambda27(state: MutableState<Dp>, value: Dp) { state.value = value }
/**
 * Same body again; each call replaces the stored value and never combines it with the previous
 * one.
 */
internal fun restaurantCouponLambda30(state: MutableState<Dp>, value: Dp) { state.value = value }
