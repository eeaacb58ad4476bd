package androidx.activity;

import kotlin.jvm.functions.Function1;

public final class FunctionOnBackPressedCallback extends OnBackPressedCallback {
    public final Function1<OnBackPressedCallback, kotlin.Unit> onBackPressed;

    /**
     * enabled is the initial enabled flag, handed straight to the superclass.
     */
    public FunctionOnBackPressedCallback(boolean enabled, Function1<? super OnBackPressedCallback, kotlin.Unit> onBackPressed) {
        super(enabled);
        this.onBackPressed = (Function1<OnBackPressedCallback, kotlin.Unit>) onBackPressed;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        // Passes this callback itself, so the function can act on the same instance.
        this.onBackPressed.invoke(this);
    }
}
