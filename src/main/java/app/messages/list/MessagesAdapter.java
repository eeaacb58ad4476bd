package app.messages.list;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.evdedex.infra.ui.view.adapter.viewholder.BaseViewHolder;

/**
 * The conversation's message list. Its rows keep their relative times ("Just now", "5 min ago")
 * current by posting themselves to its handler while updates are enabled.
 */
public abstract class MessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BaseViewHolder.AdapterRef {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean updatesEnabled = true;
}
