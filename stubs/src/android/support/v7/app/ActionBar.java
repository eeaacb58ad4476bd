package android.support.v7.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

/**
 * Stand-in for appcompat-v7's android.support.v7.app.ActionBar: the window's platform action bar
 * (android.app.ActionBar), wrapped with the support signatures the older app calls. Tab callbacks get a support
 * FragmentTransaction of the activity's support FragmentManager, committed afterwards, as appcompat does.
 */
public class ActionBar {
    public static final int NAVIGATION_MODE_STANDARD = android.app.ActionBar.NAVIGATION_MODE_STANDARD;
    public static final int NAVIGATION_MODE_LIST = android.app.ActionBar.NAVIGATION_MODE_LIST;
    public static final int NAVIGATION_MODE_TABS = android.app.ActionBar.NAVIGATION_MODE_TABS;

    public interface TabListener {
        void onTabSelected(Tab tab, FragmentTransaction ft);

        void onTabUnselected(Tab tab, FragmentTransaction ft);

        void onTabReselected(Tab tab, FragmentTransaction ft);
    }

    /** One tab; wraps the platform tab. */
    public class Tab {
        final android.app.ActionBar.Tab tab;
        private TabListener listener;

        Tab(android.app.ActionBar.Tab tab) {
            this.tab = tab;
            tab.setTag(this);
        }

        public Tab setText(CharSequence text) {
            tab.setText(text);
            return this;
        }

        public CharSequence getText() {
            return tab.getText();
        }

        public Tab setIcon(Drawable icon) {
            tab.setIcon(icon);
            return this;
        }

        public Tab setCustomView(View view) {
            tab.setCustomView(view);
            return this;
        }

        private Object userTag;

        public Tab setTag(Object tag) {
            userTag = tag;
            return this;
        }

        public Object getTag() {
            return userTag;
        }

        public int getPosition() {
            return tab.getPosition();
        }

        public void select() {
            tab.select();
        }

        public Tab setTabListener(final TabListener l) {
            listener = l;
            tab.setTabListener(new android.app.ActionBar.TabListener() {
                @Override
                public void onTabSelected(android.app.ActionBar.Tab t, android.app.FragmentTransaction ignored) {
                    FragmentTransaction ft = begin();
                    listener.onTabSelected(Tab.this, ft);
                    commit(ft);
                }

                @Override
                public void onTabUnselected(android.app.ActionBar.Tab t, android.app.FragmentTransaction ignored) {
                    FragmentTransaction ft = begin();
                    listener.onTabUnselected(Tab.this, ft);
                    commit(ft);
                }

                @Override
                public void onTabReselected(android.app.ActionBar.Tab t, android.app.FragmentTransaction ignored) {
                    FragmentTransaction ft = begin();
                    listener.onTabReselected(Tab.this, ft);
                    commit(ft);
                }
            });
            return this;
        }
    }

    private final Activity activity;
    private final android.app.ActionBar bar;

    public ActionBar(Activity activity, android.app.ActionBar bar) {
        this.activity = activity;
        this.bar = bar;
    }

    FragmentTransaction begin() {
        if (activity instanceof FragmentActivity) {
            return ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().disallowAddToBackStack();
        }
        return null;
    }

    static void commit(FragmentTransaction ft) {
        if (ft != null && !ft.isEmpty()) {
            ft.commit();
        }
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }

    public void setTitle(int resId) {
        bar.setTitle(resId);
    }

    public CharSequence getTitle() {
        return bar.getTitle();
    }

    public void setSubtitle(CharSequence subtitle) {
        bar.setSubtitle(subtitle);
    }

    public void setSubtitle(int resId) {
        bar.setSubtitle(resId);
    }

    public CharSequence getSubtitle() {
        return bar.getSubtitle();
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    public void setHomeButtonEnabled(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }

    public void setDisplayShowTitleEnabled(boolean enabled) {
        bar.setDisplayShowTitleEnabled(enabled);
    }

    public void setDisplayShowHomeEnabled(boolean enabled) {
        bar.setDisplayShowHomeEnabled(enabled);
    }

    public void setDisplayShowCustomEnabled(boolean enabled) {
        bar.setDisplayShowCustomEnabled(enabled);
    }

    public void setCustomView(View view) {
        bar.setCustomView(view);
    }

    public View getCustomView() {
        return bar.getCustomView();
    }

    public void setIcon(int resId) {
        bar.setIcon(resId);
    }

    public void setIcon(Drawable icon) {
        bar.setIcon(icon);
    }

    public void setBackgroundDrawable(Drawable d) {
        bar.setBackgroundDrawable(d);
    }

    public void hide() {
        bar.hide();
    }

    public void show() {
        bar.show();
    }

    public boolean isShowing() {
        return bar.isShowing();
    }

    public int getHeight() {
        return bar.getHeight();
    }

    public void setNavigationMode(int mode) {
        bar.setNavigationMode(mode);
    }

    public int getNavigationMode() {
        return bar.getNavigationMode();
    }

    public Tab newTab() {
        return new Tab(bar.newTab());
    }

    public void addTab(Tab tab) {
        bar.addTab(tab.tab);
    }

    public void addTab(Tab tab, boolean setSelected) {
        bar.addTab(tab.tab, setSelected);
    }

    public void removeAllTabs() {
        bar.removeAllTabs();
    }

    public int getTabCount() {
        return bar.getTabCount();
    }

    public Tab getSelectedTab() {
        android.app.ActionBar.Tab t = bar.getSelectedTab();
        return t == null ? null : (Tab) t.getTag();
    }

    public int getSelectedNavigationIndex() {
        return bar.getSelectedNavigationIndex();
    }

    public void setSelectedNavigationItem(int position) {
        bar.setSelectedNavigationItem(position);
    }
}
