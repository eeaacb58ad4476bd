/*
 * Callback that reports which keypad button was pressed, as a KeypadMappingEnum value.
 */
package com.dalvenia.mobilebanking.listener;

import com.dalvenia.mobilebanking.model.KeypadMappingEnum;

public interface KeypadListener {
	public void keyPressed(KeypadMappingEnum keypadButton);
}
