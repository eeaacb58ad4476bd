package photo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import logging.Logger
import models.sheet.FTDSBottomSheetOptions
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener
import java.io.File

/**
 * A fragment that lets the user give something a photo: a bottom sheet offers taking a photo with
 * the camera (when the device has one), choosing one from the library, and removing the current
 * one. A taken or chosen photo goes through the crop screen ([ImageCroppingActivity]) when
 * [shouldAllowImageCropping] says so, and is kept under [maxImageFileBytes]. The result reaches
 * the screens hosted here through [photoViewModel].
 */
abstract class FTDSPhotoPickerFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId),
    FTDSBottomSheetListener {

    /** The most bytes a picked photo may take; larger ones are recompressed. */
    open var maxImageFileBytes: Int = ImageCroppingActivity.MAX_BYTE_LIMIT

    /** Whether a taken or chosen photo is cropped before it is used. */
    open fun shouldAllowImageCropping(): Boolean = true

    /** The picked photos (null: removed). */
    val photoViewModel: PhotoViewModel by viewModels()

    /** Keeps the camera's target file across process death while the camera app is open. */
    private val tempFileViewModel: TempFileViewModel by lazy {
        ViewModelProvider(this, PhotoPickerViewModelFactory(this, arguments, this))[TempFileViewModel::class.java]
    }

    private lateinit var takePictureLauncher: ActivityResultLauncher<Uri>
    private lateinit var galleryLauncher: ActivityResultLauncher<Intent>
    private lateinit var cropLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) {
            handlePickerResult(this, it)
        }
        galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onGalleryResult(this, it)
        }
        cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onCropResult(it)
        }
    }

    /** Shows the photo options sheet under the given title. */
    fun showPhotoSelectionBottomSheet(@StringRes photoCaptureTitleResId: Int) {
        FTDSBottomSheetDialogFragment.newInstance(
            FTDSBottomSheetOptions.Builder(
                requireContext(),
                titleText = getString(photoCaptureTitleResId),
                contentViewResId = R.layout.ftds_photo_picker_options,
            ).build()
        ).showFrom(this, PHOTO_SELECTION_SHEET_TAG)
    }

    /**
     * Binds the options sheet once its content is loaded (from the host's onContentViewLoaded):
     * the camera option only on devices with a camera, the remove option only while a photo of the
     * user's own is shown.
     */
    fun setupPhotoSelectionBottomSheet(view: View, ftdsSheet: FTDSBottomSheetDialogFragment, customImageVisible: Boolean) {
        val takePhoto = view.findViewById<View>(R.id.photoOptionTakePhoto)
        val choosePhoto = view.findViewById<View>(R.id.photoOptionChoosePhoto)
        val removePhoto = view.findViewById<View>(R.id.photoOptionRemovePhoto)
        takePhoto?.visibility = if (hasCameraFeature(this)) View.VISIBLE else View.GONE
        removePhoto?.visibility = if (customImageVisible) View.VISIBLE else View.GONE
        takePhoto?.setOnClickListener { onBottomSheetOptionClicked(this, ftdsSheet, it) }
        choosePhoto?.setOnClickListener { onGalleryClick(this, ftdsSheet, it) }
        removePhoto?.setOnClickListener { onRemoveClick(this, ftdsSheet, it) }
    }

    private fun takePhoto() {
        val context = requireContext()
        val file = File.createTempFile(TEMP_PHOTO_PREFIX, ".jpg", context.cacheDir)
        tempFileViewModel.tempFileNameChanged(file.name)
        try {
            takePictureLauncher.launch(FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file))
        } catch (e: Exception) {
            // No camera app or no file provider: nothing is taken.
            Logger.error(e.message)
        }
    }

    private fun choosePhoto() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        try {
            galleryLauncher.launch(intent)
        } catch (e: Exception) {
            Logger.error(e.message)
        }
    }

    /** A picked image: to the crop screen, or straight to a size-limited file. */
    private fun usePickedImage(uri: Uri) {
        if (shouldAllowImageCropping()) {
            cropLauncher.launch(
                Intent(requireContext(), ImageCroppingActivity::class.java)
                    .putExtra(ImageCroppingActivity.IMAGE_URI_KEY, uri)
                    .putExtra(ImageCroppingActivity.MAX_IMAGE_BYTES_KEY, maxImageFileBytes)
            )
        } else {
            val context = requireContext()
            val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            if (bitmap != null) {
                emitFile(context.saveTempImage(bitmap, maxImageFileBytes))
            }
        }
    }

    private fun onCropResult(result: ActivityResult) {
        // A cancel or a load failure (-10) leaves the current photo as it is.
        if (result.resultCode != Activity.RESULT_OK) return
        @Suppress("DEPRECATION")
        val uri = result.data?.getParcelableExtra<Uri>(ImageCroppingActivity.IMAGE_URI_KEY) ?: return
        uri.path?.let { emitFile(File(it)) }
    }

    private fun emitFile(file: File) {
        photoViewModel.onPhotoPicked(file)
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch { tempFileViewModel.emitFile(file) }
    }

    /** Creates the view model that keeps the camera's target file name. */
    class ViewModelFactory(private val handle: SavedStateHandle) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = TempFileViewModel(handle) as T
    }

    companion object {
        const val PHOTO_SELECTION_SHEET_TAG = "BOTTOM_SHEET_PHOTO_SELECTION"
        private const val TEMP_PHOTO_PREFIX = "goal_photo"

        /** Whether the device has a camera to take photos with. */
        @JvmStatic
        fun hasCameraFeature(fragment: FTDSPhotoPickerFragment): Boolean =
            fragment.requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)

        /** The camera app's answer: the photo was written to the temp file, or not. */
        @JvmStatic
        fun handlePickerResult(fragment: FTDSPhotoPickerFragment, taken: Boolean) {
            val name = fragment.tempFileViewModel.tempFileName.value
            if (!taken || name.isEmpty()) return
            val context: Context = fragment.requireContext()
            val file = File(context.cacheDir, name)
            if (file.length() > 0) {
                fragment.usePickedImage(Uri.fromFile(file))
            }
        }

        /** The library's answer: the chosen image, or nothing. */
        @JvmStatic
        fun onGalleryResult(fragment: FTDSPhotoPickerFragment, result: ActivityResult) {
            if (result.resultCode != Activity.RESULT_OK) return
            result.data?.data?.let { fragment.usePickedImage(it) }
        }

        /** The sheet's camera option. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun onBottomSheetOptionClicked(fragment: FTDSPhotoPickerFragment, sheet: FTDSBottomSheetDialogFragment, view: View) {
            sheet.dismiss()
            fragment.takePhoto()
        }

        /** The sheet's library option. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun onGalleryClick(fragment: FTDSPhotoPickerFragment, sheet: FTDSBottomSheetDialogFragment, view: View) {
            sheet.dismiss()
            fragment.choosePhoto()
        }

        /** The sheet's remove option: back to the default picture. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun onRemoveClick(fragment: FTDSPhotoPickerFragment, sheet: FTDSBottomSheetDialogFragment, view: View) {
            sheet.dismiss()
            fragment.photoViewModel.onPhotoRemoved()
        }
    }
}
