package com.dalvenia.mobilebanking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.util.DisplayUtil;
import com.dalvenia.mobilebanking.util.StringUtil;

/**
 * Progress bar with one equal-width button per state. Past states are clickable and report their
 * state; the current state is highlighted.
 */
public class LabeledProgressView extends PendingActionProgressView {
    private Enum<?>[] progressItems;
    private OnClickListener progressClickListener;

    public LabeledProgressView(Context context) {
        super(context);
    }

    public LabeledProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabeledProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets a listener to receive notification when a step in the progress indicator is clicked.
     * Only past steps can be clicked; the current step and future steps are disabled.
     * @param l
     */
    public void setProgressOnClickListener(OnClickListener l) {
        this.progressClickListener = l;
    }

    /**
     * Set the array of all of the items that will be used as progress indicators.  The array
     * should contain at least one element to provide a string for at least step one.
     * @param progressStateArray
     */
    public void setStateItems(Enum<?>[] progressStateArray) {
        // Must be called before setCurrentStep or setCurrentState. A null array throws here when
        // its length is read. The array reference is kept as given.
        this.progressItems = progressStateArray;
        setTotalSteps(progressItems.length);
    }

    /**
     * @return the item at the index of the current step
     */
    public Enum<?> getCurrentTransferState() {
        return progressItems[getCurrentStep()];
    }

    @Override
    public void setCurrentStep(int step) {
        // step is 1-based and must lie within 1..length, or the lookup below throws.
        super.setCurrentStep(step);

        // Get the current progress step.  Steps start at index 1 but arrays start at index 0.  Subtract one.
        final Enum<?> progressState = progressItems[step - 1];

        // All buttons are rebuilt on every call, so listeners and colors never carry over from the
        // previous step.
        removeAllViews();

        for (final Enum<?> state : progressItems) {
            Button transferButton = new Button(getContext());
            // Zero width with weight 1 splits the row evenly among the buttons.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            transferButton.setLayoutParams(params);
            transferButton.setText(StringUtil.encode(state.toString()));
            transferButton.setTextSize(11);
            transferButton.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            int paddingTopPx = (int) DisplayUtil.convertDpToPixel(8, getContext());
            transferButton.setPadding(0, paddingTopPx, 0, 0);
            transferButton.setTextColor(getContext().getResources().getColorStateList(R.drawable.progress_bar_text_color));
            transferButton.setBackgroundResource(R.drawable.progress_bar_bg);
            
            // Past and future are decided by enum ordinal, not array position, so the array must
            // follow declaration order. Example: current ordinal 2 makes ordinals 0 and 1
            // clickable, 2 disabled and highlighted, and 3 and up disabled.
            if (progressState.ordinal() - state.ordinal() <= 0) {
            	transferButton.setEnabled(false);
            	
            	if(progressState.ordinal() - state.ordinal() == 0) {
            		// A fixed color replaces the color state list, so the current step keeps its
            		// highlight while disabled.
            		transferButton.setTextColor(getContext().getResources().getColor(R.color.dalvenia_progress_hot_box));
            	}
            } else {
                transferButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (progressClickListener != null) {
                            progressClickListener.onClick(state);
                        }
                    }
                });
            }

            addView(transferButton);
        }
    }

    /**
     * This method will find out exactly which index a state resides
     * and set the step to that index.
     * @param state
     */
    public void setCurrentState(Enum<?> state) {
        // Matches by identity and the first match wins. A state not in the array leaves the step
        // unchanged.
        for (int i = 0; i < progressItems.length; i++) {
            Enum<?> checkState = progressItems[i];
            if (state == checkState) {
                setCurrentStep(i + 1);
                break;
            }
        }
    }

    @Override
    protected int getCenterOffsetPixels() {
        // Converts 8dp to pixels and truncates, e.g. 16px at density 2.
        float density = DisplayUtil.convertDpToPixel(8, DalveNiaApplication.getContext());
        return (int) density;
    }

    @Override
    protected void init() {
        // Horizontal orientation places the step buttons side by side.
        super.init();
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public static interface OnClickListener {
        void onClick(Enum<?> state);
    }
}
