/*
 * Renders a form invitation sent by an agent and lets the user submit it. updateText parses the
 * message JSON into formId, invitationId and title, then refreshForm looks up the form by
 * invitationId in the shared repository and applies its status. bind reads a saved MessageState
 * ordinal instead, maps it to a Form.FormStatus in convertState, and applyStatus turns that status
 * into the text, badge, icon and action row through statusMap. submitForm validates the dialog,
 * then either marks the form aborted or errored, or starts an UploadTokenCommand.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.util.Pair;

import compat.ColorResources;
import app.messaging.db.DialogInfo;
import imaging.ImageUtils;
import logging.Logger;
import resources.ResourceCompat;
import styling.ViewStyler;

import com.evdedex.api.response.types.DeliveryStatus;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.messaging.model.Form;
import com.evdedex.messaging.model.MessagingChatMessage;

import messaging.response.AppComponent;
import messaging.response.MessagingComponents;
import messaging.UploadCallback;
import messaging.send.UploadTokenCommand;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * View holder for forms
 */

public final class AmsAgentFormViewHolder extends BaseMessageViewHolder {
    public static final int DEFAULT_STATE = 0;

    public String invitationId;
    public String formId;
    public TextView titleView;
    public ImageView statusBadge;
    public ImageView statusIcon;
    public Button submitButton;
    public RelativeLayout actionsLayout;
    /**
     * Keyed by FormStatus.name(). In each entry, first is cast to String (the status text) and
     * second to Integer (a drawable id).
     */
    public HashMap<String, Pair> statusMap;
    /**
     * refreshDescription adds the form name and hint only when this is READ or RECEIVED.
     */
    public MessagingChatMessage.MessageState messageState;

    public String title;
    public ImageView retryIcon;

    public AmsAgentFormViewHolder(View rootView) {
        super(rootView);
    }

    @Override
    public void bind(Bundle savedInstanceState, MessagingChatMessage messageForView) {
        super.bind(savedInstanceState, messageForView);
        // With no saved state, the view stays as the base bind and updateText left it.
        if (savedInstanceState.getSerializable("EXTRA_MESSAGE_STATE") == null) {
            return;
        }
        // The state is stored as an Integer ordinal of MessageState, not as the enum itself.
        int state = (Integer) savedInstanceState.getSerializable("EXTRA_MESSAGE_STATE");
        // READ stops here, so messageState and the description keep their earlier values.
        if (state == MessagingChatMessage.MessageState.READ.ordinal()) {
            return;
        }
        this.convertState(state);
        messageState = MessagingChatMessage.MessageState.values()[state];
        refreshDescription();
    }

    @Override
    public void applyStyles() {
        ViewStyler.applyTextSize(2131099691, 2131165282, messageText);
        ViewStyler.applyTint(2131099686, messageText);
        ViewStyler.applyTint(2131099689, statusBadge);
        ViewStyler.applyAttribute(titleView, 2131099692);
        ViewStyler.applyColor(messageText, 2131099688);
        ViewStyler.applyAttribute(avatarView, 2131099694);
        ViewStyler.applyAttribute(submitButton, 2131099687);
        ViewStyler.applyTint(2131099685, submitButton);
    }

