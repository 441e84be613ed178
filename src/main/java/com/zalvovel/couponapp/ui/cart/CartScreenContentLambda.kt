/*
 * Draws the cart body: one OrderList per entry in the current cart response, then a row for
 * cooking instructions, then a row for adding more items. State and callbacks all come in through
 * the constructor, so the composable invoke only reads them and builds click handlers from them.
 * The item list comes from currentCartList, which is read inside the composable, so a new cart
 * response redraws the list. The instruction row passes the shared bottom-sheet MutableState to
 * ShowInstructionSheetAction. The add-more row passes the navigation inputs and cart state to
 * NavigateBackAction.
 */
package com.zalvovel.couponapp.ui.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.darkGray
import com.zalvovel.couponapp.ui.theme.inputBorderColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants

/**
 * Keeps no state of its own. The interactionSource is shared by both clickable rows. The
 * MutableState and State objects are the caller's own, so reads and writes through them reach the
 * caller's screen state.
 */
class CartScreenContentLambda(
    private val interactionSource: MutableInteractionSource,
    private val showBottomSheetInstruction: MutableState<Boolean>,
    private val currentCartList: State<Resource<GetCartDetailsResponse?>?>,
    private val restaurantViewModel: RestaurantViewModel,
    private val goToCustomisation: () -> Unit,
    private val isNavigatedFromHomeScreen: Boolean,
    private val backButtonClicked: () -> Unit,
    private val navigateToRestaurantDetailScreen: (String) -> Unit,
) {
    /**
     * Emits, in order, the cart items, the instruction row and the add-more row. It returns
     * nothing; every result is UI emitted into the caller's layout.
     */
    @Composable
    operator fun invoke(
        columnScope: ColumnScope,
    ) {
        // The outer data is the Resource payload. The inner data, on the next line, is the
        // response body that holds cart_details. A null at either level gives no items.
        val cartList = currentCartList.value?.data
        val cartDetails = cartList?.data?.cart_details

        // A null or missing list draws no items, and null entries are skipped, but the two rows
        // below are always drawn. For example, a list of three entries with one null gives two
        // OrderList calls.
        cartDetails?.forEach { cartDetail ->
            cartDetail?.let {
                // A new handler is built for each entry on every recomposition. It receives the
                // view model and the customisation callback, not the entry itself.
                OrderList(it, CustomisationSubmitHandler(restaurantViewModel, goToCustomisation))
            }
        }

        // Cooking-instruction row. The padding before the border acts as an outer margin, while
        // the padding after clickable lies inside the tap area. indication = null turns off the
        // ripple. remember, keyed on the state, keeps the same open handler across
        // recompositions.
        Row(
            modifier =
                Modifier
                    .padding(horizontal = Dimens.smallMediumPadding, vertical = Dimens.smallPadding)
                    .fillMaxWidth()
                    .border(1f.dp, inputBorderColor, RoundedCornerShape(Dimens.smallPadding))
                    .background(white, RoundedCornerShape(Dimens.smallPadding))
                    .width(80f.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = remember(showBottomSheetInstruction) { ShowInstructionSheetAction(showBottomSheetInstruction) },
                    ).padding(horizontal = Dimens.smallMediumPadding, vertical = Dimens.smallPadding),
            verticalAlignment = Alignment.Companion.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            content = {
                Image(
                    painter = painterResource(id = R.drawable.icon_cooking_instruction),
                    contentDescription = Constants.getStringFromMap(
                        "add_cooking_instruction",
                        stringResource(R.string.add_cooking_instruction),
                    ),
                    modifier = Modifier.size(20f.dp),
                )
                TextSMSemiBold(
                    text = Constants.getStringFromMap("add_cooking_instruction", stringResource(R.string.add_cooking_instruction)),
                    modifier = Modifier.padding(start = 10f.dp),
                    color = darkGray,
                )
            },
        )

        // Uses the same layout as the instruction row except for the outer padding, which here has
        // only start, end and bottom parts. Unlike the instruction handler, its click action is
        // not remembered, so each recomposition builds a new NavigateBackAction. That action
        // receives the home-screen flag, the view model, the back callback, the cart state and the
        // restaurant-detail navigation callback.
        Row(
            modifier =
                Modifier
                    .padding(start = Dimens.smallMediumPadding, end = Dimens.smallMediumPadding, bottom = Dimens.mediumPadding)
                    .fillMaxWidth()
                    .border(1f.dp, inputBorderColor, RoundedCornerShape(Dimens.smallPadding))
                    .background(white, RoundedCornerShape(Dimens.smallPadding))
                    .width(80f.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = NavigateBackAction(isNavigatedFromHomeScreen, restaurantViewModel, backButtonClicked, currentCartList, navigateToRestaurantDetailScreen),
                    ).padding(horizontal = Dimens.smallMediumPadding, vertical = Dimens.smallPadding),
            verticalAlignment = Alignment.Companion.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            content = {
                Icon(
                    imageVector = Icons.Filled.Add,
                    contentDescription = "",
                    modifier = Modifier.size(20f.dp),
                )
                TextSMSemiBold(text = Constants.getStringFromMap("add_more", stringResource(R.string.add_more)), color = darkGray)
            },
        )
    }
}
