/*
 * Callbacks that report upload progress for the front and back images as floats.
 */
package com.dalvenia.mobilebanking.listener;

public interface ImageUploadListener {

    public void frontUploadProgressChanged(float progress);

    public void backUploadProgressChanged(float progress);
}
