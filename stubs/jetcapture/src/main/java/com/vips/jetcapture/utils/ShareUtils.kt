/*
 * Stand-in for the com.vips.jetcapture library, which no package registry serves: only the member
 * the app calls, doing the real work.
 */
package com.vips.jetcapture.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

object ShareUtils {

    /**
     * Saves the bitmap as a PNG in the app's cache directory and opens the share sheet for it,
     * through the app's FileProvider (authority: the package name plus ".provider"). A non-empty
     * text goes along with the image. A null bitmap shares nothing.
     */
    fun shareImageToOthers(context: Context, text: String?, bitmap: Bitmap?) {
        if (bitmap == null) return
        val file = File(context.cacheDir, "shared_image_${System.currentTimeMillis()}.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            if (!text.isNullOrEmpty()) putExtra(Intent.EXTRA_TEXT, text)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val chooser = Intent.createChooser(send, null)
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
