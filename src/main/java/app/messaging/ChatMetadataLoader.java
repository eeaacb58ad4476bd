/*
 * Reads a JSON string stored per brand in the PreferenceStore and turns it into CoBrowseMetadata.
 * It returns null when nothing is stored or when the JSON cannot be parsed, so callers must handle
 * null.
 */
package app.messaging;

import app.messaging.db.CoBrowseMetadata;

import app.auth2.PreferenceStore;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

public final class ChatMetadataLoader {
    public static CoBrowseMetadata loadMetadata(String orgId, String brandId) {
        try {
            PreferenceStore.getInstance();
            // The key is "cobrowse_metadata" followed by the brand id, e.g. brand "42" reads
            // "cobrowse_metadata42"; orgId is passed alongside it.
            String metadataJson = PreferenceStore.getString("cobrowse_metadata" + brandId, orgId, null);

            if (metadataJson != null) {
                Logger.log("CoBrowseManager", "CoBrowse manager metadataJson " + metadataJson);

                JSONObject metadataJsonObject = new JSONObject(metadataJson);

                return new CoBrowseMetadata(metadataJsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
