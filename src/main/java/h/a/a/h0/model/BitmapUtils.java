/*
 * Bitmap helpers for slideshow frames: decoding a photo upright from its EXIF orientation,
 * center-cropping to a target size, box-blurring, and drawing an image fitted inside a blurred
 * backdrop. composeWithBlurBackground calls fastBlur, which runs blurPass over a pixel array
 * twice, first rows and then columns. The three short methods at the top forward to the
 * longer-named ones.
 */
package h.a.a.h0.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ExifInterface;

import java.io.IOException;

public class BitmapUtils {

	// Names the callers use for the helpers below
	public static Bitmap loadBitmap(String filePath) { return decodeOrientedBitmap(filePath); }
	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) { return centerCropBitmap(bitmap, width, height); }
	public static Bitmap fitBitmap(Bitmap src, Bitmap background, int width, int height) { return composeWithBlurBackground(src, background, width, height); }

	/**
	 * Box blur of the given radius, horizontal then vertical, into a mutable ARGB bitmap (the
	 * source itself when it is mutable and may be reused).
	 */
	public static Bitmap fastBlur(Bitmap src, int radius, boolean canReuseInBitmap) {
		Bitmap out = canReuseInBitmap && src.isMutable() ? src : src.copy(Bitmap.Config.ARGB_8888, true);
		int w = out.getWidth(), h = out.getHeight();
		int[] px = new int[w * h];
		out.getPixels(px, 0, w, 0, 0, w, h);
		// Horizontal pass: h rows of w pixels, step 1, rows w apart. The vertical pass swaps the
		// roles: w columns of h pixels, step w, columns 1 apart.
		blurPass(px, w, h, 1, w, radius);
		blurPass(px, h, w, w, 1, radius);
		out.setPixels(px, 0, w, 0, 0, w, h);
		return out;
	}

	// Blurs each line of len pixels (step apart); lines are stride apart
	private static void blurPass(int[] px, int len, int lines, int step, int stride, int r) {
		int[] line = new int[len];
		for (int l = 0; l < lines; l++) {
			int base = l * stride;
			// Copying the line first means every average reads unblurred values, not ones already
			// written earlier in this line.
			for (int i = 0; i < len; i++) line[i] = px[base + i * step];
			for (int i = 0; i < len; i++) {
				int a = 0, rr = 0, g = 0, b = 0, n = 0;
				// The window is clipped at both ends, and n counts the pixels actually summed;
				// with radius 25, pixel 0 averages 26 pixels and a middle pixel averages 51.
				for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++, n++) {
					int c = line[k];
					// The unsigned shift keeps the alpha byte positive; all four channels, alpha
					// included, are averaged separately.
					a += c >>> 24; rr += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
				}
				px[base + i * step] = (a / n) << 24 | (rr / n) << 16 | (g / n) << 8 | (b / n);
			}
		}
	}
	
	public static Bitmap composeWithBlurBackground(Bitmap srcBitmap, Bitmap backgroundBlur, int destWidth, int destHeight) {
		Bitmap resultBitmap	= srcBitmap;
		float scaleW, scaleH, translateX, translateY;
		try{
			// With reuse allowed, a mutable background is blurred in place and itself becomes the
			// result, so the output has the background's size rather than destWidth by destHeight.
			resultBitmap = fastBlur(backgroundBlur, 25, true);
			Canvas canvas = new Canvas(resultBitmap);
			Paint paint = new Paint();
			float srcWidth		= srcBitmap.getWidth();
			float srcHeight		= srcBitmap.getHeight();
			
			// First the image is fitted to the full destination width and centred vertically; if
			// that overflows the height, it is fitted to the height and centred horizontally. For
			// 500x1000 into 720x720, scale 1.44 gives translateY -360, so the scale becomes 0.72
			// and translateX 180.
			scaleW = destWidth / srcWidth;
			scaleH = destHeight / srcHeight;
			
			translateX = 0;
			translateY = (destHeight - scaleW * srcHeight) / 2;
			if(translateY < 0) {
				translateY = 0;
				translateX = (destWidth - scaleH * srcWidth) / 2;
				scaleW = scaleH;
			}
			Matrix matrix = new Matrix();
			matrix.postTranslate(translateX, translateY);
			// preScale puts the scale before the earlier translate, so each source point is scaled
			// first and then shifted by the offsets.
			matrix.preScale(scaleW, scaleW);
			canvas.drawBitmap(srcBitmap, matrix, paint);
		}catch (Exception e) {
			e.printStackTrace();
			// On failure the source bitmap is returned unchanged
			resultBitmap = srcBitmap;
		}
		return resultBitmap;
	}
	/**
	 * Decodes the file at full size and rotates it by its EXIF orientation. Mirrored orientations
	 * get no rotation. Returns null when the file cannot be decoded or ExifInterface throws IOException.
	 */
	public static Bitmap decodeOrientedBitmap(String filePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
        // This decode reads only the size into outWidth and outHeight, which later serve as the
        // region passed to createBitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        BitmapFactory.Options opts = new BitmapFactory.Options();
        Bitmap myBmp	= BitmapFactory.decodeFile(filePath, opts);
        if (myBmp == null) return null;

        try {
            ExifInterface ei	= new ExifInterface(filePath);
            String orientVal	= ei.getAttribute(ExifInterface.TAG_ORIENTATION);
            int orientation 	= orientVal != null ? Integer.parseInt(orientVal) : ExifInterface.ORIENTATION_NORMAL;

            int rotateAngle = 0;
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotateAngle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotateAngle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotateAngle = 270;
                    break;
            }
            Matrix mat = new Matrix();
            mat.setRotate(rotateAngle, (float)myBmp.getWidth()/2, (float)myBmp.getHeight()/2);
            // Rotates about the centre with filtering; for 90 or 270 degrees the new bitmap's
            // width and height are swapped.
            return Bitmap.createBitmap(myBmp, 0, 0, options.outWidth, options.outHeight, mat, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
	}
	public static Bitmap centerCropBitmap(Bitmap bitmap, int width, int height ) {
	    // Get current dimensions AND the desired bounding box
	    int currentWidth = bitmap.getWidth();
	    int currentHeight = bitmap.getHeight();

	    // A bitmap already at the target size is returned as the same instance, not a copy.
	    if(currentWidth == width && currentHeight == height) return bitmap;

	    // Determine the scale and new dimensions
	    float scale;
	    float dx=0, dy=0;

	    // The larger ratio makes the image cover the whole box, with the overflow cropped equally:
	    // 400x300 into 200x200 gives scale 0.667, a 267x200 image at dx -33, so 33 pixels are cut
	    // from each side.
	    scale = Math.max(
	    		(float)width / (float)currentWidth, 
	    		(float)height / (float)currentHeight
	    		);

	    float scaledWidth	= scale * currentWidth;
	    float scaledHeight	= scale * currentHeight;

	    dx = (width - scaledWidth) / 2;
	    dy = (height - scaledHeight) / 2;

	    Bitmap cropped		= Bitmap.createBitmap(width, height, bitmap.getConfig());
	    RectF targetRect	= new RectF(dx, dy, dx + scaledWidth, dy + scaledHeight);
	    Canvas canvas		= new Canvas(cropped);
	    canvas.drawBitmap(bitmap, null, targetRect, null);

	    return cropped;
	}
}
