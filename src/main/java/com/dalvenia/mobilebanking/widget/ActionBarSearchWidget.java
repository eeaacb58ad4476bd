/*
 * Wraps a search text field and a clear button inflated from a layout, and reports typing and
 * Enter presses to one optional ActionBarSearchListener. Typing flows through the inner text
 * watcher, which shows or hides the clear button, adjusts the field's right padding and then
 * forwards the change to the listener. Enter key-downs go straight to the listener. The fields are
 * filled by autowiring in init, so every other method relies on a constructor having run it first.
 * enableFocusManagementOnActionView ties focus, text clearing and the soft keyboard to an action
 * bar menu item expanding and collapsing.
 */
package com.dalvenia.mobilebanking.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.MenuItemCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.util.DisplayUtil;

public class ActionBarSearchWidget extends RelativeLayout {
    @AndroidView
    private View clearButton;

    @AndroidView(R.id.clearButtonImage)
    private View clearIcon;

    @AndroidView
    private EditText searchTextField;

    /**
     * May stay null; every callback checks it first, so with no listener, typing and Enter are
     * still handled locally but reported to no one.
     */
    private ActionBarSearchListener listener;

    public ActionBarSearchWidget(final Context context) {
	super(context);
	init(context);
    }

    public ActionBarSearchWidget(final Context context, final AttributeSet attrs) {
	super(context, attrs);
	init(context);
    }

    public ActionBarSearchWidget(final Context context, final AttributeSet attrs, final int defStyle) {
	super(context, attrs, defStyle);
	init(context);
    }

    public void setActionBarSearchListener(final ActionBarSearchListener listener) {
	this.listener = listener;
    }

