/*
 * Helper for composable code: it casts the value consumed from the composer to a Context and
 * resolves resource r through the shared ColorResolver.
 */
package ui.colors;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class ColorResolverKt {
   public static final long resolveColor(int r, Composer composer) {
      return ColorResolver.INSTANCE
         .getColor((Context)composer.consume(AndroidCompositionLocals_androidKt.b), r);
   }
}
