/*
 * Full-screen camera screen that takes one photo of a check's front or back and passes the JPEG
 * bytes to ImageManager. When the preview surface is created, it opens a camera and sets a focus
 * mode and picture size. surfaceChanged starts the preview, and surfaceDestroyed releases the
 * camera. A capture tap runs one autofocus pass first when the device's best mode is plain auto,
 * then calls takePicture. The JPEG callback stores the image and finishes with RESULT_OK, and
 * Cancel finishes with RESULT_CANCELED. canTakePhoto blocks further captures from the first
 * capture tap until the camera is released.
 */
package com.dalvenia.mobilebanking.activity;

import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.manager.ImageManager;
import com.dalvenia.mobilebanking.util.Size;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@AndroidLayout(R.layout.activity_custom_camera)
@SuppressLint("InlinedApi")
public class CustomCameraActivity extends BaseFragmentActivity implements SurfaceHolder.Callback {
  /**
   * Intent extra read in afterAutowire: true captures the check front, while false or a missing
   * key captures the back.
   */
  public static final String IMAGE_CAPTURE_KEY = "image_capture_key";
  private static final String INSTRUCTION_TEXT = "Place the check in a well-lit area on a dark background.";
  private static final String FOCUS_TEXT = "Tap to focus manually.";
  private Camera camera;
  private SurfaceHolder surfaceHolder;
  @AndroidView private ImageButton captureButton;
  @AndroidView private TextView titleLabel;
  @AndroidView private TextView instructionLabel;
  @AndroidView private TextView focusLabel;
  @AndroidView private SurfaceView cameraPreview;
  @AndroidView private TextView cancelButton;
  /**
   * Cleared when a capture starts so repeated taps do nothing; it is set back to true only in
   * afterAutowire and when the surface is destroyed.
   */
  private boolean canTakePhoto;
  private boolean captureingFront;

  private Camera.ShutterCallback myShutterCallback = new Camera.ShutterCallback() {
    public void onShutter() {
    }
  };

  private Camera.PictureCallback myPictureCallback_RAW = new Camera.PictureCallback() {
    public void onPictureTaken(byte[] data, Camera camera) {
    }
  };

  /**
   * The only callback that acts: it stores the JPEG bytes as the front image (also setting a front
   * flag to false) or as the back image. The caller gets the photo from ImageManager, not from the
   * result intent.
   */
  private Camera.PictureCallback myPictureCallback_JPG = new Camera.PictureCallback() {
    public void onPictureTaken(byte[] data, Camera camera) {
      if (captureingFront) {
        ImageManager.getInstance().setFrontCapturedWithMitek(false);
        ImageManager.getInstance().setFrontImage(data);
      } else {
        ImageManager.getInstance().setBackImage(data);
      }

      setResult(RESULT_OK);
      finish();
    }
  };

