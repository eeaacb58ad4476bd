package feature.callout2;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class GifRequestListener implements RequestListener<GifDrawable> {
   /**
    * Sets the loaded image's loop count to 1.
    */
   @Override
   public final boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target,
         DataSource dataSource, boolean isFirstResource) {
      resource.setLoopCount(1);
      return false;
   }

   /**
    * Nothing to do here.
    */
   @Override
   public final boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target,
         boolean isFirstResource) {
      return false;
   }
}
