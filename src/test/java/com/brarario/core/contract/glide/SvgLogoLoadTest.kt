package com.brarario.core.contract.glide

import android.app.Application
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import app.glide.PictureDrawableTarget
import com.bumptech.glide.Glide
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress

/**
 * A merchant logo given as an .svg URL (transaction details): Glide, set up through the app's
 * generated module (SvgModule's SVG decoder and transcoder), decodes the SVG into a
 * PictureDrawable that PictureDrawableTarget shows in the ImageView.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SvgLogoLoadTest {
    private val svg = """<svg xmlns="http://www.w3.org/2000/svg" width="40" height="20" viewBox="0 0 40 20">""" +
        """<rect width="40" height="20" fill="#1565C0"/></svg>"""
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/logos/corner-market.svg") { exchange ->
            val body = svg.toByteArray()
            exchange.responseHeaders.add("Content-Type", "image/svg+xml")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun stop() {
        server.stop(0)
    }

    @Test
    fun svgLogoLoadsAsPictureDrawable() {
        val context = RuntimeEnvironment.getApplication()
        val imageView = ImageView(context).apply { layoutParams = ViewGroup.LayoutParams(96, 96) }
        val logoUrl = "http://127.0.0.1:${server.address.port}/logos/corner-market.svg"

        Glide.with(context)
            .`as`(PictureDrawable::class.java)
            .load(Uri.parse(logoUrl))
            .into(PictureDrawableTarget(imageView))

        val end = System.currentTimeMillis() + 20_000
        while (imageView.drawable == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val drawable = imageView.drawable
        assertTrue("no PictureDrawable shown: $drawable", drawable is PictureDrawable)
        // The SVG was decoded at the view's size (SvgDecoder sets the document size).
        assertEquals(96, (drawable as PictureDrawable).picture.width)
    }
}
