/*
 * Shows a single push alert message full screen, taken from the launching intent under
 * PushRoutingActivity.PUSH_MESSAGE_KEY, with the action bar replaced by a custom top bar. The
 * dismiss button behaves like back. When LoginActivity started this screen for a result, the
 * navigation drawer is locked closed so the user cannot move into the app from here.
 */
package com.dalvenia.mobilebanking.activity;

import android.content.ComponentName;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.menu.MenuItems;
import com.dalvenia.mobilebanking.util.StringUtil;

@AndroidLayout(R.layout.push_alert_detail)
public class PushAlertDetailActivity extends BaseSubmenuActivity {

	/**
	 * Request code constant exposed for callers that start this activity for a result.
	 */
	public static final int PROMPT_PUSH_REQUEST = 1654;

	@AndroidView
	private RelativeLayout topBarContainerView;
	@AndroidView
	protected TextView dismissButton;
	@AndroidView
	private TextView textLabel;
	@AndroidView
	private TextView titleTextView;
	@SaveInstance
	private String pushAlert;
	@AndroidView(R.id.action_up)
	private View upIcon;
	
	@Override
	protected void afterAutowire(Bundle savedInstanceState) {
		super.afterAutowire(savedInstanceState);
		getSupportActionBar().hide();
		topBarContainerView.setVisibility(View.VISIBLE);
		dismissButton.setText(StringUtil.encode("DISMISS"));

		dismissButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		
		// getCallingActivity is non-null only when this activity was started with
		// startActivityForResult, so the lock applies just to that case.
		ComponentName componentName = getCallingActivity();
		if (componentName != null && componentName.getClassName().equals(LoginActivity.class.getName())) {
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}
		
		this.pushAlert = getIntent().getStringExtra(PushRoutingActivity.PUSH_MESSAGE_KEY);
		getSupportActionBar().setTitle(StringUtil.encode("Fifth Third"));
		titleTextView.setText(StringUtil.encode("Fifth Third"));
		textLabel.setText(pushAlert);
	}

	@Override
	protected MenuItems rootNavigationItem() {
		return MenuItems.ACCOUNTS;
	}
}
