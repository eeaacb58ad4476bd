/*
 * C_2 is a Runnable whose field a selects the action, with b as the target and c as an extra
 * argument; each case casts both to its own types. The cases release a surface with its texture,
 * hand a wrapped surface to a consumer and attach an output surface to a render session. They also
 * run a special-effects step, run a task that reports its exception to a completer, and fold a
 * loaded message page into a list loader. The last two cases change database rows: one marks a
 * survey as shown, and the other moves pending and queued messages to the error state.
 */
package androidx.camera.camera2.internal

import android.content.ContentValues
import android.graphics.SurfaceTexture
import android.text.TextUtils
import android.view.Surface
import androidx.core.util.Consumer
import androidx.fragment.app.SpecialEffectsController
import com.google.firebase.concurrent.`j_2$a`
import com.evdedex.api.response.types.CSAT
import com.evdedex.api.response.types.ConversationState
import com.evdedex.messaging.model.AmsMessages
import com.evdedex.messaging.model.MessagingChatMessage
import com.evdedex.messaging.model.e_2
import core.MessagingFactory
import loader.AddItemsRunnable
import app.messages.list.MessagesAsListLoader
import logging.Logger
import processing.RenderSession
import app.render.SurfaceReleaser
import processing.SurfaceState
import app.messaging.db.ConversationRepository
import java.util.Locale

