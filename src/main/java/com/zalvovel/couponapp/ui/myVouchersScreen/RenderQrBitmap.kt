/*
 * Encodes text as a QR code with ZXing, paints it pixel by pixel into a Bitmap and stores that
 * bitmap in the given Compose state, so anything reading the state recomposes with the new image.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.runtime.MutableState
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

internal fun renderQrBitmap(
    content: String,
    sizePx: Int,
    paddingPx: Int,
    bitmapDelegate: MutableState<Bitmap?>
) {
    val writer = QRCodeWriter()
    // Sets the width of the quiet zone that ZXing leaves around the code.
    val hints = mapOf(EncodeHintType.MARGIN to paddingPx)
    val matrix: BitMatrix? = try {
        writer.encode(content, BarcodeFormat.QR_CODE, sizePx, sizePx, hints)
    } catch (e: WriterException) {
        null
    }

    // If encoding fails, the bitmap is sizePx by sizePx; if it succeeds, the matrix can be larger
    // than sizePx when the content needs more modules.
    val w = matrix?.width ?: sizePx
    val h = matrix?.height ?: sizePx

    // Falls back to a blank white square when encoding fails
    val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    for (x in 0 until w) {
        for (y in 0 until h) {
            // Matrix cells that are set become black pixels, and all other cells become white.
            bmp.setPixel(x, y, if (matrix?.get(x, y) == true) Color.parseColor("#000000") else Color.parseColor("#ffffff"))
        }
    }
    // Assigns the bitmap only after it is fully painted, so readers never see a partly drawn
    // image.
    bitmapDelegate.value = bmp
}
