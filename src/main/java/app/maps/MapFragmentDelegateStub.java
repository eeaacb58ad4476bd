/*
 * Client-side proxy over an IBinder that forwards map-fragment lifecycle calls to a remote
 * delegate. Each method gets a Parcel from b0(), writes its arguments into it, and passes it with
 * a fixed integer to h0. The exceptions are onSaveInstanceState and onCreateView, which use Y and
 * then read a reply Parcel. Parcel fields are read in the order they were written. The argument
 * order in each method must therefore stay as it is.
 */
package app.maps;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.a_2;
import com.google.android.gms.internal.maps.p_2;
import com.google.android.gms.maps.GoogleMapOptions;

import wrapper.ObjectWrapper;
import wrapper.ViewWrapper;

public final class MapFragmentDelegateStub extends a_2 implements MapFragmentDelegate {
    @Override // app.maps.MapFragmentDelegate
    public final void onDestroyView() throws RemoteException {
        h0(b0(), 15);
    }

    @Override // app.maps.MapFragmentDelegate
    public final void onInflate(ObjectWrapper objectWrapper, GoogleMapOptions googleMapOptions, Bundle bundle) throws RemoteException {
        Parcel data = b0();
        // The wrapper goes through p_2.d and the two Parcelables through p_2.c. The order is
        // wrapper, options, then bundle.
        p_2.d(data, objectWrapper);
        p_2.c(data, googleMapOptions);
        p_2.c(data, bundle);
        h0(data, 2);
    }

    @Override // app.maps.MapFragmentDelegate
    public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
        Parcel data = b0();
        p_2.c(data, bundle);
        Parcel reply = Y(data, 10);
        // The reply starts with an int flag. Only when it is nonzero does a Bundle follow, which
        // is copied into the caller's bundle. With zero, the caller's bundle is left as it was.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        // The reply is recycled only after its contents have been copied out.
        reply.recycle();
    }

    @Override // app.maps.MapFragmentDelegate
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel data = b0();
        p_2.c(data, bundle);
        h0(data, 3);
    }

    @Override // app.maps.MapFragmentDelegate
    public final void getMapAsync(MapReadyListener mapReadyListener) throws RemoteException {
        Parcel data = b0();
        p_2.d(data, mapReadyListener);
        h0(data, 12);
    }

    @Override // app.maps.MapFragmentDelegate
    public final void onStart() throws RemoteException {
        h0(b0(), 7);
    }

    @Override // app.maps.MapFragmentDelegate
    public final void onDestroy() throws RemoteException {
        h0(b0(), 8);
    }

    @Override // app.maps.MapFragmentDelegate
    public final void onLowMemory() throws RemoteException {
        h0(b0(), 9);
    }

    @Override // app.maps.MapFragmentDelegate
    public final void onPause() throws RemoteException {
        h0(b0(), 6);
    }

    @Override // app.maps.MapFragmentDelegate
    public final void onResume() throws RemoteException {
        h0(b0(), 5);
    }

    @Override // app.maps.MapFragmentDelegate
    public final void onStop() throws RemoteException {
        h0(b0(), 16);
    }

    @Override // app.maps.MapFragmentDelegate
    public final ViewWrapper onCreateView(ObjectWrapper objectWrapper, ObjectWrapper objectWrapper2, Bundle bundle) throws RemoteException {
        Parcel data = b0();
        p_2.d(data, objectWrapper);
        p_2.d(data, objectWrapper2);
        p_2.c(data, bundle);
        Parcel reply = Y(data, 4);
        // The reply carries a binder, turned into a ViewWrapper via asInterface before the reply
        // is recycled.
        ViewWrapper viewWrapper = ViewWrapper.ViewWrapperStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return viewWrapper;
    }

    /**
     * Both arguments go to the superclass unchanged.
     */
    public MapFragmentDelegateStub(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