public class C_2(
    @JvmField public val a: Int,
    @JvmField public val b: Any?,
    @JvmField public val c: Any?,
) : Runnable {

    /**
     * The surface goes into b and the consumer into c, the order that case 1 expects.
     */
    public constructor(consumer: Consumer<*>, surface: Surface) : this(1, surface, consumer)

    override fun run() {
        val kind = a
        val extra = c
        val target = b
        when (kind) {
            0 -> {
                val surface = target as Surface
                val texture = extra as SurfaceTexture
                surface.release()
                texture.release()
                return
            }
            1 -> {
                val consumer = extra as Consumer<Any?>
                val surface = target as Surface
                consumer.accept(androidx.camera.core.i_2(4, surface))
                return
            }
            2 -> {
                val renderSession = target as RenderSession
                val output = extra as androidx.camera.core.d0_2
                // The output builds its surface from the session size plus a SurfaceReleaser tied
                // to this session and output; that returned surface is then registered.
                val surface = output.P(renderSession.size, SurfaceReleaser(renderSession, output))
                val targetState = renderSession.state
                targetState.setActive(true)
                targetState.refresh()
                val surfaces = targetState.surfaces
                // A surface that is already tracked keeps its current state; only new surfaces
                // start at DEFAULT_STATE.
                if (!surfaces.containsKey(surface)) {
                    surfaces.put(surface, SurfaceState.DEFAULT_STATE)
                }
                // Putting the surface into targets replaces any surface stored earlier for the
                // same output.
                renderSession.targets.put(output, surface)
                return
            }
            4 -> {
                SpecialEffectsController.a(target as SpecialEffectsController, extra as SpecialEffectsController.a_2)
                return
            }
            5 -> {
                val database = target as androidx.room.u_2
                val query = extra as String
                // This branch always throws.
                throw NullPointerException()
            }
            6 -> {
                val runnable = target as Runnable
                val completer = extra as com.google.firebase.concurrent.j_2.b_2
                // Only Exception is caught, and it is sent to the completer's outer object through
                // s rather than thrown on this thread; an Error still propagates.
                try {
                    runnable.run()
                } catch (e: Exception) {
                    (completer as `j_2$a`).`this$0`.s(e)
                }
                return
            }
            7 -> {
                val loader = target as MessagesAsListLoader
                val list = extra as ArrayList<e_2>
                // The updating flag is cleared first and set again only when a full reload is
                // posted below.
                loader.isUpdating = false
                val items = loader.items
                // If the loader is empty, the page is appended; if the page is empty, nothing
                // changes; otherwise the boundary items of the two lists are compared with d.
                if (items.isEmpty()) {
                    loader.addItems(list, false, false)
                } else if (list.isEmpty()) {
                    Logger.debug("MessagesAsListLoader", "MessagesAsListLoader addOldMultiItem no messages.")
                } else {
                    val lastNewItem = androidx.activity.o_2.b(list, 1) as e_2
                    val firstOldItem = items[0]
                    val firstNewItem = list[0]
                    val lastOldItem = androidx.activity.o_2.b(items, 1) as e_2
                    val firstOldVsLastNew = firstOldItem.d(lastNewItem)
                    val firstNewVsLastOld = firstNewItem.d(lastOldItem)
                    // When firstOldVsLastNew is 1, the stored items are cleared and the page is
                    // re-added later through a posted AddItemsRunnable. When firstNewVsLastOld is
                    // 1, the page is appended directly. Any other pair of results, such as 0 and
                    // -1, goes to mergeItems.
                    if (firstOldVsLastNew == 1) {
                        if (list.isEmpty()) {
                            Logger.debug("MessagesAsListLoader", "MessagesAsListLoader addOldMultiItem no messages.")
                        } else {
                            loader.clearItems()
                            loader.notifyItemsCleared()
                            loader.isUpdating = true
                            loader.post(AddItemsRunnable(loader, list, false, 0))
                        }
                    } else if (firstNewVsLastOld == 1) {
                        loader.addItems(list, false, false)
                    } else {
                        loader.mergeItems(list)
                    }
                }
                return
            }
            8 -> {
                val repository = target as ConversationRepository
                val selectionArgs = arrayOfNulls<String>(1)
                val conversationId = extra as String?
                val values = ContentValues()
                // Only the csat_status column is changed, and only on rows whose conversation_id
                // equals the value in selectionArgs.
                values.put("csat_status", CSAT.CSAT_SHOW_STATUS.SHOWN.getValue())
                selectionArgs[0] = conversationId.toString()
                repository.dbHelper.update(values, "conversation_id=?", selectionArgs)
                return
            }
            else -> {
                val messages = target as AmsMessages
                val conversationId = extra as String?
                val consumerId = MessagingFactory.getInstance().controller.getConsumerId()
                // The closed state is matched by its ordinal written as a string.
                val closedState = ConversationState.CLOSE.ordinal.toString()
                // The arguments follow whether consumerId is empty: three values with a consumer
                // id and two without. AmsMessages.s builds the selection from the same consumerId.
                val selectionArgs: Array<String?> = if (!TextUtils.isEmpty(consumerId)) {
                    arrayOf(conversationId, closedState, consumerId)
                } else {
                    arrayOf(conversationId, closedState)
                }
                val selection = AmsMessages.s(
                    consumerId,
                    MessagingChatMessage.MessageState.PENDING,
                    MessagingChatMessage.MessageState.QUEUED,
                )
                val dbHelper = messages.dbHelper
                val cursor = dbHelper.query(null, selection, selectionArgs, null)
                if (cursor != null) {
                    try {
                        // An empty cursor returns early; the finally block still closes it, and
                        // the bulk status update below is skipped.
                        if (cursor.count == 0) {
                            return
                        }
                        if (cursor.moveToFirst()) {
                            do {
                                val message = AmsMessages.v(cursor)
                                // Each matching row is decoded, given the ERROR state and passed
                                // on by its _id row id before the table itself is updated.
                                message.k = MessagingChatMessage.MessageState.ERROR
                                val rowId = cursor.getLong(cursor.getColumnIndex("_id"))
                                messages.r().s(messages.m(rowId, message, -1L))
                            } while (cursor.moveToNext())
                        }
                    } finally {
                        cursor.close()
                    }
                    val values = ContentValues()
                    val state = MessagingChatMessage.MessageState.ERROR
                    values.put("status", state.ordinal)
                    // After the per-row pass, the same selection and arguments set status to the
                    // ERROR ordinal in one update, and the number of changed rows is logged.
                    val updated = dbHelper.update(values, selection, selectionArgs)
                    val locale = Locale.ENGLISH
                    Logger.debug("AmsMessages", "Updated " + updated + " messages on DB with state " + state)
                    return
                }
                // A null cursor leaves both the per-row pass and the bulk update undone.
                return
            }
        }
    }
}
