/*
 * Supplies TransactionFrequency choices to a spinner-style widget, showing each frequency's
 * displayString. Both the closed view and the drop-down rows come from one shared method, so they
 * look the same. The layout resource must have a TextView as its root, because every inflated or
 * recycled view is cast to one.
 */
package com.brarario.feature.movemoney.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.brarario.feature.movemoney.enums.TransactionFrequency

class TransactionFrequencyArrayAdapter(
    context: Context,
    private val layoutResource: Int,
    private val frequencies: List<TransactionFrequency>,
) : ArrayAdapter<TransactionFrequency>(context, layoutResource, frequencies) {
    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?,
    ): View {
        return createViewFromResource(position, convertView, parent)
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
    ): View {
        return createViewFromResource(position, convertView, parent)
    }

    /**
     * Reuses convertView when one is given, or else inflates the layout without attaching it to
     * parent. A non-TextView root makes either cast throw ClassCastException.
     */
    private fun createViewFromResource(
        position: Int,
        convertView: View?,
        parent: ViewGroup?,
    ): View {
        val view: TextView
        if (convertView == null) {
            view =
                LayoutInflater.from(context)
                    .inflate(layoutResource, parent, false) as TextView
        } else {
            view = convertView as TextView
        }

        // Text is read from the list passed to the constructor, indexed directly by position.
        view.text = frequencies[position].displayString
        return view
    }
}
