package com.evdedex.api.response.model;

import java.util.ArrayList;
import java.util.Arrays;

/** The participants of a dialog, by role. */
public final class Participants {
    public enum ParticipantRole {
        CONSUMER, AGENT, ASSIGNED_AGENT, READER, MANAGER, CONTROLLER;

        /** Unknown or empty text gives null. */
        public static ParticipantRole parse(String text) {
            for (ParticipantRole role : values()) {
                if (role.name().equalsIgnoreCase(text)) {
                    return role;
                }
            }
            return null;
        }
    }

    public String[] consumerIds = new String[0];
    public String[] agentIds = new String[0];
    public String[] assignedAgentIds = new String[0];
    public String[] readerIds = new String[0];
    public String[] managerIds = new String[0];
    public String[] controllerIds = new String[0];

    public void addParticipants(String[] ids, ParticipantRole role) {
        switch (role) {
            case CONSUMER:
                consumerIds = join(consumerIds, ids);
                break;
            case AGENT:
                agentIds = join(agentIds, ids);
                break;
            case ASSIGNED_AGENT:
                assignedAgentIds = join(assignedAgentIds, ids);
                break;
            case READER:
                readerIds = join(readerIds, ids);
                break;
            case MANAGER:
                managerIds = join(managerIds, ids);
                break;
            default:
                controllerIds = join(controllerIds, ids);
        }
    }

    /** Every participant id, all roles together. */
    public String[] getAllParticipantIds() {
        ArrayList<String> all = new ArrayList<>();
        for (String[] ids : new String[][]{consumerIds, agentIds, assignedAgentIds, readerIds, managerIds, controllerIds}) {
            all.addAll(Arrays.asList(ids));
        }
        return all.toArray(new String[0]);
    }

    private static String[] join(String[] a, String[] b) {
        String[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
