/*
 * Gives subclasses a shared scrolling layout: each subclass names its own layout, which is
 * inflated into the scrollable area before autowiring so its views can be bound.
 */
package com.dalvenia.mobilebanking.fragment.pendingaction;

import android.view.View;
import android.view.ViewGroup;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.lanlevel.fth.R;

@AndroidLayout(R.layout.pending_action_scroll_view_base_fragment)
public abstract class PendingActionScrollViewBaseFragment extends PendingActionBaseFragment
{
   @Override
   protected void autowireViews(View contentView)
   {
      ViewGroup scrollableContentArea = (ViewGroup)contentView.findViewById(R.id.scrollableContentArea);
      View.inflate(getActivity(), scrollableContentResource(), scrollableContentArea);
      // Comes after the inflate so that the subclass layout's views are already in the tree when
      // autowiring looks them up.
      super.autowireViews(contentView);
   }

   /**
    * Layout resource that the base class inflates into scrollableContentArea.
    */
   public abstract int scrollableContentResource();
}
