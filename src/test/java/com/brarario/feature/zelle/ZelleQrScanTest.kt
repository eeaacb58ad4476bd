package com.brarario.feature.zelle

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.brarario.feature.zelle.model.network.QrRequestItem
import com.brarario.feature.zelle.network.QrNetworkRepository
import com.brarario.feature.zelle.viewmodel.SendMoneyState
import com.dalvenia.mobilebanking.digital.MainApplication
import com.dalvenia.mobilebanking.digital.TestAndroidKeyStore
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Scanning a Zelle QR code: a picture picked from the gallery is read by the QR screen's scanner
 * (real pixels: native graphics) and its owner becomes the recipient. Runs in MainApplication, the
 * database provider that the QR screen needs.
 */
@Config(application = MainApplication::class, sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ZelleQrScanTest : ZelleScreenTestSupport() {

    /** The photo picker (another app on a device) hands back [picture] as a content: Uri. */
    private fun ZelleScreenHost.pickPhoto(name: String, picture: Bitmap) {
        val uri = Uri.parse("content://gallery/photo/$name")
        val png = ByteArrayOutputStream().also { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        shadowOf(contentResolver).registerInputStream(uri, ByteArrayInputStream(png))
        var picker: Intent? = null
        waitUntil("the photo picker") {
            picker = shadowOf(this).nextStartedActivityForResult?.intent?.takeIf { it.action != PackageManager.ACTION_REQUEST_PERMISSIONS }
            picker != null
        }
        shadowOf(this).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
    }

    @Test
    fun aCodePickedFromTheGalleryOpensSendMoneyForItsOwner() {
        // Sam's own code as the server draws it for his phone (a pixel a module), shown larger on his screen.
        signInAs("sam.rivera", "Harbor!Light7")
        enrol(SAM_CHECKING, "sam.rivera@example.com")
        val png = Base64.getDecoder().decode(call { QrNetworkRepository().getQrCodes(listOf(QrRequestItem("sam.rivera@example.com"))) }.value().first { it.token == "sam.rivera@example.com" }.qrEncodedStr)
        val samsCode = BitmapFactory.decodeByteArray(png, 0, png.size).let { Bitmap.createScaledBitmap(it, it.width * 8, it.height * 8, false) }

        signIn()
        enrol(CHECKING, "alex.morgan@example.com")
        val zelle = open("QR_CODE")
        zelle.awaitScreen(R.id.mmzQrCodeFragment)
        waitUntil("the gallery button") { zelle.view<View>(R.id.btnSelectPhotos).isShown }
        zelle.view<View>(R.id.btnSelectPhotos).performClick()
        // A photo without a code: the screen says so and offers another.
        zelle.pickPhoto("1", Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) })
        waitUntil("the no-code message") {
            dialogs(zelle.supportFragmentManager).any { d -> texts(d.dialog!!.window!!.decorView).any { it.text == app.getString(R.string.unable_to_recognize_title) } }
        }
        zelle.tapDialogButton(app.getString(R.string.select_another_photo))
        zelle.pickPhoto("2", samsCode)

        zelle.tapDialogButton(app.getString(R.string.continue_button))
        zelle.awaitScreen(R.id.mmzEnterAmountFragment)
        assertEquals("sam.rivera@example.com", SendMoneyState.selectedRecipient?.recipientToken)
    }

    companion object {
        /** Before MainApplication starts: its sign-in keeps keys in the Android key store. */
        @BeforeClass
        @JvmStatic
        fun installKeyStore() {
            TestAndroidKeyStore.install()
        }
    }
}
