/*
 * Masks this FrameLayout's children to a shape. A PathShape supplies the shape through its path
 * factory. Whenever the clip is marked dirty (by a layout change, a new factory or a new
 * drawable), dispatchDraw rebuilds the path at the current canvas size. After the children are
 * drawn, it paints over them with a transfer-mode paint so that only the shape's area keeps its
 * pixels. When a drawable is set, the drawable is drawn into a mask bitmap, and that bitmap's
 * alpha decides what is kept. The same path also feeds the outline provider, which is used when
 * the view has elevation.
 */
package norvizo.videoeditor.makervideo.avidslideshow012.cvideomaker07;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import app.ui.shape.PathShape;
import app.ui.shape.ShapeTag;

import norvizo.videoeditor.makervideo.R;

public class VideoMakerSlideshow0281 extends FrameLayout {
    /**
     * Mask image used when a drawable is set or in edit mode; it is rebuilt at canvas size on each
     * dirty draw, and the previous one is recycled first.
     */
    public Bitmap maskBitmap;
    /**
     * Always created as a PathShape, and the methods below cast it to PathShape, so assigning
     * another ShapeTag type would throw ClassCastException.
     */
    public ShapeTag clipper = new PathShape();
    public final Paint paint = new Paint(1);
    public final Path clipPath = new Path();
    public Drawable drawable = null;
    public PorterDuffXfermode dstOutXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    /**
     * Starts each rebuild as the full view rectangle; above API 27 the shape is subtracted from
     * it, leaving the region outside the shape that gets painted.
     */
    public final Path outlinePath = new Path();
    /**
     * True means the shape path and mask must be rebuilt in the next dispatchDraw; it starts true
     * so the first draw builds them.
     */
    public boolean clipDirty = true;

    public VideoMakerSlideshow0281(Context context) {
        super(context);
        init(context, (AttributeSet) null);
    }

    /**
     * Multiplies by the display density, e.g. 10 with density 2.0 gives 20 px; pxToDp divides by
     * the same factor.
     */
    public float dpToPx(float f2) {
        return f2 * getContext().getResources().getDisplayMetrics().density;
    }

