package selection;

import android.view.View;

/**
 * A long press that this listener leaves to the view: it goes on to the row's context menu.
 */
public final class NoOpLongClickListener implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
