package com.evdedex.infra;

/** A unit of SDK work (a request, a command) that starts when execute is called. */
public interface Command {
    void execute();
}
