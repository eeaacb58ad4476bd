/*
 * Shows QR code cards, one per QrCodeItem, each with a display name, the token, the deposit
 * account text and a QR image decoded from Base64. Assigning codes rebinds the whole list. Every
 * card's click goes to the single listener given at construction.
 */
package com.brarario.feature.zelle.adapters

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.model.QrCodeItem
import com.brarario.feature.zelle.model.TokenType
import com.brarario.feature.zelle.model.network.QrResponseItem
import com.brarario.feature.zelle.utils.Formatters
import java.util.Base64

internal class PreferencesQrCodeAdapter (
    private val navigateOnClick: View.OnClickListener
) : RecyclerView.Adapter<PreferencesQrCodeAdapter.ViewHolder> () {

    /**
     * Any assignment triggers a full rebind rather than per-item change events, so even an equal
     * list redraws every row.
     */
    var codes: List<QrCodeItem> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.prefsQrCodeName)
        val tokenDisplay: TextView = itemView.findViewById(R.id.prefsQrCodeToken)
        val description: TextView = itemView.findViewById(R.id.prefsQrCodeAcctDesc)
        val qrCode: ImageView = itemView.findViewById(R.id.prefsMyCode)
        val qrCard: View = itemView.findViewById(R.id.prefsQrCard)
    }

    override  fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.qr_code_code_prefs_item_view, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val item = codes[position]
        // An empty or missing business name falls back to first and last name joined by a space.
        if (item.qrCodeResponseItem?.businessName.isNullOrEmpty()) {
            val name = "${item.qrCodeResponseItem?.firstName} ${item.qrCodeResponseItem?.lastName}"
            holder.name.text = name
        }else {
            holder.name.text = item.qrCodeResponseItem?.businessName
        }
        holder.description.text = context.getString(R.string.deposit_to_account, item.depositToText)
        // Only mobile and SMS tokens go through the phone number formatter; other token types show
        // the raw token.
        val tokenText = if (item.tokenType == TokenType.MOBILE || item.tokenType == TokenType.SMS) {
            item.qrCodeResponseItem?.token?.let { Formatters.formatPhoneNumber(it) }
        } else {
            item.qrCodeResponseItem?.token
        }
        holder.tokenDisplay.text = tokenText


        // Malformed Base64 yields null instead of throwing, so the bind continues and the card
        // shows no image.
        val imageByteArr = item.qrCodeResponseItem?.qrEncodedStr?.let { try { Base64.getDecoder().decode(it) } catch (e: IllegalArgumentException) { null } }
        // decodeByteArray returns null for bytes it cannot decode. A null bitmap clears the
        // ImageView, so a reused holder does not keep the previous row's image.
        val qrCodeBitmap = imageByteArr?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        holder.qrCode.setImageBitmap(qrCodeBitmap)

        holder.qrCard.setOnClickListener(navigateOnClick)
    }

    override fun getItemCount(): Int {
        return codes.size
    }


}
