/*
 * Abstract binder base whose constructor passes a null descriptor.
 */
package B4;

import I4.BinderBase;

public abstract class ModuleInstallBase extends BinderBase {
    protected ModuleInstallBase() {
        super(null);
    }
}
