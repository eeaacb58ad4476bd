/*
 * Callbacks a message list uses to act on items: open a file, copy text, handle a typed link, or
 * share or open a file path.
 */
package com.evdedex.infra.messaging_ui.view.adapter.copybehavior;

import androidx.annotation.NonNull;

import com.evdedex.infra.ui.view.adapter.viewholder.BaseViewHolder;

public interface ContextualItemAction {

    enum Action {
        SHARE,
        OPEN
    }

    void openFile(@NonNull String filePath);

    void copyText(@NonNull String text);

    void handleLink(@NonNull String linkTxt, @NonNull BaseViewHolder.LinkType linkType);

    void performAction(@NonNull String filePath, @NonNull Action action);
}
