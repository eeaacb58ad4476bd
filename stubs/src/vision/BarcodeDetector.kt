// Stands in for ML Kit's barcode scanner (BarcodeScanning.getClient(options)), which the app reaches
// through its shrunk helper as app.render.DateFormatUtils.getDetector(options). There is no image analysis
// here: the frames come from the stand-in camera, so the scanner reports the QR code that the
// camera is pointed at ([StandInCamera.scene]), if any and if QR codes are asked for.
package vision

import android.graphics.Point
import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import detection.DetectionResult
import session.ConnectionLog
import vision.camera.StandInCamera
import vision.mapping.MappedDetection

class BarcodeDetector(private val options: ConnectionLog) {

    /** The codes in the frame, as a finished task. */
    fun process(image: ScannerImage): Task<List<MappedDetection>> {
        val scene = StandInCamera.scene
        if (scene.isNullOrEmpty() || options.formats and ConnectionLog.FORMAT_QR_CODE == 0) {
            return Tasks.forResult(emptyList())
        }
        // The code fills the middle half of the frame.
        val w = image.width
        val h = image.height
        val box = Rect(w / 4, h / 4, w * 3 / 4, h * 3 / 4)
        val corners = arrayOf(
            Point(box.left, box.top), Point(box.right, box.top),
            Point(box.right, box.bottom), Point(box.left, box.bottom),
        )
        return Tasks.forResult(listOf(MappedDetection(DetectionResult(scene, box, corners), null)))
    }
}
