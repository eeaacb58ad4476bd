/*
 * Implements ContentListener while keeping the messages adapter it was created with.
 */
package app.messages.list;

import app.content.ContentListener;

public final class AdapterHolder implements ContentListener {
    public final MessagesAdapter adapter;

    public AdapterHolder(MessagesAdapter adapter) {
        this.adapter = adapter;
    }
}
