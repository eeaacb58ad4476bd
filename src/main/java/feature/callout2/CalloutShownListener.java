package feature.callout2;

import animation.AnimatedImage;

import com.bumptech.glide.request.e_2;

public final class CalloutShownListener implements e_2<AnimatedImage> {
   /**
    * Sets the loaded image's loop count to 1.
    */
   @Override
   public final void b(Object resource) {
      ((AnimatedImage)resource).loopCount = 1;
   }

   /**
    * Nothing to do here.
    */
   @Override
   public final void c() {
   }
}
