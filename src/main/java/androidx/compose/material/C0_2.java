package androidx.compose.material;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * The Picasso that the message list's rows load their images with: one for the process, made on
 * first use from the application's context.
 */
public final class C0_2 {
    private static Picasso picasso;

    private C0_2() {
    }

    public static synchronized Picasso c(Context context) {
        if (picasso == null) {
            picasso = new Picasso.Builder(context.getApplicationContext()).build();
        }
        return picasso;
    }
}
