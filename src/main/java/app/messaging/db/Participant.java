package app.messaging.db;

/** A participant change sent with ParticipantsChange: ADD or REMOVE a user in a role. */
public final class Participant {
    public final String type;
    public final String userId;
    public final String role;

    public Participant(String type, String userId, String role) {
        this.type = type;
        this.userId = userId;
        this.role = role;
    }
}
