package com.dalvenia.mobilebanking.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

/**
 * A ResultReceiver that hands each result (from ResourceManagerService) to its Receiver on the main thread.
 */
public class DalveNiaResultReceiver extends ResultReceiver {

    public interface Receiver {
        void onReceiveResult(int resultCode, Bundle resultData);
    }

    private Receiver receiver;

    public DalveNiaResultReceiver(Receiver receiver) {
        super(new Handler(Looper.getMainLooper()));
        this.receiver = receiver;
    }

    public void setReceiver(Receiver receiver) {
        this.receiver = receiver;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (receiver != null) {
            receiver.onReceiveResult(resultCode, resultData);
        }
    }
}
