package com.brarario.feature.zelle

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.QRCodeWriter
import driver.Device
import java.awt.image.BufferedImage
import java.io.File
import java.util.Base64
import javax.imageio.ImageIO
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The customer's own code on the QR screen (reached from the recipients), under "My code": shown at a size a camera
 * reads (its real pixels: native graphics), it says the customer's code.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ZelleQrCodeTest : ZelleTestSupport() {
    @Test
    fun myCodeShows() {
        enrol()
        recipients(R.id.cardSendMoney, first = true)
        tap(R.id.scanQRCodeContainerNoPermission)
        tap(app.getString(R.string.my_code))
        val code = shown<View>(R.id.myCode)
        shown("(513) 555-0142") // the enrolled phone
        assertTrue("the code's size on the screen: ${code.height}px", code.height >= 150 * app.resources.displayMetrics.density)
        val shot = Bitmap.createBitmap(code.width, code.height, Bitmap.Config.ARGB_8888).also { code.draw(Canvas(it)) }
        val pixels = IntArray(shot.width * shot.height).also { shot.getPixels(it, 0, shot.width, 0, 0, shot.width, shot.height) }
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(shot.width, shot.height, pixels)))).text
        assertTrue(text, String(Base64.getDecoder().decode(text.removePrefix("data="))).contains("\"action\":\"SEND\""))
    }
}

/**
 * On the QR screen, a picture of Sam Rivera's code picked from the gallery (read from its real pixels: native
 * graphics) opens the amount for him.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ZelleQrScanTest : ZelleTestSupport() {
    @Test
    fun aPickedCodeOpensTheAmount() {
        enrol()
        recipients(R.id.cardSendMoney, first = true)
        tap(R.id.scanQRCodeContainerNoPermission)
        answer(Manifest.permission.CAMERA, false) // (the host has no camera preview)
        tap(app.getString(R.string.btn_select_photos))
        // Sam's code as the app's codes say it: after "data=", the base64 of {action, name, token}.
        val json = """{"action":"SEND","name":"Sam Rivera","token":"sam.rivera@example.com"}"""
        val code = QRCodeWriter().encode("data=" + Base64.getEncoder().encodeToString(json.toByteArray()), BarcodeFormat.QR_CODE, 400, 400)
        val image = BufferedImage(code.width, code.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until code.width) for (y in 0 until code.height) image.setRGB(x, y, if (code.get(x, y)) 0 else 0xFFFFFF)
        val file = File.createTempFile("code", ".png").also { ImageIO.write(image, "png", it) }
        var picker: Intent? = null
        waitUntil("the photo picker") { picker = shadowOf(main).nextStartedActivityForResult?.intent?.takeIf { Device.isPick(it) }; picker != null }
        Device.pick(main, picker, file)
        tap(app.getString(R.string.continue_button))
        shown<View>(R.id.textFieldEnterAmount)
    }
}
