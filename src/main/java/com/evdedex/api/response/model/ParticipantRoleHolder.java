/*
 * Plain holder carrying one participant role, which is null until set.
 */
package com.evdedex.api.response.model;

public final class ParticipantRoleHolder {

    public Participants.ParticipantRole role;
}
