/*
 * Shows the FAQ screen around a SupportContentFragment, with an action bar that has an up arrow,
 * an icon and the "FAQs" title passed through StringUtil.encode. Selecting the up/home item runs
 * onBackPressed and returns to the previous screen.
 */
package com.dalvenia.mobilebanking.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.fragment.SupportContentFragment;
import com.dalvenia.mobilebanking.util.StringUtil;

@AndroidLayout(R.layout.support_content_activity)
public class SupportContentActivity extends BaseFragmentActivity {

    @AndroidView
    private SupportContentFragment supportFragment;

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(StringUtil.encode("FAQs"));
        getSupportActionBar().setIcon(R.drawable.ic_action);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id the action bar reports for the up arrow enabled in
        // afterAutowire. Returning true marks that item as handled here.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
