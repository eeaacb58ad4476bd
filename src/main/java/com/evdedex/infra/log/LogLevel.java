package com.evdedex.infra.log;

/** The SDK's log levels; NONE turns its logging off. */
public enum LogLevel {
    NONE("none"), ERROR("error"), WARNING("warning"), INFO("info"), DEBUG("debug"), VERBOSE("verbose");

    public final String apiName;

    LogLevel(String apiName) {
        this.apiName = apiName;
    }

    public String getApiName() {
        return apiName;
    }
}
