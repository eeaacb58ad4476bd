package fragment.installations;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import kotlinx.coroutines.H_2;

/**
 * Decides whether an installation entry's token needs refreshing, treating a token that expires
 * within one hour of now as already expired.
 */
public final class InstallationTokenValidator {

    public static final long EXPIRATION_BUFFER_SECONDS = TimeUnit.HOURS.toSeconds(1L);

    /**
     * This matches a 39-character string: an A followed by 38 word characters or hyphens.
     */
    public static final Pattern ID_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

    public static InstallationTokenValidator instance;

    public final H_2 clock;

    public InstallationTokenValidator(H_2 clock) {
        this.clock = clock;
    }

    /** True when there is no token or it expires within the buffer from now. */
    public final boolean isTokenExpired(com.google.firebase.installations.local.a_2 entry) {
        if (TextUtils.isEmpty(entry.d)) {
            return true;
        }
        // The sum is compared in seconds against now, converted from milliseconds. For example, f
        // + g of 10000 with now at 7000 s gives 10000 < 10600, so the token counts as expired.
        long expiresAt = entry.f + entry.g;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Only clock is dereferenced, so a null clock throws; the current time comes from
        // System.currentTimeMillis.
        this.clock.getClass();
        return expiresAt < timeUnit.toSeconds(System.currentTimeMillis()) + EXPIRATION_BUFFER_SECONDS;
    }
}
