/*
 * Full-screen viewer for an image passed as bytes in the "image" extra. It decodes the bytes into
 * a Bitmap, shows it with PhotoView zoom and pan support, and closes when the close button is
 * tapped. onDestroy recycles the bitmap, cleans up the attacher and requests garbage collection.
 */
package com.dalvenia.mobilebanking.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;

import uk.co.senab.photoview.PhotoViewAttacher;

@AndroidLayout(R.layout.activity_fullscreen_check_view)
public class FullscreenCheckViewActivity extends BaseFragmentActivity {
  @AndroidView private ImageView imageView;
  @AndroidView private ImageView closeMapButton;

  private Bitmap bitmap;
  private PhotoViewAttacher attacher;

  @Override
  protected void afterAutowire(Bundle savedInstanceState) {
    // The "image" extra must be present; null bytes would throw at bytes.length.
    byte[] bytes = getIntent().getByteArrayExtra("image");
    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    imageView.setImageBitmap(bitmap);
    attacher = new PhotoViewAttacher(imageView);
    closeMapButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);

    super.onCreate(savedInstanceState);

    getSupportActionBar().hide();
    // Needs attacher to have been created in afterAutowire by this point, or this line throws.
    attacher.update();
  }

  @Override
  protected void setPhoneOrientation() {
    //Do not set orientation to portrait.
  }

  @Override
  protected void onDestroy() {
    // The flag records whether anything was freed, so System.gc() is requested only in that case.
    boolean memoryNeedsReleasing = false;
    if (bitmap != null) {
      bitmap.recycle();
      bitmap = null;
      memoryNeedsReleasing = true;
    }
    if (attacher != null) {
      attacher.cleanup();
      attacher = null;
      memoryNeedsReleasing = true;
    }
    if (memoryNeedsReleasing) {
      System.gc();
    }

    super.onDestroy();
  }
}
