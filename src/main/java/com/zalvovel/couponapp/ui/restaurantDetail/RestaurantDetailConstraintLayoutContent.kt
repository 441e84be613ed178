/*
 * Draws the restaurant detail body inside a ConstraintLayout: a scrolling list whose items come
 * from the caller's content lambda, and a round floating menu button placed by constraints the
 * caller supplies. The list's bottom padding depends on totalCount. Whether the button appears
 * depends on the detail response's role name and on the menu groups. The caller owns the scroll
 * position through listState, and button taps go straight to onMenuClick.
 */
package com.zalvovel.couponapp.ui.restaurantDetail

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetRestaurantDetailResponse
import com.zalvovel.couponapp.model.response.GetRestaurantMenuResponse
import com.zalvovel.couponapp.model.response.GroupItem
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.floatingMenuBackground
import com.zalvovel.couponapp.ui.theme.transparent
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants

/**
 * Must run inside a ConstraintLayout, since it extends ConstraintLayoutScope; only the menu button
 * gets constraints.
 */
@Composable
internal fun ConstraintLayoutScope.RestaurantDetailConstraintLayoutContent(
    listState: LazyListState,
    totalCount: Long?,
    getRestaurantDetailResponse: Resource<GetRestaurantDetailResponse?>?,
    getRestaurantMenuResponseData: Resource<GetRestaurantMenuResponse?>?,
    groupItems: List<GroupItem>?,
    interactionSource: MutableInteractionSource,
    menuButtonConstraints: ConstrainScope.() -> Unit,
    onMenuClick: () -> Unit,
    content: LazyListScope.() -> Unit,
) {
    // Logs at error level on every recomposition; a null count is logged as the text null.
    Log.e("totalCount - Restaurant Details", "" + totalCount.toString())
    LazyColumn(
        modifier = Modifier
            .padding(
                top = Dimens.mediumPadding,
                // Leaves room for the cart bar when the cart has items
                bottom = if (totalCount != null) {
                    // For example, a count of 3 gives 30 dp of bottom padding, while 0 or a
                    // negative count gives none.
                    if (totalCount > 0) 30.dp else 0.dp
                } else {
                    // A null count is treated like an empty cart.
                    0.dp
                }
            )
            .background(transparent),
        state = listState,
        content = content
    )

    // Floating menu button, shown only for non-free restaurants that have menu groups
    if (getRestaurantDetailResponse?.data?.data?.restaurant_details?.role_name != "free") {
        // Both the response's group list and the separately passed groupItems must be non-null,
        // but only groupItems is checked for size.
        if (getRestaurantMenuResponseData?.data?.data?.group_items != null && groupItems != null) {
            if (groupItems.size > 0) {
                // The 76 dp circle is clickable with indication set to null, so taps show no
                // ripple; interactionSource still records the presses.
                Column(
                    modifier = Modifier
                        .size(76.dp)
                        .background(floatingMenuBackground, CircleShape)
                        .constrainAs(createRef(), menuButtonConstraints)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = onMenuClick
                        ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        painter = painterResource(R.drawable.restaurant_menu_icon),
                        contentDescription = Constants.getStringFromMap("menu", stringResource(R.string.menu)),
                        modifier = Modifier
                            .width(22.dp)
                            .height(20.dp)
                            .padding(bottom = 2.dp),
                        tint = white
                    )
                    // Shows the same text as the icon's description, in white below the icon.
                    TextSMSemiBold(
                        Constants.getStringFromMap("menu", stringResource(R.string.menu)),
                        color = white
                    )
                }
            }
        }
    }
}
