/*
 * Renders MainActivity once under Robolectric with native graphics and saves a PNG of its window.
 * Logs are routed to standard output so they show in the test run. The 1080 by 1920 pixel size is
 * the configured 360 by 640 dp at xxhdpi, density 3.
 */
package com.lanvalin.walljson

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View.MeasureSpec
import java.io.FileOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/** Starts MainActivity as Android does, prints its log and writes target/screen.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class Launch {
    @Test
    fun start() {
        ShadowLog.stream = System.out
        val view = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        // The decor view is measured and laid out by hand at the full screen size so that drawing
        // has a size to render into.
        view.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // FileOutputStream does not create folders, so target must already exist for the write to
        // succeed.
        FileOutputStream("target/screen.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
