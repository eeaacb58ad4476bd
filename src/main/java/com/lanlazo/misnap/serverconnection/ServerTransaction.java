package com.lanlazo.misnap.serverconnection;

import android.os.Bundle;
import android.util.Base64;

import com.lanlazo.misnap.params.BarcodeApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;

/**
 * Builds the JSON request of a transaction that is sent to the Server.
 */
public class ServerTransaction {

    private JSONObject request = new JSONObject();
    private boolean faceComparison;
    private boolean faceLiveness;

    /**
     * Instantiates a new Server transaction without a customer reference.
     */
    public ServerTransaction() {
        this(null);
    }

    /**
     * Instantiates a new Server transaction. Adds an IdDocument object into the request
     * for future evidence to be put into it uploading to Server.
     *
     * @param merchantReference the merchant reference
     */
    public ServerTransaction(String merchantReference) {
        try {
            JSONArray evidence = new JSONArray();
            JSONObject images = new JSONObject();
            images.put("type", "IdDocument");
            images.put("images", new JSONArray());
            // The IdDocument entry must stay at index 0. Every other method reads its images from
            // there.
            evidence.put(0, images);
            request.put("evidence", evidence);

            // A null reference leaves out dossierMetadata entirely.
            if (merchantReference != null) {
                JSONObject dossierMetadata = new JSONObject();
                dossierMetadata.put("customerReferenceId", merchantReference);
                request.put("dossierMetadata", dossierMetadata);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds FacialCapture results into transaction to be sent to Server.
     * Performs both Face Matching and Face Liveness tests by default.
     *
     * Returns nothing
     *
     * @param bundle bundle returned from the MiSnap
     */
    public void addFacialCaptureResults(Bundle bundle) {
        addFacialCaptureResults(bundle, true, true);
    }

    /**
     * Adds FacialCapture results into transaction to be sent to Server.
     *  Returns nothing
     *
     * @param bundle      bundle returned from the MiSnap
     * @param doMatching  whether or not to perform Face Matching test
     * @param doLiveness  whether or not to perform Face Liveness test
     */
    public void addFacialCaptureResults(Bundle bundle, boolean doMatching, boolean doLiveness) {

        // Without a picture, neither the evidence nor the face flags change.
        if (!bundle.containsKey("com.lanlazo.misnap.PICTURE")) {
            return;
        }

        // The flags are set only when a picture is present, and the last such call wins.
        faceComparison = doMatching;
        faceLiveness = doLiveness;

        try {
            JSONArray evidence = request.getJSONArray("evidence");

            // only the IdDocument entry is present yet, so append the Biometric entry after it
            if (evidence.length() == 1) {
                JSONObject faceData = new JSONObject();
                faceData.put("type", "Biometric");
                faceData.put("biometricType", "Selfie");
                evidence.put(faceData);
            }

            // Index 1 is always the Biometric entry. A later call replaces its data rather than
            // adding a second selfie.
            JSONObject faceBins = evidence.getJSONObject(1);
            faceBins.put("data", Base64.encodeToString(bundle.getByteArray("com.lanlazo.misnap.PICTURE"),
                    Base64.DEFAULT));

        } catch (JSONException e) {
            // A JSON failure is only logged. Any changes made before it remain in the request.
            e.printStackTrace();
        }
    }

    /**
     * Adds MiSnap results into transaction to be sent to Server.
     * Returns nothing
     *
     * @param bundle bundle returned from the MiSnap
     */
    public void addMiSnapResults(Bundle bundle) {
        addMiSnapResults(bundle, null);
    }

    /**
     * Adds Front or Back of the MiSnap results into transaction to be sent to Server.
     * Returns nothing
     *
     * @param bundle            bundle returned from the MiSnap
     * @param customerReference customer reference id of the image, or null
     */
    public void addMiSnapResults(Bundle bundle, String customerReference) {
        try {
            JSONArray evidence = request.getJSONArray("evidence");
            JSONArray images = evidence.getJSONObject(0).getJSONArray("images");

            // At most two document images are kept, in call order. Further calls are ignored
            // without notice.
            if (images.length() >= 2) {
                return;
            }

            // A missing picture adds nothing, even if barcode data is present.
            if (!bundle.containsKey("com.lanlazo.misnap.PICTURE")) {
                return;
            }

            JSONObject front = new JSONObject();
            front.put("data", Base64.encodeToString(bundle.getByteArray("com.lanlazo.misnap.PICTURE"),
                    Base64.DEFAULT));

            if (customerReference != null) {
                front.put("customerReferenceId", customerReference);
            }

            String PDF417 = getPdf417Data(bundle);
            if (PDF417 != null) {
                JSONObject encodedData = new JSONObject();
                encodedData.put("PDF417", PDF417);
                front.put("encodedData", encodedData);
            }

            images.put(front);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String getPdf417Data(Bundle bundle) {
        try {
            // Reflection reads the key name from BarcodeApi at run time. Any exception here, such
            // as a missing field or a value that is not a String, returns null, so the image gets
            // no encodedData.
            Field field = BarcodeApi.class.getField("RESULT_PDF417_DATA");
            String resultPdf417Data = (String) field.get(null);
            return bundle.getString(resultPdf417Data);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns String representation of the Request
     *
     * @return String representation of the Request
     */
    public String getRequest() {
        try {
            // This call changes the stored request, so the configuration it writes stays in the
            // JSON for later calls.
            JSONArray idDocument = request.getJSONArray("evidence").getJSONObject(0).getJSONArray("images");

            if (idDocument.length() > 0) {
                // This applies only when at least one document image exists. The two flags are
                // written into configuration.verifications on every call, so repeated calls give
                // the same output.
                JSONObject configuration;
                if (request.has("configuration")) {
                    configuration = request.getJSONObject("configuration");
                } else {
                    configuration = new JSONObject();
                    configuration.put("verifications", new JSONObject());
                }
                JSONObject verifications = configuration.getJSONObject("verifications");
                verifications.put("faceComparison", faceComparison);
                verifications.put("faceLiveness", faceLiveness);
                configuration.put("verifications", verifications);
                request.put("configuration", configuration);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return request.toString();
    }

}
