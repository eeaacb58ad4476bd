/*
 * Bundles several unrelated deferred actions into one Runnable so each can be posted to an
 * executor or handler without a class of its own. The constructor stores a selector in a and two
 * untyped arguments in b and c, and run casts b and c to the types that branch expects. Each
 * selector has fixed cast types, so callers must pair every selector with matching arguments or
 * run fails with a ClassCastException. Selector 8 is the entry to the offline-message flow and
 * posts the G_2 selector 6 action.
 */
package androidx.camera.camera2.internal

import android.graphics.SurfaceTexture
import android.os.Bundle
import android.util.Log
import android.view.Surface
import androidx.camera.core.SurfaceRequest
import androidx.fragment.app.SpecialEffectsController
import broadcasts.BroadcastUtils
import com.evdedex.messaging.model.MessagingChatMessage
import app.messaging.db.DialogInfo
import db.DialogStore
import db.OfflineFlowStarter
import handlers.ChatMessageProcessor
import logging.Logger
import pipeline.Resource
import pipeline.ResourceHolder
import app.render.SurfaceCleanup
import render.SurfaceRenderer
import render.SurfaceTextureProvider
import storage.BaseRepository
import storage.DbTask
import storage.TaskDispatcher

/**
 * Runs one of several deferred actions; [a] selects the action, [b] and [c] are its arguments.
 */
class E_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : Runnable {

    /**
     * Each branch reads b and c under its own fixed casts; any selector outside 0 to 8 falls into
     * the dialog-insert branch.
     */
    override fun run() {
        when (a) {
            0 -> {
                val camera2CameraImpl = b as Camera2CameraImpl
                @Suppress("UNCHECKED_CAST")
                val useCases = c as List<Nothing>?
                val control = camera2CameraImpl.h
                // The finally block makes sure i is called on the object taken from h even when G
                // throws.
                try {
                    camera2CameraImpl.G(useCases)
                } finally {
                    control.i()
                }
            }
            1 -> {
                val primary = b as androidx.camera.core.a0_2
                val secondary = c as androidx.camera.core.a0_2?
                androidx.camera.core.A_2.s
                primary.b()
                secondary?.b()
            }
            2 -> {
                val resourceHolder = b as ResourceHolder
                val resource = c as Resource?
                resourceHolder.resources.remove(resource)
            }
            3 -> {
                val renderer = b as SurfaceRenderer
                val surfaceRequest = c as SurfaceRequest
                // The renderer's surface counter goes up before the texture is prepared, once per
                // surface provided by this branch.
                renderer.surfaceCount++
                val textureProvider: SurfaceTextureProvider = renderer.textureProvider
                textureProvider.setActive(true)
                textureProvider.prepare()
                // The texture id is read only after setActive and prepare, and the SurfaceTexture
                // below is created on that id.
                val textureId = textureProvider.textureId
                val surfaceTexture = SurfaceTexture(textureId)
                // The default buffer size comes from the width and height the request carries, so
                // the producer writes frames at that size.
                surfaceTexture.setDefaultBufferSize(surfaceRequest.b.width, surfaceRequest.b.height)
                val surface = Surface(surfaceTexture)
                // SurfaceCleanup receives the renderer, the texture and the surface, and
                // provideSurface later invokes it on the renderer's executor as the request's
                // result listener.
                val callback = SurfaceCleanup(renderer, surfaceTexture, surface)
                surfaceRequest.provideSurface(surface, renderer.executor, callback)
                // Frame-available events go to the renderer itself and are delivered on the
                // renderer's handler thread.
                surfaceTexture.setOnFrameAvailableListener(renderer, renderer.handler)
            }
            4 -> {
                val transitionInfo: androidx.fragment.app.e_2.b_2 = b as androidx.fragment.app.e_2.c_2
                val operation = c as SpecialEffectsController.Operation
                transitionInfo.a()
                // Level 2 is Log.VERBOSE, so the completion message is only built and logged when
                // FragmentManager verbose logging is enabled.
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "Transition for operation " + operation + " has completed")
                }
            }
            5 -> {
                val adapter = b as androidx.window.layout.adapter.sidecar.d_2.b_2
                val layoutInfo = c as androidx.window.layout.h_2
                adapter.c.accept(layoutInfo)
            }
            6 -> {
                val service = b as com.google.firebase.messaging.o_2
                val completion = c as Q4.i_2
                // The result of b on the service is passed to the completion's b. Any Exception it
                // throws goes to a instead, so only one of the two is called.
                try {
                    completion.b(service.b())
                } catch (e: Exception) {
                    completion.a(e)
                }
            }
            7 -> (b as ChatMessageProcessor).process(c as MessagingChatMessage?)
            8 -> {
                val starter = b as OfflineFlowStarter
                val manager = c as com.evdedex.messaging.offline.f_2
                // d(true) is called on the manager before the active dialog is looked up,
                // whichever branch follows.
                manager.d(true)
                val activeDialog: DialogInfo? = starter.messaging.repositories.dialogs.queryActiveDialog(starter.brandId)
                // Offline messages are only processed when the feature is on and a dialog is active.
                if (manager.a.offlineMessagingEnabled() && activeDialog != null) {
                    // A database task built with a zero argument is executed first, and then the
                    // G_2 selector 6 action is posted to process the active dialog's offline
                    // messages.
                    val task = com.evdedex.messaging.offline.e_2(manager, 0L)
                    DbTask(task).execute()
                    TaskDispatcher.post(G_2(6, manager, activeDialog))
                } else {
                    // Without the feature or an active dialog, a different action on the manager
                    // is posted and no offline messages are processed.
                    TaskDispatcher.post(androidx.activity.q_2(11, manager))
                }
            }
            else -> {
                val repository: BaseRepository = b as DialogStore
                val dialog = c as DialogInfo
                // The row is inserted before the notification and the broadcast, so it exists by
                // the time listeners hear about the new dialog.
                val values = DialogStore.toContentValues(dialog)
                repository.table.insert(values)
                Logger.info("AmsDialogs", "Created new current dialog with ID: " + dialog.dialogId)
                DialogStore.notifyDialogCreated(dialog)
                val bundle = Bundle()
                // The broadcast bundle carries only the target id and the dialog id, each under a
                // fixed key.
                bundle.putString("KEY_DIALOG_TARGET_ID", dialog.targetId)
                bundle.putString("DIALOG_ID", dialog.dialogId)
                Logger.debug("AmsDialogs", "Sending dialog update with : " + bundle)
                BroadcastUtils.sendBundle(bundle, "BROADCAST_UPDATE_NEW_DIALOG_MSG")
            }
        }
    }
}
