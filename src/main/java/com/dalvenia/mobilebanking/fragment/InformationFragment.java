/*
 * Builds a swipeable carousel of informational images from bundled JSON and sets what the dismiss
 * button does. afterAutowire fills the pager from getImages. getImages follows updates.json to a
 * content file for the current explore version, picks the image array that fits the screen density
 * and can keep only new items. It also stores that content version in SharedPreferences.
 * PageAdapter turns each item into an InformationImageFragment. Inside InformationActivity the
 * button just closes the screen; in any other host it cancels a pending action on a background
 * task and then hands control back to the host through PendingActionListener.
 */
package com.dalvenia.mobilebanking.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.Environment;
import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.activity.InformationActivity;
import com.dalvenia.mobilebanking.listener.PendingActionListener;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.BaseService;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorException;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorExceptionType;
import com.dalvenia.mobilebanking.network.communicator.ServicesCommunicator;
import com.dalvenia.mobilebanking.service.ResourceManagerService;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;
import com.dalvenia.mobilebanking.util.ErrorUtil;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.dalvenia.mobilebanking.view.SquarePageIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@AndroidLayout(R.layout.information_fragment)
public class InformationFragment extends BaseFragment {

    // SharedPreferences key holding the last viewed version of the
    // informational content.
    public static final String CONTENT_VERSION_KEY = "com.csg.DalveniaMobileBanking:CONTENT_VERSION_KEY";

