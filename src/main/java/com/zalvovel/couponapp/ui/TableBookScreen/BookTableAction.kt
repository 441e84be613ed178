/*
 * Zero-argument wrapper that forwards each invocation to the given book-table click handler.
 */
package com.zalvovel.couponapp.ui.TableBookScreen

import kotlin.jvm.internal.Lambda

internal class BookTableAction(
    private val onBookTableButtonClick: () -> Unit,
) : Lambda<Unit>(
    0
), Function0<Unit> {
    override fun invoke() {
        onBookTableButtonClick()
    }
}
