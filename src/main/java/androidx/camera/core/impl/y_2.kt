/*
 * Adapts a single object to several callback interfaces, each override casting message to the type
 * it needs. Only onActivityResult and onResult read kind to pick a branch; the other overrides
 * ignore it. An instance whose message does not match the callback it is used as fails with
 * ClassCastException. Covered here are future termination, colour transfer clamping, work
 * execution, cancelling scheduled work, activity results, DB delete and upload-URL follow-ups, and
 * inserting a row into a queue table.
 */
package androidx.camera.core.impl

import android.database.sqlite.SQLiteDatabase
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.concurrent.futures.CallbackToFutureAdapter
import callbacks.Request
import com.adobe.marketing.mobile.internal.util.a_2
import com.dalvenia.mobilebanking.R
import com.dalvenia.mobilebanking.digital.welcome.WelcomeActivity
import com.brarario.feature.alerts.ui.fragments.SubscribedAlertDetailsFragment
import com.google.android.material.textfield.TextInputEditText
import com.evdedex.infra.database.tables.FilesTable
import com.evdedex.messaging.background.g_2
import guard.Guard
import logging.Logger
import messaging.MessagingFactory
import app.requests2.GetUrlForUploadRequest
import messaging.send.AbstractSendCommand
import services.AdobeLogger
import services.SqlEntry
import app.socket.SocketManager
import tasks.OnCompleteListener
import tasks.Task
import toast.FTDSToast
import upload.FileUploadTask
import upload.UploadUrlCallback
import work.WorkTask
import java.util.concurrent.ScheduledFuture

