/*
 * Rebuilds an ApiFeatureRequest from a Parcel written in the SafeParcel layout, reading tagged
 * fields one by one until the end position returned by the first reader call.
 */
package B4;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import java.util.ArrayList;

public final class ApiFeatureRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.v(parcel);
        ArrayList list = null;
        String firstString = null;
        boolean flags = false;
        String secondString = null;
        // Fields may come in any order, so each header is read and dispatched until the data
        // position reaches end.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id, while the full
            // int is handed to the reader calls. Ids 1 to 4 fill the list, flag, first string and
            // second string, and any other id goes to u.
            char c = (char) readInt;
            if (c != 1) {
                if (c != 2) {
                    if (c != 3) {
                        if (c != 4) {
                            SafeParcelReader.u(parcel, readInt);
                        } else {
                            secondString = SafeParcelReader.f(parcel, readInt);
                        }
                    } else {
                        firstString = SafeParcelReader.f(parcel, readInt);
                    }
                } else {
                    flags = SafeParcelReader.l(parcel, readInt);
                }
            } else {
                list = SafeParcelReader.j(parcel, readInt, Feature.CREATOR);
            }
        }
        SafeParcelReader.k(parcel, end);
        // Fields missing from the parcel keep their defaults here: a null list, null strings and a
        // false flag.
        return new ApiFeatureRequest(list, flags, firstString, secondString);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ApiFeatureRequest[i];
    }
}
