/*
 * Shows one transaction picked from a serialized list argument. afterAutowire fills the date,
 * weekday, description and amount labels. When the image entitlement is off and the map
 * entitlement is on, it also geocodes an address taken from the description on a background task.
 * A geocoded point goes to updateMapWithLocation, which attaches a ScrollSupportMapFragment as a
 * child; that fragment's onMapCreated callback then sets up the map and reveals its layout. Check
 * images are fetched only when the host calls onFragmentHasFocus, into frontBitmap and backBitmap,
 * which onDestroy recycles. Tapping the map enters a fullscreen mode that the close button or the
 * back key leaves.
 */
package com.dalvenia.mobilebanking.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.activity.BaseFragmentActivity;
import com.dalvenia.mobilebanking.activity.FullscreenCheckViewActivity;
import com.dalvenia.mobilebanking.manager.EntitlementManager;
import com.dalvenia.mobilebanking.model.CesTransaction;
import com.dalvenia.mobilebanking.model.Entitlement;
import com.dalvenia.mobilebanking.model.requestresponse.CesBinaryResponse;
import com.dalvenia.mobilebanking.network.TransactionService;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;
import com.dalvenia.mobilebanking.util.DateFormatter;
import com.dalvenia.mobilebanking.util.DisplayUtil;
import com.dalvenia.mobilebanking.util.GeocodeUtil;
import com.dalvenia.mobilebanking.util.ImageUtil;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.dalvenia.mobilebanking.view.AmountTextView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@AndroidLayout(value = R.layout.transaction_detail_fragment)
public class TransactionDetailFragment extends BaseFragment implements ScrollSupportMapFragment.MapViewCreatedListener, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMapClickListener {

    /**
     * Argument key for the Serializable List<CesTransaction>; a null or empty list leaves the
     * labels unfilled and transaction null.
     */
    public static final String TRANSACTION_LIST_KEY = "transaction_list";
    /**
     * Argument key for the index into that list; it defaults to 0 when absent.
     */
    public static final String POSITION = "position";

    /**
     * Downloads one side of the check image for the fragment's transaction and decodes it into the
     * matching bitmap field and ImageView. The fragment is held weakly so a running download does
     * not keep a destroyed fragment alive, and both the background and the result steps check the
     * reference first.
     */
    private static class GetCheckImageTask extends NetworkAsyncTask<Void, Void, CesBinaryResponse> {

        private WeakReference<TransactionDetailFragment> fragment;
        /**
         * True selects the front side, frontBitmap and frontImage; false selects the back side and
         * its fields.
         */
        private boolean isFront;

