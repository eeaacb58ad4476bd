/*
 * Resolves an Android color resource against the context's theme and converts the ARGB int into a
 * Compose color packed in a long.
 */
package ui.colors;

import android.content.Context;

import androidx.compose.ui.graphics.ColorKt;

public final class ColorResolver {
   public static final ColorResolver INSTANCE = new ColorResolver();

   public final long getColor(Context context, int r) {
      return ColorKt.Color(context.getResources().getColor(r, context.getTheme()));
   }
}
