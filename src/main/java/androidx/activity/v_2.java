package androidx.activity;

import kotlin.jvm.functions.Function1;

public final class v_2 extends OnBackPressedCallback {
    public final Function1<OnBackPressedCallback, kotlin.Unit> a;

    /**
     * z is the initial enabled flag, handed straight to the superclass.
     */
    public v_2(boolean z, Function1<? super OnBackPressedCallback, kotlin.Unit> onBackPressed) {
        super(z);
        this.a = (Function1<OnBackPressedCallback, kotlin.Unit>) onBackPressed;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        // Passes this callback itself, so the function can act on the same instance.
        this.a.invoke(this);
    }
}