    @Override
    public void updateText(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            formId = jsonObject.optString("formId");
            // formId is optional and becomes an empty string when absent. A missing invitationId
            // or title throws; the error is logged and refreshForm is skipped, with formId already
            // updated.
            invitationId = jsonObject.getString("invitationId");
            title = jsonObject.getString("title");
            refreshForm();
        } catch (JSONException e) {
            Logger.error("d", "cannot parse form data", e);
        }
    }

    public void convertState(int state) {
        // Example: the ordinal of PENDING gives READY, and any state not listed gives ABORTED. An
        // out-of-range ordinal throws ArrayIndexOutOfBoundsException.
        MessagingChatMessage.MessageState[] states = MessagingChatMessage.MessageState.values();
        Form.FormStatus formState;
        switch (states[state]) {
            case VIEWED:
                formState = Form.FormStatus.VIEWED;
                break;
            case SUBMITTED:
                formState = Form.FormStatus.SUBMITTED;
                break;
            case EXPIRED:
                formState = Form.FormStatus.EXPIRED;
                break;
            case ERROR:
                formState = Form.FormStatus.ERROR;
                break;
            case PENDING:
                formState = Form.FormStatus.READY;
                break;
            default:
                formState = Form.FormStatus.ABORTED;
                break;
        }
        Logger.debug("d", "convertState state: " + state + " formState: " + formState.name());
        this.applyStatus(formState);
    }

    public void applyStatus(Form.FormStatus status) {
        if (status == null) {
            return;
        }
        String statusName = status.name();
        // A status with no statusMap entry hides the whole actions row.
        if (!statusMap.containsKey(statusName)) {
            Logger.warning("d", "No such state!");
            actionsLayout.setVisibility(View.GONE);
        } else {
            // READY is the only status that keeps the submit button; every other known status
            // hides the actions and shows its own icon.
            if (status.equals(Form.FormStatus.READY)) {
                showReadyState();
            } else {
                messageText.setText((String) statusMap.get(statusName).first);

                // show status icon
                statusBadge.setImageDrawable(ResourceCompat.DrawableLoader.getDrawable(statusIcon.getResources(), 2131231627, statusIcon.getContext().getTheme()));
                statusBadge.setColorFilter(ColorResources.ColorLoader.getContentColor(itemView.getContext(), 2131099689));
                statusIcon.setImageDrawable(ResourceCompat.DrawableLoader.getDrawable(statusIcon.getResources(), (Integer) statusMap.get(statusName).second, statusIcon.getContext().getTheme()));
                statusIcon.setVisibility(View.VISIBLE);
                actionsLayout.setVisibility(View.GONE);
            }
        }
    }

    public void showReadyState() {
        String statusName = Form.FormStatus.READY.name();
        messageText.setText((String) statusMap.get(statusName).first);
        messageText.setAccessibilityDelegate(new LiveAccessibilityDelegate());
        statusBadge.setImageDrawable(statusIcon.getResources().getDrawable(2131231626));
        statusBadge.setColorFilter(ColorResources.ColorLoader.getContentColor(itemView.getContext(), 2131099689));
        statusIcon.setVisibility(View.GONE);
        // Shows the action row with the submit button visible and the retry icon hidden.
        setActionsVisible(true);
    }

    @Override
    public void refreshDescription() {
        StringBuilder builder = new StringBuilder();
        final String reportingMessage = itemView.getContext().getString(2131953701);
        final String state = getStatusText();
        // Sections are joined by ". " in this order: reporting text, sender, title, message text,
        // then optional form name and hint, status text, and time.
        builder.append(reportingMessage).append(". ")
                .append(!TextUtils.isEmpty(senderName) ? senderName : "").append(". ")
                .append(title).append(". ")
                .append(messageText.getText()).append(". ");
        if (messageState == MessagingChatMessage.MessageState.READ || messageState == MessagingChatMessage.MessageState.RECEIVED) {
            String formName = itemView.getContext().getString(2131953892);
            String formHint = itemView.getContext().getString(2131953738);
            builder.append(formName).append(". ").append(formHint).append(". ");
        }
        builder.append(state).append(". ").append(timeText);
        setDescription(builder.toString());
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setActionsVisible(boolean visible) {
        // The row is always made visible; the flag only swaps the submit button and the retry
        // icon. INVISIBLE keeps their layout space.
        actionsLayout.setVisibility(View.VISIBLE);
        submitButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        retryIcon.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        if (!visible) {
            ImageUtils.setImage(retryIcon, 2131231638);
        }
    }

    public void submitForm(View v, final String brandId) {
        Context context = v.getContext();
        MessagingComponents components = AppComponent.get().messaging;
        // Both checks take brandId. If either fails, only a toast is shown and the form state is
        // left unchanged.
        if (components.validator.isDialogValid(brandId) && components.validator.canSubmit(brandId)) {
            // Swaps submit for the retry icon before any outcome is known, so the button cannot be
            // tapped again meanwhile.
            setActionsVisible(false);
            final Form form = components.messageService.formRepository.get(invitationId);

            // apply verification here
            if (form == null) {
                Logger.warning("d", "form not found");
                Toast.makeText(context, 2131953862, Toast.LENGTH_LONG).show();
                applyStatus(Form.FormStatus.ABORTED);
                AppComponent.get().messaging.messageService.updateDelivery(form, DeliveryStatus.ABORTED);

            } else if (components.isDialogClosed(form.dialogId)) {
                Toast.makeText(context, 2131953862, Toast.LENGTH_LONG).show();
                applyStatus(Form.FormStatus.ABORTED);
                AppComponent.get().messaging.messageService.updateDelivery(form, DeliveryStatus.ABORTED);

            } else {
                // formId travels as the upload token and invitationId as the consumer id.
                String token = formId;
                String consumerId = invitationId;
                final DialogInfo dialogInfo = components.dialogManager.getActiveDialog();

                // Without an active dialog there is no accountId. The repository form is marked
                // ERROR and its delivery is updated, and the retry icon stays shown.
                if (dialogInfo == null) {
                    Logger.error("Messaging", ErrorCode.ERR_0000006E, "Failed to generate upload token, there's no active dialog!");
                    AppComponent.get().messaging.messageService.formRepository.get(invitationId).setFormStatus(Form.FormStatus.ERROR);
                    AppComponent.get().messaging.messageService.updateDelivery(AppComponent.get().messaging.messageService.formRepository.get(invitationId), DeliveryStatus.ERROR);
                    return;
                }

                // The command's context is a token generated for the brand; the result goes to
                // UploadCallback with the consumer id, not back to this method.
                String origin = components.tokenProvider.generateToken(brandId);
                UploadTokenCommand uploadTokenCommand = new UploadTokenCommand();
                uploadTokenCommand.context = origin;
                String accountId = dialogInfo.accountId;
                uploadTokenCommand.accountId = accountId;
                uploadTokenCommand.token = token;
                uploadTokenCommand.consumerId = consumerId;
                uploadTokenCommand.callback = new UploadCallback(components, consumerId);
                uploadTokenCommand.execute();
            }
        } else {
            Toast.makeText(context, 2131953856, Toast.LENGTH_LONG).show();
        }
    }

    public void refreshForm() {
        // The repository status is applied only when a form exists. The title is refreshed in
        // every case.
        Form form = AppComponent.get().messaging.messageService.formRepository.get(invitationId);
        if (form != null) {
            this.applyStatus(form.formStatus);
        }
        String formTitle = title;
        titleView.setText(formTitle);
        titleView.setAccessibilityDelegate(new LiveAccessibilityDelegate());
        // Clears any title tap listener a reused row might carry.
        titleView.setOnClickListener(null);
    }
}
