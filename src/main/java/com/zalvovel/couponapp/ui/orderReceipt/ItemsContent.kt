/*
 * Renders one lazy-list row: p1 picks an entry of items, and a non-null entry is drawn by
 * OrderReceiptItemsBought with padding and full width, while a null entry draws nothing.
 */
package com.zalvovel.couponapp.ui.orderReceipt

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.zalvovel.couponapp.model.response.OrderDetail
import com.zalvovel.couponapp.ui.orderReceipt.components.OrderReceiptItemsBought
import com.zalvovel.couponapp.ui.theme.Dimens

class ItemsContent(
    val items: List<OrderDetail?>,
) {
    @Composable
    fun invoke(
        p0: LazyItemScope,
        p1: Int
    ) {
        val index = p1

        // p1 must lie in 0 until items.size, or the list lookup throws.
        val itemsInfo = items[index]

        if (itemsInfo != null) {
            OrderReceiptItemsBought(
                modifier = Modifier
                    .padding(
                        horizontal = Dimens.largePadding,
                        vertical = Dimens.smallMediumPadding
                    )
                    .fillMaxWidth(), itemsInfo
            )
        }
    }
}
