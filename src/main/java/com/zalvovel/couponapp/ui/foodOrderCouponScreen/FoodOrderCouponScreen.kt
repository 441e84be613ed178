/*
 * Shows the coupons of the cart's restaurant and drives applying one. Cart data and the apply
 * outcome come from the shared RestaurantViewModel as LiveData observed as Compose state. The
 * screen creates the selection, dialog and coupon states itself and hands them to the body and
 * list builders, which write them, while the screen reads them back to decide which dialogs to
 * draw. A tap on a card sets the selected id and the clicked flag. The apply button's action comes
 * from CouponApplyHandler, built with the same shared states. The status of applyCouponResult then
 * decides between a progress dialog, an error alert and the success effect.
 */
package com.zalvovel.couponapp.ui.foodOrderCouponScreen

import android.content.Context
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.CartRestaurantCoupon
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.ui.componets.ActionButton
import com.zalvovel.couponapp.ui.componets.BackButtonHeader
import com.zalvovel.couponapp.ui.componets.CustomAlertDialog
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.componets.TextMdBold
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.componets.TextXSSemiBold
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.ui.restaurantDetailViewModel
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.ui.theme.zSearchBarBgColor
import com.zalvovel.couponapp.util.Constants

/**
 * Lists the cart restaurant's coupons. Applying one sends it for the cart; on success the screen
 * goes back and the cart reloads (the cart then shows the applied-coupon alert), on failure the
 * answer's message is shown.
 */
