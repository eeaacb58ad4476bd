package app.messages.list;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.evdedex.infra.messaging_ui.uicomponents.ScrollDownCallback;
import com.evdedex.infra.model.LPWelcomeMessage;
import com.evdedex.infra.ui.view.adapter.viewholder.BaseViewHolder;
import com.evdedex.messaging.model.FullMessageRow;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The conversation's message list, fed by its loader. Its rows keep their relative times ("Just
 * now", "5 min ago") current by posting themselves to its handler while updates are enabled.
 */
public abstract class MessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BaseViewHolder.AdapterRef {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean updatesEnabled = true;
    public MessagesAsListLoader loader;
    /** The list and its scroll-down control, for MessagesScrollListener. */
    public WeakReference<RecyclerView> recyclerViewRef = new WeakReference<>(null);
    public WeakReference<ScrollDownCallback> uiEventCallbackRef = new WeakReference<>(null);
    /** The visible range as of the last scroll, and the lowest last position seen. */
    public int firstVisibleItemPosition = -1;
    public int lastUIItemPosition = -1;
    public int lastScrolledPosition;

    /** Shows the loader's rows (and the welcome message, or null, before them). */
    public abstract void show(List<FullMessageRow> messages, LPWelcomeMessage welcome);
}