        public GetCheckImageTask(boolean isFront, TransactionDetailFragment fragment) {
            this.isFront = isFront;
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        protected CesBinaryResponse doNetworkInBackground(Void... params) throws Exception {
            // Stays null when the fragment is already gone, so no request is sent.
            CesBinaryResponse response = null;
            if (BaseFragment.isFragmentReferenceAvailable(fragment)) {
                TransactionService service = new TransactionService();
                byte[] responseArr = service.getTransactionImage(fragment.get().transaction.getId(), isFront);
                response = new CesBinaryResponse();
                response.setResponse(responseArr);
            }

            return response;
        }

        @Override
        protected void onPostNetworkExecute(NetworkResponse<CesBinaryResponse> networkResponse) {

            if (BaseFragment.isFragmentReferenceAvailable(fragment)) {

                TransactionDetailFragment thisFrag = fragment.get();
                // A failed request leaves the image view in its previous state with no message
                // shown.
                if (networkResponse != null && networkResponse.getException() == null) {

                    CesBinaryResponse result = networkResponse.getResult();
                    byte[] responseArr = result.getResponse();

                    // The target size passed to ImageUtil is 150dp tall and the full display
                    // width.
                    int height = (int) DisplayUtil.convertDpToPixel(150f, thisFrag.getActivity());
                    int width = DisplayUtil.getDisplaySize(thisFrag.getActivity().getWindowManager().getDefaultDisplay()).x;

                    if (isFront) {
                        // Any earlier bitmap for this side is recycled before it is replaced,
                        // because each onFragmentHasFocus call starts new downloads.
                        if (thisFrag.frontBitmap != null) {
                            thisFrag.frontBitmap.recycle();
                            thisFrag.frontBitmap = null;
                            System.gc();
                        }
                        thisFrag.frontBitmap = ImageUtil.smallBitmapFromByteArray(responseArr, width, height, true);
                        thisFrag.frontImage.setImageBitmap(thisFrag.frontBitmap);
                        thisFrag.frontImage.setVisibility(View.VISIBLE);
                    } else {
                        if (thisFrag.backBitmap != null) {
                            thisFrag.backBitmap.recycle();
                            thisFrag.backBitmap = null;
                            System.gc();
                        }
                        thisFrag.backBitmap = ImageUtil.smallBitmapFromByteArray(responseArr, width, height, true);
                        thisFrag.backImage.setImageBitmap(thisFrag.backBitmap);
                        thisFrag.backImage.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Turns an address string into coordinates off the main thread. If the fragment still exists
     * and the device can show maps, it passes the point to updateMapWithLocation.
     */
    private static class GeocodeAddressTask extends AsyncTask<String, Void, LatLng> {

        private WeakReference<TransactionDetailFragment> fragment;

        public GeocodeAddressTask(WeakReference<TransactionDetailFragment> fragment) {
            this.fragment = fragment;
        }

        @Override
        protected LatLng doInBackground(String... params) {

            LatLng latLng = null;


            // Any geocoding error is logged and yields null, which onPostExecute treats as no
            // location, so the map stays hidden.
            try {
                String address = params[0];
                latLng = GeocodeUtil.getLatLongFromAddress(address);
            } catch (Exception e) {
                Log.w("DalveNia", "Geocode Failed.");
            }

            return latLng;
        }

        @Override
        protected void onPostExecute(LatLng result) {
            super.onPostExecute(result);

            if (BaseFragment.isFragmentReferenceAvailable(fragment)) {
                // Map support is checked only after geocoding, on the main thread, so the lookup
                // still runs on devices that cannot show the map.
                if (result != null && fragment.get().doesDeviceSupportMap()) {
                    fragment.get().updateMapWithLocation(result);
                }
            }
        }
    }

    @AndroidView
    private ImageView closeMapButton;

    @AndroidView
    protected LinearLayout dateLabelContainer;

    @AndroidView
    private AmountTextView amountLabel;

    @AndroidView
    private TextView dateLabel;

    @AndroidView
    private TextView dayLabel;

    @AndroidView
    private TextView descriptionLabel;

    @AndroidView
    private TextView detailLabel;

    @AndroidView
    private ImageView backImage;

    @AndroidView
    private ImageView frontImage;

    @AndroidView
    private RelativeLayout imagesSuperContainer;

    @AndroidView
    private RelativeLayout mapFragmentLayout;

    /**
     * Decoded check images owned by this fragment; GetCheckImageTask replaces them and onDestroy
     * recycles them.
     */
    private Bitmap frontBitmap;
    private Bitmap backBitmap;

    /**
     * Stops rapid repeated taps from starting the fullscreen check activity twice; onResume clears
     * it when the user returns.
     */
    private boolean activityBeingLaunched;
    private ScrollSupportMapFragment mapFragment;
    private CesTransaction transaction;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat dateYearFormat;
    private SimpleDateFormat dayFormat;
    /**
     * Geocoded point set by updateMapWithLocation; it centers the camera at zoom 16 and is the
     * destination for directions.
     */
    private LatLng mapLocation;
    private Marker marker;
    /**
     * Address isolated from the description; it is used as the marker title.
     */
    private String address;

    /**
     * True while the map fills the screen; handleBackButtonPressed reads it.
     */
    private boolean isFullscreen = false;

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {

        dateFormat = DateFormatter.getFTDayMonthInstance();
        dateYearFormat = DateFormatter.getFTDayMonthYearInstance();
        dayFormat = DateFormatter.getFTDayOfWeekInstance();

        // INVISIBLE rather than GONE keeps the button's space in the layout while it is hidden.
        closeMapButton.setVisibility(View.INVISIBLE);

        // pos is not range-checked, so an index past the end of the list throws from get below.
        int pos = getArguments().getInt(POSITION, 0);

        @SuppressWarnings("unchecked")
        List<CesTransaction> transactions = (List<CesTransaction>) getArguments().getSerializable(TRANSACTION_LIST_KEY);

        if (transactions == null || transactions.size() == 0) {
            return;
        }

        transaction = transactions.get(pos);
        // The post date is preferred and the transaction date is the fallback, so pending items
        // show the date they were made.
        Date transactionDate = getDateForTransaction(transaction);
        String date = formatMonthDate(transactionDate);
        String day = formatWeekdayDate(transactionDate);

        dateLabel.setText(date.toUpperCase(Locale.getDefault()));
        dayLabel.setText(day.toUpperCase(Locale.getDefault()));

        // Check transactions get the cleaned description followed by " #" and the check number.
        if (transaction.getCheckNumber() != null) {
            descriptionLabel.setText(StringUtil.stringCleaning(transaction.getDescription()) + " #" + transaction.getCheckNumber());
        } else {
            descriptionLabel.setText(StringUtil.stringCleaning(transaction.getDescription()));
        }

        BigDecimal amount = transaction.getConsistentAmount();

        // Only amounts strictly above zero are shown green and passed true; zero and negative
        // amounts are red and passed false.
        if (transaction.getConsistentAmount().compareTo(BigDecimal.ZERO) > 0) {
            amountLabel.updateAmountFromNumberWithSign(amount, true);
            amountLabel.setTextColor(getActivity().getResources().getColor(R.color.dalvenia_green));

            detailLabel.setTextColor(getActivity().getResources().getColor(R.color.dalvenia_green));
        } else {
            amountLabel.updateAmountFromNumberWithSign(amount, false);
            amountLabel.setTextColor(getActivity().getResources().getColor(R.color.dalvenia_error_red));

            detailLabel.setTextColor(getActivity().getResources().getColor(R.color.dalvenia_error_red));
        }

        // detailLabel shares the amount's color and shows text only for pending transactions; null
        // clears it.
        String pendingLabel = (isTransactionPending(transaction)) ? StringUtil.encode("PENDING") : null;
        detailLabel.setText(pendingLabel);

        // Both containers start hidden: images appear in onFragmentHasFocus, the map in
        // onMapCreated.
        imagesSuperContainer.setVisibility(View.GONE);

        boolean isImageFeatureDisabled = EntitlementManager.getInstance().isFeatureDisabled(Entitlement.TRANSACTION_DETAILS_IMAGES);
        mapFragmentLayout.setVisibility(View.GONE);

        boolean isMapFeatureDisabled = EntitlementManager.getInstance().isFeatureDisabled(Entitlement.TRANSACTION_DETAILS_MAP);
        // The map is only shown when check images are not
        if (isImageFeatureDisabled && !isMapFeatureDisabled) {
            address = isolateAddressFromString(transaction.getDescription());
            new GeocodeAddressTask(new WeakReference<>(this)).execute(address);
        }

        closeMapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitFullscreenMode();
            }
        });
    }

    @Override
    public void onResume() {

        activityBeingLaunched = false;
        super.onResume();
    }

    /**
     * Public entry point for the host. It needs transaction to be set by afterAutowire. Each call
     * starts two new downloads, one per side, and reinstalls the click listeners.
     */
    public void onFragmentHasFocus() {
        boolean isImageFeatureDisabled = EntitlementManager.getInstance().isFeatureDisabled(Entitlement.TRANSACTION_DETAILS_IMAGES);
        if (!isImageFeatureDisabled && transaction.isImageAvailable()) {
            imagesSuperContainer.setVisibility(View.VISIBLE);

            new GetCheckImageTask(true, this).execute();
            new GetCheckImageTask(false, this).execute();

            // A tap re-encodes the image's current bitmap as PNG at quality 100 and passes the
            // bytes to FullscreenCheckViewActivity under the "image" extra.
            frontImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!activityBeingLaunched) {
                        activityBeingLaunched = true;

                        Intent intent = new Intent(getActivity(), FullscreenCheckViewActivity.class);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        Bitmap bitmap = ((BitmapDrawable) frontImage.getDrawable()).getBitmap();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        intent.putExtra("image", byteArray);
                        startActivity(intent);
                    }
                }
            });

            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!activityBeingLaunched) {
                        activityBeingLaunched = true;

                        Intent intent = new Intent(getActivity(), FullscreenCheckViewActivity.class);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        Bitmap bitmap = ((BitmapDrawable) backImage.getDrawable()).getBitmap();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        intent.putExtra("image", byteArray);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Recycles both check bitmaps and requests a collection only if at least one was freed, then
     * lets the superclass finish.
     */
    @Override
    public void onDestroy() {

        boolean shouldGC = false;

        if (frontBitmap != null) {
            frontBitmap.recycle();
            frontBitmap = null;
            shouldGC = true;
        }

        if (backBitmap != null) {
            backBitmap.recycle();
            backBitmap = null;
            shouldGC = true;
        }

        if (shouldGC) {
            System.gc();
        }

        super.onDestroy();
    }

    public boolean isFullscreen() {
        return isFullscreen;
    }

    /**
     * Returns true when the back press was used to leave fullscreen map mode; false leaves the
     * press for the caller.
     */
    public boolean handleBackButtonPressed() {

        boolean handled = false;

        if (isFullscreen) {
            exitFullscreenMode();
            handled = true;
        }

        return handled;
    }


    /**
     * Reached from onMapClick once the map exists. It hides the labels, shows the close button,
     * enables every gesture and removes the map click listener, so taps in fullscreen pan the map
     * instead of re-entering. The host must be a BaseFragmentActivity, whose action bar is hidden.
     */
    protected void enterFullscreenMode() {

        isFullscreen = true;

        closeMapButton.setVisibility(View.VISIBLE);

        dateLabelContainer.setVisibility(View.GONE);
        descriptionLabel.setVisibility(View.GONE);
        amountLabel.setVisibility(View.GONE);
        detailLabel.setVisibility(View.GONE);

        GoogleMap gMap = mapFragment.getMap();

        if (gMap != null) {
            gMap.setOnMapClickListener(null);
            gMap.getUiSettings().setAllGesturesEnabled(true);
        }

        BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();
        activity.getSupportActionBar().hide();
    }

    /**
     * Undoes enterFullscreenMode. It restores the labels and the action bar, locks gestures again
     * and reattaches the click listener so the next tap re-enters fullscreen.
     */
    protected void exitFullscreenMode() {

        isFullscreen = false;

        closeMapButton.setVisibility(View.INVISIBLE);

        dateLabelContainer.setVisibility(View.VISIBLE);
        descriptionLabel.setVisibility(View.VISIBLE);
        amountLabel.setVisibility(View.VISIBLE);
        detailLabel.setVisibility(View.VISIBLE);

        GoogleMap gMap = mapFragment.getMap();

        if (gMap != null) {
            gMap.getUiSettings().setAllGesturesEnabled(false);
            gMap.setOnMapClickListener(this);

            // The camera is animated back to the pin at zoom 16, since the user may have panned
            // away in fullscreen.
            if (mapLocation != null) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(mapLocation, 16);
                gMap.animateCamera(cameraUpdate);
            }

            if (marker != null) {
                marker.hideInfoWindow();
            }
        }

        BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();
        activity.getSupportActionBar().show();
    }


