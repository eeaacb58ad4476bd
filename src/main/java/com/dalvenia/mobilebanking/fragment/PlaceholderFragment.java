/*
 * Fragment shown in place of a disabled feature; it displays a message and, optionally, an icon,
 * both set through the setters before the fragment's views are built.
 */
package com.dalvenia.mobilebanking.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.util.StringUtil;

@AndroidLayout(R.layout.placeholder)
public class PlaceholderFragment extends BaseFragment{
    @SaveInstance
    private String placeholderText;

    /**
     * The default -1 means no logo.
     */
    @SaveInstance
    private int placeholderLogo = -1;

    @AndroidView
    private TextView placeholderLabel;

    @AndroidView(R.id.placeholderLogo)
    private ImageView placeholderImageView;

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        // A null or empty text falls back to the generic disabled message.
        if (placeholderText == null || placeholderText.equals("")) {
            placeholderLabel.setText(StringUtil.encode("This feature is currently disabled"));
        } else {
            placeholderLabel.setText(StringUtil.encode(placeholderText));
        }

        // Only positive values are used as drawable ids, so the default -1 (or 0) leaves the image
        // view unchanged.
        if (placeholderLogo > 0) {
            placeholderImageView.setImageDrawable(getResources().getDrawable(placeholderLogo));
        }
    }

    public int getPlaceholderLogo() {
        return placeholderLogo;
    }

    public void setPlaceholderLogo(int placeholderLogo) {
        this.placeholderLogo = placeholderLogo;
    }

    public String getPlaceholderText() {
        return placeholderText;
    }

    public void setPlaceholderText(String placeholderText) {
        this.placeholderText = placeholderText;
    }
}
