/*
 * ViewHolder that keeps the callout screen binding, with the binding's root view passed to the
 * base as the item view.
 */
package feature.callout2;

import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.newfeaturecallouts.databinding.NewFeatureCalloutScreenBinding;

public final class CalloutViewHolder extends RecyclerView.ViewHolder {
   public final NewFeatureCalloutScreenBinding binding;

   public CalloutViewHolder(NewFeatureCalloutScreenBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }
}
