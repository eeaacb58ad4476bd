package com.dalvenia.mobilebanking.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.dalvenia.mobilebanking.DalveNiaApplication;

public class DeviceNicknameManager {
	
	private static final String DEVICE_NICKNAME_KEY = "com.dalvenia.mobilebanking.manager.DeviceNicknameManager:DEVICE_NICKNAME_KEY";
	
	/**
	 * Saves the device nickname to the device
	 * @param deviceNickname to save
	 */
	public static void saveDeviceNickname(String deviceNickname) {
		
		// Stored in a preferences file named after the package and opened in private mode.
		SharedPreferences prefs = DalveNiaApplication.getContext().getSharedPreferences(DalveNiaApplication.getContext().getPackageName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putString(DEVICE_NICKNAME_KEY, deviceNickname);
		// commit writes synchronously, so the caller blocks until the write finishes.
		prefsEditor.commit();
	}
	
	/**
	 * Returns the device nickname from the device.  NOTE: If the deviceNickname is null or has not been set,
	 * it will return the device model as the deviceNickname
	 * @return nickname for the device
	 */
	public static String getDeviceNickname() {

		SharedPreferences prefs = DalveNiaApplication.getContext().getSharedPreferences(DalveNiaApplication.getContext().getPackageName(), Context.MODE_PRIVATE);
		String deviceNickname = prefs.getString(DEVICE_NICKNAME_KEY, "");
		
		// A nickname made only of whitespace counts as unset. The model name then replaces it and
		// is saved, so later reads return the model without falling back again.
		if(deviceNickname == null || deviceNickname.trim().equals("")) {
			deviceNickname = getDefaultNickname();
		}
			
	    return deviceNickname;
	}
	
	/**
	 * Returns the device model as the default nickname and saves it on the device
	 * @return default nickname for the device
	 */
	private static String getDefaultNickname() {
		
		String nickName = Build.MODEL;
		
		// save nickname on the device
		DeviceNicknameManager.saveDeviceNickname(nickName);
		
	    return nickName;
	}

}
