package com.evdedex.api.sdk;

/** A runtime permission that the conversation screen asks for. */
public enum PermissionType {
    PHOTO_SHARING, VOICE_RECORDING
}
