/*
 * Runnable carrying four untyped arguments and a selector. Selector 0 initializes a renderer's EGL
 * core and reports success or failure through a completer. Any other value writes content values
 * to the conversation row matching a conversation's id and then notifies ConversationRepository.
 * Arguments are cast in run(), so their order and types must match the selected branch.
 */
package app.render;

import app.messaging.db.ConversationData;
import app.messaging.db.Conversation;
import app.messaging.db.ConversationRepository;

import android.content.ContentValues;

import androidx.camera.core.w_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class RendererTaskRunnable implements Runnable {
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final int taskType;

    public RendererTaskRunnable(Object arg1, Object arg2, Object arg3, Object arg4, int i) {
        this.taskType = i;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The fields are copied into locals once before the switch; the branches only cast them.
        int i = this.taskType;
        Object fourth = this.arg4;
        Object third = this.arg3;
        Object second = this.arg2;
        Object first = this.arg1;
        switch (i) {
            case 0:
                GlRenderer glRenderer = (GlRenderer) first;
                w_2 request = (w_2) second;
                ShaderProvider shaderProvider = (ShaderProvider) third;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) fourth;
                // getClass() throws NullPointerException for a null renderer outside the try, so
                // that failure reaches whoever runs the task rather than the completer.
                glRenderer.getClass();
                try {
                    glRenderer.eglCore.init(request, shaderProvider);
                    // The Void future is completed with null only after init has returned without
                    // throwing.
                    completer.set(null);
                    return;
                } catch (RuntimeException e) {
                    completer.setException(e);
                    return;
                }
            default:
                ConversationRepository conversationRepository = (ConversationRepository) first;
                ContentValues contentValues = (ContentValues) second;
                Conversation conversation = (Conversation) third;
                ConversationData conversationData = (ConversationData) fourth;
                conversationRepository.getClass();
                // Rows are matched on conversation_id with the id turned to text by
                // String.valueOf; onConversationUpdated is called only after update returns.
                conversationRepository.db.update(contentValues, "conversation_id=?", new String[]{String.valueOf(conversation.conversationId)});
                ConversationRepository.onConversationUpdated(conversationData);
                return;
        }
    }
}
