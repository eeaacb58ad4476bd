package com.dalvenia.mobilebanking.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.dalvenia.mobilebanking.DalveNiaApplication;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Class to handle image manipulation tasks.
 */
public class ImageUtil {

	/**
	 * Both names resolve inside the app's private files directory. Each write replaces the
	 * previous image for the same side.
	 */
	private static final String FRONT_IMAGE_NAME = "front_image_store.bin";
	private static final String BACK_IMAGE_NAME = "back_image_store.bin";

	/**
	 * Method to return a Bitmap of the Front Check Image from file storage.
	 * 
	 * @param minWidth
	 *            the max width of the Bitmap to be returned.
	 * @param minHeight
	 *            the max height of the Bitmap to be returned.
	 */
	public static Bitmap getFrontImage(int minWidth, int minHeight) {
		byte[] front = ImageUtil.readFrontImageFromFile();
		// Passing true treats the sizes as maximums. Null is returned when the file could not be
		// read.
		return smallBitmapFromByteArray(front, minWidth, minHeight, true);
	}

	/**
	 * Method to return a Bitmap of the Back Check Image from file storage.
	 * 
	 * @param minWidth
	 *            the max width of the Bitmap to be returned.
	 * @param minHeight
	 *            the max height of the Bitmap to be returned.
	 */
	public static Bitmap getBackImage(int minWidth, int minHeight) {
		byte[] back = ImageUtil.readBackImageFromFile();
		return ImageUtil.smallBitmapFromByteArray(back, minWidth, minHeight,
				true);
	}

	/**
	 * Method to convert a byte array to a Bitmap.
	 * 
	 * @param ba
	 *            byte array
	 * @return a Bitmap of the image passed in the byte array
	 */
	public static Bitmap getImageFromByteArray(byte[] ba) {

		// Take the check image byte array and decode it into a
		// bitmap. This one does not make sense to perform sampling
		// of the bitmap since there is no known dimension requirements
		Bitmap bMap = BitmapFactory
				.decodeByteArray(ba, 0, ba.length);

		// Null is returned when the bytes cannot be decoded. ba must not be null, because
		// ba.length is read.
		return bMap;
	}

	/**
	 * Method used to write the front image to a file.
	 * 
	 * @param front
	 *            a byte array of the image
	 */
	public static void writeFrontImageToFile(byte[] front) {
		ImageUtil.writeImageToFile(front, FRONT_IMAGE_NAME);
	}

	/**
	 * Method used to write the back image to a file.
	 * 
	 * @param back
	 *            a byte array of the image
	 */
	public static void writeBackImageToFile(byte[] back) {
		ImageUtil.writeImageToFile(back, BACK_IMAGE_NAME);
	}

	/**
	 * Method used to read the front image from a file.
	 * 
	 * @return the image byte array
	 */
	public static byte[] readFrontImageFromFile() {
		return ImageUtil.readImageFromFile(FRONT_IMAGE_NAME);
	}

	/**
	 * Method used to read the back image frm a file.
	 * 
	 * @return the image byte array
	 */
	public static byte[] readBackImageFromFile() {
		return ImageUtil.readImageFromFile(BACK_IMAGE_NAME);
	}

	/**
	 * Method used to delete the front image file.
	 */
	public static void deleteFrontImage() {
		File fileFromPackage = DalveNiaApplication.getContext().getFileStreamPath(FRONT_IMAGE_NAME);
		// Deleting a file that does not exist returns false, and that result is ignored.
		fileFromPackage.delete();
	}

	/**
	 * Method used to delete the back image file.
	 */
	public static void deleteBackImage() {
		File fileFromPackage = DalveNiaApplication.getContext().getFileStreamPath(BACK_IMAGE_NAME);
		fileFromPackage.delete();
	}

	/**
	 * MODE_PRIVATE overwrites any existing file of this name. Failures are caught and not
	 * reported, so the caller cannot tell whether the image was stored.
	 */
	private static void writeImageToFile(byte[] image, String fileName) {

		Context context = DalveNiaApplication.getContext();

		try (FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {

			fos.write(image);

		} catch (FileNotFoundException fnfe) {

		} catch (IOException ioe) {

		}
	}

	private static byte[] readImageFromFile(String fileName) {

		Context context = DalveNiaApplication.getContext();
		byte[] bytes = null;

		try {

			File fileFromPackage = context.getFileStreamPath(fileName);

			// The buffer is sized from the file length before the file is opened. A missing file
			// has length 0, and openFileInput then throws, which gives null.
			bytes = new byte[((int) fileFromPackage.length())];

			try (FileInputStream fis = context.openFileInput(fileName)) {

				DataInputStream dis = new DataInputStream(fis);

				// readFully fills the whole buffer or throws EOFException, so a short read yields
				// null rather than a partial array.
				dis.readFully(bytes);
			}

		} catch (FileNotFoundException fnfe) {
			bytes = null;
		} catch (IOException ioe) {
			bytes = null;
		}

		return bytes;
	}

	/**
	 * Method to resize a bitmap. The original bitmap is recycled.
	 * 
	 * @param bm
	 *            bitmap to resize
	 * @param newHeight
	 *            new height
	 * @param newWidth
	 *            new width
	 */
	public static Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {

		// Each axis is scaled on its own, so the aspect ratio is not kept. Resizing 400x200 to
		// width 200 and height 200 uses scales 0.5 and 1.0. Note that height comes before width in
		// the parameter list.
		int width = bm.getWidth();
		int height = bm.getHeight();

		// calculate the scale
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;

		// createa matrix for the manipulation
		Matrix matrix = new Matrix();

		// resize the bit map
		matrix.postScale(scaleWidth, scaleHeight);

		// recreate the new Bitmap
		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,
				matrix, false);

		// The caller's bitmap must not be used after this call.
		bm.recycle();

		// return the modified bitmap
		return resizedBitmap;
	}

