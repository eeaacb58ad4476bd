/*
 * Callback asking the host to start refreshing the payee list.
 */
package com.dalvenia.mobilebanking.listener;

public interface PayeeReloadListener {
	public void beginPayeeRefresh();
}
