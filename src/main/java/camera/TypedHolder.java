/*
 * Holds one value whose kind depends on mode. The int constructor picks a HashMap for mode 1, a
 * LinkedList for mode 3, or the registry's default-mode feature, while the options constructor
 * stores barcode options under mode 2. zza turns those options into a settings object, choosing
 * the thick or thin model type from ModelSelector.
 */
package camera;

import barcode.ModelSelector;

import com.google.android.gms.internal.mlkit_vision_barcode.A7_2;
import com.google.android.gms.internal.mlkit_vision_barcode.C5_2;
import com.google.android.gms.internal.mlkit_vision_barcode.N5_2;
import com.google.android.gms.internal.mlkit_vision_barcode.w7_2;
import com.google.android.gms.internal.mlkit_vision_barcode.zzpi;
import com.google.android.gms.internal.mlkit_vision_barcode.zzpj;

import features.DefaultModeFeature;
import features.ServiceLocator;

import java.util.HashMap;
import java.util.LinkedList;

import options.OptionsWrapper;

public final class TypedHolder implements w7_2 {

    public final int mode;

    public final Object value;

    // Mode 1 holds a map, mode 3 a list, any other mode the looked-up feature.
    public TypedHolder(int i) {
        this.mode = i;
        if (i != 1) {
            if (i != 3) {
                this.value = (DefaultModeFeature) ServiceLocator.registry.c(DefaultModeFeature.class);
                return;
            } else {
                this.value = new LinkedList();
                return;
            }
        }
        this.value = new HashMap();
    }

    public TypedHolder(zzpj options) {
        this.mode = 2;
        this.value = options;
    }

    @Override
    public final String toString() {
        int i = this.mode;
        if (i != 3) {
            return super.toString();
        }
        // Only mode 3 prints the list contents; every other mode keeps the default identity-based
        // string.
        return ((LinkedList) this.value).toString();
    }

    @Override
    public final A7_2 zza() {
        // Needs an instance from the options constructor; a value from any other mode fails this
        // cast.
        zzpj options = (zzpj) this.value;
        C5_2 settings = new C5_2();
        settings.c = ModelSelector.useThickModel() ? zzpi.TYPE_THICK : zzpi.TYPE_THIN;
        OptionsWrapper wrapper = new OptionsWrapper();
        wrapper.options = options;
        settings.e = new N5_2(wrapper);
        return new A7_2(settings, 0);
    }
}
