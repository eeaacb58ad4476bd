/*
 * Shows whether the current User ID is registered for push notifications, with a status text and
 * an on/off switch placed in the action bar, and lets the user change it. A user flip of the
 * switch reaches PushToggleListener, which registers or unregisters. Registering asks for
 * confirmation in PushDialogFragment when a device token is stored but the receiver reports no
 * registration. Each request locks the activity UI and hands DalveNiaPushReceiver a completion
 * AsyncTask that holds the fragment weakly; its onPostExecute unlocks the UI and calls
 * setPushRegistered or setPushUnregistered. _textView must be set in onCreateView before either
 * setter runs, while _toggleButton may still be null then.
 */
package com.dalvenia.mobilebanking.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.MenuItemCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.cardinalsolutions.android.arch.push.GcmBroadcastReceiver;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.activity.BaseFragmentActivity;
import com.dalvenia.mobilebanking.push.DalveNiaPushReceiver;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;

@AndroidLayout(R.layout.pushnotification_fragment)
public class PushNotificationEnrollmentFragment extends BaseFragment {

	@SaveInstance
	private boolean didCheckForPushRegistration;
	private TextView _textView;
	/**
	 * A Switch or a ToggleButton, depending on API level. It is only assigned in
	 * onCreateOptionsMenu, which can come after the registration check has finished; the menu then
	 * sets it from the check's result.
	 */
	private CompoundButton _toggleButton;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the switch is never built.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View inflatedView = inflater.inflate(R.layout.pushnotification_fragment, container, false);

        TextView tv = (TextView) inflatedView.findViewById(R.id.pushStateText);
        _textView = tv;
		
		// Initial text comes from the receiver's current flag; a later registration check can
		// overwrite it through setPushRegistered or setPushUnregistered.
		if (DalveNiaPushReceiver.isRegisteredForPushNotifications()) {
			tv.setText(StringUtil.encode("This User ID is registered for push notifications."));
		} else {
			tv.setText(StringUtil.encode("Registering sends notifications to the User ID you are currently using."));
		}
		
		return inflatedView;
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		
		MenuInflater menuinflater = getActivity().getMenuInflater();
		menuinflater.inflate(R.menu.pushnotification_menu, menu);
		MenuItem item = menu.findItem(R.id.globalSwitch);

		// The globalSwitch item's action view must be a RelativeLayout, because the switch is
		// built in code and added to it below.
		View actionView = MenuItemCompat.getActionView(item);
		RelativeLayout layout = (RelativeLayout)actionView;
		CompoundButton toggleButton = null;
		
