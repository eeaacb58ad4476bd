/*
 * Shows a transaction's front and back images, held as Base64 strings in the view model's
 * transactionImage item. Tapping the title flips between the two sides, and the save button asks
 * for storage permission and writes the side on screen as a PNG into the public Downloads folder.
 * The title text doubles as state: it names the side a tap will show next, so setupImageView,
 * getImagePath and downloadImage all compare it with the flip_back string. Each observed item goes
 * through setupImageView, which decodes and displays the bitmap and then flips the title.
 */
package com.brarario.feature.dashboard.ui.transactions

import android.Manifest
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import appbar.FTDSCollapsingAppBar
import com.brarario.feature.dashboard.R
import com.brarario.feature.dashboard.databinding.TransactionImageviewBinding
import com.brarario.feature.dashboard.network.model.ViewImageItem
import com.brarario.feature.dashboard.network.transactiondetail.TransactionDetailRepositoryImpl
import com.brarario.feature.dashboard.ui.base.DashboardBaseFragment
import com.brarario.feature.dashboard.ui.transactions.viewmodel.TransactionImageDownloadViewModel
import java.io.FileOutputStream
import toast.FTDSToast
import viewbinding.viewBinding
import app.viewmodel2.activityViewModelBuilder
import window.AppBarHostActivity

class TransactionImageViewFragment :
    DashboardBaseFragment(R.layout.transaction_imageview) {
    private val binding by viewBinding(TransactionImageviewBinding::bind)
    /**
     * Null when the host activity is not an AppBarHostActivity, and then onViewCreated leaves the
     * app bar untouched.
     */
    private val hostActivity by lazy {
        requireActivity() as? AppBarHostActivity
    }

    /**
     * Registered in a field initializer so it exists before the fragment starts, as the Activity
     * Result API requires; a result map without the key counts as a denial.
     */
    private val storageRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { value ->
            if (value.getOrDefault(Manifest.permission.WRITE_EXTERNAL_STORAGE, false))
                downloadImage()
            else
                toastMessage(getString(R.string.storage_permission_declined))
        }

    /**
     * Built through activityViewModelBuilder, whose lambda supplies the instance with a new
     * TransactionDetailRepositoryImpl.
     */
    private val transactionImageDownloadViewModel: TransactionImageDownloadViewModel by activityViewModelBuilder {
        TransactionImageDownloadViewModel(
            TransactionDetailRepositoryImpl()
        )
    }

    /**
     * Saves the side on screen: a title of flip_back means the front is shown, so the front image
     * goes to front.png; otherwise the back image goes to back.png. An existing file of that name
     * is overwritten.
     */
    private fun downloadImage() {
        val viewType =
            if (binding.title.text.equals(getString(R.string.flip_back))) IMAGE_VIEW_FRONT else IMAGE_VIEW_BACK
        val imagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            .path + "/" + viewType + ".png"
        try {
            val bitmap =
                getBitmap(getImagePath(!binding.title.text.equals(getString(R.string.flip_back))))
            // An empty string for that side gives a null bitmap, and then nothing is written and
            // no toast appears.
            if (bitmap != null) {
                FileOutputStream(imagePath).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                }
                toastMessage(getString(R.string.image_saved))
            }
        } catch (e: Exception) {
            toastMessage(getString(R.string.image_saved_failed))
        }
    }

    /**
     * Decodes the text as Base64 with default flags, decodes those bytes as an image and returns a
     * bitmap made from it; empty input yields null.
     */
    private fun getBitmap(imageString: String): Bitmap? {
        if (imageString.isNotEmpty()) {
            val imageBytes = Base64.decode(imageString, 0)
            return Bitmap.createBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size))
        }
        return null
    }

    /**
     * Returns the Base64 image data for the chosen side, or an empty string when there is no item
     * or that side is null.
     */
    private fun getImagePath(isBack: Boolean): String {
        var path = ""
        if (isBack)
            path = transactionImageDownloadViewModel.transactionImage.value?.backImage ?: ""
        else
            path = transactionImageDownloadViewModel.transactionImage.value?.frontImage ?: ""
        return path
    }

    /**
     * Shows the side the title names, then switches the title. For example, a title of flip_back
     * shows the back image and becomes flip_front. A title matching neither string shows the front
     * and becomes flip_front. With no bitmap, the title stays and a not-found toast appears.
     */
    private fun setupImageView() {
        val bitmap =
            getBitmap(getImagePath(binding.title.text.equals(getString(R.string.flip_back))))
        if (bitmap != null) {
            binding.image.setImageBitmap(bitmap)
            if (binding.title.text.equals(getString(R.string.flip_front)))
                binding.title.text = getString(R.string.flip_back)
            else
                binding.title.text = getString(R.string.flip_front)
        } else
            toastMessage(getString(R.string.image_not_found))
    }

    private fun setupLayout() = with(binding) {
        imgFlip.setImageDrawable(
            ContextCompat.getDrawable(
                title.context,
                R.drawable.ic_arrow_flip_primary
            )
        )

        imgSave.setImageDrawable(
            ContextCompat.getDrawable(
                saveImage.context,
                R.drawable.ic_save_n
            )
        )

        close.setOnClickListener {
            findNavController().navigateUp()
        }
        title.setOnClickListener {
            setupImageView()
        }
        saveImage.setOnClickListener {
            storageRequest.launch(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
        }

        transactionImageDownloadViewModel.run {
            // Every non-null item redraws the image and toggles the title again. Without a back
            // image, the title and flip icon are hidden, so the user cannot flip.
            transactionImage.observe(viewLifecycleOwner) { item: ViewImageItem? ->
                item?.run {
                    if (backImage.isNullOrEmpty()) {
                        binding.title.visibility = View.GONE
                        binding.imgFlip.visibility = View.GONE
                    }

                    setupImageView()
                }
            }
        }
    }

    /**
     * Every message, whether success or failure, gets the same informational style, check icon and
     * 4000 ms duration.
     */
    private fun toastMessage(message: String) {
        FTDSToast.Builder(requireContext()).apply {
            setType(FTDSToast.Type.INFORMATIONAL)
            labelText = message
            duration = 4000L
            leftIconDrawable = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_check_circle
            )
        }.build().show()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape stretches the image to fill the view, ignoring its aspect ratio; other
        // orientations show it unscaled and centred.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            binding.image.scaleType = ImageView.ScaleType.FIT_XY
        else
            binding.image.scaleType = ImageView.ScaleType.CENTER
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collapses the app bar and clears its title, navigation icon and centre icon; the
        // screen's own close button navigates up instead.
        hostActivity?.appBar?.apply {
            setExpanded(false)
            type = FTDSCollapsingAppBar.Type.STANDARD
            title = ""
            toolbar?.navigationIcon = null
            toolbar?.apply {
                // Toolbar navigation does nothing on this screen
                setNavigationOnClickListener {
                }
            }
            centerIcon = null
        }
        // Must run from here, because it binds views and observes with viewLifecycleOwner.
        setupLayout()
    }

    companion object {
        const val IMAGE = "image"
        const val IMAGE_VIEW_BACK = "back"
        const val IMAGE_VIEW_FRONT = "front"
    }
}