    /**
     * Pending means there is no post date yet but there is a transaction date; with both dates
     * null, the transaction is not pending.
     */
    private boolean isTransactionPending(CesTransaction transaction) {
        return ((transaction.getPostDate() == null) && (transaction.getTransactionDate() != null));
    }

    /**
     * Returns the text between " AT " (or " TO " when there is no " AT ") and " ON ". " AT " wins
     * when both are present. "COFFEE AT 5 MAIN ST ON X" gives "5 MAIN ST". start + 3 leaves a
     * leading space, which trim removes. Without both markers in that order, the whole trimmed string is
     * returned.
     */
    private String isolateAddressFromString(String string) {

        String result;

        if ((string.contains(" AT ") || string.contains(" TO ")) && (string.contains(" ON "))) {

            int start;
            if (string.contains(" AT ")) {
                start = string.indexOf(" AT ");
            } else {
                start = string.indexOf(" TO ");
            }

            // The search starts after the marker, so an " ON " found only before it does not
            // count. For example, "DEPOSIT ON 5 AT BANK" finds no end and returns the whole
            // string.
            int end = string.indexOf(" ON ", start + 3);
            result = (end >= 0) ? string.substring(start + 3, end).trim() : string.trim();

        } else {
            result = string.trim();
        }

        return result;
    }

