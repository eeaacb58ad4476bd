/*
 * Slides an account details panel up and down by changing its bottom margin and running view
 * animations. A background behind it fades between clear and 0.6 alpha. afterAutowire works out a
 * closed and an opened margin from the display height. showDetails and hideDetails move the panel
 * to one of those margins, either at once through moveDetails or over 250 ms through
 * animateDetailContainer and animateBackground. The shared moving flag blocks new moves while the
 * panel animates, and lastAlpha carries the background's current alpha from one fade to the next.
 */
package com.dalvenia.mobilebanking.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.dalvenia.mobilebanking.util.DisplayUtil;

public class AccountDetailsFragmentGingerbread extends AccountDetailsFragment implements View.OnTouchListener{
    // region saved fields
    @SaveInstance
    protected int closedBottomPadding;
    /**
     * Both margins are saved with the instance state. Both are negative, and the opened one is the
     * larger.
     */
    @SaveInstance
    protected int openedBottomPadding;
    // endregion

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        initialAccountValue();
        setupAccount();

        Point displaySize = DisplayUtil.getDisplaySize(getActivity().getWindowManager().getDefaultDisplay());

        // For example, a 1920-pixel display with the bars converting to 132 and 144 pixels gives
        // height 1788 and maxDisplayHeight about 1129.4. That yields closedBottomPadding -1644
        // and, after truncation toward zero, openedBottomPadding -514.
        float actionbarHeight = DisplayUtil.convertDpToPixel(44, getActivity());
        float detailBarHeight = DisplayUtil.convertDpToPixel(48, getActivity());
        float height = displaySize.y - actionbarHeight;
        maxDisplayHeight = displaySize.y / 1.7f;
        // The closed margin moves the panel down by the available height minus the detail bar
        // height. Opening raises it by maxDisplayHeight.
        closedBottomPadding = -(int)(height - detailBarHeight);
        openedBottomPadding = (int)(closedBottomPadding + maxDisplayHeight);
        setInitialPosition(height, closedBottomPadding);
        initListView(savedInstanceState);
        initialAccountDetailsLoad(savedInstanceState);
        setupBackgroundView();

        // Applied last, after the list and details are set up, and only to the opened margin.
        openedBottomPadding -= adjustmentForShortList;
    }

    @Override
    protected void initAccountDetails(Bundle savedInstanceState){
        float listViewSize = setupListView(savedInstanceState);
        // Details count as enabled only when the list setup returns a positive size, and the
        // options menu follows the same flag.
        accountDetailsEnabled = listViewSize > 0.0f;
        setupHeaderView();
        setHasOptionsMenu(accountDetailsEnabled);
    }

    // region Visibility
    @Override
    public void hideDetails(boolean animated) {
        // Calls made while an animated move is running are ignored, so the panel is never sent
        // toward two destinations at once.
        if ( !moving ) {
            offScreen = true;
            if (animated) {
                animateBackground(false);
                animateDetailContainer(closedBottomPadding);
            } else {
                moveDetails(closedBottomPadding, false);
            }
        }
    }

    @Override
    public void showDetails(boolean animated) {
        if ( !moving ) {
            offScreen = false;
            if (animated) {
                animateBackground(true);
                animateDetailContainer(openedBottomPadding );
            } else {
                moveDetails(openedBottomPadding , true);
            }
        }
    }

    @Override
    protected void moveDetails(float destination, boolean darken) {
        // Without animation, the background alpha and the margin are set directly.
        setAlpha(darken ? 0.6f : 0.0f);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) accountDetails.getLayoutParams();
        layoutParams.bottomMargin = (int)destination;
        accountDetails.setLayoutParams(layoutParams);
    }

    @Override
    protected void animateBackground(final boolean darken) {
        final float toAlpha = darken ? 0.6f : 0.0f;
        final float fromAlpha = lastAlpha;
        // Made visible first so the fade can be seen even if the background had been hidden at
        // zero alpha.
        setAccountDetailsBackground(View.VISIBLE);

        final AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(250);
        // Fill-after keeps the final alpha once the animation ends.
        animation.setFillAfter(true);

        animation.setInterpolator(new DecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Recorded as the start point for the next fade. Fading out ends by hiding the
                // background through setAlpha(0).
                lastAlpha = toAlpha;
                if (!darken) {
                    setAlpha(0.0f);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) { } });
        accountDetailsBackground.startAnimation(animation);
    }


    @Override
    protected void animateDetailContainer(final float destination){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) accountDetails.getLayoutParams();

        // The translation covers the margin change. Moving from -1644 to -514 gives -1130, so the
        // view slides 1130 pixels up, and the real margin is set only when the animation ends.
        int diference = layoutParams.bottomMargin - (int)destination;
        TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, (float)diference);
        animation.setDuration(250);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // moving stays true from start to end, which makes showDetails and hideDetails
                // ignore calls in between.
                moving = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation emptyAnimation = new TranslateAnimation(
                        Animation.ABSOLUTE, 0f,
                        Animation.ABSOLUTE, 0f,
                        Animation.ABSOLUTE, 0f,
                        Animation.ABSOLUTE, 0f);
                emptyAnimation.setDuration(1);

                // If no animation is running then the view snaps back to its original position
                //  for some reason.  I'll make a blank animation that keeps the view in its new postion
                //  so that when the other animation is cleared it doesn't jump a few pixels back
                //  to its old layout.
                accountDetails.startAnimation(emptyAnimation);
                accountDetails.clearAnimation();

                // The margin is committed here so the layout matches where the animation left the
                // view.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) accountDetails.getLayoutParams();
                layoutParams.bottomMargin = (int)destination;
                accountDetails.setLayoutParams(layoutParams);

                moving = false;
            }
        });
        accountDetails.startAnimation(animation);
    }

    @Override
    protected void setAlpha(float alpha) {
        // Holds the background at a fixed alpha with a 1 ms animation that fills after, instead of
        // setting a property on the view.
        AlphaAnimation blankAnimation = new AlphaAnimation(alpha,alpha);
        blankAnimation.setDuration(1);
        blankAnimation.setFillAfter(true);
        accountDetailsBackground.startAnimation(blankAnimation);
        lastAlpha = alpha;
        if (alpha > 0.0f) {
            setAccountDetailsBackground(View.VISIBLE);
        }
        else {
            // At zero alpha the background is hidden and its holding animation is cleared.
            setAccountDetailsBackground(View.GONE);
            accountDetailsBackground.clearAnimation();
        }
    }
    // endregion
}
