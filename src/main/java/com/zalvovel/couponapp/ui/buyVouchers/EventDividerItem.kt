/*
 * Renders a section header in the lazy voucher list from a shared mutable title, so whoever
 * updates eventTitle changes the shown text on the next recomposition.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.ui.componets.DividerWithText
import com.zalvovel.couponapp.ui.theme.Dimens
import java.util.Locale

/**
 * Displays an uppercase-styled section divider using [DividerWithText] as a header for event groups
 * in the vouchers list, animating its content size and applying consistent padding.
 *
 */
internal class EventDividerItem
        (private val eventTitle: MutableState<String>) {
            // The LazyItemScope argument is never read, so the divider looks the same in any list
            // scope.
            @Composable
            operator fun invoke(lazyItemScope: LazyItemScope) {
                // Uppercasing with Locale.ROOT keeps the text independent of device language; a
                // Turkish locale would otherwise turn 'i' into a dotted capital. Only the sides
                // and bottom get medium padding, and the top gets none.
                DividerWithText(
                    text = eventTitle.value.uppercase(Locale.ROOT),
                    modifier = Modifier
                        .animateContentSize()
                        .padding(
                            start = Dimens.mediumPadding,
                            end = Dimens.mediumPadding,
                            top = 0.dp,
                            bottom = Dimens.mediumPadding
                        )
                        .fillMaxWidth()
                )
            }
        }
