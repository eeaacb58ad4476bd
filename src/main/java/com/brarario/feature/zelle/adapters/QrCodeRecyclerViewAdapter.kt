/*
 * Shows each QR code item as a card and adds print and share actions for it. Each ViewHolder
 * inflates two layouts: the visible card and a separate print view. Binding writes the same name
 * and the same decoded bitmap into both. The print button draws the print view into a fixed-size
 * bitmap, then hands it to PrintManager through a one-page PdfDocument adapter. The share button
 * draws the print view at screen width, saves it as a JPEG in MediaStore and opens a share
 * chooser.
 */
package com.brarario.feature.zelle.adapters

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintManager
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.zelle.ZelleResources
import com.brarario.feature.zelle.model.QrCodeItem
import com.brarario.feature.zelle.model.TokenType
import com.brarario.feature.zelle.utils.Formatters
import java.io.FileOutputStream
import java.util.Base64

internal class QrCodeRecyclerViewAdapter : RecyclerView.Adapter<QrCodeRecyclerViewAdapter.ViewHolder>() {

    /**
     * Every assignment calls notifyDataSetChanged and does no diffing, so even an identical list
     * rebinds every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    var codes: List<QrCodeItem> = listOf()
        set(newQrCodes) {
            field = newQrCodes
            notifyDataSetChanged()
        }

    /**
     * printView is inflated with attachToRoot false, and nothing here adds it to a parent. It only
     * gets a size when printToPDF or shareQrCode measures and lays it out.
     */
    internal inner class ViewHolder(itemView: View, val printView: View) : RecyclerView.ViewHolder(itemView) {
        val name = itemView.findViewById<TextView>(ZelleResources.id.qrCodeName)
        val tokenDisplay = itemView.findViewById<TextView>(ZelleResources.id.qrCodeToken)
        val description = itemView.findViewById<TextView>(ZelleResources.id.qrCodeAcctDesc)
        val qrCode = itemView.findViewById<ImageView>(ZelleResources.id.myCode)
        val printButton = itemView.findViewById<View>(ZelleResources.id.printGroup)
        val shareButton = itemView.findViewById<View>(ZelleResources.id.shareGroup)
        /**
         * These three lookups search printView, not itemView, so they are empty unless the print
         * layout has these ids.
         */
        val printName = printView.findViewById<TextView>(ZelleResources.id.printViewName)
        val printCode = printView.findViewById<ImageView>(ZelleResources.id.printViewCode)
        val printContainer = printView.findViewById<View>(ZelleResources.id.printViewContainer)
    }

