/*
 * Packs six small UI tasks into one Runnable. The int fixed at construction chooses the task, and
 * the stored object is the thing that task acts on. run casts the object to the type its branch
 * needs, so the code and the object must be chosen together.
 */
package androidx.activity;

import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.material.C0_2;
import androidx.compose.ui.text.input.TextInputServiceAndroid;

import app.ui.util.UiHelpers;

public final class k_2 implements Runnable {
    public final int a_5;
    public final Object b;

    public k_2(int i, Object obj) {
        this.a_5 = i;
        this.b = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a_5) {
            case 0:
                // Runs the holder's pending runnable at most once, clearing it afterwards; if none
                // is set, nothing happens.
                ComponentActivity.j_2 holder = (ComponentActivity.j_2) this.b;
                Runnable runnable = holder.b;
                if (runnable != null) {
                    runnable.run();
                    holder.b = null;
                    return;
                }
                return;
            // Collapses the toolbar's expanded action view.
            case 1:
                ((Toolbar) this.b).collapseActionView();
                return;
            case 2:
                androidx.camera.camera2.internal.compat.x_2.a_2 compatCallback = (androidx.camera.camera2.internal.compat.x_2.a_2) this.b;
                // The getClass() call only forces a null check on the callback before the call
                // with a null argument.
                compatCallback.getClass();
                androidx.camera.camera2.internal.compat.f_2.a(null);
                return;
            case 3:
            // Code 3, and any code other than 0, 1, 2, 4 and 5, lands here; cases 4 and 5 below
            // still match directly even though they follow default.
            default:
                com.evdedex.infra.messaging_ui.view.adapter.viewholder.u_2 viewHolder = (com.evdedex.infra.messaging_ui.view.adapter.viewholder.u_2) this.b;
                // The resolved URL is written back to the holder before use, and an empty result
                // skips image loading entirely.
                viewHolder.M = UiHelpers.resolveUrl(viewHolder.P, viewHolder.M);
                if (!viewHolder.M.isEmpty()) {
                    ImageView imageView = viewHolder.A;
                    com.squareup.picasso.u_2 request = C0_2.c(imageView.getContext()).f(viewHolder.M);
                    request.c(2131231554);
                    request.b.a(250, 250);
                    // The request is configured first, and only then is e called with the image
                    // view and a callback built from the holder.
                    request.i();
                    request.a();
                    request.e(imageView, new com.evdedex.infra.messaging_ui.view.adapter.viewholder.t_2(viewHolder));
                    return;
                }
                return;
            case 4:
                TextInputServiceAndroid.i((TextInputServiceAndroid) this.b);
                return;
            case 5:
                ((com.evdedex.infra.messaging_ui.fragment.i_2) this.b).i.requestFocus();
                return;
        }
    }
}
