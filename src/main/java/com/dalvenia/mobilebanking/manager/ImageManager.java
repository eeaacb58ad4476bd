/*
 * Keeps the state of a two-sided check image capture and upload in one shared instance. Captured
 * bytes are written to files through ImageUtil, and startUpload launches ImageUploadTask instances
 * that read those files back, compress them unless the MiSnap path applies, and send each side
 * through CheckDepositService. The success, failure, captured and progress flags for each side are
 * shared between the public methods and the tasks, and progress changes are pushed to the
 * registered ImageUploadListener objects. Images must be set before startUpload is called; reset
 * clears only the flags, while clear also drops the listeners and deletes both image files.
 */
package com.dalvenia.mobilebanking.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.dalvenia.mobilebanking.listener.ImageUploadListener;
import com.dalvenia.mobilebanking.model.Entitlement;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.CheckDepositService;
import com.dalvenia.mobilebanking.task.AsyncTask;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;
import com.dalvenia.mobilebanking.util.ErrorUtil;
import com.dalvenia.mobilebanking.util.ImageUtil;
import com.dalvenia.mobilebanking.util.Size;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageManager {

    /**
     * Created lazily by getInstance. The constructor runs clear, so image files left on disk are
     * deleted when the instance is first made.
     */
    private static ImageManager instance;

    private List<ImageUploadListener> listeners;

    /**
     * uploadStarted guards startUpload and goes back to false only when a new image is set or
     * reset, clear or badImageQuality runs, never when an upload finishes. frontCapturedWithMitek
     * changes only through its setter and is not touched by reset.
     */
    private boolean frontSuccess, backSuccess, frontFailure, backFailure, frontCaptured, backCaptured, uploadStarted, frontCapturedWithMitek;
    private float frontProgress, backProgress;

    public static ImageManager getInstance() {
        if (instance == null) {
            instance = new ImageManager();
        }

        return instance;
    }

    private ImageManager() {
        clear();
    }

    /**
     * Marks the front as captured and not yet uploaded, then writes the bytes on a background
     * task. The write may not have finished when this returns, so a getFrontImage call made
     * straight after can read what the file held before.
     */
    public void setFrontImage(final byte[] frontImage) {
        frontFailure = false;
        frontSuccess = false;
        frontCaptured = true;
        uploadStarted = false;
        frontProgress = 0;

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                ImageUtil.writeFrontImageToFile(frontImage);
                return null;
            }
        }.execute();
    }

    /**
     * Same steps as setFrontImage, applied to the back image and its flags.
     */
    public void setBackImage(final byte[] backImage) {
        backFailure = false;
        backSuccess = false;
        backCaptured = true;
        uploadStarted = false;
        backProgress = 0;

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                ImageUtil.writeBackImageToFile(backImage);
                return null;
            }
        }.execute();
    }

    public byte[] getFrontImage() {
        return ImageUtil.readFrontImageFromFile();
    }

    public byte[] getBackImage() {
        return ImageUtil.readBackImageFromFile();
    }

    /**
     * Only flags and progress return to their start values; listeners, the image files and
     * frontCapturedWithMitek are kept.
     */
    public synchronized void reset() {
        frontSuccess = false;
        backSuccess = false;
        frontFailure = false;
        backFailure = false;
        frontCaptured = false;
        backCaptured = false;
        uploadStarted = false;
        frontProgress = 0;
        backProgress = 0;
    }

    /**
     * Runs reset, then installs a fresh empty listener list and deletes both files, so earlier
     * listeners stop receiving progress.
     */
    public synchronized void clear() {
        reset();
        listeners = new ArrayList<ImageUploadListener>();
        ImageUtil.deleteBackImage();
        ImageUtil.deleteFrontImage();
    }

    /**
     * Starts at most one chain while uploadStarted is set. If the front has no outcome yet, the
     * front task is started and it starts the back itself; if the front is done, only an
     * unfinished back is started; if both are done, nothing runs but uploadStarted stays true.
     */
    public synchronized void startUpload() {
        if (!uploadStarted) {
            uploadStarted = true;

            // no upload in progress - kick off front and/or back upload
            if (!frontFailure && !frontSuccess) {
                // kick off front upload, it will kick off the back upload as well
                new ImageUploadTask().execute(true);
            } else if (!backFailure && !backSuccess) {
                // kick off back upload
                new ImageUploadTask().execute(false);
            }
        }
    }

    /**
     * Marks both sides failed and not captured. A later startUpload starts nothing until
     * setFrontImage or setBackImage clears the matching failure flag.
     */
    public void badImageQuality() {
        backFailure = true;
        frontFailure = true;
        frontCaptured = false;
        backCaptured = false;
        uploadStarted = false;
    }

    /**
     * Stores the value and calls every listener while holding the lock; onPostNetworkExecute
     * passes 1 when the front upload ends, whether it succeeded or failed.
     */
    public synchronized void frontProgressChanged(float newProgressPercent) {
        frontProgress = newProgressPercent;

        if (listeners != null && listeners.size() > 0) {
            for (ImageUploadListener listener : listeners) {
                listener.frontUploadProgressChanged(newProgressPercent);
            }
        }
    }

    public synchronized void backProgressChanged(float newProgressPercent) {
        backProgress = newProgressPercent;

        if (listeners != null && listeners.size() > 0) {
            for (ImageUploadListener listener : listeners) {
                listener.backUploadProgressChanged(newProgressPercent);
            }
        }
    }

    public synchronized void addImageUploadListener(ImageUploadListener imageUploadListener){
        listeners.add(imageUploadListener);
    }

    public synchronized void removeImageUploadListener(ImageUploadListener imageUploadListener){
        listeners.remove(imageUploadListener);
    }

    /**
     * The copy is taken under the lock, so the background task can loop over it while other
     * callers add or remove listeners.
     */
    private synchronized List<ImageUploadListener> copyListeners() {
        return new ArrayList<ImageUploadListener>(listeners);
    }

    /*
     PRIVATE CLASS
     */
    private class ImageUploadTask extends NetworkAsyncTask<Boolean, Void, CesResponse> {
        /**
         * isFront and imageSize are set in the background step and read again in
         * onPostNetworkExecute. imageSize is what gets logged: the decoded size on the MiSnap
         * path, otherwise the target size after capping.
         */
        private boolean isFront;
        private Size imageSize;
        private int uploadSize;
        /**
         * Stays 0 if the background step throws before taking the timestamp, and in that case the
         * logged upload time is 0.
         */
        private long uploadTime;

        @Override
        protected CesResponse doNetworkInBackground(Boolean... front) throws Exception {
            // The single argument chooses the side: true uploads the front, false the back.
            isFront = front[0];

            byte[] data;
            if (isFront) {
                data = getFrontImage();
            } else {
                data = getBackImage();
            }

            Context c = null;

            // Looks for a Context to read preferences from. A listener that is itself a Context is
            // taken at once and ends the search. A Fragment with an attached activity supplies its
            // activity, but the loop goes on, so a later match replaces it.
            for (ImageUploadListener l : copyListeners()) {
                if (l instanceof Context) {
                    c = (Context) l;
                    break;
                } else if (l instanceof Fragment) {
                    if (((Fragment) l).getActivity() != null)
                            c = ((Fragment) l).getActivity();
                }
            }

            // With no Context found, the preference can't be read and the compressed path is used.
            boolean miSnapEnabled = false;
            if (c != null) {
                miSnapEnabled = PreferenceManager.getDefaultSharedPreferences(c).getBoolean("USE_MISNAP_CAMERA", false);
            }

            //if entitlement for MiSnap is enabled and is using miSnap camera, skip compression
            if (!EntitlementManager.getInstance().isFeatureDisabled(Entitlement.MISNAP) && miSnapEnabled) {
                imageSize = ImageUtil.getImageSizeFromByteArray(data);
            } else { //compress always
                data = imageScalingAndCompression(data);
            }

            // uploadSize stays 0 when data is null; on the compressed path it counts the
            // compressed bytes.
            if (data != null) {
                uploadSize = data.length;
            }

            uploadTime = System.currentTimeMillis();
            CesResponse response;
            if (isFront) {
                // if the back has neither failed nor succeeded, try to upload it
                if (!backFailure && !backSuccess) {
                    // Starting the back task here, before the front request is sent, lets both
                    // sides upload side by side; this is why startUpload starts only the front.
                    new ImageUploadTask().execute(false);
                }
                response = (new CheckDepositService()).uploadFrontImage(data);
            } else {
                response = (new CheckDepositService()).uploadBackImage(data);
            }
            return response;
        }


        @Override
        protected void onPostNetworkExecute(NetworkResponse<CesResponse> networkResponse) {
            super.onPostNetworkExecute(networkResponse);
            long totalUploadTime = 0;
            if (uploadTime > 0) {
                totalUploadTime = System.currentTimeMillis() - uploadTime;
            }

            // A side succeeds only when a response arrived with no exception; a null response or
            // any exception counts as failure. Either way its progress is forced to 1, so
            // listeners see that side end.
            if (isFront) {
                if (networkResponse != null && networkResponse.getException() == null) {
                    frontSuccess = true;
                } else {
                    frontFailure = true;
                }
                frontProgressChanged(1);

                ErrorUtil.logImageUpload(uploadSize, totalUploadTime, imageSize, true, frontSuccess);
            } else {
                if (networkResponse != null && networkResponse.getException() == null) {
                    backSuccess = true;
                } else {
                    backFailure = true;
                }

                backProgressChanged(1);

                ErrorUtil.logImageUpload(uploadSize, totalUploadTime, imageSize, false, backSuccess);
            }
        }


        /**
         * Shrinks an image for upload: decode it no larger than the configured size, optionally
         * convert it to greyscale, then re-encode it at a quality read from string resources. A
         * resource whose StringUtil.encode result equals its own key is treated as absent, and the
         * default is kept.
         */
        private byte[] imageScalingAndCompression(byte[] data) {
            //Get max image size from string resources
            Size size = ImageManager.parseImageSize("{1280,720}");
            try {
                // A parse failure here, such as a bad format or too few numbers, leaves the
                // {1280,720} default, which parseImageSize reads as width 1280 and height 720.
                Size resourceSize = ImageManager.parseImageSize(StringUtil.encode("REMOTE_DEPOSIT_IMAGE_SIZE"));

                if (!size.equals(resourceSize)) {
                    size = resourceSize;
                }
            } catch (Exception e) {
                Log.w("DalveNia", "Could not parse image size from string resources");
            }

            //If the current image size is larger than the max desired, switch sizes
            imageSize = ImageUtil.getImageSizeFromByteArray(data);

            // When isBiggerThan reports that the decoded size exceeds the limit, the limit becomes
            // the target size passed to the bitmap decode.
            if (imageSize.isBiggerThan(size)) {
                imageSize = size;
            }

            Bitmap b = ImageUtil.smallBitmapFromByteArray(data, (int) imageSize.getWidth(), (int) imageSize.getHeight(), false);

            //Remove color from image
            boolean greyscale = true;
            String greyscaleResource = StringUtil.encode("IMAGE_GRAY_SCALE");

            // Greyscale stays on unless the resource holds text. Boolean.parseBoolean never throws
            // and gives true only for "true" in any letter case, so any other text turns greyscale
            // off.
            if (!greyscaleResource.equals("IMAGE_GRAY_SCALE")) {
                try {
                    greyscale = Boolean.parseBoolean(greyscaleResource);
                } catch(Exception e) {
                    Log.w("DalveNia", "Could not parse greyscale boolean from string resources");
                }
            }

            // remove color
            if (greyscale) {
                b = ImageUtil.convertBitmapToGreyscale(b);
            }

            // quality setting between 0 and 100; defaults to 10 unless the resource
            // holds a fraction between 0 and 1
            int quality = 10;

            String overriddenImageQuality = StringUtil.encode("REMOTE_DEPOSIT_IMAGE_QUALITY");
            if (!overriddenImageQuality.equals("REMOTE_DEPOSIT_IMAGE_QUALITY")) {
                float value = 10; // out of range, keeps the default quality
                try {
                    value = Float.parseFloat(overriddenImageQuality);
                } catch (Exception e) {
                    Log.d("FifthThridBanking", "Unable to parse quality setting from CMS" );
                }

                // Only values strictly between 0 and 1 are used: 0.5 gives quality 50, while 0, 1,
                // 50 or unparseable text leave 10.
                if (value > 0 && value < 1) {
                    // quality setting should be a percent of 100
                    quality = (int)(value*100);
                }
            }

            // reduce size and return
            byte[] byteArrayFromBitmap = ImageUtil.getByteArrayFromBitmap(b, quality);
            // The bitmap is recycled once encoded, because only the bytes are returned.
            b.recycle();
            return byteArrayFromBitmap;
        }
    }

    /**
     * Strips the braces and splits on commas, so "{1280,720}" gives tokens 1280 and 720 and a Size
     * of 1280 by 720. Fewer than two tokens throws ArrayIndexOutOfBoundsException, non-numeric
     * text throws NumberFormatException, and extra tokens are ignored.
     */
    public static Size parseImageSize(String sizeTouple) {
        String[] tokens = sizeTouple.replace("}", "").replace("{", "").split(",");
        float width = Float.parseFloat(tokens[0]);
        float height = Float.parseFloat(tokens[1]);

        return new Size(width, height);
    }

    public float getFrontProgress() {
        return frontProgress;
    }

    public float getBackProgress() {
        return backProgress;
    }

    /**
     * True once the front has either outcome, success or failure.
     */
    public boolean isFrontComplete(){
        return frontSuccess || frontFailure;
    }

    public boolean isBackComplete(){
        return backSuccess || backFailure;
    }

    public boolean isFrontSuccess(){
        return frontSuccess;
    }

    public boolean isBackSuccess(){
        return backSuccess;
    }

    public boolean isFrontFailure(){
        return frontFailure;
    }

    public boolean isBackFailure(){
        return backFailure;
    }

    public boolean isUploadStarted() {
        return uploadStarted;
    }

    public boolean isFrontCaptured() {
        return frontCaptured;
    }

    public boolean isBackCaptured() {
        return backCaptured;
    }

    public boolean isFrontCapturedWithMitek() {
        return frontCapturedWithMitek;
    }

    public void setFrontCapturedWithMitek(boolean frontCapturedWithMitek) {
        this.frontCapturedWithMitek = frontCapturedWithMitek;
    }
}
