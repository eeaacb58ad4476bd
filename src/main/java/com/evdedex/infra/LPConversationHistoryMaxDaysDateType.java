package com.evdedex.infra;

/** Which date of a past conversation the history day limit is counted from. */
public enum LPConversationHistoryMaxDaysDateType {
    startConversationDate, endConversationDate
}
