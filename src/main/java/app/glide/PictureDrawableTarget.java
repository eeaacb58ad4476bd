package app.glide;

import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import target.ViewTarget;

/**
 * Shows a loaded PictureDrawable in the given ImageView.
 */
public final class PictureDrawableTarget
    extends ViewTarget<PictureDrawable> {
    public final ImageView imageView;

    public PictureDrawableTarget(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onResourceReady(Object object) {
        // Any resource that is not a PictureDrawable fails here with ClassCastException.
        PictureDrawable pictureDrawable = (PictureDrawable)object;
        this.imageView.setImageDrawable(pictureDrawable);
    }
}
