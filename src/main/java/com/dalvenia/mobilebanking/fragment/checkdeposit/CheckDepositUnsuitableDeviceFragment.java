/*
 * Shows a fixed message saying that check deposit needs a device with a camera. It has no actions
 * or state.
 */
package com.dalvenia.mobilebanking.fragment.checkdeposit;

import android.os.Bundle;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.fragment.BaseFragment;
import com.dalvenia.mobilebanking.util.StringUtil;

@AndroidLayout(R.layout.check_deposit_unsuitable_device_fragment)
public class CheckDepositUnsuitableDeviceFragment extends BaseFragment {

    @AndroidView private TextView actionRequiredLabel;
    @AndroidView private TextView textLabel;

    /**
     * Both labels are filled in after autowiring has bound the annotated text views.
     */
    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        actionRequiredLabel.setText(StringUtil.encode("Camera Required"));
        textLabel.setText(StringUtil.encode("Your device must have a camera to use check deposit."));
    }
}
