package com.brarario.feature.common.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvenia.mobilebanking.ftbcore.extensions.formatMaskedAccount
import com.brarario.feature.profile.R

/**
 * Shows each string of list as one text row, formatting it with formatMaskedAccount before
 * display; the list is fixed at construction and the rows have no click handling.
 */
class RadioListItemAdapter(val list: List<String>) :
    RecyclerView.Adapter<RadioListItemAdapter.MyViewHolder>() {

    /**
     * The text view is looked up once per holder rather than on every bind.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.circle_check_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.radio_button_list_item, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.title.text = list[position].formatMaskedAccount()
    }

    override fun getItemCount(): Int {
        return list.size
    }


}
