package com.dalvenia.mobilebanking.fragment.checkdeposit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.dalvenia.mobilebanking.activity.CustomCameraActivity;
import com.dalvenia.mobilebanking.manager.ImageManager;
import com.dalvenia.mobilebanking.util.DisplayUtil;
import com.dalvenia.mobilebanking.util.ImageUtil;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.lanlevel.fth.R;

/**
 * Check deposit step PHOTO: the user takes a picture of the front and of the back of the check with
 * CustomCameraActivity (which leaves the image in ImageManager). Each side shows its picture once taken; Next
 * appears when both are there and hands over to the listener, which starts the upload.
 */
@AndroidLayout(R.layout.check_deposit_photo_fragment)
public class CheckDepositPhotoFragment extends BaseCheckDepositFragment {
    private static final int FRONT_REQUEST = 11;
    private static final int BACK_REQUEST = 12;

    @AndroidView
    private TextView instructionsLabel;
    @AndroidView
    private View frontImageCell;
    @AndroidView
    private ImageView frontImageView;
    @AndroidView
    private TextView frontImageLabel;
    @AndroidView
    private View backImageCell;
    @AndroidView
    private ImageView backImageView;
    @AndroidView
    private TextView backImageLabel;

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        super.afterAutowire(savedInstanceState);
        instructionsLabel.setText(StringUtil.encode("Take a picture of the front and the back of your endorsed check."));
        frontImageCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                capture(true);
            }
        });
        backImageCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                capture(false);
            }
        });
        listener.getNextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bothCaptured()) {
                    listener.selectedCheckImages();
                }
            }
        });
    }

    private void capture(boolean front) {
        Intent i = new Intent(getActivity(), CustomCameraActivity.class);
        i.putExtra(CustomCameraActivity.IMAGE_CAPTURE_KEY, front);
        startActivityForResult(i, front ? FRONT_REQUEST : BACK_REQUEST);
    }

    private static boolean bothCaptured() {
        ImageManager manager = ImageManager.getInstance();
        return manager.getFrontImage() != null && manager.getBackImage() != null;
    }

    private void showImages() {
        int width = (int) DisplayUtil.convertDpToPixel(240, getActivity());
        int height = (int) DisplayUtil.convertDpToPixel(110, getActivity());
        ImageManager manager = ImageManager.getInstance();
        Bitmap front = manager.getFrontImage() == null ? null : ImageUtil.getFrontImage(width, height);
        Bitmap back = manager.getBackImage() == null ? null : ImageUtil.getBackImage(width, height);
        frontImageView.setImageBitmap(front);
        backImageView.setImageBitmap(back);
        frontImageLabel.setText(StringUtil.encode(front == null ? "Tap to take a picture of the FRONT" : "FRONT"));
        backImageLabel.setText(StringUtil.encode(back == null ? "Tap to take a picture of the BACK" : "BACK"));
        boolean ready = bothCaptured();
        listener.getNextButton().setVisibility(ready ? View.VISIBLE : View.GONE);
        listener.getDivider().setVisibility(ready ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == FRONT_REQUEST || requestCode == BACK_REQUEST) && resultCode == Activity.RESULT_OK) {
            showImages();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        listener.getNextButton().setText(StringUtil.encode("NEXT"));
        showImages();
    }

    @Override
    public void onPause() {
        super.onPause();
        listener.getNextButton().setVisibility(View.GONE);
        listener.getDivider().setVisibility(View.GONE);
    }
}
