package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

/**
 * Stand-in for appcompat-v7 23.2.1's ActionBarActivity. The real one cannot share this build's single resource
 * table with androidx appcompat (its attrs clash, and its delegate inflates abc_* layouts that are androidx's
 * here), so this is support-v4's FragmentActivity with the window's platform action bar, wrapped: run it under a
 * theme that has an action bar (Theme.Legacy). Only the members the older app calls.
 */
public class ActionBarActivity extends FragmentActivity {
    private ActionBar supportActionBar;

    public ActionBar getSupportActionBar() {
        if (supportActionBar == null && getActionBar() != null) {
            supportActionBar = new ActionBar(this, getActionBar());
        }
        return supportActionBar;
    }

    public ActionMode startSupportActionMode(final ActionMode.Callback callback) {
        final ActionMode[] wrapper = new ActionMode[1];
        android.view.ActionMode platform = startActionMode(new android.view.ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
                return callback.onCreateActionMode(wrap(mode, wrapper), menu);
            }

            @Override
            public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
                return callback.onPrepareActionMode(wrap(mode, wrapper), menu);
            }

            @Override
            public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item) {
                return callback.onActionItemClicked(wrap(mode, wrapper), item);
            }

            @Override
            public void onDestroyActionMode(android.view.ActionMode mode) {
                callback.onDestroyActionMode(wrap(mode, wrapper));
            }
        });
        return platform == null ? null : wrap(platform, wrapper);
    }

    static ActionMode wrap(final android.view.ActionMode mode, ActionMode[] holder) {
        if (holder[0] == null) {
            holder[0] = new ActionMode() {
                @Override
                public void setTitle(CharSequence title) {
                    mode.setTitle(title);
                }

                @Override
                public void setSubtitle(CharSequence subtitle) {
                    mode.setSubtitle(subtitle);
                }

                @Override
                public CharSequence getTitle() {
                    return mode.getTitle();
                }

                @Override
                public void setCustomView(View view) {
                    mode.setCustomView(view);
                }

                @Override
                public void invalidate() {
                    mode.invalidate();
                }

                @Override
                public void finish() {
                    mode.finish();
                }

                @Override
                public Menu getMenu() {
                    return mode.getMenu();
                }

                @Override
                public MenuInflater getMenuInflater() {
                    return mode.getMenuInflater();
                }
            };
        }
        return holder[0];
    }
}
