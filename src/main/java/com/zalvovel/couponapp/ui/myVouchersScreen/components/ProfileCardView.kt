/*
 * Shows one voucher card inside a classic Android View by drawing the AvailableCoupon composable,
 * and can share a snapshot of a view as an image. Content draws nothing while listItem is null.
 * capture renders the given view to a bitmap with ImageUtils and passes it to ShareUtils with this
 * view's context.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen.components

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.model.response.GetMyVouchersList
import com.zalvovel.couponapp.ui.myVouchersScreen.AvailableCoupon
import com.vips.jetcapture.utils.ImageUtils
import com.vips.jetcapture.utils.ShareUtils

class ProfileCardView @JvmOverloads constructor(
    val listItem: GetMyVouchersList?,
    val hideButton: (Boolean) -> Unit,
    val isButtonVisible: Boolean,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val onShareClick: () -> Unit,
) :
    AbstractComposeView(context, attrs, defStyleAttr) {

    @Composable
    override fun Content() {
        // Inside apply the voucher item is the receiver, so the this passed to AvailableCoupon
        // below is the GetMyVouchersList, not the view.
        listItem?.apply {
            // The width is read from the current configuration and converted to dp before it is
            // handed to the card.
            val screenWidth = LocalConfiguration.current.screenWidthDp.dp
            AvailableCoupon(
                this,
                screenWidth,
                isButtonVisible,
                { hideButton(it) },
                onShareClick            )
        }
    }

    /**
     * The view to snapshot comes in as a parameter, so the image shows whatever view the caller
     * passes.
     */
    fun capture(view: ProfileCardView) {
        val bitmap = ImageUtils.generateShareImage(
            view
        )
        ShareUtils.shareImageToOthers(context, "", bitmap)
    }
}
