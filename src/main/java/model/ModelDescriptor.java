/*
 * Gives model descriptors equals, hashCode and toString that are built only from null values.
 * equals returns true for any two ModelDescriptor instances, since each compared pair is null
 * against null, and hashCode is the same for every instance, which keeps the two consistent.
 * toString labels three entries modelName, baseModel and modelType, each with a null value.
 */
package model;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.internal.mlkit_common.w_2;
import com.google.android.gms.internal.mlkit_common.x_2;
import com.google.mlkit.common.sdkinternal.model.BaseModel;

import java.util.Arrays;
import java.util.EnumMap;

/**
 * Describes a model by its name, base model and type.
 */
public abstract class ModelDescriptor {

    static {
        new EnumMap<>(BaseModel.class);
        new EnumMap<>(BaseModel.class);
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {return true;}

        if (!(o instanceof ModelDescriptor)) {
            return false;
        }

        return Objects.equal(null, null) && Objects.equal(null, null)
                && Objects.equal(null, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{null, null, null});
    }

    @Override
    public final String toString() {
        // The same four assignments repeat for each label, in the order modelName, baseModel,
        // modelType.
        x_2 stringHelper = new x_2();

        w_2 temporaryTriple = new w_2();

        stringHelper.c.c = temporaryTriple;
        stringHelper.c = temporaryTriple;
        temporaryTriple.b = null;

        temporaryTriple.a = "modelName";

        temporaryTriple = new w_2();

        stringHelper.c.c = temporaryTriple;
        stringHelper.c = temporaryTriple;
        temporaryTriple.b = null;

        temporaryTriple.a = "baseModel";

        temporaryTriple = new w_2();

        stringHelper.c.c = temporaryTriple;
        stringHelper.c = temporaryTriple;
        temporaryTriple.b = null;

        temporaryTriple.a = "modelType";

        return stringHelper.toString();
    }

}
