/*
 * Holds a section header row; bind sets the header title text, and does nothing if the view has no
 * such title.
 */
package com.brarario.feature.common.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarario.feature.profile.R

class LargeListSectionViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    fun bind(headerText: String) {
        view.findViewById<TextView>(R.id.header_title)?.text = headerText
    }
}
