/*
 * Quick-reply option holding the text shown to the user, the value sent back, optional JSON
 * metadata and an optional QuickReplyStyle, passed between Android components as a Parcelable.
 * writeToParcel and the private parcel constructor are a pair that must keep the same field order,
 * and metadata travels as a JSON string.
 */
package com.evdedex.infra.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evdedex.infra.errors.ErrorCode;

import org.json.JSONArray;
import org.json.JSONException;

import logging.Logger;

public final class MessageOption implements Parcelable {
    private static final String TAG = "MessageOption";
    private String displayText;
    private String value;
    private JSONArray metadata;
    private QuickReplyStyle style;

    /**
     * Rebuilds options through the private parcel constructor; newArray supplies typed arrays for
     * Parcel array reads.
     */
    public static final Creator CREATOR = new Creator() {
        public Object createFromParcel(Parcel source) {
            return new MessageOption(source);
        }

        public Object[] newArray(int size) {
            return new MessageOption[size];
        }
    };

    /**
     * A blank value, after trim, falls back to displayText, so ("Yes", "  ") stores "Yes" as the
     * value. value must not be null, since trim is called on it.
     */
    public MessageOption(String displayText, String value) {
        this.displayText = displayText;
        if (value.trim().length() == 0) {
            this.value = displayText;
        } else {
            this.value = value;
        }
    }

    public MessageOption(String displayText, String value, JSONArray metadata) {
        this(displayText, value);
        this.metadata = metadata;
    }

    public MessageOption(String displayText, String value, JSONArray metadata, QuickReplyStyle style) {
        this(displayText, value);
        this.metadata = metadata;
        this.style = style;
    }

    /**
     * Reads in writeToParcel's order. An empty metadata string means none was written. Malformed
     * JSON is logged and leaves metadata null rather than failing the read.
     */
    private MessageOption(Parcel parcel) {
        this.displayText = parcel.readString();
        this.value = parcel.readString();

        String metaDataJson = parcel.readString();
        if(!TextUtils.isEmpty(metaDataJson)){
            try {
                this.metadata = new JSONArray(metaDataJson);
            } catch (JSONException e) {
                Logger.error(TAG, ErrorCode.ERR_00000043, "Failed to parse JSON.", e);
            }
        }

        this.style = parcel.readParcelable(QuickReplyStyle.class.getClassLoader());
    }


    public String getDisplayText() {
        return this.displayText;
    }

    public JSONArray getMetadata() {
        return this.metadata;
    }

    public QuickReplyStyle getStyle() {
        return this.style;
    }

    public String getValue() {
        return this.value;
    }


    public void setStyle(QuickReplyStyle style) {
        this.style = style;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.displayText);
        parcel.writeString(this.value);

        parcel.writeString(this.metadata == null ? "" : this.metadata.toString());

        parcel.writeParcelable(this.style, flags);
    }
}
