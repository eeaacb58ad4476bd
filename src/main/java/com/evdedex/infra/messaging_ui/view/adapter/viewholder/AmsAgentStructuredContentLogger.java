/*
 * Forwards log messages from the structured content component to the app logger, mapping each
 * SCLogLevel to the matching Logger call under one fixed tag.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.lp_structured_content.logger.SCLogLevel;

import logging.Logger;

/**
 * Bridge implementation for logger calls in the structured content component
 */

public final class AmsAgentStructuredContentLogger implements LogSink {

    @Override
    public void log(SCLogLevel level, String message) {
        // ERROR also attaches a fixed error code, and every level not listed here goes to
        // Logger.debug.
        switch (level) {
            case WARNING:
                Logger.warning("AmsAgentStructuredContentViewHolder", message);
                break;
            case VERBOSE:
                Logger.verbose("AmsAgentStructuredContentViewHolder", message);
                break;
            case ERROR:
                Logger.error("AmsAgentStructuredContentViewHolder", ErrorCode.ERR_0000015C, message);
                break;
            case INFO:
                Logger.info("AmsAgentStructuredContentViewHolder", message);
                break;
            default:
                Logger.debug("AmsAgentStructuredContentViewHolder", message);
                break;
        }
    }
}
