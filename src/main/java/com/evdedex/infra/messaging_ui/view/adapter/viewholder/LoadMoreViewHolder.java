/*
 * Shows the load-more row. If the loading drawable resource is found, it replaces the progress
 * bar's spinner. If not, the exception is swallowed and the layout's own indeterminate drawable
 * stays.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import base.BaseViewHolder;
import logging.Logger;

import com.evdedex.infra.messaging_ui.R;

/**
 * Load more ViewHolder
 */
public final class LoadMoreViewHolder extends BaseViewHolder {
    public LoadMoreViewHolder(View view) {
        super(view);
        ProgressBar progressBar = view.findViewById(R.id.lp_ams_load_more_progressbar);
        try {
            Drawable loadingDrawable = view.getResources().getDrawable(R.drawable.ic_attachment_loading);
            Logger.debug("G", "AmsLoadMoreViewHolder: lp_progress_bar_image provided by host app. Replacing...");
            progressBar.setIndeterminateDrawable(loadingDrawable);
        } catch (Resources.NotFoundException ignored) { }
    }

    @Override
    public final void updateContentDescription() {
        // Speaks whatever text the row currently shows.
        setAccessibilityText(messageTextView.getText().toString());
    }
}
