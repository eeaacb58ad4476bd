/*
 * Draws a navigation drawer row that inflates a layout into itself and binds its child views
 * through AndroidAutowire. setMenuItem copies the title, icon, text weight, divider and badge from
 * a MenuItems object and keeps that object for getMenuItem. Sub items use normal weight and
 * top-level items use bold. Only the first sub item shows a divider.
 */
package com.dalvenia.mobilebanking.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.menu.MenuItems;

/**
 * Menu item that shows an icon and text with a divider
 */
public class SlideNavigationListItemView extends RelativeLayout {
    @AndroidView(R.id.menu_icon)
    private ImageView icon;

    @AndroidView(R.id.menu_title)
    private TextView title;

    @AndroidView
    private View divider;

    @AndroidView
    private TextView badgeText;

    @AndroidView
    private RelativeLayout badgeView;

    private MenuItems menuItem;

    public SlideNavigationListItemView(Context context) {
        this(context, null);
    }

    public SlideNavigationListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideNavigationListItemView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);

        // The layout must be inflated first, so that the child views exist when autowiring binds
        // the annotated fields.
        LayoutInflater.from(context).inflate(R.layout.drawer_list_item, this);
        AndroidAutowire.autowireView(this, SlideNavigationListItemView.class, context);
    }

    /**
     * Set the icon and text for this menu item
     *
     * @param menuItem MenuItem data object
     */
    public void setMenuItem(MenuItems menuItem) {
        title.setText(menuItem.getStringResource().toString());
        icon.setImageResource(menuItem.getIconResource());
        // Hiding the divider first means a divider shown for an earlier item does not persist when
        // setMenuItem is called again with a different item.
        divider.setVisibility(View.GONE);

        this.menuItem = menuItem;

        if (menuItem.isSubItem()) {
            title.setTypeface(null, Typeface.NORMAL);
            if (menuItem.isFirstSubItem()) {
                divider.setVisibility(View.VISIBLE);
            }
        }
        else {
            title.setTypeface(null, Typeface.BOLD);
        }

        // A null badge and an empty badge both hide the badge, and the old text is cleared so
        // stale text does not linger.
        if (menuItem.getBadge() != null && !"".equals(menuItem.getBadge())) {
            badgeView.setVisibility(View.VISIBLE);
            badgeText.setText(menuItem.getBadge());
        }
        else {
            badgeView.setVisibility(View.GONE);
            badgeText.setText(null);
        }

        invalidate();
    }

    public MenuItems getMenuItem() {
        return menuItem;
    }
}
