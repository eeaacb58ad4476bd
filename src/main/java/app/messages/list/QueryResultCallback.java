/*
 * Takes the list a data task returns for a MessagesListener's loader. In multi-item mode a null or
 * empty list is dropped and any other list is posted to the UI thread inside a B_2 runnable;
 * otherwise the list, even null or empty, goes straight to updateMessages.
 */
package app.messages.list;

import java.util.ArrayList;

import androidx.camera.camera2.internal.B_2;

import logging.Logger;
import app.tasks.DataTask;

import com.evdedex.messaging.model.e_2;

public final class QueryResultCallback implements DataTask.RequestCallback {
    public final MessagesListener loader;
    public final boolean addAsMultiItem;

    public QueryResultCallback(MessagesListener loader, boolean addAsMultiItem) {
        this.loader = loader;
        this.addAsMultiItem = addAsMultiItem;
    }
    @Override
    public final void onResult(Object result) {
        ArrayList<e_2> messages = (ArrayList<e_2>) result;
        MessagesAsListLoader conversation = loader.loader;
        if (addAsMultiItem) {
            if (messages == null || messages.isEmpty()) {
                return;
            }

            Logger.debug("MessagesAsListLoader", "addNewMultiItem num of items:" + messages.size());
            conversation.runOnUi(new B_2(10, conversation, messages));
        } else {
            conversation.updateMessages(messages);
        }
    }
}