    @AndroidView
    private ViewPager viewPager;
    @AndroidView
    private SquarePageIndicator pages;
    @AndroidView
    private TextView dismissButton;
    /**
     * Assigned only when the host is not an InformationActivity; the background task's completion
     * step reads it to notify the host.
     */
    protected PendingActionListener listener;

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {

        // getImages runs once, synchronously, before the pager is shown; if it fails it returns an
        // empty list, so the pager has no pages.
        viewPager.setAdapter(new PageAdapter(getChildFragmentManager(), getImages()));
        pages.setViewPager(viewPager);
        dismissButton.setClickable(true);

        // The host's type decides both the button label and what the click does, so this check and
        // the one in onClick must stay in step.
        if (getActivity() instanceof InformationActivity) {
            dismissButton.setText(StringUtil.encode("DISMISS"));
        } else {
            dismissButton.setText(StringUtil.encode("SKIP"));
            // The host must implement PendingActionListener, or this cast throws
            // ClassCastException.
            listener = (PendingActionListener) getActivity();
            // The host's top bar is hidden while the content shows and made visible again once the
            // pending action has been cancelled.
            LinearLayout topBar = (LinearLayout) getActivity().findViewById(R.id.topBarContainerView);
            topBar.setVisibility(View.GONE);
        }

        dismissButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getActivity() instanceof InformationActivity) {
                    getActivity().finish();
                } else {
                    new NetworkAsyncTask<Void, Void, CesResponse>() {

                        // Set in the background step and read in onPostNetworkExecute, so the host
                        // receives the same communicator that made the cancel call.
                        private ServicesCommunicator servicesCommunicator;

                        @Override
                        protected CesResponse doNetworkInBackground(Void... params) throws Exception {
                            // An empty anonymous subclass gives a BaseService instance on which
                            // cancelPendingAction can be called.
                            BaseService base = new BaseService() {
                            };
                            servicesCommunicator = base.getServicesCommunicator();
                            return base.cancelPendingAction();
                        }

                        @Override
                        protected void onPostNetworkExecute(NetworkAsyncTask.NetworkResponse<CesResponse> networkResponse) {
                            // The response is not inspected here; the host is notified and the top
                            // bar restored whatever the result of the cancel call.
                            super.onPostNetworkExecute(networkResponse);
                            Bundle b = new Bundle();
                            b.putSerializable("services_communicator", servicesCommunicator);
                            listener.pendingActionCancelled(b);

                            // listener is the host activity assigned in afterAutowire, so casting
                            // it back to Activity reaches the same top bar that was hidden.
                            LinearLayout topBar = (LinearLayout) ((Activity) listener).findViewById(R.id.topBarContainerView);
                            topBar.setVisibility(View.VISIBLE);
                        }
                    }.execute();
                }
            }
        });
    }

    /**
     * Returns the pages to show, in the order of the chosen JSON array, or an empty list if any
     * read or parse step fails.
     */
    private List<ImageObject> getImages() {
        List<ImageObject> imageList;

        try {

            imageList = new ArrayList<ImageObject>();

            // This is a two-step lookup: updates.json names, under informationalContentAndroid and
            // the current EXPLORE_VERSION, a resource file that holds the image arrays.
            String updatesJson = ResourceManagerService.getFileContents("json/updates.json");
            JSONObject updatesJO = new JSONObject(updatesJson);
            JSONObject infoContent = updatesJO.getJSONObject("informationalContentAndroid")
                    .getJSONObject(Environment.getInstance().EXPLORE_VERSION);
            String informationString = ResourceManagerService.getFileContents(infoContent.getString("resource"));
            JSONObject informationObject = new JSONObject(informationString);
            // The mdpi array is the default, and the branches below overwrite it, checked from the
            // highest density down. For example, densityDpi 320 is below twice DENSITY_HIGH (480)
            // but reaches DENSITY_XHIGH, so it gets resourcesxhdpi.
            JSONArray formFactor = informationObject.getJSONArray("resourcesmdpi");
            DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();

            if (metrics.densityDpi >= DisplayMetrics.DENSITY_HIGH * 2) {
                formFactor = informationObject.getJSONArray("resourcesxxhdpi");
            } else if (metrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH) {
                formFactor = informationObject.getJSONArray("resourcesxhdpi");
            } else if (metrics.densityDpi >= DisplayMetrics.DENSITY_HIGH) {
                formFactor = informationObject.getJSONArray("resourceshdpi");
            }

            // If this bundle extra is present and true, then only content marked as new is shown.
            boolean onlyShowNew = false;
            // With no extras, or with the key absent, the default of false shows every item.
            if (getActivity().getIntent().getExtras() != null && getActivity().getIntent().getExtras().containsKey("ONLY_SHOW_NEW_CONTENT")) {
                onlyShowNew = getActivity().getIntent().getExtras().getBoolean("ONLY_SHOW_NEW_CONTENT");
            }

            for (int i = 0; i < formFactor.length(); i++) {

                JSONObject imageObject = formFactor.getJSONObject(i);
                String imageFile = imageObject.getString("resource");
                // path and buttonText are optional and default to null. A missing "new" flag
                // counts as not new.
                String deepLinkValue, displayText;
                boolean newContent;

                if (imageObject.has("path")) {
                    deepLinkValue = imageObject.getString("path");
                } else {
                    deepLinkValue = null;
                }

                if (imageObject.has("buttonText")) {
                    displayText = imageObject.getString("buttonText");
                } else {
                    displayText = null;
                }

                if (imageObject.has("new")) {
                    newContent = imageObject.getBoolean("new");
                } else {
                    newContent = false;
                }

                // An item is kept when filtering is off, or when it is marked new.
                if (onlyShowNew == false || (onlyShowNew == true && newContent)) {
                    ImageObject io = new ImageObject();
                    io.setFile(imageFile);
                    io.setPath(deepLinkValue);
                    io.setButtonText(displayText);
                    imageList.add(io);
                }
            }

            // Here we set the last viewed version of the content.  This
            // will be set each time the user visits this explore resource.
            try {
                // A missing contentVersion is reported on its own, so the images gathered above
                // are still returned.
                String contentVersion = infoContent.getString("contentVersion");
                // Stored in a private preferences file named after the package, under
                // CONTENT_VERSION_KEY, and overwritten on every visit.
                SharedPreferences prefs = DalveNiaApplication.getContext().getSharedPreferences(DalveNiaApplication.getContext().getPackageName(), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(CONTENT_VERSION_KEY, contentVersion);
                editor.commit();
            } catch (JSONException jsonEx) {
                NetworkCommunicatorException networkCommunicatorException = new NetworkCommunicatorException(NetworkCommunicatorExceptionType.INTERNAL);
                networkCommunicatorException.setOriginalException(jsonEx);
                ErrorUtil.handleException(networkCommunicatorException);
            }

        } catch (Exception ex) {
            // Any failure in the reads or parses above is reported as an INTERNAL error, and any
            // items already gathered are discarded.
            NetworkCommunicatorException networkCommunicatorException = new NetworkCommunicatorException(NetworkCommunicatorExceptionType.INTERNAL);
            networkCommunicatorException.setOriginalException(ex);
            ErrorUtil.handleException(networkCommunicatorException);
            // This list is immutable, so callers must not add to it.
            imageList = Collections.emptyList();
        }

        return imageList;
    }

    /**
     * Gives one page per ImageObject and passes that item's fields to the page fragment as
     * arguments.
     */
    private static class PageAdapter extends FragmentPagerAdapter {

        private List<ImageObject> images;

        public PageAdapter(FragmentManager supportFragmentManager, List<ImageObject> images) {
            super(supportFragmentManager);
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Fragment getItem(int position) {
            InformationImageFragment fragment = new InformationImageFragment();
            Bundle args = new Bundle();
            // These keys are the constants that InformationImageFragment reads back. PATH and
            // BUTTON_TEXT may be null, which the page treats as no link and the default label.
            args.putInt(InformationImageFragment.POSITION, position);
            args.putString(InformationImageFragment.IMAGE, images.get(position).getFile());
            args.putString(InformationImageFragment.PATH, images.get(position).getPath());
            args.putString(InformationImageFragment.BUTTON_TEXT, images.get(position).getButtonText());
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Holds one carousel item: the image file name plus its optional deep link path and button
     * label.
     */
    private static class ImageObject {

        private String file;
        private String path;
        private String buttonText;

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

    }

}
