/*
 * Shows one carousel page, using the arguments InformationFragment's pager adapter sets. It
 * decodes the named image from the app's internal files directory. When a deep link path is
 * present and the heartbeat is running, it also shows a button that opens MenuActivity with that
 * path.
 */
package com.dalvenia.mobilebanking.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.activity.MenuActivity;
import com.dalvenia.mobilebanking.manager.HeartbeatManager;
import com.dalvenia.mobilebanking.util.StringUtil;

@AndroidLayout(R.layout.information_image_fragment)
public class InformationImageFragment extends BaseFragment {

    /**
     * These keys must match the ones PageAdapter writes.
     */
    public static final String IMAGE = "IMAGE";
    public static final String POSITION = "position";
    public static final String PATH = "deepLinkPath";
    public static final String BUTTON_TEXT = "buttonText";

    @AndroidView
    private ImageView imageView;
    @AndroidView
    private Button deepLinkButton;

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        String file = getArguments().getString(IMAGE);
        String info = getActivity().getFilesDir().toString();
        // decodeFile returns null if the file is missing or can't be decoded, which leaves the
        // image view empty.
        Bitmap im = BitmapFactory.decodeFile(info + "/" + file);
        imageView.setImageBitmap(im);

        final String deepLink = getArguments().getString(PATH);
        String buttonText = getArguments().getString(BUTTON_TEXT);

        if (deepLink != null) {
            // With no path, or with the heartbeat not running, the button keeps the visibility set
            // in the layout.
            if (HeartbeatManager.getInstance().isHeartbeatRunning()) {
                deepLinkButton.setVisibility(View.VISIBLE);
                if (buttonText == null) {
                    // Used when the item has a link but no buttonText of its own.
                    buttonText = "Take Me There";
                }
                deepLinkButton.setText(StringUtil.encode(buttonText));

                deepLinkButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(DalveNiaApplication.getContext(), MenuActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing
                        // MenuActivity in the task, so the deep link is handled there and not in a
                        // new copy on top.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.putExtra("deep_linking_key", deepLink);
                        startActivity(i);
                    }
                });
            }
        }
    }
}