    public final void init(Context context, @Nullable AttributeSet attributeSet) {
        this.paint.setAntiAlias(true);
        setDrawingCacheEnabled(true);
        setWillNotDraw(false);
        this.paint.setColor(-16776961);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth(1.0f);
        // Up to API 27 the paint uses DST_IN and is also given to a software layer (type 1); later
        // versions use DST_OUT on a software layer without a layer paint.
        if (Build.VERSION.SDK_INT <= 27) {
            this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            setLayerType(1, this.paint);
        } else {
            this.paint.setXfermode(this.dstOutXfermode);
            setLayerType(1, (Paint) null);
        }
        if (attributeSet != null) {
            // Reads the optional shape_clip_drawable attribute; a resource id found there becomes
            // the mask drawable through setDrawable(int).
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, new int[]{R.attr.shape_clip_drawable});
            if (obtainStyledAttributes.hasValue(0)) {
                int resourceId = obtainStyledAttributes.getResourceId(0, -1);
                if (-1 != resourceId) {
                    setDrawable(resourceId);
                }
            }
            obtainStyledAttributes.recycle();
        }
    }

    public float pxToDp(float f2) {
        return f2 / getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * Every change that affects the shape goes through here; the rebuild itself is deferred to the
     * next dispatchDraw.
     */
    public void invalidateClip() {
        this.clipDirty = true;
        postInvalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        int i = Build.VERSION.SDK_INT;
        // Children are drawn first so that the mask painted afterwards acts on their pixels.
        super.dispatchDraw(canvas);
        if (this.clipDirty) {
            // Shape and mask are sized from the canvas, while the outline rectangle uses the
            // view's own size.
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            this.outlinePath.reset();
            this.outlinePath.addRect(0.0f, 0.0f, ((float) getWidth()) * 1.0f, ((float) getHeight()) * 1.0f, Path.Direction.CW);
            // Without a clipper or with a zero-sized canvas, nothing is rebuilt: clipPath keeps
            // its previous contents and outlinePath covers the whole view.
            if (!(this.clipper == null || width <= 0 || height <= 0)) {
                // Rebuild the shape's path for the current canvas size
                PathShape pathShape = (PathShape) this.clipper;
                pathShape.path.reset();
                Path path;
                // With no factory, or a factory that returns null, the shape's path stays empty
                // after the reset above.
                if (pathShape.pathFactory != null) {
                    path = pathShape.pathFactory.createPath(width, height);
                } else {
                    path = null;
                }
                if (path != null) {
                    pathShape.path.set(path);
                }
                this.clipPath.reset();
                this.clipPath.set(((PathShape) this.clipper).path);
                if (isInEditMode() || this.drawable != null) {
                    Bitmap bitmap = this.maskBitmap;
                    if (bitmap != null) {
                        // The old bitmap is recycled before it is replaced, so its pixels are
                        // released at once rather than left for the garbage collector.
                        bitmap.recycle();
                    }
                    this.maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas2 = new Canvas(this.maskBitmap);
                    Drawable drawable2 = this.drawable;
                    if (drawable2 != null) {
                        drawable2.setBounds(0, 0, width, height);
                        this.drawable.draw(canvas2);
                    } else {
                        // In edit mode with no drawable, the shape path is drawn with the shape's
                        // own paint so the layout preview still shows a mask.
                        canvas2.drawPath(this.clipPath, ((PathShape) this.clipper).paint);
                    }
                }
                // Above API 27, outlinePath becomes the rectangle minus the shape; for a circle in
                // a 100x100 view, that leaves the four corners outside the circle.
                if (i > 27) {
                    this.outlinePath.op(this.clipPath, Path.Op.DIFFERENCE);
                }
                // Setting the provider again makes the view ask for a fresh outline from the new
                // path; setConvexPath can reject some paths, hence the try.
                if (getElevation() > 0.0f) {
                    try {
                        setOutlineProvider(getOutlineProvider());
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
            // Asks for another draw; clipDirty is cleared, so that pass only paints the mask.
            postInvalidate();
            this.clipDirty = false;
        }
        // The bitmap branch keeps children only where the mask bitmap has alpha; otherwise the
        // paint's current mode is applied with the shape (up to 27) or with the outside region
        // (above 27).
        if (isInEditMode() || this.drawable != null) {
            this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, this.paint);
        } else if (i <= 27) {
            canvas.drawPath(this.clipPath, this.paint);
        } else {
            canvas.drawPath(this.outlinePath, this.paint);
        }
        if (i <= 27) {
            // Up to API 27, the layer is switched to a hardware layer (type 2) after each draw.
            setLayerType(2, (Paint) null);
        }
    }


    @Override
    public ViewOutlineProvider getOutlineProvider() {
        // Each call returns a new provider that reads the shape path when the outline is
        // requested; in edit mode or without a clipper, the outline is left untouched.
        return new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                Path path;
                if (VideoMakerSlideshow0281.this.clipper != null && !VideoMakerSlideshow0281.this.isInEditMode() && (path = ((PathShape) VideoMakerSlideshow0281.this.clipper).path) != null) {
                    try {
                        outline.setConvexPath(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // A changed layout means a new size, so the shape must be rebuilt for it.
            invalidateClip();
        }
    }

    /**
     * Installs the factory that builds the shape path for a given width and height, then schedules
     * a rebuild.
     */
    public void setClipPathCreator(PathShape.PathFactory pathFactory) {
        ((PathShape) this.clipper).pathFactory = pathFactory;
        invalidateClip();
    }

    public void setDrawable(Drawable drawable2) {
        // A null drawable makes dispatchDraw fall back to masking with the path, except in edit
        // mode.
        this.drawable = drawable2;
        invalidateClip();
    }

    /**
     * Calls to set a background drawable, colour or resource are ignored by this view.
     */
    @Override
    public void setBackground(Drawable drawable2) {
    }

    @Override
    public void setBackgroundColor(int i) {
    }

    @Override
    public void setBackgroundResource(int i) {
    }

    public void setDrawable(int i) {
        // Resolves the resource id through AppCompatResources and then follows the same path as
        // setDrawable(Drawable).
        setDrawable(AppCompatResources.getDrawable(getContext(), i));
    }

    public VideoMakerSlideshow0281(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        // Constructor used for XML inflation; the attributes go to init so the mask drawable can
        // be declared in layout.
        init(context, attributeSet);
    }

    public VideoMakerSlideshow0281(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context, attributeSet);
    }
}
