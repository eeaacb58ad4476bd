/*
 * Holds a day cell's binding and uses the binding's root view as the holder's item view.
 */
package calendar;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.DayBinding;

public final class DayViewHolder extends RecyclerView.ViewHolder {
    public final DayBinding binding;
    public DayViewHolder(DayBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
