package com.evdedex.infra;

/** Which past conversations the conversation screen shows: all, only open, or only closed ones. */
public enum LPConversationsHistoryStateToDisplay {
    ALL, OPEN, CLOSE
}
