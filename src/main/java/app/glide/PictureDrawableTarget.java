/*
 * ViewTarget that shows a loaded PictureDrawable in its ImageView, keeping its own reference to
 * the view alongside the one given to ViewTarget.
 */
package app.glide;

import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

public final class PictureDrawableTarget
    extends ViewTarget<ImageView, PictureDrawable> {
    public final ImageView imageView;

    public PictureDrawableTarget(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }

    @Override
    public final void onResourceReady(PictureDrawable pictureDrawable, Transition<? super PictureDrawable> transition) {
        // The transition argument is ignored, so the drawable appears at once.
        this.imageView.setImageDrawable(pictureDrawable);
    }
}
