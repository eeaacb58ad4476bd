/*
 * Shows one page for each ExploreFeatureScreen in the given list. Each position's view type is
 * that screen's enum ordinal, which onCreateViewHolder maps back to the screen to build and set up
 * its holder, so binding does nothing.
 */
package com.brarario.feature.pointofentry.support.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.pointofentry.databinding.PoeExploreContentBinding
import com.brarario.feature.pointofentry.support.model.ExploreFeatureScreen

internal class ExploreFeaturesRecyclerViewAdapter(
	private val screens: List<ExploreFeatureScreen>,
) : RecyclerView.Adapter<ExploreFeaturesViewHolder>() {

	// Nothing to bind; each holder is set up when it is created
	override fun onBindViewHolder(holder: ExploreFeaturesViewHolder, position: Int) {}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExploreFeaturesViewHolder {
		val headerType: ExploreFeatureScreen = ExploreFeatureScreen.values()[viewType]
		val holder =
			ExploreFeaturesViewHolder(
				binding =
					PoeExploreContentBinding.inflate(
						LayoutInflater.from(parent.context),
						parent,
						false,
					),
				screen = headerType,
				context = parent.context,
			)
		holder.setupView()
		return holder
	}

	override fun getItemCount() = screens.size

	/**
	 * Each screen gets its own view type. For example, a screen with ordinal 2 gives type 2, and
	 * values()[2] returns that same screen.
	 */
	override fun getItemViewType(position: Int) = screens[position].ordinal
}