  @Override
  protected void afterAutowire(Bundle savedInstanceState) {
    focusLabel.setText(StringUtil.encode(FOCUS_TEXT));
    instructionLabel.setText(StringUtil.encode(INSTRUCTION_TEXT));

    surfaceHolder = cameraPreview.getHolder();
    // This activity receives the preview surface's created, changed and destroyed events, which
    // open, start and release the camera.
    surfaceHolder.addCallback(this);
    // Push-buffer surfaces are required for camera previews on older Android releases; newer
    // releases ignore this setting.
    surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

    captureButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        capturePhoto();
      }
    });

    canTakePhoto = true;

    // getExtras() must not be null here; an absent key reads as false, so the back side is
    // captured.
    captureingFront = getIntent().getExtras().getBoolean(IMAGE_CAPTURE_KEY);

    String title = captureingFront ? StringUtil.encode("Check Front") : StringUtil.encode(
          "Check Back");

    titleLabel.setText(title);

    cancelButton.setText(StringUtil.encode("CANCEL"));
    cancelButton.setClickable(true);

    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        setResult(RESULT_CANCELED);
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
  }

  @Override
  protected void setPhoneOrientation() {
    //Do not set orientation to portrait.
  }

  /**
   * Applies the device's preferred focus mode and returns true if one exists. It also makes the
   * preview tappable, and each tap switches to FOCUS_MODE_AUTO and runs one autofocus pass when
   * auto is supported.
   */
  boolean startContinuousAutoFocus() {
    String focusModeForDevice = getSupportedFocusMode();
    // getSupportedFocusMode returns an empty string when no listed mode is supported or no camera
    // is open.
    boolean continuousFocusStarted = !focusModeForDevice.equals("");

    if (continuousFocusStarted) {
      Camera.Parameters params = camera.getParameters();
      params.setFocusMode(focusModeForDevice);
      camera.setParameters(params);
      cameraPreview.setClickable(true);

      cameraPreview.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          if (getFocusModeSupported(Camera.Parameters.FOCUS_MODE_AUTO)) {
            Camera.Parameters params = camera.getParameters();
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            camera.setParameters(params);

            Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
              @Override
              public void onAutoFocus(boolean success, Camera camera) {

              }
            };
            camera.autoFocus(autoFocusCallback);
          }
        }
      });
    }

    return continuousFocusStarted;
  }

  /**
   * Sets the picture size, not the preview size; with no supported sizes listed, the camera keeps
   * its own default.
   */
  private void setCameraSize() {
    Size requestedSize = getRequestedSize();
    Camera.Size assignedSize = getBestSupportedSize(requestedSize);

    if (assignedSize != null) {
      Camera.Parameters parameters = camera.getParameters();
      parameters.setPictureSize(assignedSize.width, assignedSize.height);
      camera.setParameters(parameters);
    }
  }

  /**
   * Returns {1280,720} unless the configured value parses to a different size. A parse failure
   * logs a warning and keeps the default.
   */
  private Size getRequestedSize() {
    Size defaultSize = ImageManager.parseImageSize("{1280,720}");

    Size size = defaultSize;
    try {
      Size resourceSize = ImageManager.parseImageSize(StringUtil.encode("REMOTE_DEPOSIT_IMAGE_SIZE"));
      if (!defaultSize.equals(resourceSize)) {
        size = resourceSize;
      }
    } catch (Exception e) {
      Log.w("DalveNia", "Could not parse image size from string resources");
    }

    return size;
  }

  /**
   * Prefers an exact width and height match, then the narrowest size strictly wider than
   * requested, then the widest size. Example with 1280x720 requested and widths 640, 1024, 1600
   * and 1920: the result is 1600. With only 640 and 1024, the result is 1024. It returns null when
   * the device lists no sizes.
   */
  private Camera.Size getBestSupportedSize(Size requestedSize) {
    Camera.Parameters parameters = camera.getParameters();

    boolean foundSize = false;
    Camera.Size assignedSize = null;

    List<android.hardware.Camera.Size> supportedSizes = parameters.getSupportedPictureSizes();
    if (supportedSizes != null && supportedSizes.size() > 0) {
      for (Camera.Size thisSize : supportedSizes) {
        if (thisSize.width == requestedSize.getWidth() && thisSize.height == requestedSize
              .getHeight()) {
          foundSize = true;
          assignedSize = thisSize;
          break;
        }
      }

      if (!foundSize) {
        // Sorts by width only, in ascending order, so heights play no part in the fallback choice.
        Collections.sort(supportedSizes, new Comparator<Camera.Size>() {
          @Override
          public int compare(Camera.Size lhs, Camera.Size rhs) {
            return lhs.width - rhs.width;
          }
        });

        for (Camera.Size thisSize : supportedSizes) {
          if (thisSize.width > requestedSize.getWidth()) {
            foundSize = true;
            assignedSize = thisSize;
            break;
          }
        }

        if (!foundSize) {
          assignedSize = supportedSizes.get(supportedSizes.size() - 1);
        }
      }
    }

    return assignedSize;
  }

  public void setTitleLabelText(String titleText) {
    titleLabel.setText(titleText);
  }

  public void setInstructionLabelText(String instructionText) {
    instructionLabel.setText(instructionText);
  }

  /**
   * Runs after surfaceCreated has opened the camera, and again on each format or size change. It
   * does nothing without a camera, and preview failures are only logged.
   */
  @Override
  public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    if (camera != null) {
      try {
        camera.setPreviewDisplay(this.surfaceHolder);
        camera.startPreview();
      } catch (Exception e) {
        Log.w("DalveNia", "Could not start camera preview.");
      }
    }
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    try {
      // Camera.open() opens the first back-facing camera and returns null when there is none. In
      // that case camera id 1 is tried.
      camera = Camera.open();
      if (camera == null) {
        camera = Camera.open(1);
      }

      if (camera == null) {
        Log.d("Error", "No Working Cameras");
      } else {
        startContinuousAutoFocus();
        setCameraSize();
      }
    } catch (Exception e) {
      Log.w("DalveNia", "Could not create camera surface.");
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    if (camera != null) {
      // Releasing lets a later surfaceCreated reopen the camera. Nulling the field makes
      // surfaceChanged and snapPicture skip their work, and re-arming canTakePhoto allows a new
      // capture.
      camera.stopPreview();
      camera.setPreviewCallback(null);
      camera.release();
      camera = null;
      canTakePhoto = true;
    }
  }

  private void capturePhoto() {
    if (canTakePhoto) {
      // In plain auto mode the picture is taken from the autofocus callback whether or not
      // focusing succeeded. Continuous modes take it at once. canTakePhoto is cleared before
      // focusing, so taps during focus are ignored.
      if (getSupportedFocusMode().equals(Camera.Parameters.FOCUS_MODE_AUTO)) {
        canTakePhoto = false;
        Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
          @Override
          public void onAutoFocus(boolean success, Camera camera) {
            snapPicture();
          }
        };
        camera.autoFocus(autoFocusCallback);
      } else {
        snapPicture();
      }
    }
  }

  private void snapPicture() {
    if (camera != null) {
      // The shutter and RAW callbacks are empty.
      camera.takePicture(myShutterCallback, myPictureCallback_RAW, myPictureCallback_JPG);
      canTakePhoto = false;
    }
  }

  @SuppressLint("InlinedApi")
  private String getSupportedFocusMode() {
    String focusMode = "";

    if (camera == null) {
      surfaceHolder = null;
      surfaceHolder = cameraPreview.getHolder();
      surfaceHolder.addCallback(this);
      surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    } else {
      Camera.Parameters params = camera.getParameters();
      List<String> supportedFocusModes = params.getSupportedFocusModes();

      String CAF_PICTURE = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
      String CAF_VIDEO = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
      String AUTO = Camera.Parameters.FOCUS_MODE_AUTO;

      if (supportedFocusModes.contains(CAF_PICTURE)) {
        focusMode = CAF_PICTURE;
      } else if (supportedFocusModes.contains(CAF_VIDEO)) {
        focusMode = CAF_VIDEO;
      } else if (supportedFocusModes.contains(AUTO)) {
        focusMode = AUTO;
      } else {
        focusMode = "";
      }
    }

    return focusMode;
  }

  private boolean getFocusModeSupported(String focusMode) {
    // Needs an open camera; camera must not be null here.
    Camera.Parameters params = camera.getParameters();
    List<String> supportedFocusModes = params.getSupportedFocusModes();

    return supportedFocusModes.contains(focusMode);
  }
}