	/**
	 * Method to return a JPEG byte array of a given bitmap image at full
	 * quality. The bitmap is recycled.
	 * 
	 * @param bm
	 *            the bitmap, may be null
	 * @return the JPEG bytes, or null if bm is null
	 */
	public static byte[] getByteArrayFromBitmap(Bitmap bm) {

		// 100 is the top of JPEG's 0 to 100 quality range.
		return getByteArrayFromBitmap(bm, 100);
	}

	/**
	 * Method to return a JPEG byte array of a given bitmap image. The bitmap
	 * is recycled.
	 * 
	 * @param bm
	 *            the bitmap, may be null
	 * @param jpegQuality
	 *            the JPEG quality
	 * @return the JPEG bytes, or null if bm is null
	 */
	public static byte[] getByteArrayFromBitmap(Bitmap bm, int jpegQuality) {

		byte[] returnByteArray = null;

		if (bm != null) {
			ByteArrayOutputStream baoStream = new ByteArrayOutputStream();
			bm.compress(Bitmap.CompressFormat.JPEG, jpegQuality, baoStream);
			returnByteArray = baoStream.toByteArray();

			// The caller must not reuse bm after compressing.
			bm.recycle();
		}

		return returnByteArray;
	}

	/**
	 * Draws the source through a zero-saturation colour matrix onto a new RGB_565 bitmap, which
	 * has no alpha channel. The source is recycled. Null input returns null.
	 */
	public static Bitmap convertBitmapToGreyscale(Bitmap bmpOriginal) {

		Bitmap bmpGrayscale = null;

		if (bmpOriginal != null) {

			int height = bmpOriginal.getHeight();
			int width = bmpOriginal.getWidth();

			bmpGrayscale = Bitmap.createBitmap(width, height,
					Bitmap.Config.RGB_565);
			Canvas c = new Canvas(bmpGrayscale);
			Paint paint = new Paint();
			ColorMatrix cm = new ColorMatrix();
			cm.setSaturation(0);
			ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
			paint.setColorFilter(f);
			c.drawBitmap(bmpOriginal, 0, 0, paint);

			bmpOriginal.recycle();
		}

		return bmpGrayscale;
	}

	/**
	 * Method to decode a Bitmap byte array, sampled down towards the requested
	 * dimensions.
	 * 
	 * @param bitmapByteArray
	 *            array of the compressed image
	 * @param minWidth
	 *            the requested width of the Bitmap
	 * @param minHeight
	 *            the requested height of the Bitmap
	 * @param minHeightAndWidthRepresentsMaximum
	 *            indicating that the requested height and width represent the
	 *            maximum desired if this is true
	 * @return the decoded Bitmap, or null if the byte array is null
	 */
	public static Bitmap smallBitmapFromByteArray(byte[] bitmapByteArray,
			int minWidth, int minHeight, boolean minHeightAndWidthRepresentsMaximum) {

		Bitmap sampledBitmap = null;

		if (bitmapByteArray != null) {

			// Decode only the bounds first to find the image dimensions.
			final BitmapFactory.Options options = new BitmapFactory.Options();
			// In bounds-only mode only outWidth and outHeight are filled, no pixel memory is
			// allocated, and the call returns null.
			options.inJustDecodeBounds = true;

			BitmapFactory.decodeByteArray(bitmapByteArray, 0,
					bitmapByteArray.length, options);

			// Calculate inSampleSize
			options.inSampleSize = calculateInSampleSize(options, minWidth,
					minHeight, minHeightAndWidthRepresentsMaximum);

			// Decode bitmap with inSampleSize set
			options.inJustDecodeBounds = false;
			// The decoder rounds inSampleSize down to a power of two, so a computed 3 decodes at
			// 1/2 size.
			sampledBitmap = BitmapFactory.decodeByteArray(bitmapByteArray, 0,
					bitmapByteArray.length, options);
		}

		return sampledBitmap;
	}

	/**
	 * bitmapByteArray must not be null. Undecodable bytes give a width and height of -1.
	 */
	public static Size getImageSizeFromByteArray(byte[] bitmapByteArray) {

		// Decode the Image into a temporary bitmap to determine image dimension.

		final BitmapFactory.Options options = new BitmapFactory.Options();		
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(bitmapByteArray, 0, bitmapByteArray.length, options); // Just decodes the Bounds
		

		return new Size( options.outWidth, options.outHeight );
	}	
	
	/**
	 * For a 3000x2000 image and a 800x600 request, the width ratio is round(3.75)=4 and the height
	 * ratio is round(3.33)=3. Maximum mode returns 4 and minimum mode returns 3.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options,
			int minWidth, int minHeight,
			boolean minHeightAndWidthRepresentsMaximum) {

		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// Determine how much to scale down the image
		if (height > minHeight || width > minWidth) {

			// When the sizes are not maximums, ratios below 1.5 round to 1, so the result can
			// still be somewhat larger than the request.
			final int heightRatio = Math.round((float) height
					/ (float) minHeight);
			final int widthRatio = Math.round((float) width / (float) minWidth);

			// When the requested sizes are maximums, take the smallest power of
			// two that makes both dimensions fit; otherwise take the smaller ratio
			// so both dimensions stay at or above the requested sizes.
			if (minHeightAndWidthRepresentsMaximum) {
				while ((height + inSampleSize - 1) / inSampleSize > minHeight
						|| (width + inSampleSize - 1) / inSampleSize > minWidth) {
					inSampleSize *= 2;
				}
			} else {
				inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
			}
		}

		return inSampleSize;
	}

}
