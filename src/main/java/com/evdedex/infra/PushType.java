package com.evdedex.infra;

/** The push service a device token belongs to; platform is the name the pusher service expects. */
public enum PushType {
    FCM("FCM"), HUAWEI("HMS");

    public final String platform;

    PushType(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}
