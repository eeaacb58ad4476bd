package models.sheet

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * POJO class for bottom sheet options.
 *
 * To create a [FTDSBottomSheetOptions] set any needed parameters (see below) and call build() method.
 *
 * @property headerLeftIconDrawable $OPTIONAL resource id of the drawable to be displayed on the left of the header
 * @property headerLeftIconContentDescription $OPTIONAL content description for the header left icon button
 * @property headerRightIconDrawable $OPTIONAL resource id of the drawable to be displayed on the right of the header
 * @property headerRightIconContentDescription $OPTIONAL content description for the header right icon button
 * @property titleText $OPTIONAL title text
 * @property titleContentDescription $OPTIONAL content description for the title
 * @property contentViewResId $REQUIRED resource id of the content layout of the sheet
 * @property isFullscreen $OPTIONAL whether the sheet is shown fullscreen
 */
@Parcelize
class FTDSBottomSheetOptions private constructor(
    val headerLeftIconDrawable: Int?,
    val headerLeftIconContentDescription: String?,
    val headerRightIconDrawable: Int?,
    val headerRightIconContentDescription: String?,
    val titleText: String?,
    val titleContentDescription: String?,
    val contentViewResId: Int,
    val isFullscreen: Boolean
) : Parcelable {

    /**
     * Instances come only from Builder.build, which throws IllegalStateException when
     * contentViewResId is unset. So every instance has a content layout even when this returns
     * false.
     */
    fun hasHeaderContent(): Boolean {
        // Content descriptions don't count. A header with only descriptions set reports no
        // content. An empty titleText still counts, because only null is checked.
        return headerLeftIconDrawable != null || headerRightIconDrawable != null || titleText != null
    }

    /**
     * Builder class used to create the [FTDSBottomSheetOptions] object.
     */
    data class Builder(
        val context: Context,
        val headerLeftIconDrawable: Int? = null,
        val headerLeftIconContentDescription: String? = null,
        var headerRightIconDrawable: Int? = null,
        val headerRightIconContentDescription: String? = null,
        var titleText: String? = null,
        val titleContentDescription: String? = null,
        var contentViewResId: Int? = null,
        val isFullscreen: Boolean = false
    ) {

        /**
         * Build method used to create the [FTDSBottomSheetOptions] object.
         */
        fun build(): FTDSBottomSheetOptions = FTDSBottomSheetOptions(
            headerLeftIconDrawable,
            headerLeftIconContentDescription,
            headerRightIconDrawable,
            headerRightIconContentDescription,
            titleText,
            titleContentDescription,
            contentViewResId
                ?: throw IllegalStateException("contentView is required. Set your content " +
                    "layout by calling `contentView(resourceId)` on your Builder."),
            isFullscreen)
    }
}
