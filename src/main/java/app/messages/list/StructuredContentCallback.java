/*
 * Reacts to actions in structured message content by overriding BaseRequestBody's append hooks.
 * The JSON object hook opens schedule slots or a date picker, and the three array hooks handle a
 * link, map navigation and text publishing. Each array hook first applies any non-null content
 * array to the adapter for the message, then performs its action. Every path except the
 * schedule-slot one ends by reporting the clicked action to the adapter with consumerFlag, even
 * after a JSON error.
 */
package app.messages.list;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import app.body.BaseRequestBody;
import config.FeatureFlags;
import app.json.JsonArrayWrapper;
import logging.Logger;
import messaging.response.AppComponent;
import messaging.response.MessagingComponents;

import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.messaging_ui.uicomponents.list.ChatMessageListRecyclerView;
import com.evdedex.infra.ui.view.adapter.viewholder.BaseViewHolder;
import com.evdedex.lpdatepicker.CalendarInitInfo;
import com.evdedex.lpdatepicker.DatePickerActivity;
import com.evdedex.messaging.model.MessagingChatMessage;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StructuredContentCallback extends BaseRequestBody {
    public final MessagesAdapter adapter;
    public final MessagingChatMessage message;
    public final boolean showTimestamp;
    public final boolean consumerFlag;

    public StructuredContentCallback(MessagesAdapter adapter, MessagingChatMessage message, boolean showTimestamp, boolean consumerFlag) {
        super(0);
        this.adapter = adapter;
        this.message = message;
        this.showTimestamp = showTimestamp;
        this.consumerFlag = consumerFlag;
    }

    @Override
    public final void appendJsonObject(JSONObject json) {
        MessagesAdapter adapter = this.adapter;
        try {
            // A scheduleSlotList object goes to the schedule handler and returns before any click
            // is reported.
            if (json.has("type") && json.getString("type").equals("scheduleSlotList")) {
                adapter.scheduleHandler.showScheduleSlots(json);
                return;
            } else {
                // class and title are required; a missing key makes getString throw JSONException,
                // which the catch below handles.
                String cls = json.getString("class");
                String title = json.getString("title");
                // The defaults span a fixed distance before and after the current time.
                long minDate = new Date().getTime() - 4730400000000L;
                long maxDate = new Date().getTime() + 4730400000000L;
                boolean hasMin = json.has("minDate");
                boolean hasMax = json.has("maxDate");
                // The nested checks cover four cases. Only minDate puts maxDate a fixed span after
                // it; only maxDate puts minDate that span before it; both use the given values;
                // neither keeps the defaults. Given values count as seconds and are multiplied by
                // 1000. Example: only minDate 1,000 gives minDate 1,000,000 ms and maxDate
                // 1,000,000 plus the span.
                if (!hasMin || hasMax) {
                    if (hasMin || !hasMax) {
                        if (hasMin && hasMax) {
                            minDate = 1000 * json.getLong("minDate");
                            maxDate = 1000 * json.getLong("maxDate");
                        }
                    } else {
                        maxDate = 1000 * json.getLong("maxDate");
                        minDate = maxDate - 4730400000000L;
                    }
                } else {
                    minDate = 1000 * json.getLong("minDate");
                    maxDate = minDate + 4730400000000L;
                }
                // An absent dateFormat is passed to CalendarInitInfo as an empty string.
                String dateFormat = json.has("dateFormat") ? json.getString("dateFormat") : "";
                CalendarInitInfo initInfo = new CalendarInitInfo(cls, title, minDate, maxDate, dateFormat);
                com.evdedex.infra.messaging_ui.fragment.i_2 fragment = (com.evdedex.infra.messaging_ui.fragment.i_2) adapter.fragment;
                fragment.a0 = true;
                Context context = fragment.requireContext();
                Intent intent = new Intent(context, DatePickerActivity.class);
                intent.putExtra("CALENDAR_INIT_INFO", initInfo);
                // The picker's result is delivered to the fragment's onActivityResult with request
                // code 7.
                fragment.startActivityForResult(intent, 7);
            }
        } catch (JSONException e) {
            // The toast and the log happen only while the list view is still available; the click
            // is still reported afterwards.
            ChatMessageListRecyclerView rv = (ChatMessageListRecyclerView) adapter.viewRef.get();
            if (rv != null) {
                Context context = rv.getContext();
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, 2131953891, 0).show();
                Logger.error("MessagesAsListAdapter", ErrorCode.ERR_0000015E, e.getMessage(), e);
            }
        }
        MessagesAdapter.notifyActionClicked(adapter, consumerFlag, "onDatePickerActionClick");
    }

    @Override
    public final void appendJsonArray(JSONArray content, String uri) {
        MessagesAdapter adapter = this.adapter;
        if (content != null) {
            MessagesAdapter.applyContentArray(adapter, content, message, showTimestamp);
        }
        // With the feature flag on, the link goes to the app's structured-content link listener;
        // otherwise the adapter's link handler adds it as a URL. An empty or null uri adds no
        // link.
        if (!TextUtils.isEmpty(uri)) {
            if (FeatureFlags.isEnabled(2131034173)) {
                AppComponent component = AppComponent.getInstance();
                MessagingComponents messagingComponents = component.messagingComponents;
                messagingComponents.linkListener.onStructuredContentLinkClicked(uri);
            } else {
                adapter.messageHolder.linkHandler.addLink(uri, BaseViewHolder.LinkType.URL);
            }
        }
        MessagesAdapter.notifyActionClicked(adapter, consumerFlag, "onLinkActionClick");
    }

    @Override
    public final void appendNamedJsonArray(String lat, String lng, JSONArray content) {
        MessagesAdapter adapter = this.adapter;
        if (content != null) {
            MessagesAdapter.applyContentArray(adapter, content, message, showTimestamp);
        }
        // A link is added only when both lat and lng are non-empty. j_2.e starts the URI with
        // geo:, lat, a comma, lng and ?q=, and lat, a comma and lng are then appended.
        if (!(TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng))) {
            String navUri = androidx.appcompat.widget.j_2.e("geo:", lat, ",", lng, "?q=").append(lat).append(",").append(lng)
                    .toString();
            adapter.messageHolder.linkHandler.addLink(navUri, BaseViewHolder.LinkType.NAVIGATION);
        }
        MessagesAdapter.notifyActionClicked(adapter, consumerFlag, "onNavigateActionClick");
    }

    @Override
    public final void appendArrayField(JSONArray content, String field) {
        MessagesAdapter adapter = this.adapter;
        if (content != null) {
            MessagesAdapter.applyContentArray(adapter, content, message, showTimestamp);
        }
        // publishText receives the adapter's conversationId in both id positions and field as the
        // text; content is wrapped even when null.
        AppComponent.getInstance().messagingComponents.publishText(adapter.conversationId, adapter.conversationId, field, new JsonArrayWrapper(content));
        MessagesAdapter.notifyActionClicked(adapter, consumerFlag, "onPublishTextActionClick");
    }
}
