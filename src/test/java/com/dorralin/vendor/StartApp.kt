package com.dorralin.vendor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorralin.vendor.v2.R
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as its host does (VendorApplication, then MainActivity) against the stub server,
 * prints what the screen shows and saves it to target/start-<n>.png. With -Dcode=WARUNG01 it
 * then pairs with that code. Run: mvn -q test -Dtest=StartApp [-Dcode=WARUNG01]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h780dp", instrumentedPackages = ["com.dorralin.vendor"], shadows = [StoredBaseUrl::class])
class StartApp {
    @Test
    fun start() {
        val server = StoredBaseUrl.server
        println("Stub server: ${server.baseUrl()}")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        show(activity.window.decorView, 1)
        val code = System.getProperty("code")
        if (code != null) {
            activity.findViewById<TextView>(R.id.etCode)!!.text = code
            activity.findViewById<View>(R.id.btnPair)!!.performClick()
            settle()
            show(activity.window.decorView, 2)
        }
        StoredBaseUrl.stopServer()
    }

    // Lets network replies and settings reads reach the main thread.
    private fun settle() {
        repeat(50) {
            Thread.sleep(40)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun show(root: View, n: Int) {
        println("--- Screen $n ---")
        // The sign-in covers the tabs while it shows.
        val signIn = root.findViewById<View>(R.id.containerSignIn)!!
        printTexts(if (signIn.isShown) signIn else root)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-$n.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
