/*
 * Builds the items of a lazy tip-selection list: one bordered tile for each tip option in
 * SessionManager's system options, then one trailing item built by TipsItemContent. Each tile
 * compares its own index with clickedIndex to pick green or neutral colours for its border,
 * background and label. Each tile's click is wrapped in a TipSelectClickAction built from that
 * index and tip entry. The label shows a percentage or a currency amount depending on tip_type,
 * and entries flagged is_most_tipped get a ribbon at the top edge. The caller owns all selection,
 * focus and keyboard state, and this class only reads it or forwards it.
 */
package com.zalvovel.couponapp.ui.cart

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.basicTextInputFieldGrayColor
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreen
import com.zalvovel.couponapp.ui.theme.white

/**
 * Implementing (LazyListScope) -> Unit lets an instance be passed wherever lazy list content is
 * expected. Its constructor values are fixed vals, so a change in clickedIndex or tipText only
 * appears in a new instance.
 */
class TipsListLazyRowContent(
    private val clickedIndex: Int,
    private val configuration: Configuration,
    private val interactionSource: MutableInteractionSource,
    private val onClick: (Int, Boolean, String) -> Unit,
    private val restaurantViewModel: RestaurantViewModel,
    private val isOtherButtonClicked: Boolean,
    private val keyboardVisibiltyOnClick: (Boolean) -> Unit,
    private val shouldKeyboardOpen: Boolean,
    private val focusRequester: FocusRequester,
    private val focus: MutableState<Boolean>,
    private val keyboardController: SoftwareKeyboardController?,
    private val tipText: String,
    private val focusManager: FocusManager,
    private val maxChar: Int
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        // The tip options come from shared session data, not from the constructor. When
        // systemOptionsData or tip_amount is null, no tip tiles are emitted, but the trailing item
        // is still added.
        val tipList = SessionManager.systemOptionsData?.tip_amount
        if (tipList != null) {
            // itemsIndexed gives each tile its position in tip_amount, and that position is
            // compared with clickedIndex, so a clickedIndex outside the list leaves every tile
            // unselected. Each tile is (screenWidthDp − 42dp) / 3.5 wide and 40dp tall. For
            // example, a 360dp-wide screen gives 318 / 3.5 ≈ 90.9dp.
            lazyListScope.itemsIndexed(tipList) { index, tipAmountList ->
                ConstraintLayout(modifier = Modifier
                    .padding(end = Dimens.ten)
                    .border(
                        width = 1.dp,
                        color = if (clickedIndex == index) buttonColorGreen else basicTextInputFieldGrayColor,
                        shape = RoundedCornerShape(Dimens.smallPadding)
                    )
                    .background(
                        if (clickedIndex == index) buttonColorLightGreen else white,
                        shape = RoundedCornerShape(Dimens.smallPadding)
                    )
                    .width((configuration.screenWidthDp.dp - 42.dp) / 3.5f)
                    .height(40.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = TipSelectClickAction(clickedIndex, index, onClick, restaurantViewModel, tipAmountList)
                    ),
                    content = {
                        val (tipTxt, tvRibbonTitle) = createRefs()

                        if (!(tipAmountList.value.isNullOrEmpty())) {
                            // The label is drawn only when both the tip value and the currency
                            // symbol are non-empty. A missing currency symbol therefore hides
                            // percentage labels as well, leaving a blank tile that can still be
                            // clicked.
                            val currencySymbol =
                                SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol
                            if (!currencySymbol.isNullOrEmpty()) {
                                // tip_type "0" shows a fixed amount, anything else a percentage
                                val tipType = SessionManager.systemOptionsData?.tip_type
                                // This local tipText shadows the constructor's tipText, which is
                                // only passed to the trailing item. A null tip_type also differs
                                // from "0" and so produces a percentage. For example, value "10"
                                // gives "10%", while tip_type "0" with symbol "$" gives "$10".
                                val tipText = if (tipType != "0") {
                                    "${tipAmountList.value}%"
                                } else {
                                    "${SessionManager.systemOptionsData?.payment_method_detail?.currency_symbol}${tipAmountList.value}"
                                }
                                // Linking all four sides to the parent centres the label in the
                                // tile. Its colour follows the same clickedIndex check as the
                                // border and background.
                                TextSMSemiBold(
                                    tipText,
                                    modifier = Modifier.constrainAs(tipTxt) {
                                        start.linkTo(parent.start)
                                        end.linkTo(parent.end)
                                        top.linkTo(parent.top)
                                        bottom.linkTo(parent.bottom)

                                    },
                                    color = if (clickedIndex == index) buttonColorGreen else black
                                )
                            }
                        }

                        if (!(tipAmountList.is_most_tipped.isNullOrEmpty()) && tipAmountList.is_most_tipped == "1") {
                            // The ribbon appears only when is_most_tipped is exactly "1", so null,
                            // empty or any other value shows nothing.
                            Card(
                                colors = CardDefaults.cardColors(containerColor = buttonColorGreen),
                                modifier = Modifier
                                    .wrapContentSize()
                                    .fillMaxWidth()
                                    .constrainAs(tvRibbonTitle) {
                                        // With no bottom link, the ribbon is held at the top edge
                                        // across the tile's width. It is placed independently of
                                        // the label, which stays centred.
                                        top.linkTo(parent.top)
                                        start.linkTo(parent.start)
                                        end.linkTo(parent.end)
                                    },
                                shape = RoundedCornerShape(
                                    topStartPercent = 80,
                                    topEndPercent = 80,
                                ),
                                content = {
                                    Text(
                                        stringResource(R.string.txt_most_tipped),
                                        modifier = Modifier.padding(
                                            top = 3.dp,
                                            start = 6.dp,
                                            end = 6.dp,
                                        ),
                                        style = TextStyle(
                                            fontFamily = FontFamily(Font(R.font.oktah_grotesk_semibold)),
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight.SemiBold,
                                            letterSpacing = 0.3.sp,
                                        ),
                                        color = white,
                                        textAlign = TextAlign.Center
                                    )
                                },
                            )
                        }
                    })
            }
        }
        // This item is appended after the tips in every case, even when tip_amount is null, so the
        // list always has at least this entry.
        lazyListScope.item {

            // TipsItemContent receives the shared selection, focus, keyboard and text state, and
            // is then invoked with this item scope so it composes inside the same list. Its
            // arguments are positional, so their order has to match its parameter list.
            TipsItemContent(
                isOtherButtonClicked,
                interactionSource,
                onClick,
                keyboardVisibiltyOnClick,
                configuration,
                shouldKeyboardOpen,
                focusRequester,
                focus,
                keyboardController,
                tipText,
                restaurantViewModel,
                focusManager,
                maxChar
            )(this)
        }

    }
}
