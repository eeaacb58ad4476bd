package app.badge;

/** Gives the app's messaging badge counter (the application implements it). */
public interface BadgeHost {
    BadgeCounter getBadgeCounter();
}