    /**
     * The map is shown only when Play services report SUCCESS; any other status hides it.
     */
    private boolean doesDeviceSupportMap() {
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());

        return status == ConnectionResult.SUCCESS;
    }

    /**
     * Stores the point and attaches the map fragment, reusing an existing instance. The map itself
     * is set up later in onMapCreated, once its view exists.
     */
    private void updateMapWithLocation(LatLng latlng) {

        mapLocation = latlng;

        if (mapFragment == null) {
            mapFragment = new ScrollSupportMapFragment();
        }

        mapFragment.setMapViewCreatedListener(this);

        FragmentManager childManager = getChildFragmentManager();
        FragmentTransaction childTransaction = childManager.beginTransaction();
        // commitAllowingStateLoss lets this run even if geocoding finishes after the activity
        // saved its state, where commit would throw.
        childTransaction.replace(R.id.mapFragmentLayout, mapFragment).commitAllowingStateLoss();
    }

    /**
     * Called by ScrollSupportMapFragment once its view exists. It sets up a still preview with
     * zoom controls and gestures off, so a tap reaches onMapClick. When getMap returns null, the
     * layout stays hidden.
     */
    @Override
    public void onMapCreated() {

        GoogleMap gMap = mapFragment.getMap();

        if (gMap != null) {

            gMap.getUiSettings().setZoomControlsEnabled(false);
            gMap.getUiSettings().setAllGesturesEnabled(false);
            gMap.setOnMapClickListener(this);

            if (mapLocation != null) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(mapLocation, 16);
                // moveCamera places the first view at once, whereas exitFullscreenMode animates
                // back to the same point.
                gMap.moveCamera(cameraUpdate);

                MarkerOptions marker = new MarkerOptions().title(address).position(mapLocation).icon(BitmapDescriptorFactory.fromResource(R.drawable.icn_pin_branch));
                this.marker = gMap.addMarker(marker);
                gMap.setOnInfoWindowClickListener(this);
            }

            mapFragmentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        enterFullscreenMode();
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

        // The destination is given as "latitude,longitude" taken from mapLocation.
        String urlString = "http://maps.google.com/maps?f=d&daddr=" + mapLocation.latitude + "," + mapLocation.longitude;

        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(urlString));
        // Targets the maps app's activity directly by package and class name instead of letting
        // the system choose.
        intent.setComponent(new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"));
        startActivity(intent);
    }

    private Date getDateForTransaction(CesTransaction transaction) {

        Date date;
        if (transaction.getPostDate() != null) {
            date = transaction.getPostDate();
        } else {
            date = transaction.getTransactionDate();
        }

        return date;
    }

    /**
     * Compares calendar years by the device clock: a date in the current year omits the year, and
     * one from any other year includes it.
     */
    private String formatMonthDate(Date transactionDate) {

        Calendar now = Calendar.getInstance();

        Calendar transactionCal = Calendar.getInstance();
        transactionCal.setTime(transactionDate);

        String result;
        if (now.get(Calendar.YEAR) != transactionCal.get(Calendar.YEAR)) {
            result = dateYearFormat.format(transactionDate);
        } else {
            result = dateFormat.format(transactionDate);
        }

        return result;
    }

    private String formatWeekdayDate(Date transactionDate) {
        return dayFormat.format(transactionDate);
    }
}
