/*
 * Stand-in for the com.vips.jetcapture library, which no package registry serves: only the member
 * the app calls, doing the real work.
 */
package com.vips.jetcapture.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

object ImageUtils {

    /**
     * Draws the view into a bitmap of the view's size. A view that has not been laid out yet is
     * first measured and laid out at the screen width, with the height its content needs.
     */
    fun generateShareImage(view: View): Bitmap {
        if (view.width == 0 || view.height == 0) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(view.resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