		// android.widget.Switch exists from API level 14, so older devices get a ToggleButton;
		// newer ones load Switch by name and call its Context constructor.
		if (Build.VERSION.SDK_INT < 14) {
			toggleButton = new ToggleButton(getActivity());
		} else {
			try {
				Class c = Class.forName("android.widget.Switch");
				Constructor ctor = c.getConstructor(Context.class);
				Object object = ctor.newInstance(new Object[]{getActivity()});
				toggleButton = (CompoundButton) object;
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
		// Kept so the state setters and the dialog's No button can change the switch later.
		_toggleButton = toggleButton;
		
		toggleButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// The state is set before the listener is attached, so showing the initial state starts no
		// register or unregister request.
		toggleButton.setChecked(DalveNiaPushReceiver.isRegisteredForPushNotifications());
		toggleButton.setOnCheckedChangeListener(new PushToggleListener());
		layout.addView(toggleButton);
		
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		//do nothing in MenuOptions since they're handled using the onCheckListener
		
		if (item.getItemId() == R.id.globalSwitch) {
			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void afterAutowire(Bundle savedInstanceState) {
		
		// A check runs only when the receiver says "not registered"; when it says "registered",
		// the text and switch keep that state.
		if (!DalveNiaPushReceiver.isRegisteredForPushNotifications()) {
			checkIfRegisteredForPushNotifications();
		}
	}
	
	private void registerForPushNotifications() {
		
		// Without Play Services nothing is sent, and the switch and text are put back to
		// unregistered.
		final boolean canRegister = GcmBroadcastReceiver.checkPlayServices(getActivity());
		
		if (canRegister) {
			
			Context context = DalveNiaApplication.getContext();
			SharedPreferences pushRegPrefs = context.getSharedPreferences(context.getPackageName(), 0);
			
			//has a device token ever been stored?
			String token = pushRegPrefs.getString("PUSH_REGISTRATION_DEVICE_TOKEN", null);
			// Cases: no token, or an empty one, registers directly; a token with the flag true
			// also registers directly; a token with the flag false first shows the confirmation
			// dialog.
			if (token != null && !token.equals("")) {
				
				//registered
				boolean didRegister = DalveNiaPushReceiver.isRegisteredForPushNotifications();
				
				if (didRegister) {
					makeRegistrationCall();
				} else {
					DialogFragment dialog = new PushDialogFragment();
					
					dialog.show(getChildFragmentManager(), "PushDialog");
				}
				
			} else {
				makeRegistrationCall();
			}
			
		} else {	//play services not loaded
			setPushUnregistered();
		}
		
	}

	private void makeRegistrationCall() {

		BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();
		// lockUI is undone only in PushCompleteBlock.onPostExecute, and only when
		// BaseFragment.isFragmentReferenceAvailable accepts the weak reference.
		activity.lockUI();
        DalveNiaPushReceiver.registerForPushNotifications(getActivity(), new PushCompleteBlock(new WeakReference<PushNotificationEnrollmentFragment>(this)));

	}
	
	private void unregisterForPushNotifications() {
		
		final boolean canRegister = GcmBroadcastReceiver.checkPlayServices(getActivity());
		if (canRegister) {
			BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();
			activity.lockUI();
            // Same lock and weak-reference pattern as makeRegistrationCall, but the completion
            // block reads its result the other way round.
            DalveNiaPushReceiver.unregisterForPushNotifications(getActivity(), new PushUnregisterCompleteBlock(new WeakReference<PushNotificationEnrollmentFragment>(this)));
		} else {	//play services not loaded
			setPushUnregistered();
		}
	}
	
	// Shown on the child fragment manager, so getParentFragment() is the PushNotificationEnrollmentFragment.
	public static class PushDialogFragment extends DialogFragment {
		
		public Dialog onCreateDialog(Bundle savedState) {
			// The parent is read once when the dialog is created, and both buttons act on that
			// instance.
			final PushNotificationEnrollmentFragment parent = (PushNotificationEnrollmentFragment) getParentFragment();
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(StringUtil.encode("Register User ID"));
			String message = "Another User ID is already registered on this device. Registering your current User ID will disable notifications for all other accounts. Are you sure you want to register the current User ID?";
			builder.setMessage(StringUtil.encode(message));
			builder.setPositiveButton(StringUtil.encode("Yes"), new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					parent.makeRegistrationCall();
				}
			});
			
			builder.setNegativeButton(StringUtil.encode("No"), new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// The listener is detached while the switch is turned back off, so declining
					// starts no unregister request; a fresh listener is then attached.
					parent._toggleButton.setOnCheckedChangeListener(null);
					parent._toggleButton.setChecked(false);
					parent._toggleButton.setOnCheckedChangeListener(parent.new PushToggleListener());
				}
			});
			
			return builder.create();
		}
	}
	
	/**
	 * Only user flips reach this listener, because every place that sets the switch in code
	 * detaches it first.
	 */
	private class PushToggleListener implements CompoundButton.OnCheckedChangeListener {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			
			if (isChecked) {
				registerForPushNotifications();
			} else {
				unregisterForPushNotifications();
			}
			
		}
		
	}
	
	/**
	 * Runs no real work: doInBackground returns params[0], so the Boolean the task is executed
	 * with arrives in onPostExecute on the UI thread. Executed with true, the fragment shows
	 * "registered"; with false, "unregistered".
	 */
	private static class PushCompleteBlock extends AsyncTask<Boolean, Void, Boolean> {
		
		private WeakReference<PushNotificationEnrollmentFragment> self;
		
		public PushCompleteBlock(WeakReference<PushNotificationEnrollmentFragment> self) {
			this.self = self;
		}
		
		@Override
		protected Boolean doInBackground(Boolean... params) {
			//pass through the result supplied by the caller
			return params[0];
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			
			if (BaseFragment.isFragmentReferenceAvailable(self)) {
				BaseFragmentActivity activity = (BaseFragmentActivity) self.get().getActivity();
				activity.unlockUI();
				
				if (!result) {
					self.get().setPushUnregistered();
				} else {
					self.get().setPushRegistered();
				}
			}
		}
	}
	
	/**
	 * Completion of an unregister request. Executed with true, the fragment shows "unregistered";
	 * with false the unregister did not happen, so the switch goes back on.
	 */
	private static class PushUnregisterCompleteBlock extends AsyncTask<Boolean, Void, Boolean> {
		
		private WeakReference<PushNotificationEnrollmentFragment> self;
		
		public PushUnregisterCompleteBlock(WeakReference<PushNotificationEnrollmentFragment> self) {
			this.self = self;
		}
		
		@Override
		protected Boolean doInBackground(Boolean... params) {
			
			//pass through the result supplied by the caller
			return params[0];
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			if (BaseFragment.isFragmentReferenceAvailable(self)) {
				BaseFragmentActivity activity = (BaseFragmentActivity) self.get().getActivity();
				activity.unlockUI();
				
				if (!result) {
					self.get().setPushRegistered();
				} else {
					self.get().setPushUnregistered();
				}
			}
		}
	}
	
	private void checkIfRegisteredForPushNotifications() {
        DalveNiaPushReceiver.checkIfRegisteredForPushNotifications(new PushCheckCompleteBlock(new WeakReference<PushNotificationEnrollmentFragment>(this)));
	}
	
	/**
	 * Does no background work. It only signals on the UI thread that the registration check
	 * finished, then reads the result from DalveNiaPushReceiver.
	 */
	private static class PushCheckCompleteBlock extends AsyncTask<Void, Void, Void> {
		
		private WeakReference<PushNotificationEnrollmentFragment> self;
		
		public PushCheckCompleteBlock(WeakReference<PushNotificationEnrollmentFragment> self) {
			this.self = self;
		}

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			if (BaseFragment.isFragmentReferenceAvailable(self)) {
				// The flag is set first, then the result is read from the receiver's flag, not
				// from this task's parameter.
				self.get().didCheckForPushRegistration = true;
				
				if (DalveNiaPushReceiver.isRegisteredForPushNotifications()) {
					self.get().setPushRegistered();
				} else {
					self.get().setPushUnregistered();
				}
			}
		}
	}

	/**
	 * The switch's listener is detached while its state is set here, so showing a result starts no
	 * register or unregister request.
	 */
	private void setPushUnregistered() {
		// Null until onCreateOptionsMenu has run; in that case only the text changes here.
		if (_toggleButton != null) {
			_toggleButton.setOnCheckedChangeListener(null);
			_toggleButton.setChecked(false);
			_toggleButton.setOnCheckedChangeListener(new PushToggleListener());
		}
		// Runs whether or not the switch exists yet.
		_textView.setText(StringUtil.encode("Registering sends notifications to the User ID you are currently using."));
	}

	private void setPushRegistered() {
		if (_toggleButton != null) {
			_toggleButton.setOnCheckedChangeListener(null);
			_toggleButton.setChecked(true);
			_toggleButton.setOnCheckedChangeListener(new PushToggleListener());
		}
		_textView.setText(StringUtil.encode("This User ID is registered for push notifications."));
	}

}
