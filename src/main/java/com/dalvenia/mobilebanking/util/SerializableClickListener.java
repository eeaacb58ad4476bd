package com.dalvenia.mobilebanking.util;

import android.view.View;

import java.io.Serializable;

/**
 * This abstract class implements both OnClickListener and Serializable.
 */
public abstract class SerializableClickListener implements View.OnClickListener, Serializable {

    /**
     * Kept fixed so serialized listeners stay readable when this class changes.
     */
    private static final long serialVersionUID = -5024450615917169899L;

    @Override
    public abstract void onClick(View v);
}
