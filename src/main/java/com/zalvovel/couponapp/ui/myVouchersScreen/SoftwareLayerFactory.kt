/*
 * Factory usable as a (Context) -> ComposeView that returns a new ComposeView set to render
 * through a software layer.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import android.content.Context
import android.view.View
import androidx.compose.ui.platform.ComposeView

internal object SoftwareLayerFactory :
    (Context) -> ComposeView {
    override fun invoke(context: Context): ComposeView {
        return ComposeView(context).apply { setLayerType(View.LAYER_TYPE_SOFTWARE, null) }
    }
}
