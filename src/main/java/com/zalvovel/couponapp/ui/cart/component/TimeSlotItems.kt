/*
 * Fills a lazy row with one fixed-width, bordered box per time string from timeListState. A slot
 * is drawn active when its position equals the view model's selectedTimeIndex. Tapping a slot
 * writes that position back through updateTimeIndex and stores the lowercased label in
 * selectedTimeState. Labels are always displayed uppercased.
 */
package com.zalvovel.couponapp.ui.cart.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.activeIndicator
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreen
import com.zalvovel.couponapp.ui.theme.buttonColorLightGreenBorder
import com.zalvovel.couponapp.ui.theme.inputBorderColor
import com.zalvovel.couponapp.ui.theme.white

internal class TimeSlotItems(private val timeListState: State<List<String>>,
                             private val interactionSource: MutableInteractionSource,
                             private val viewModel: RestaurantViewModel,
                             private val selectedTimeState: MutableState<String>) :
    (LazyListScope) -> Unit {
    override fun invoke(lazyRowScope: LazyListScope) {
        // Reading the state value inside invoke builds the row from the list held at that moment.
        val timeList: List<String> = timeListState.value
        lazyRowScope.itemsIndexed(timeList) {
            index, item ->
            val isActive = viewModel.selectedTimeIndex.value == index
            // With three slots, every slot gets start padding and only index 2 also gets end
            // padding.
            Box(modifier = Modifier
                .padding(
                    start = Dimens.smallMediumPadding,
                    // only the last slot gets trailing space
                    end = if (index == timeListState.value.size - 1) Dimens.smallMediumPadding else 0.dp
                )
                .clickable(interactionSource = interactionSource, indication = null) {
                    viewModel.updateTimeIndex(index)
                    // Stored lowercased, so a label "10:30 AM" is saved as "10:30 am" while the
                    // text below still shows "10:30 AM".
                    selectedTimeState.value = item.lowercase()
                }, contentAlignment = Alignment.Center) {
                // The active state swaps border, fill and text colours together, and every slot is
                // 80 dp wide whatever the label's length.
                Column(
                    modifier = Modifier
                        .border(
                            1.dp,
                            color = if (isActive)
                                buttonColorLightGreenBorder
                            else
                                inputBorderColor,
                            shape = RoundedCornerShape(Dimens.smallPadding)
                        )
                        .background(
                            color = if (isActive) buttonColorLightGreen else white,
                            RoundedCornerShape(Dimens.smallPadding)
                        )
                        .width(80.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TextSMSemiBold(
                        modifier = Modifier.padding(
                            top = Dimens.mediumPadding,
                            bottom = Dimens.mediumPadding
                        ),
                        text = item.uppercase(),
                        color = if (isActive) activeIndicator else black
                    )
                }
            }
        }
    }
}
