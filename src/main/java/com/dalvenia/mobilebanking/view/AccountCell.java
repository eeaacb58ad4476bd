/*
 * A list row that shows one account's name, number, balance and balance label, and can slide
 * sideways to uncover a quick-transfer button on its right. init inflates the layout and binds the
 * annotated view fields, so every setter depends on it having run in the constructor.
 * openCellAnimated and closeCellAnimated shift the content and the name container by a 48 dp
 * margin and attach or detach the button's click handler, so the listener hears clicks only while
 * the cell is open. The update and reset methods restyle that button for a from/to account
 * selection driven by the listener's owner.
 */
package com.dalvenia.mobilebanking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.model.CesPeekBalanceAccount;
import com.dalvenia.mobilebanking.util.CurrencyFormatter;
import com.dalvenia.mobilebanking.util.DisplayUtil;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.math.BigDecimal;
import java.util.Locale;

public class AccountCell extends RelativeLayout implements View.OnClickListener {

    /**
     * Kept for resource lookups and dp-to-pixel conversion after construction.
     */
    protected Context       context;

    protected CesPeekBalanceAccount account;

    /**
     * Stored only for callers; nothing in this class reads it.
     */
    private int position;

    /**
     * Guards open and close so a repeated call does nothing instead of re-running the animation.
     */
    private boolean isOpen = false;

    @AndroidView(R.id.firstLine)
    protected TextView titleLine;

    @AndroidView(R.id.secondLine)
    protected TextView subtitleLine;

    @AndroidView
    protected TextView amountLine;

    @AndroidView ( R.id.labelLine )
    protected TextView balanceDescriptionLine;

    @AndroidView
    protected ImageView iconImageView;

    @AndroidView
    protected TextView buttonLabel;

    @AndroidView ( R.id.accountNameContainer )
    protected LinearLayout containerView;

    @AndroidView ( R.id.cellContentView )
    protected LinearLayout contentView;

    @AndroidView
    protected RelativeLayout quickTransferButton;

    /**
     * May stay null; onClick checks before calling it.
     */
    private QuickTransferButtonListener listener;

    public interface QuickTransferButtonListener {

        void onQuickTransferButtonClicked(AccountCell cell);

    }

    public AccountCell(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public AccountCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public AccountCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    protected void init() {
        // Inflating with this as the root adds the layout's children to this RelativeLayout, which
        // autowiring then searches to fill the annotated fields.
        LayoutInflater.from(context).inflate(R.layout.account_cell, this);
        AndroidAutowire.autowireView(this, AccountCell.class, context);
    }

    public void setQuickTransferButtonListener(QuickTransferButtonListener listener) {
        this.listener = listener;
    }

    public void setAccount(CesPeekBalanceAccount account) {
        this.account = account;
        // The account must be set before the update methods run, since they compare against it.
        titleLine.setText(StringUtil.stringCleaning(account.getDisplayName()));
        subtitleLine.setText(account.getDisplayAccountNumber().toLowerCase(Locale.getDefault()));
        BigDecimal displayedBalance = account.getBalanceToDisplay();
        amountLine.setText(CurrencyFormatter.getFTCurrencyInstance().format(displayedBalance));
        balanceDescriptionLine.setText(account.getAccountBalanceDescription());
        // The value is used as a color resource id and resolved through the context's resources.
        int color = account.getDisplayColor();
        amountLine.setTextColor(context.getResources().getColor(color));
        balanceDescriptionLine.setTextColor(context.getResources().getColor(color));
    }

    public CesPeekBalanceAccount getAccount() {
        return this.account;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void openCellAnimated(boolean animated) {
        if ( !isOpen ) {
            isOpen = true;
            // Turns off the row's selector background while the button is exposed.
            setHighlightingEnabled(false);

            quickTransferButton.setOnClickListener(this);

            // The cast to int drops any fractional pixel.
            int newRightMargin = (int) DisplayUtil.convertDpToPixel(48f, context);

            // Assumes the container's parent is a LinearLayout; other layout params would fail
            // this cast.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) containerView.getLayoutParams();
            params.rightMargin = newRightMargin;
            containerView.setLayoutParams(params);

            // A zero duration makes the move take effect at once; fillAfter keeps each view at its
            // end offset.
            int duration = 0;
            if ( animated ) {
                duration = 200;
            }
            // The content moves left and the container moves right by the same pixel amount.
            TranslateAnimation slideLeft = new TranslateAnimation(0, -newRightMargin, 0, 0);
            slideLeft.setFillAfter(true);
            slideLeft.setDuration(duration);

            TranslateAnimation slideRight = new TranslateAnimation(0, newRightMargin, 0, 0);
            slideRight.setFillAfter(true);
            slideRight.setDuration(duration);

            contentView.startAnimation(slideLeft);
            containerView.startAnimation(slideRight);
        }
    }

    public void closeCellAnimated(boolean animated) {
        if ( isOpen ) {
            isOpen = false;

            quickTransferButton.setOnClickListener(null);

            // A zero margin returns the container to its closed layout.
            int newRightMargin = (int) DisplayUtil.convertDpToPixel(0f, context);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) containerView.getLayoutParams();
            // Read before overwriting so the reverse animation starts from the offset the open
            // state left.
            int oldRightMargin = params.rightMargin;
            params.rightMargin = newRightMargin;
            containerView.setLayoutParams(params);

            int duration = 0;
            if ( animated ) {
                duration = 200;
            }
            TranslateAnimation slideLeft = new TranslateAnimation(-oldRightMargin, 0, 0, 0);
            slideLeft.setFillAfter(true);
            slideLeft.setDuration(duration);

            TranslateAnimation slideRight = new TranslateAnimation(oldRightMargin, 0, 0, 0);
            slideRight.setFillAfter(true);
            slideRight.setDuration(duration);

            contentView.startAnimation(slideLeft);
            containerView.startAnimation(slideRight);
        }
    }

    public void updateCellForSelectedFromAccount(CesPeekBalanceAccount selectedFromAccount) {
        // Compares by reference, so only the same account object is treated as the selected
        // source.
        if ( selectedFromAccount == account ) {
            quickTransferButton.setBackgroundResource(R.drawable.quick_transfer_green_p);
            iconImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icn_quicktransfer_selected_green));
        } else {
            buttonLabel.setText(StringUtil.encode("TO"));
        }
    }

    public void updateCellForSelectedToAccount() {
        quickTransferButton.setBackgroundResource(R.drawable.quick_transfer_green_p);
        iconImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icn_quicktransfer_selected_green));
    }

    public void resetQuickTransferButton() {
        quickTransferButton.setBackgroundResource(R.drawable.quick_transfer_green_n);
        iconImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icn_quicktransfer_unselected));
        buttonLabel.setText(StringUtil.encode("FROM"));
    }

    public void setHighlightingEnabled(boolean enabled) {
        if ( enabled ) {
            contentView.setBackgroundResource(R.drawable.list_selector);
        } else {
            contentView.setBackgroundResource(R.drawable.list_selector_none);
        }
    }

    /**
     * Registered only on the quick-transfer button while the cell is open; passing this lets the
     * listener read the account and position.
     */
    @Override
    public void onClick(View v) {
        if ( listener != null ) {
            listener.onQuickTransferButtonClicked(this);
        }
    }

}
