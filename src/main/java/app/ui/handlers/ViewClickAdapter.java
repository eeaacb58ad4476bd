/*
 * Click listener that passes each click, together with the stored J8.a_2, to one of two handlers
 * picked by selector. A selector of 0 goes to LowerDrawerTwoButtonsItemView.attachLeftButtonClick,
 * and any other value goes to onBackArrowClicked on CarouselComponent.Companion.
 */
package app.ui.handlers;

import android.view.View;

import com.brarario.feature.balancetransfer.fragments.views.itemviews.LowerDrawerTwoButtonsItemView;
import com.brarario.feature.zelle.components.CarouselComponent;

public final class ViewClickAdapter implements View.OnClickListener {
    public final J8.a_2 item;
    public final int selector;

    /**
     * The selector is fixed at construction, so each instance always takes the same branch in
     * onClick.
     */
    public ViewClickAdapter(J8.a_2 function0, int newLeadingZeros) {
        this.selector = newLeadingZeros;
        this.item = function0;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.selector;
        J8.a_2 function0 = this.item;
        switch (i) {
            case 0:
                LowerDrawerTwoButtonsItemView.attachLeftButtonClick(view, function0);
                return;
            default:
                ((CarouselComponent.Companion) null).onBackArrowClicked(view, function0);
                return;
        }
    }
}