@Composable
fun FoodOrderCouponScreen(backButtonClicked: () -> Unit) {
    // restaurantDetailViewModel is read as a composition local, so this screen works on the
    // RestaurantViewModel instance an ancestor provided rather than creating its own.
    val restaurantViewModel = restaurantDetailViewModel.current
    val context = LocalContext.current
    // This is kept as a State, not delegated with by, because the lambda builders and
    // retryCartDetailsEffect are handed the State itself and read .value when they run.
    val currentCartList = restaurantViewModel.currentCartList.observeAsState()
    // With by, each new apply result recomposes this function and re-runs the when block below.
    val applyCouponResult by restaurantViewModel.applyCouponResult.observeAsState()

    // A card is highlighted only when isBannerClicked is true and this id equals the card's coupon
    // id; both are written together by onSelect.
    val selectedBannerCouponID = remember { mutableStateOf<String?>(null) }
    val isBannerClicked = remember { mutableStateOf(false) }
    // noInternetDialog is set by the builders it is passed to. This function only reads it to show
    // the alert and hands it to ResetNoInternetDialogAction for dismissal.
    val noInternetDialog = remember { mutableStateOf(false) }
    val isErrorAlertVisible = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }
    val isResponseSuccess = remember { mutableStateOf(false) }
    // coupon and couponID are never read here; they are only passed down to the body and apply
    // handlers.
    val coupon = remember { mutableStateOf("") }
    val couponID = remember { mutableStateOf("") }

    // Keyed on Unit, the effect starts once when the screen enters composition.
    // FoodOrderCouponDisposable must return the DisposableEffectResult, so its onDispose runs when
    // the screen leaves.
    DisposableEffect(Unit) {
        FoodOrderCouponDisposable(restaurantViewModel, isBannerClicked)
    }

    // Every visible string on this screen goes through Constants.getStringFromMap with a key and
    // the matching resource string.
    Scaffold(
        topBar = {
            BackButtonHeader(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(white)
                    .padding(start = Dimens.smallMediumPadding, top = 30.dp, end = Dimens.mediumPadding),
                title = Constants.getStringFromMap("apply_coupon", stringResource(R.string.apply_coupon)),
                onBackBtnClick = BackButtonAction(backButtonClicked)
            )
        },
        containerColor = zSearchBarBgColor
    ) { innerPadding ->
        Box(modifier = Modifier.padding(top = innerPadding.calculateTopPadding())) {
            // FoodOrderCouponScreenBodyLambda returns a composable lambda, and the trailing ()
            // invokes it at once, so its content is composed inside this Box. Only the top inner
            // padding is applied here, but the whole innerPadding is passed on.
            FoodOrderCouponScreenBodyLambda(
                innerPadding,
                currentCartList,
                selectedBannerCouponID,
                isBannerClicked,
                context,
                restaurantViewModel,
                noInternetDialog,
                coupon,
                couponID
            )()
        }
    }

    // The branches are part of composition, so the one matching the current status is composed
    // again on every recomposition of the screen.
    when (applyCouponResult?.status) {
        Status.SUCCESS -> {
            Log.d("applyCouponResult", "SUCCESS")
            // Applied: the result is cleared so this runs once, the way back is marked for the
            // cart's coupon alert, then the screen goes back and the cart reloads.
            LaunchedEffect(Unit) {
                restaurantViewModel.clearApplyCouponData()
                // This is set before retryCartDetailsEffect, which receives the same state object
                // along with backButtonClicked.
                isResponseSuccess.value = true
                restaurantViewModel.changeVal()
                retryCartDetailsEffect(backButtonClicked, restaurantViewModel, isResponseSuccess, currentCartList)
            }
        }

        Status.ERROR -> {
            Log.d("applyCouponResult", "ERROR")
            // The server message is preferred, and the localized generic text is used only when it
            // is null. This assignment runs during composition on every recomposition while the
            // status stays ERROR.
            errorMessage.value = applyCouponResult?.message ?: Constants.getStringFromMap(
                "somthing_went_wrong",
                stringResource(R.string.somthing_went_wrong)
            )
            // The alert below is composed only while this flag is true. ClearCouponErrorAction
            // receives both the view model and this flag for its dismiss action.
            isErrorAlertVisible.value = true
        }

        Status.LOADING -> {
            // The progress dialog exists only while the status is LOADING, so it disappears as
            // soon as any other status arrives.
            CustomProgressDialog()
        }

        // No result yet, so nothing extra is drawn.
        null -> {}
    }

    // The error and no-internet alerts use independent flags, so both can be composed at the same
    // time.
    if (isErrorAlertVisible.value) {
        CustomAlertDialog(
            title = Constants.getStringFromMap(
                "dialog_title_app_name",
                stringResource(R.string.dialog_title_app_name)
            ),
            message = errorMessage.value,
            onDismiss = ClearCouponErrorAction(restaurantViewModel, isErrorAlertVisible)
        )
    }

    if (noInternetDialog.value) {
        CustomAlertDialog(
            title = Constants.getStringFromMap("app_name", stringResource(R.string.app_name)),
            message = Constants.getStringFromMap(
                "no_Internet_connection",
                stringResource(R.string.no_Internet_connection)
            ),
            onDismiss = ResetNoInternetDialogAction(noInternetDialog)
        )
    }
}

/**
 * Shown, centred, when the cart offers no coupons.
 */
@Composable
fun ConstraintLayoutScope.FoodOrderCouponScreenHintCard(modifier: Modifier) {
    // The ConstraintLayoutScope receiver is needed because createRef and constrainAs are members
    // of that scope. The new reference is used only by this text, placed by
    // CouponInfoFillParentConstraint.
    TextMdBold(
        text = Constants.getStringFromMap("no_coupons_found", stringResource(R.string.no_coupons_found)),
        modifier = modifier.constrainAs(createRef(), CouponInfoFillParentConstraint),
        color = subTitleColor
    )
}

/**
 * One card per restaurant coupon. Tapping a card selects it; its apply button applies it.
 */
