/*
 * Shows a form-submission message as a formatted line containing the form's title.
 * applyMessageText parses the message JSON, looks the form up by "invitationId" in the forms
 * repository, and falls back to the JSON's "formTitle" when the repository has no match. The
 * result is kept in the title field.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.messaging.model.Form;
import com.evdedex.messaging.model.MessagingChatMessage;

import messaging.response.AppComponent;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

public final class AmsConsumerFormSubmissionViewHolder extends AmsConsumerViewHolder {
    public String title;

    public AmsConsumerFormSubmissionViewHolder(@NonNull View itemView, @NonNull MessagingChatMessage.MessageType messageType) {
        super(itemView, messageType);
    }

    @Override
    public final void applyTextStyle() {
        // Here we don't want to apply any styles
    }

    @Override
    public final void applyMessageText(@NonNull String messageText) {
        try {
            JSONObject json = new JSONObject(messageText);
            // getString throws JSONException when the key is missing, which sends control to the
            // catch with an empty title.
            String formInstanceId = json.getString("invitationId");

            Form form = AppComponent.getInstance().messagingCore.repositories.forms.findForm(formInstanceId);
            if (form != null) {
                title = form.title;
            } else {
                // This also throws when "formTitle" is absent, so a message needs one source or
                // the other for its title.
                title = json.getString("formTitle");
            }

        } catch (JSONException e) {
            // On a parse error, title is cleared before it is formatted
            // below.
            title = "";
            Logger.logError("AmsConsumerFormSubmissionViewHolder", ErrorCode.ERR_0000010D, "Error parsing message JSON. Original text: " + Logger.sanitize(messageText), e);
        }

        // On a parse error the resource is formatted with "", so the row still shows the fixed
        // wording without a title.
        String messageText1 = String.format(itemView.getResources().getString(2131953899), title);
        this.messageText.setText(messageText1);
    }
}
