/*
 * Draws one frame of a transition from a left bitmap to a right bitmap. Each EFFECT constant's
 * getMask renders both bitmaps onto a new canvas-sized ARGB_8888 bitmap for a step number clamped
 * to 0..40. The per-step fade and zoom values come from two static lookup lists, alphas and
 * scales, which initBitmaps rebuilds through initAlphas and initScales. Those lists start empty,
 * so initBitmaps must run before the first getMask or the list lookups throw
 * IndexOutOfBoundsException. The rotation and sliding constants hand the work to drawRotation and
 * drawLeftToRight, passing pivots, per-step offsets and flags. All effects share one static Paint
 * and Matrix, so each draw sets the paint alpha just before it is used.
 */
package norvizo.videoeditor.makervideo.slideshow.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;


import java.util.ArrayList;

import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public class TransitionEffects {
    /**
     * Shared by every effect; drawBitmap uses only its alpha, which each draw overwrites, so no
     * alpha carries over from an earlier frame.
     */
    public static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Zoom factor per step, filled by initScales with 40 entries (indices 0..39); readers clamp
     * their index to stay inside it.
     */
    public static ArrayList<Float> scales = new ArrayList<Float>();
    /**
     * Opacity per step, filled by initAlphas with 41 entries (indices 0..40) so that both
     * alphas.get(step) and alphas.get(40 - step) are valid for any clamped step.
     */
    public static ArrayList<Integer> alphas = new ArrayList<Integer>();
    /**
     * Working values for initScales and initAlphas; each of those methods resets them before use,
     * so values left by an earlier call do not leak into the lists.
     */
    public static float currentScale = 1.0f;
    public static float scaleStep = 0.002f;
    public static int currentAlpha = 255;
    /**
     * Identity matrix passed to every drawBitmap; initBitmaps replaces it with a fresh identity,
     * so all placement comes from the canvas transforms.
     */
    public static Matrix matrix = new Matrix();



    static {
        // The colour's alpha is overwritten by setAlpha before every draw, so only the anti-alias
        // flag has lasting effect on bitmap drawing.
        paint.setColor(0x00000000);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * Each constant pairs a label with its own frame renderer (getMask) and its own preparation
     * step (initBitmaps).
     */
    public enum EFFECT {

        /**
         * Plain crossfade: the right bitmap fades in underneath while the left one fades out on
         * top, with no transform.
         */
        StaticOverLay("StaticOverLay") {
            @Override
            public Bitmap getMask(Bitmap leftBmp, Bitmap rightBmp, int currently) {
                // A new transparent bitmap is allocated on every call, so frames never share
                // pixels and the caller owns the result.
                Bitmap newBitmap = Bitmap.createBitmap(VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                canvas.save();
                // Steps outside 0..40 are clamped, so alphas.get(currently) and alphas.get(40 -
                // currently) both stay inside the 41-entry list.
                if (currently < 0) {
                    currently = 0;
                }
                int MAX_STEP = (int) 40.0F;
                if (currently > MAX_STEP) {
                    currently = MAX_STEP;
                }
                // alphas entries 36..40 are negative (down to -32), hence the floor at 0. For
                // example, step 38 reads -11 and draws the left image fully transparent.
                int alphaListOverlay = alphas.get(currently);
                if (alphaListOverlay < 0) {
                    alphaListOverlay = 0;
                }
                // Mirrored lookup: step 0 reads alphas[40] = -32, clamped to 0, so only the left
                // image shows; step 40 reads alphas[0] = 248; step 20 gives both images 108.
                int alphaListUnderlay = alphas.get(MAX_STEP - currently);
                if (alphaListUnderlay < 0) {
                    alphaListUnderlay = 0;
                }


                // The right bitmap is drawn first so that the left one blends over it.
                paint.setAlpha(alphaListUnderlay);
                canvas.drawBitmap(rightBmp, matrix, paint);

                paint.setAlpha(alphaListOverlay);

                canvas.drawBitmap(leftBmp, matrix, paint);
                canvas.restore();
                return newBitmap;
            }

            @Override
            public void initBitmaps(Bitmap leftBitmap, Bitmap rightBitmap) {
                // Resets the shared matrix and rebuilds both lookup lists. It ignores its bitmap
                // arguments and touches only static state.
                matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },

        /**
         * The right bitmap stays fully opaque underneath while the left one zooms up from the
         * centre and fades out over it.
         */
        ScaleOverlay("ScaleOverlay") {

            @Override
            public Bitmap getMask(Bitmap leftBmp, Bitmap rightBmp, int currently) {
                Bitmap newBitmap = Bitmap.createBitmap(VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                canvas.save();
                if (currently < 0) {
                    currently = 0;
                }
                int MAX_STEP = (int) 40.0F;
                if (currently > MAX_STEP) {
                    currently = MAX_STEP;
                }
                int alphaListOverlay = alphas.get(currently);
                if (alphaListOverlay < 0) {
                    alphaListOverlay = 0;
                }
                int alphaListUnderlay = alphas.get(MAX_STEP - currently);

                // The index is capped at 39 because scales has only 40 entries, and the factor is
                // floored at 1 so the left image never shrinks. Step 10 gives about 1.051, and
                // step 20 gives about 53.4.
                float scaleUnderlay = scales.get(Math.min(currently, scales.size() - 1));
                if (scaleUnderlay <= 1.0f)
                    scaleUnderlay = 1.0f;
                String log = "2 drawNormal - scale: " + scaleUnderlay + "  curently = " + currently + " ,alphaListOverlay: " + alphas.get(currently);
                canvas.scale(1.0f, 1.0f, VideoMakerSlideshow0345.canvasWidth / 2, VideoMakerSlideshow0345.canvasHeight / 2);
                canvas.translate(0, 0);

                paint.setAlpha(0xFF);
                // Drawn before the scale is applied, so the right bitmap is not transformed.
                canvas.drawBitmap(rightBmp, matrix, paint);
                // Scaling about the canvas centre keeps the enlarged left image centred. This
                // transform applies only to the draw that follows.
                canvas.scale(scaleUnderlay, scaleUnderlay, VideoMakerSlideshow0345.canvasWidth / 2, VideoMakerSlideshow0345.canvasHeight / 2);
                canvas.translate(0, 0);
                paint.setAlpha(alphaListOverlay);
                canvas.drawBitmap(leftBmp, matrix, paint);
                canvas.restore();
                return newBitmap;
            }

            @Override
            public void initBitmaps(Bitmap leftBitmap, Bitmap rightBitmap) {
                matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },
        /**
         * Pivot (0,0) skips the second rotation in drawRotation, so only the capped
         * 5-degrees-per-step turn about the top-left corner is applied.
         */
        Rotation_1("Rotation 1") {
            @Override
            public Bitmap getMask(Bitmap leftBmp, Bitmap rightBmp, int currently) {
                Bitmap newBitmap = Bitmap.createBitmap(VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                drawRotation(leftBmp, rightBmp, canvas, currently, 0, 0);
                return newBitmap;
            }

            @Override
            public void initBitmaps(Bitmap leftBitmap, Bitmap rightBitmap) {
                matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },
        /**
         * Adds a second spin about the bottom-right corner (canvasWidth, canvasHeight).
         */
        Rotation_2("Rotation 2") {
            @Override
            public Bitmap getMask(Bitmap leftBmp, Bitmap rightBmp, int currently) {
                Bitmap newBitmap = Bitmap.createBitmap(VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                drawRotation(leftBmp, rightBmp, canvas, currently, VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight);
                return newBitmap;
            }

            @Override
            public void initBitmaps(Bitmap leftBitmap, Bitmap rightBitmap) {
                matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },
        /**
         * Adds a second spin about the canvas centre.
         */
        Rotation_3("Rotation 3") {
            @Override
            public Bitmap getMask(Bitmap leftBmp, Bitmap rightBmp, int currently) {
                Bitmap newBitmap = Bitmap.createBitmap(VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                drawRotation(leftBmp, rightBmp, canvas, currently, VideoMakerSlideshow0345.canvasWidth / 2, VideoMakerSlideshow0345.canvasHeight / 2);
                return newBitmap;
            }

            @Override
            public void initBitmaps(Bitmap leftBitmap, Bitmap rightBitmap) {
                matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },
        /**
         * Adds a second spin about the top-right corner.
         */
        Rotation_4("Rotation 4") {
            @Override
            public Bitmap getMask(Bitmap leftBmp, Bitmap rightBmp, int currently) {
                Bitmap newBitmap = Bitmap.createBitmap(VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                drawRotation(leftBmp, rightBmp, canvas, currently, VideoMakerSlideshow0345.canvasWidth, 0);
                return newBitmap;
            }

            @Override
            public void initBitmaps(Bitmap leftBitmap, Bitmap rightBitmap) {
                matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },
        /**
         * Adds a second spin about the bottom-left corner.
         */
        Rotation_5("Rotation 5") {
            @Override
            public Bitmap getMask(Bitmap leftBmp, Bitmap rightBmp, int currently) {
                Bitmap newBitmap = Bitmap.createBitmap(VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                drawRotation(leftBmp, rightBmp, canvas, currently, 0, VideoMakerSlideshow0345.canvasHeight);
                return newBitmap;
            }

            @Override
            public void initBitmaps(Bitmap leftBitmap, Bitmap rightBitmap) {
                matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },
        /**
         * Adds a second spin about the middle of the top edge.
         */
        Rotation_6("Rotation 6") {
            @Override
            public Bitmap getMask(Bitmap leftBmp, Bitmap rightBmp, int currently) {
                Bitmap newBitmap = Bitmap.createBitmap(VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                drawRotation(leftBmp, rightBmp, canvas, currently, VideoMakerSlideshow0345.canvasWidth/2, 0);
                return newBitmap;
            }

            @Override
            public void initBitmaps(Bitmap leftBitmap, Bitmap rightBitmap) {
                matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },

        /**
         * Zoom through: during steps 0..20 only the left bitmap is drawn, enlarging; during steps
         * 21..40 only the right bitmap is drawn, shrinking back toward its normal size.
         */
        SacleInOut("SCaleInOut") {
            @Override
            public Bitmap getMask(Bitmap leftBmp, Bitmap rightBmp, int currently) {
                Bitmap newBitmap = Bitmap.createBitmap(VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                canvas.save();
                if (currently < 0) {
                    currently = 0;
                }
                int MAX_STEP = (int) 40.0F;
                if (currently > MAX_STEP) {
                    currently = MAX_STEP;
                }


                paint.setAlpha(0xFF);
                // First half scales the left image, second half the right one
                if (((float) currently) <= ((float) MAX_STEP / 2.0f)) {
                    // Index 0..20 fits the 40-entry list. Step 0 gives 1.000025 and step 20 gives
                    // about 53.4, so the left image is blown up around the centre.
                    float scaleLeft = scales.get(currently);

                    canvas.scale(scaleLeft, scaleLeft, VideoMakerSlideshow0345.canvasWidth / 2, VideoMakerSlideshow0345.canvasHeight / 2);
                    canvas.translate(0, 0);
                    canvas.drawBitmap(leftBmp, matrix, paint);

                }

                if (((float) currently) > ((float) MAX_STEP / 2.0f)) {

                    // Mirrored index 19..0: step 21 uses scales[19], about 27.2, and step 40 uses
                    // scales[0], 1.000025, so the right image settles almost unscaled.
                    float scaleRight = scales.get(MAX_STEP-currently);
                    if (scaleRight <= 1.0f) scaleRight = 1.0f;
                    canvas.scale(scaleRight, scaleRight, VideoMakerSlideshow0345.canvasWidth / 2, VideoMakerSlideshow0345.canvasHeight / 2);
                    canvas.translate(0, 0);
                    canvas.drawBitmap(rightBmp, matrix, paint);
                }
                canvas.restore();

                return newBitmap;
            }

            @Override
            public void initBitmaps(Bitmap leftBitmap, Bitmap rightBitmap) {
                // This effect reads no alpha values, so only the scale list is rebuilt here.
                matrix = new Matrix();
                initScales();
            }
        },

        /**
         * Slides the left image rightward while crossfading. The per-step offset is canvasWidth/40
         * + 10; for a 1080 px canvas that is 37 px, so the image is 740 px across at step 20 and
         * hits the 1080 px cap at step 30.
         */
        TranserLeftToRight1("Left right 1") {
            @Override
            public Bitmap getMask(Bitmap leftBmp, Bitmap rightBmp, int currently) {
                Bitmap newBitmap = Bitmap.createBitmap(VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                drawLeftToRight(leftBmp, rightBmp, canvas, currently, (int) (VideoMakerSlideshow0345.canvasWidth / 40.0F) + 10, 0, true, true, true);
                return newBitmap;
            }

            @Override
            public void initBitmaps(Bitmap leftBitmap, Bitmap rightBitmap) {
                matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },
        /**
         * Same as Left right 1, but the left image moves down instead of right.
         */
        TranserLeftToRight2("Left right 2") {
            @Override
            public Bitmap getMask(Bitmap leftBmp, Bitmap rightBmp, int currently) {
                Bitmap newBitmap = Bitmap.createBitmap(VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                drawLeftToRight(leftBmp, rightBmp, canvas, currently, 0, (int) (VideoMakerSlideshow0345.canvasHeight / 40.0F) + 10, true, true, true);
                return newBitmap;

            }

            @Override
            public void initBitmaps(Bitmap leftBitmap, Bitmap rightBitmap) {
                matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },
        /**
         * Same as Left right 1, with the left image moving diagonally toward the bottom-right.
         */
        TranserLeftToRight3("Left right 3") {
            @Override
            public Bitmap getMask(Bitmap leftBmp, Bitmap rightBmp, int currently) {
                Bitmap newBitmap = Bitmap.createBitmap(VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                drawLeftToRight(leftBmp, rightBmp, canvas, currently, (int) (VideoMakerSlideshow0345.canvasWidth / 40.0F) + 10, (int) (VideoMakerSlideshow0345.canvasHeight / 40.0F) + 10, true, true, true);
                return newBitmap;
            }

            @Override
            public void initBitmaps(Bitmap leftBitmap, Bitmap rightBitmap) {
                matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },
        /**
         * Slides the left image right with no fading; both images stay fully opaque, so the right
         * one is revealed as the left one moves away.
         */
        TranserLeftToRight4("Left right 4") {
            @Override
            public Bitmap getMask(Bitmap leftBmp, Bitmap rightBmp, int currently) {
                Bitmap newBitmap = Bitmap.createBitmap(VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                drawLeftToRight(leftBmp, rightBmp, canvas, currently, (int) (VideoMakerSlideshow0345.canvasWidth / 40.0F) + 10, 0, false, false, true);
                return newBitmap;
            }

            @Override
            public void initBitmaps(Bitmap leftBitmap, Bitmap rightBitmap) {
                matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },
        /**
         * Opaque variant that moves the left image down.
         */
        TranserLeftToRight5("Left right 5") {
            @Override
            public Bitmap getMask(Bitmap leftBmp, Bitmap rightBmp, int currently) {
                Bitmap newBitmap = Bitmap.createBitmap(VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                drawLeftToRight(leftBmp, rightBmp, canvas, currently, 0, (int) (VideoMakerSlideshow0345.canvasHeight / 40.0F) + 10, false, false, true);
                return newBitmap;
            }

            @Override
            public void initBitmaps(Bitmap leftBitmap, Bitmap rightBitmap) {
                matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },
        /**
         * Opaque variant that moves the left image diagonally.
         */
        TranserLeftToRight6("Left right 6") {
            @Override
            public Bitmap getMask(Bitmap leftBmp, Bitmap rightBmp, int currently) {
                Bitmap newBitmap = Bitmap.createBitmap(VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                drawLeftToRight(leftBmp, rightBmp, canvas, currently, (int) (VideoMakerSlideshow0345.canvasWidth / 40.0F) + 10, (int) (VideoMakerSlideshow0345.canvasHeight / 40.0F) + 10, false, false, true);
                return newBitmap;
            }

            @Override
            public void initBitmaps(Bitmap leftBitmap, Bitmap rightBitmap) {
                matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },

        /**
         * With isRight false, the right image slides up from the bottom edge while fading in over
         * an opaque left image.
         */
        TranserLeftToRight7("Left right 7") {
            @Override
            public Bitmap getMask(Bitmap leftBmp, Bitmap rightBmp, int currently) {
                Bitmap newBitmap = Bitmap.createBitmap(VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                drawLeftToRight(leftBmp, rightBmp, canvas, currently, 0, (int) (VideoMakerSlideshow0345.canvasHeight / 40.0F) + 10, true, true, false);
                return newBitmap;
            }

            @Override
            public void initBitmaps(Bitmap leftBitmap, Bitmap rightBitmap) {
                matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },
        /**
         * The right image slides in from the right edge while fading in.
         */
        TranserLeftToRight8("Left right 8") {
            @Override
            public Bitmap getMask(Bitmap leftBmp, Bitmap rightBmp, int currently) {
                Bitmap newBitmap = Bitmap.createBitmap(VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                drawLeftToRight(leftBmp, rightBmp, canvas, currently, (int) (VideoMakerSlideshow0345.canvasWidth / 40.0F) + 10, 0, true, true, false);
                return newBitmap;
            }

            @Override
            public void initBitmaps(Bitmap leftBitmap, Bitmap rightBitmap) {
                matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },
        /**
         * The right image slides in diagonally from the bottom-right corner while fading in.
         */
        TranserLeftToRight9("Left right 9") {
            @Override
            public Bitmap getMask(Bitmap leftBmp, Bitmap rightBmp, int currently) {
                Bitmap newBitmap = Bitmap.createBitmap(VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                drawLeftToRight(leftBmp, rightBmp, canvas, currently, (int) (VideoMakerSlideshow0345.canvasWidth / 40.0F) + 10, (int) (VideoMakerSlideshow0345.canvasHeight / 40.0F) + 10, true, true, false);
                return newBitmap;
            }

            @Override
            public void initBitmaps(Bitmap leftBitmap, Bitmap rightBitmap) {
                matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },

        /**
         * The right image slides in from the right edge, fully opaque, covering the left image.
         */
        TranserLeftToRight10("Left right 10") {
            @Override
            public Bitmap getMask(Bitmap leftBmp, Bitmap rightBmp, int currently) {
                Bitmap newBitmap = Bitmap.createBitmap(VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                drawLeftToRight(leftBmp, rightBmp, canvas, currently, (int) (VideoMakerSlideshow0345.canvasWidth / 40.0F) + 10, 0, false, false, false);
                return newBitmap;
            }

            @Override
            public void initBitmaps(Bitmap leftBitmap, Bitmap rightBitmap) {
                matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },
        /**
         * The right image slides up from the bottom edge, fully opaque.
         */
        TranserLeftToRight11("Left right 11") {
            @Override
            public Bitmap getMask(Bitmap leftBmp, Bitmap rightBmp, int currently) {
                Bitmap newBitmap = Bitmap.createBitmap(VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                drawLeftToRight(leftBmp, rightBmp, canvas, currently, 0, (int) (VideoMakerSlideshow0345.canvasHeight / 40.0F) + 10, false, false, false);
                return newBitmap;
            }

            @Override
            public void initBitmaps(Bitmap leftBitmap, Bitmap rightBitmap) {
                matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },
        /**
         * The right image slides in diagonally, fully opaque.
         */
        TranserLeftToRight12("Left right 12") {
            @Override
            public Bitmap getMask(Bitmap leftBmp, Bitmap rightBmp, int currently) {

                Bitmap newBitmap = Bitmap.createBitmap(VideoMakerSlideshow0345.canvasWidth, VideoMakerSlideshow0345.canvasHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                drawLeftToRight(leftBmp, rightBmp, canvas, currently, (int) (VideoMakerSlideshow0345.canvasWidth / 40.0F) + 10, (int) (VideoMakerSlideshow0345.canvasHeight / 40.0F) + 10, false, false, false);
                return newBitmap;
            }

            @Override
            public void initBitmaps(Bitmap leftBitmap, Bitmap rightBitmap) {
                matrix = new Matrix();
                initScales();
                initAlphas();
            }
        };


        /**
         * Display label; it can differ from the constant identifier, for example "Rotation 1" for
         * Rotation_1.
         */
        public String name;

        EFFECT(String name) {
            this.name = name;
        }

        public void drawText(Canvas canvas) {
            Paint textPaint = new Paint();
            textPaint.setTextSize(50.0f);
            textPaint.setColor(0x00000000);
        }

        /**
         * Returns a new canvas-sized frame for step currently, expected in 0..40 and clamped by
         * each implementation. It reads the static alphas and scales lists, so initBitmaps must
         * have run first.
         */
        public abstract Bitmap getMask(Bitmap leftBmp, Bitmap rightBmp, int currently);

        /**
         * Prepares the shared matrix and lookup lists before a transition's frames are requested.
         */
        public abstract void initBitmaps(Bitmap leftBitmap, Bitmap rightBitmap);

    }

    // Builds the per-step scale list; the increment doubles on every step
    public static void initScales() {
        // A new list is assigned rather than the old one being cleared, so a list a caller grabbed
        // earlier is left unchanged.
        scales = new ArrayList<Float>();
        scales.clear();
        currentScale = 1.0f;
        scaleStep = 0.000025f;
        // Entry i equals 1 + 0.000025 * (2^(i+1) - 1). For example, i = 0 gives 1.000025, i = 10
        // gives about 1.051, i = 20 gives about 53.4, and i = 39 gives about 2.7e7.
        for (int i = 0; i < (int) 40.0F; i++) {
            currentScale += scaleStep;
            scales.add(currentScale);
            scaleStep += scaleStep;
        }
    }

    // Builds the per-step alpha list, fading by 7 on every step
    public static void initAlphas() {
        alphas = new ArrayList<Integer>();
        alphas.clear();
        currentAlpha = 0xFF;
        // Runs 41 times, so entry k equals 255 - 7*(k+1): entry 0 is 248, entry 20 is 108, entry
        // 35 is 3, and entry 40 is -32. Readers clamp the negative tail to 0.
        for (int i = (int) 40.0F; i >= 0; i--) {
            currentAlpha -= 7;
            alphas.add(currentAlpha);
            String log = "alpha set " + i + " = " + alphas.get(((int) 40.0F) - i);

        }
    }

    /**
     * Draws sourceNext untransformed and fully opaque, then draws source on top, fading, zoomed
     * about the centre and rotated. When (translateX, translateY) is not (0,0), it adds a second
     * rotation about that point.
     */
    public static void drawRotation(Bitmap source, Bitmap sourceNext, Canvas localCanvas123, int currently, int translateX, int translateY) {
        localCanvas123.save();
        if (currently < 0) {
            currently = 0;
        }
        int MAX_STEP = (int) 40.0F;
        if (currently > MAX_STEP) {
            currently = MAX_STEP;
        }
        // Same clamped crossfade lookups as StaticOverLay; only the overlay alpha is used for
        // drawing below.
        int alphaListOverlay = alphas.get(currently);
        if (alphaListOverlay < 0) {
            alphaListOverlay = 0;
        }
        int alphaListUnderlay = alphas.get(MAX_STEP - currently);
        if (alphaListUnderlay < 0) {
            alphaListUnderlay = 0;
        }

        // The index is capped at 39 and the factor floored at 1, as in ScaleOverlay.
        float scaleUnderlay = scales.get(Math.min(currently, scales.size() - 1));
        if (scaleUnderlay <= 1.0f)
            scaleUnderlay = 1.0f;
        String log = "2 drawNormal - scale: " + scaleUnderlay + "  curently = " + currently + " ,alphaListOverlay: " + alphas.get(currently);
        localCanvas123.scale(1.0f, 1.0f, VideoMakerSlideshow0345.canvasWidth / 2, VideoMakerSlideshow0345.canvasHeight / 2);
        localCanvas123.translate(0, 0);

        // The underlying image is drawn before any transform, at full opacity.
        paint.setAlpha(0xFF);

        localCanvas123.rotate(0);
        localCanvas123.drawBitmap(sourceNext, matrix, paint);


        paint.setAlpha(alphaListOverlay);
        // From here, every transform is concatenated onto the zoom, so the later rotations happen
        // in zoomed coordinates.
        localCanvas123.scale(scaleUnderlay, scaleUnderlay, VideoMakerSlideshow0345.canvasWidth / 2, VideoMakerSlideshow0345.canvasHeight / 2);

        // 5 degrees per step about the canvas origin, stopping at 120. Step 10 gives 50 degrees,
        // and step 30 would give 150 but is held at 120.
        int i = currently * 5;
        if (i > 120) {
            i = 120;
        }
        localCanvas123.rotate(i);
        if (translateX == 0 && translateY == 0) {
            localCanvas123.translate(0, 0);
        } else {
            // A second, uncapped turn of 10 degrees per step about the given pivot. Step 20, for
            // example, adds 200 degrees on top of the first 100.
            localCanvas123.rotate(currently * 10, translateX, translateY);
        }
        localCanvas123.drawBitmap(source, matrix, paint);

        // Undoes the zoom and rotations so the canvas is back to its untransformed state.
        localCanvas123.restore();
    }

    /**
     * Draws a static base image, then a moving image shifted by valueChangeX/valueChangeY pixels
     * per step. With isRight true, sourceNext is the base and source moves away from (0,0). With
     * isRight false, source is the base and sourceNext moves in from the far edge toward (0,0).
     * haveFirst and haveMid choose between step-based fading and full opacity.
     */
    public static void drawLeftToRight(Bitmap source, Bitmap sourceNext, Canvas localCanvas123, int currently, int valueChangeX, int valueChangeY, boolean haveFirst, boolean haveMid, boolean isRight) {
        localCanvas123.save();
        if (currently < 0) {
            currently = 0;
        }
        int MAX_STEP = (int) 40.0F;
        if (currently > MAX_STEP) {
            currently = MAX_STEP;
        }
        int alphaListOverlay = alphas.get(currently);
        if (alphaListOverlay < 0) {
            alphaListOverlay = 0;
        }
        int alphaListUnderlay = alphas.get(MAX_STEP - currently);
        if (alphaListUnderlay < 0) {
            alphaListUnderlay = 0;
        }

        float scaleUnderlay = scales.get(Math.min(currently, scales.size() - 1));
        if (scaleUnderlay <= 1.0f)
            scaleUnderlay = 1.0f;
        String log = "2 drawNormal - scale: " + scaleUnderlay + "  curently = " + currently + " ,alphaListOverlay: " + alphas.get(currently);
        localCanvas123.translate(0, 0);
        // haveFirst matters only when isRight is true: the base right image fades in using
        // alphas[40 - step]. The left base for isRight false is always opaque.
        if (haveFirst) {
            if (isRight) {
                paint.setAlpha(alphaListUnderlay);
            } else {
                paint.setAlpha(0xFF);
            }
        } else {
            paint.setAlpha(0xFF);
        }
        if (isRight) {
            localCanvas123.drawBitmap(sourceNext, matrix, paint);
        } else {
            localCanvas123.drawBitmap(source, matrix, paint);
        }


        // With haveMid, the moving left image fades out (alphas[step]) or the incoming right image
        // fades in (alphas[40 - step]). Without it, the moving image is fully opaque.
        if (haveMid) {
            if (isRight) {
                paint.setAlpha(alphaListOverlay);
            } else {
                paint.setAlpha(alphaListUnderlay);
            }
        } else {
            paint.setAlpha(0xFF);
        }
        // Offset of the moving image, limited to the canvas size
        int xChange = 0;
        int yChange = 0;
        if (isRight) {
            // The offset grows linearly and stops at the canvas size. For a 1080 px width and a
            // step of 37 px, step 10 gives 370 px, and step 30 would give 1110 px but is held at
            // 1080.
            xChange = valueChangeX * currently;
            if (xChange > VideoMakerSlideshow0345.canvasWidth) xChange = VideoMakerSlideshow0345.canvasWidth;
            yChange = valueChangeY * currently;
            if (yChange > VideoMakerSlideshow0345.canvasHeight) yChange = VideoMakerSlideshow0345.canvasHeight;
        } else {
            // Counts down from the far edge. With the same numbers, step 10 gives 1080 - 370 = 710
            // px, and step 30 goes below zero and is held at 0, so the image is fully in place
            // before step 40.
            xChange = VideoMakerSlideshow0345.canvasWidth - valueChangeX * currently;
            if (xChange <= 0) xChange = 0;
            // A zero per-step value keeps that axis at 0 instead of leaving the image a full
            // canvas width or height away. This is why the X-only and Y-only effects move along
            // one axis.
            if (valueChangeX == 0) xChange = 0;
            yChange = VideoMakerSlideshow0345.canvasHeight - valueChangeY * currently;
            if (yChange <= 0) yChange = 0;
            if (valueChangeY == 0) yChange = 0;
        }
        // The translation affects only the moving image, because the base image was already drawn.
        localCanvas123.translate(xChange,
                yChange);
        if (isRight) {
            localCanvas123.drawBitmap(source, matrix, paint);
        } else {
            localCanvas123.drawBitmap(sourceNext, matrix, paint);
        }
        localCanvas123.restore();
    }
}
