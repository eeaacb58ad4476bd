/*
 * Toolbar base for the messaging screens. Both constructors set the spoken description of the
 * navigation button from a feature-flag string, and fall back to a resource string when the flag
 * text is empty. Subclasses override the empty setters for full image mode, agent name and brand
 * id; here only the history-state setter stores anything.
 */
package com.evdedex.infra.messaging_ui.toolbar;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.evdedex.infra.LPConversationsHistoryStateToDisplay;
import com.evdedex.infra.messaging_ui.R;

import config.FeatureFlags;

public abstract class LPToolBar extends Toolbar {

    public boolean fullImageMode = false;

    public LPConversationsHistoryStateToDisplay conversationsHistoryStateToDisplay;

    public LPToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = getContext().getResources();
        // Both constructors repeat this lookup, and TextUtils.isEmpty treats null and an empty
        // string alike, so either one falls through to the alternative resource.
        String content_desc = FeatureFlags.getString(R.string.lp_messaging_ui_back_desc_toolbar);
        if (TextUtils.isEmpty(content_desc)) {
            content_desc = resources.getString(R.string.lp_messaging_ui_back_desc_toolbar_alternative);
        }
        setNavigationContentDescription(content_desc);
    }

    public LPToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources resources = getContext().getResources();
        String content_desc = FeatureFlags.getString(R.string.lp_messaging_ui_back_desc_toolbar);
        if (TextUtils.isEmpty(content_desc)) {
            content_desc = resources.getString(R.string.lp_messaging_ui_back_desc_toolbar_alternative);
        }
        setNavigationContentDescription(content_desc);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setFullImageMode(boolean enable) {}

    public void setAgentName(String agentName) {}

    public void setConversationsHistoryStateToDisplay(LPConversationsHistoryStateToDisplay state) {
        conversationsHistoryStateToDisplay = state;
    }

    public void setBrandId(String brandId) {}

    /**
     * Marks the given view, typically a title view, as an accessibility heading so that screen
     * readers can jump to it; a null view is ignored.
     */
    public void setTitleAsAccessibilityHeading(View view) {
        if (view != null) {
            view.setAccessibilityHeading(true);
        }
    }

}