    /**
     * With the icon, the hint becomes three spaces plus the hint, and an ImageSpan over index 1 to
     * 2 draws the icon in place of the middle space, leaving one space on each side. The icon is a
     * square 1.25 times the field's text size, so a 16 px text size gives a 20 px icon; the int
     * cast truncates, so 15 px gives 18.
     */
    public void setHint(final String hint, final boolean showSearchIcon) {
	if (showSearchIcon) {
	    final Drawable searchIcon = getResources().getDrawable(R.drawable.icn_search_inactive);
	    final int textSize = (int) (searchTextField.getTextSize() * 1.25);
	    searchIcon.setBounds(0, 0, textSize, textSize);
	    final ImageSpan span = new ImageSpan(searchIcon);
	    final SpannableString hintText = new SpannableString("   " + hint);
	    hintText.setSpan(span, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    searchTextField.setHint(hintText);
	} else {
	    searchTextField.setHint(hint);
	}
    }

    public void setSearchIME(final int imeOptions) {
	searchTextField.setImeOptions(imeOptions);
    }

    private void init(final Context context) {
	// The layout must be inflated into this view before autowiring, because the @AndroidView
	// fields are filled from the views it adds, and everything below uses those fields.
	LayoutInflater.from(context).inflate(R.layout.search_action_view, this);
	AndroidAutowire.autowireView(this, ActionBarSearchWidget.class, context);

	clearButton.setOnClickListener(new android.view.View.OnClickListener() {
	    @Override
	    public void onClick(final View v) {
		// Setting empty text fires the text watcher, which hides this button again and reports the
		// change to the listener.
		searchTextField.setText("");
	    }
	});

	searchTextField.addTextChangedListener(new ActionBarSearchTextWatcher(context));

	searchTextField.setOnKeyListener(new OnKeyListener() {
	    @Override
	    public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
		boolean handledEvent = false;

		// Only the key-down of Enter is acted on, so one press notifies the listener once; the
		// key-up falls through unhandled.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
		    if (listener != null) {
			listener.onEnterKeyPressed();
		    }

		    // The key-down is consumed even when no listener is set, so the field's own Enter
		    // handling never sees it.
		    handledEvent = true;
		}

		return handledEvent;
	    }
	});
    }

    public void setText(final String searchText) {
	searchTextField.setText(searchText);
    }

    public void setSelectAllOnFocus(final boolean selectAll) {
	searchTextField.setSelectAllOnFocus(selectAll);
    }

    // Search field methods
    /**
     * @return the text currently in the search field
     */
    public String getText() {
	return searchTextField.getText().toString();
    }

    public void focusSearchField(final Activity activity) {
	searchTextField.requestFocus();
	DisplayUtil.showSoftKeyboard(activity, searchTextField);
    }

    public void clearSearchFocus() {
	// Text is only reset when non-empty, so clearing an already empty field fires no text watcher
	// callbacks to the listener.
	if (!searchTextField.getText().toString().equals("")) {
	    searchTextField.setText("");
	}

	searchTextField.clearFocus();
    }

    @Override
    public void clearFocus() {
	searchTextField.clearFocus();
    }

    public void setSearchFocusChangeListener(final OnFocusChangeListener listener) {
	searchTextField.setOnFocusChangeListener(listener);
    }

    public void enableFocusManagementOnActionView(final MenuItem actionView, final Activity activity,
	    final boolean clearTextOnCollapse) {
	MenuItemCompat.setOnActionExpandListener(actionView, new MenuItemCompat.OnActionExpandListener() {
	    @Override
	    public boolean onMenuItemActionExpand(final MenuItem item) {
		// Posting defers the focus request and keyboard until the current UI message, including
		// the expansion, has been handled.
		post(new Runnable() {
		    @Override
		    public void run() {
			focusSearchField(activity);
		    }
		});

		// Returning true lets the item expand; the collapse callback likewise returns true to
		// allow the collapse.
		return true;
	    }

	    @Override
	    public boolean onMenuItemActionCollapse(final MenuItem item) {
		// Collapsing either empties the field and drops focus, or keeps its text and only drops
		// focus; the soft keyboard is hidden in both cases.
		if (clearTextOnCollapse) {
		    clearSearchFocus();
		} else {
		    clearFocus();
		}

		DisplayUtil.hideSoftKeyboard(activity);

		return true;
	    }
	});
    }

    private class ActionBarSearchTextWatcher implements TextWatcher {
	private Context context;

	public ActionBarSearchTextWatcher(final Context context) {
	    this.context = context;
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
	    // Visibility follows the field's current contents rather than the callback arguments: any
	    // non-empty text shows the clear button, and empty text hides it.
	    if (searchTextField.getText().toString() != null && searchTextField.getText().toString().length() > 0) {
		clearIcon.setVisibility(View.VISIBLE);
		clearButton.setVisibility(View.VISIBLE);

		// Reserves 24 dp on the right so typed text does not run under the clear button; the empty
		// case sets it back to 0.
		searchTextField.setPadding(searchTextField.getPaddingLeft(), searchTextField.getPaddingTop(),
			(int) DisplayUtil.convertDpToPixel(24, context), searchTextField.getPaddingBottom());

	    } else {
		clearButton.setVisibility(View.GONE);
		clearIcon.setVisibility(View.GONE);

		searchTextField.setPadding(searchTextField.getPaddingLeft(), searchTextField.getPaddingTop(), 0,
			searchTextField.getPaddingBottom());
	    }

	    // The listener gets the raw callback arguments after the button and padding have been
	    // updated.
	    if (listener != null) {
		listener.onTextChanged(s, start, before, count);
	    }
	}

	@Override
	public void afterTextChanged(final Editable s) {
	    if (listener != null) {
		// Unlike onTextChanged, the listener here receives the field's full text as a String.
		listener.afterTextChanged(searchTextField.getText().toString());
	    }
	}

    }

    public interface ActionBarSearchListener {
	public void onTextChanged(CharSequence s, int start, int before, int count);

	public void afterTextChanged(String textString);

	public void onEnterKeyPressed();
    }
}