class y_2(val kind: Int, val message: Any)
    : CallbackToFutureAdapter.Resolver<Any?>,
        DoubleFunction,
        a_2,
        ActivityResultCallback<Any?>,
        Guard.Section,
        OnCompleteListener,
        Request.RequestCallback
{


    // The completer is stored under the lock of a, so code that holds the same lock always sees it
    // set. The string returned is only a label for the future.
    override fun attachCompleter(d: CallbackToFutureAdapter.Completer<Any?>): Any
    {
        val am_tb_file = message as DeferrableSurface
        synchronized(am_tb_file.a) { am_tb_file.d = d }
        return "DeferrableSurface-termination($message)"
    }

    override fun invoke(d: Double): Double
    {
        val rgb = message as Rgb
       // d is clamped into the range from e to f before n is applied; for example, with e = 0.0
       // and f = 1.0, an input of 1.3 gives n(1.0).
       return  rgb.n.invoke(d.coerceIn(rgb.e, rgb.f))
    }

    // The worker runs on the calling thread, and null is always returned.
    override fun execute(): Any?
    {
        (message as WorkTask).worker.run()
        return null
    }

    // With cancel(false), a run that has already started is allowed to finish without being
    // interrupted; only runs still pending are stopped.
    override fun onComplete(task: Task?)
    {
        (message as ScheduledFuture<*>).cancel(false)
    }

    override fun onActivityResult(o: Any?)
    {

        // kind 3 handles the welcome screen result; every other kind is treated as a result for
        // the alert details fragment.
        when (kind)
        {

            3 ->
            {
                val welcomeActivity = message as WelcomeActivity
                val result = o as ActivityResult?
                if (result != null)
                {
                    val resultCode = result.resultCode
                    // Result code 4 copies the userId extra into the email field. A missing view,
                    // missing intent data or missing extra leaves the field unchanged.
                    if (resultCode == 4)
                    {
                        val emailView: TextInputEditText? = welcomeActivity.findViewById(R.id.welcome_email_edit_text_id)
                        if (emailView != null)
                        {
                            val resultIntent = result.data
                            if (resultIntent != null)
                            {
                                val userId = resultIntent.getStringExtra("userId")
                                if (userId != null)
                                {
                                    emailView.setText(userId)
                                }
                            }
                        }
                    }
                    else
                    {
                        // Only codes 2 and 3 set both the type and the label; any other code
                        // leaves them null, and no toast is shown. This local message hides the
                        // class field message inside this block.
                        var title: FTDSToast.Type? = null
                        var message: Int? = null
                        if (resultCode == 2)
                        {
                            title = FTDSToast.Type.ERROR
                            message = 2131954559
                        }
                        else if (resultCode == 3)
                        {
                            title = FTDSToast.Type.SUCCESS
                            message = 2131954560
                        }

                        if (title != null && message != null)
                        {
                            val builder = FTDSToast.Builder(welcomeActivity)
                            builder.setType(title)
                            builder.setLabelTextRes(message)
                            builder.build().show()
                        }
                    }
                }
            }


            else ->
            {
                val fragment = message as SubscribedAlertDetailsFragment
                SubscribedAlertDetailsFragment.onNotificationSettingsResult(
                    fragment,
                    o as ActivityResult?
                )
            }
        }
    }

    override fun onResult(o: Any?)
    {

        // kind 7 reports a delete by local URL; every other kind continues a file send by
        // requesting an upload URL.
        when (kind)
        {

            7 ->
            {
                val localUrl = message as String
                val rowsDeleted = o as Int
                val w = g_2.w
                // Exactly one deleted row is logged as debug. Zero rows, or any other count such
                // as 2, is logged as a warning.
                if (rowsDeleted == 1)
                {
                    Logger.debug(
                        "FileSharingManager",
                        "onResult: Image LocalUrl $localUrl was removed from DB"
                    )
                }
                else  if (rowsDeleted == 0)
                {
                    Logger.warn("FileSharingManager", "onResult: no localUrl was removed")
                }
                else
                {
                    Logger.warn(
                        "FileSharingManager",
                        "onResult: number of rows removed: $rowsDeleted"
                    )
                }
            }

            else ->
            {
                val command = message as AbstractSendCommand
                Logger.info("SendFileCommand", "Finished updating file message ( dialog ID and new time ) ")
                // If the command has no hook, nothing further is sent.
                command.hook?.let {
                    val uploadTask = (it as FileUploadTask.TaskListener).fileUploadTask
                    // The status is set to REQUESTING_URL before the request goes out, so the task
                    // is already marked when the reply reaches UploadUrlCallback.
                    uploadTask.setLoadStatus(FilesTable.LoadStatus.REQUESTING_URL)
                    Logger.debug("BaseUploadTask" + Thread.currentThread(), "generateUrlRunnable")
                    val socketManager = SocketManager.getInstance()
                    val controller = MessagingFactory.getInstance().controller
                    val id = uploadTask.getUploadInfo().id
                    // The file size sent is the length of the content array held by the task.
                    val size = uploadTask.getContent().size
                    val fileType = uploadTask.getUploadInfo().fileType
                    val callback = UploadUrlCallback(uploadTask)
                    val request = GetUrlForUploadRequest(controller, id, callback)
                    request.fileSize = size
                    request.fileType = fileType
                    socketManager.send(request)
                }
            }
        }
    }

    // Returns true only when a database is given and executeInsert returns a row id of 0 or more;
    // Android returns -1 when the insert fails. A null database returns false without logging.
    override fun a(database: SQLiteDatabase?): Boolean
    {
        val b1 = message as SqlEntry
        var success = false

        if (database != null)
        {
            try
            {
                val sql = "INSERT INTO TB_AEP_DATA_ENTITY (uniqueIdentifier, " +
                        "timestamp, data) VALUES (?, ?, ?)"
                val statement = database.compileStatement(sql)
                // use closes the compiled statement even if binding or the insert throws.
                statement.use { stmt ->
                    stmt.bindString(1, b1.uniqueIdentifier)
                    stmt.bindLong(2, b1.timestamp.time)

                    // bindString does not accept null, so a null data value is replaced before it
                    // is bound.
                    val c1 = b1.data ?: ""
                    stmt.bindString(3, c1)
                    val rowId = stmt.executeInsert()
                    success = rowId >= 0
                }
            } catch (e: Exception)
            {
                AdobeLogger.log(
                    "Services",
                    "SQLiteDataQueue",
                    "add - Returning false: " + e.localizedMessage
                )
            }
        }
        return success
    }

}
