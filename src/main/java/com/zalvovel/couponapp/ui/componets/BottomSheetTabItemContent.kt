/*
 * Renders one selectable tab chip in a lazy list. The string at the given index is drawn as bold
 * text whose background and text colors swap when its position in couponCodeOptionsList equals the
 * shared isClicked state. Tapping writes that position into isClicked and reports it through
 * getClickedListItem, so every chip reading the same state recolors together.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.textColor
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.ui.theme.white

class BottomSheetTabItemContent(
    val items: List<String>,
    val couponCodeOptionsList: List<String>,
    val interactionSource: MutableInteractionSource,
    val isClicked: MutableIntState,
    val getClickedListItem: (Int) -> Unit
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        // An index outside items throws IndexOutOfBoundsException.
        val item: String = items[index]

        Box(
            modifier = Modifier.padding(4.dp),
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = false,
            content = {

                TextMdBold(
                    modifier = Modifier.background(
                        if (isClicked.intValue == couponCodeOptionsList.indexOf(item)) textColor else white,
                        RoundedCornerShape(100.dp)
                    )
                        .padding(Dimens.largePadding, Dimens.smallPadding)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            // Selection is stored as the item's position in couponCodeOptionsList,
                            // not the lazy-list index. For example, with items ["A","B"] and
                            // options ["B","A"], tapping "A" at index 0 stores 1. With duplicate
                            // labels, indexOf returns the first match.
                            isClicked.intValue = couponCodeOptionsList.indexOf(item)
                            // The listener runs after the state write and receives the same
                            // position.
                            getClickedListItem.invoke(couponCodeOptionsList.indexOf(item))
                        },
                    color = if (isClicked.intValue == couponCodeOptionsList.indexOf(item)) white else textGrayColor,
                    text = item
                )
            }
        )
    }
}
