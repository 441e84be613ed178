package com.zalvovel.couponapp

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/**
 * The start (README's start command runs this alone): launches the program against the backend
 * stand-in, lets it settle, prints the texts on screen and saves a screenshot to target/start.png.
 * On a first run the splash leads to onboarding.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRunner : AppTest() {
    @Test
    fun start() {
        launch()
        val firstPage = backend.store().seed.getAsJsonArray("splash")[0].asJsonObject["title"].asString
        waitForText(firstPage)
        compose.waitForIdle()
        val texts = screenTexts()
        println("Screen texts:\n" + texts.joinToString("\n") { "  $it" })
        File("target").mkdirs()
        val view = activity.get().window.decorView
        val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(shot))
        File("target/start.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(texts.contains(firstPage))
    }
}
