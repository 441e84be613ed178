/*
 * Draws a vertically scrollable list of group rows, each showing the group's name and how many
 * menu item ids it holds. Tapping a row does four things: it stores the group name as the selected
 * menu, records the row index as the view model's expanded position, closes the menu and animates
 * the caller's list to the matching item. The highlight colour of every row is read from that same
 * expanded position, so a tap recolours the rows on the next recomposition. All state is held by
 * the caller and passed in, and this class only reads and writes it.
 */
package com.zalvovel.couponapp.ui.restaurantDetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.model.response.GroupItem
import com.zalvovel.couponapp.ui.componets.TextMDSemiBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.ui.theme.titleColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class GroupItemsColumnContent(
    private val groupItems: State<List<GroupItem>?>,
    private val interactionSource: MutableInteractionSource,
    private val restaurantViewModel: RestaurantViewModel,
    private val coroutineScope: CoroutineScope,
    private val selectedMenu: MutableState<String>,
    private val menuOpenFlag: MutableState<Boolean>,
    private val listState: LazyListState
) {
    /**
     * Content is an extension on ColumnScope, so it can only be called from inside a Column, for
     * example through with(instance) { Content() }.
     */
    @Composable
    fun ColumnScope.Content() {
        // The scroll state is remembered, so the scroll offset survives recomposition while this
        // content stays in the composition.
        Column(
            modifier = Modifier
                .padding(Dimens.mediumPadding)
                .verticalScroll(state = rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null list draws no rows at all. The index is the group's position in the list, and
            // the tap handler and the highlight check both compare against it.
            groupItems.value?.forEachIndexed { index, item ->
                Row(
                    modifier = Modifier
                        .padding(Dimens.smallPadding)
                        .fillMaxWidth()
                        .height(42.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            // A null group name becomes the text "null" here, because Kotlin's
                            // toString on a null reference returns that string.
                            selectedMenu.value = item.group_name.toString()
                            restaurantViewModel.expandedPosition.value = index
                            menuOpenFlag.value = false
                            coroutineScope.launch {
                                // The target item is one past the group index. Tapping the group
                                // at index 2, for example, scrolls the list to item 3. The scroll
                                // runs in the passed-in scope because animateScrollToItem
                                // suspends.
                                listState.animateScrollToItem(index = index.plus(1))
                            }
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The name text is drawn only when the name is non-null, but the count text
                    // below is drawn either way.
                    val groupName = item.group_name
                    if (groupName != null) {
                        TextMDSemiBold(
                            modifier = Modifier
                                .weight(weight = 1f),
                            text = groupName,
                            color = if (restaurantViewModel.expandedPosition.value == index) buttonColorGreen else textGrayColor,
                            textAlign = TextAlign.Left,
                        )
                    }
                    // The count turns green only when this row is the expanded one, and uses the
                    // title colour otherwise.
                    TextMDSemiBold(
                        text = "${item.menu_item_ids?.size}",
                        color = if (restaurantViewModel.expandedPosition.value == index) buttonColorGreen else titleColor
                    )
                }
            }
        }
    }
}