fun CartFoodOrderCouponScreenLambda(
    currentCartList: State<Resource<GetCartDetailsResponse?>?>,
    selectedBannerCouponID: MutableState<String?>,
    isBannerClicked: MutableState<Boolean>,
    context: Context,
    restaurantViewModel: RestaurantViewModel,
    noInternetDialog: MutableState<Boolean>,
    coupon: MutableState<String>,
    couponID: MutableState<String>
): LazyListScope.() -> Unit {
    // The cart is read each time the returned LazyListScope lambda runs, not when it is built, so
    // a later cart update gives a new list.
    return {
        // Any null along data.data.restaurant_coupons yields an empty list and therefore zero
        // items. Null entries inside the list still get a card.
        val coupons: List<CartRestaurantCoupon?> =
            currentCartList.value?.data?.data?.restaurant_coupons ?: emptyList()
        // Items are added by count with no key, so a card's identity is its position in the list.
        items(count = coupons.size) { index ->
            val restaurantCoupon = coupons[index]
            // Every card shares the same two states, so selecting one deselects the rest. For
            // example, after tapping coupon "c2" the selected id is "c2" and the flag is true, so
            // only the card whose id is "c2" gets the green border.
            FoodOrderCouponItem(
                restaurantCoupon,
                isSelected = isBannerClicked.value && selectedBannerCouponID.value == restaurantCoupon?.id,
                onSelect = {
                    selectedBannerCouponID.value = restaurantCoupon?.id
                    isBannerClicked.value = true
                },
                onApplyButtonClick = CouponApplyHandler(
                    restaurantCoupon,
                    context,
                    restaurantViewModel,
                    noInternetDialog,
                    coupon,
                    couponID,
                    currentCartList
                )
            )
        }
    }
}

/**
 * A coupon card: the code turned on its side in a green band, then the title, the description and
 * the apply button.
 */
@Composable
fun FoodOrderCouponItem(
    restaurantCoupon: CartRestaurantCoupon?,
    isSelected: Boolean,
    onSelect: () -> Unit,
    onApplyButtonClick: (String, String) -> Unit
) {
    // With a remembered interaction source and indication = null, tapping a card selects it
    // without a ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // IntrinsicSize.Min gives the row the height of its tallest child, which lets the 48 dp band's
    // fillMaxHeight match the text column. Only the left corners of the band are rounded, matching
    // the card's 10 dp shape.
    Row(
        modifier = Modifier
            .padding(top = Dimens.mediumPadding)
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(white, RoundedCornerShape(10.dp))
            .border(1.dp, if (isSelected) buttonColorGreen else dividerColor, RoundedCornerShape(10.dp))
            .clickable(interactionSource = interactionSource, indication = null, onClick = onSelect)
    ) {
        ConstraintLayout(
            modifier = Modifier
                .width(48.dp)
                .fillMaxHeight()
                .background(buttonColorGreen, RoundedCornerShape(topStart = 10.dp, bottomStart = 10.dp))
        ) {
            // rotate(-90f) only changes drawing, not measured size. The layout modifier before it,
            // RotateVerticallyAdjustBounds, is what sets the bounds the band measures.
            TextSMSemiBold(
                text = restaurantCoupon?.coupon_code.toString(),
                modifier = Modifier
                    .constrainAs(createRef(), CouponInfoFillParentConstraint)
                    .layout(RotateVerticallyAdjustBounds)
                    .rotate(-90f),
                color = white
            )
        }
        // weight(1f) gives the text column all the width left after the 48 dp band.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(Dimens.mediumPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TextMdBold(
                text = restaurantCoupon?.coupon_code.toString(),
                color = black,
                textAlign = TextAlign.Start
            )
            // A null title or description is skipped entirely, so its 5 dp top padding is not
            // added either.
            restaurantCoupon?.coupon_title?.let {
                TextSMSemiBold(
                    text = it,
                    modifier = Modifier.padding(top = 5.dp),
                    color = buttonColorGreen,
                    textAlign = TextAlign.Start
                )
            }
            restaurantCoupon?.coupon_description?.let {
                TextXSSemiBold(
                    text = it,
                    modifier = Modifier.padding(top = 5.dp),
                    color = textGrayColor,
                    textAlign = TextAlign.Start
                )
            }
            // CouponInfoSizeChangedHandler runs on each size change of the button.
            // onApplyButtonClick takes two Strings, and CouponApplyClickAction is given it
            // together with the coupon to build the button's click action.
            ActionButton(
                text = Constants.getStringFromMap("apply", stringResource(R.string.apply)),
                modifier = Modifier
                    .padding(top = Dimens.mediumPadding)
                    .onSizeChanged(CouponInfoSizeChangedHandler),
                onClick = CouponApplyClickAction(onApplyButtonClick, restaurantCoupon)
            )
        }
    }
}