    /**
     * Each holder gets its own print view, which stays with the holder when it is recycled.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                ZelleResources.layout.qr_code_item_view,
                parent,
                false
            ),
            LayoutInflater.from(parent.context).inflate(
                ZelleResources.layout.print_qr_code,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val item: QrCodeItem = codes[position]
        val qrCodeResponse = item.qrCodeResponseItem
        // isNullOrEmpty is also true when qrCodeResponse itself is null. A business name takes
        // precedence; otherwise first and last name, joined by a space, go on both the card and
        // the print view.
        if (qrCodeResponse?.businessName.isNullOrEmpty()) {
            val recipientFullName = "${qrCodeResponse?.firstName} ${qrCodeResponse?.lastName}"
            holder.name.text = recipientFullName
            holder.printName.text = recipientFullName
        } else {
            holder.name.text = qrCodeResponse?.businessName
            holder.printName.text = qrCodeResponse?.businessName
        }
        holder.description.text = context.getString(
            ZelleResources.string.deposit_to_account,
            item.depositToText,
        )
        holder.tokenDisplay.apply {
            // Only MOBILE and SMS tokens go through formatPhoneNumber; any other token type is
            // shown as stored.
            text = if (item.tokenType == TokenType.MOBILE || item.tokenType == TokenType.SMS) {
                qrCodeResponse?.token?.let { Formatters.formatPhoneNumber(it) }
            } else {
                qrCodeResponse?.token
            }
        }
        // Malformed Base64 gives null instead of throwing. BitmapFactory also returns null for
        // bytes that are not an image, so in either case both image views are cleared.
        val imageBytes = item.qrCodeResponseItem?.qrEncodedStr?.let { try { Base64.getDecoder().decode(it) } catch (e: IllegalArgumentException) { null } }
        val decodedImage = imageBytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        holder.qrCode.setImageBitmap(decodedImage)
        holder.printCode.setImageBitmap(decodedImage)
        // Listeners are set again on every bind, so a recycled holder prints and shares its
        // current item's views.
        holder.printButton.setOnClickListener {
            printToPDF(holder.printContainer)
        }
        holder.shareButton.setOnClickListener {
            shareQrCode(holder.printView, holder.itemView.context)
        }
    }

    override fun getItemCount(): Int = codes.size

    /**
     * The view is measured at exactly 1275 by 1650 pixels. The bitmap is captured here, before the
     * print dialog opens, so later binds do not change the page that gets written.
     */
    private fun printToPDF(view: View) {
        // Letter size (8.5 x 11 in) at 150 dpi
        view.measure(
            View.MeasureSpec.makeMeasureSpec(1275, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1650, View.MeasureSpec.EXACTLY)
        )
        // Without layout, the children have no positions and draw renders nothing useful.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        val viewBitmap = Bitmap.createBitmap(1275, 1650, Bitmap.Config.ARGB_8888)
        val bitmapCanvas = Canvas(viewBitmap)
        // The white fill is painted first, so transparent areas of the layout come out white.
        bitmapCanvas.drawColor(Color.WHITE)
        view.draw(bitmapCanvas)

        val printManager =
            view.context.getSystemService(Context.PRINT_SERVICE) as PrintManager

        // The adapter ignores the requested attributes. onLayout always reports a one-page
        // document as changed, and onWrite always writes that single page.
        val printAdapter = object : PrintDocumentAdapter() {
            override fun onLayout(
                oldAttributes: PrintAttributes?,
                newAttributes: PrintAttributes?,
                cancellationSignal: CancellationSignal?,
                callback: PrintDocumentAdapter.LayoutResultCallback?,
                extras: Bundle?
            ) {
                val info = PrintDocumentInfo.Builder("zelle_qr_code.pdf")
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .setPageCount(1)
                    .build()

                callback?.onLayoutFinished(info, true)
            }

            override fun onWrite(
                pages: Array<out PageRange>?,
                destination: ParcelFileDescriptor?,
                cancellationSignal: CancellationSignal?,
                callback: WriteResultCallback?
            ) {
                val pdfDocument = PdfDocument()
                // PdfDocument page sizes are in PostScript points, so the page is declared as 1275
                // by 1650 points, matching the bitmap's pixel size.
                val pageInfo =
                    PdfDocument.PageInfo.Builder(viewBitmap.width, viewBitmap.height, 1).create()
                val page = pdfDocument.startPage(pageInfo)

                page.canvas.drawBitmap(viewBitmap, 0f, 0f, null)
                pdfDocument.finishPage(page)

                val fileDescriptor = destination?.fileDescriptor
                pdfDocument.writeTo(FileOutputStream(fileDescriptor))
                pdfDocument.close()

                // The requested page ranges are echoed back as written.
                callback?.onWriteFinished(pages)
            }
        }

        // These are the starting attributes for the print job: North American letter, no margins
        // and 300 by 300 dpi.
        val printAttrs = PrintAttributes.Builder()
            .setMediaSize(PrintAttributes.MediaSize.NA_LETTER)
            .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
            .setResolution(PrintAttributes.Resolution("print", "Print", 300, 300))
            .build()

        printManager.print("Zelle QR Code", printAdapter, printAttrs)
    }

    /**
     * The print view is sized to the screen width, with a height of width times the ratio. For
     * example, 1080 px wide gives 1402.597, which truncates to 1402 px.
     */
    private fun shareQrCode(view: View, context: Context) {
        val screenWidth = context.resources.displayMetrics.widthPixels
        // Height of the shared image relative to its width
        val aspectRatio = 1.2987013f

        view.measure(
            View.MeasureSpec.makeMeasureSpec(
                screenWidth, View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(
                (screenWidth * aspectRatio).toInt(), View.MeasureSpec.EXACTLY
            )
        )

        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        val bitmap =
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)

        // The millisecond timestamp gives repeated shares distinct display names.
        val imageTitle = "My_QR_Code_${System.currentTimeMillis()}"
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, imageTitle)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        }

        val masterContext = view.context.applicationContext
        val contentResolver = masterContext.contentResolver
        // insert can return null; then nothing is written and no chooser appears.
        val uri = contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues
        )

        if (uri != null) {
            // The JPEG is written at quality 100. The inserted image stays in MediaStore after
            // sharing, because nothing here deletes it.
            val outputStream = contentResolver.openOutputStream(uri)
            outputStream?.apply {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, this)
                this.close()
            }

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_STREAM, uri)
            }
            val chooser = Intent.createChooser(shareIntent, "Share Image")
            view.context.startActivity(chooser)
        }
    }
}
