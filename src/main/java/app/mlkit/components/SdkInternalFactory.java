/*
 * Component provider that returns a new h_2 on each create call and does not read anything from
 * the container.
 */
package app.mlkit.components;

import com.google.mlkit.common.sdkinternal.h_2;

import components.ComponentContainer;
import components.ComponentProvider;

public final class SdkInternalFactory implements ComponentProvider {

    public static final SdkInternalFactory INSTANCE = new SdkInternalFactory();

    @Override // components.ComponentProvider
    public final Object create(ComponentContainer componentContainer) {
        return new h_2();
    }
}
