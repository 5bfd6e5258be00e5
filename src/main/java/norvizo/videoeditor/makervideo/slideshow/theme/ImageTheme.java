/*
 * Builds a black, opaque mask over a w x h frame for each of five named 2D transitions. The masked
 * share grows as step goes from 0 to 40. The outer enum gives the label and a one-item theme list.
 * EFFECT2D.getMask makes a new bitmap on each call. Four shapes depend only on step, with the step
 * clamped into 0..40. SQUARES also reads and writes the static imageholder grid, and this code
 * only ever changes a cell from 0 to 1. A cell opened in one call therefore stays drawn in every
 * later call, whatever that call's step.
 */
package norvizo.videoeditor.makervideo.slideshow.theme;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;

import norvizo.videoeditor.makervideo.R;

/**
 * 2D transitions: a wipe mask grows over 40 steps; where it is opaque the outgoing picture is
 * erased (DST_OUT) and the next one shows through.
 */
public enum ImageTheme {
    WIPE_LEFT("Wipe left", EFFECT2D.WIPE_LEFT),
    WIPE_DOWN("Wipe down", EFFECT2D.WIPE_DOWN),
    CIRCLE_IN("Circle", EFFECT2D.CIRCLE),
    SKEW_RIGHT_MEARGE("Skew right", EFFECT2D.SKEW_RIGHT),
    SQUARES("Squares", EFFECT2D.SQUARES);

    /** Cells of the squares wipe already revealed (1) in the current transition, 40 x 40. */
    public static int[][] imageholder = new int[40][40];

    private final String label;
    private final EFFECT2D effect;

    ImageTheme(String label, EFFECT2D effect) {
        this.label = label;
        this.effect = effect;
    }

    public ArrayList getTheme() {
        ArrayList list = new ArrayList();
        list.add(effect);
        return list;
    }

    public int getThemeDrawable() {
        return R.drawable.resource_videophoto_315;
    }

    @Override
    public String toString() {
        return label;
    }

    public enum EFFECT2D {
        WIPE_LEFT, WIPE_DOWN, CIRCLE, SKEW_RIGHT, SQUARES;

        /** Opaque where the outgoing picture is erased at step 1..39 of 40. */
        public Bitmap getMask(int w, int h, int step) {
            Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mask);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xFF000000);
            // Clamps step, then turns it into a fraction: step 10 gives 0.25, step 55 gives 1 and
            // step -3 gives 0.
            float f = Math.max(0, Math.min(40, step)) / 40f;
            switch (this) {
                case WIPE_LEFT:
                    canvas.drawRect(0, 0, w * f, h, paint);
                    break;
                case WIPE_DOWN:
                    canvas.drawRect(0, 0, w, h * f, paint);
                    break;
                case CIRCLE:
                    // The radius is half the diagonal times f, so at f = 1 the circle reaches the
                    // corners. For a 720 x 720 frame that is about 509.1 px.
                    canvas.drawCircle(w / 2f, h / 2f, (float) Math.hypot(w, h) / 2f * f, paint);
                    break;
                case SKEW_RIGHT:
                    Path path = new Path();
                    path.moveTo(0, 0);
                    // A parallelogram whose top edge reaches (w + h)f and whose bottom edge
                    // reaches h less. For w = h = 720 at f = 0.5, the top ends at 720 and the
                    // bottom at 0, a diagonal split. At f = 1 the bottom reaches w and the frame
                    // is covered.
                    path.lineTo((w + h) * f, 0);
                    path.lineTo((w + h) * f - h, h);
                    path.lineTo(0, h);
                    path.close();
                    canvas.drawPath(path, paint);
                    break;
                case SQUARES:
                    // One length serves both rows and columns, so the grid is treated as square,
                    // 40 x 40.
                    int n = imageholder.length;
                    for (int r = 0; r < n; r++) {
                        for (int c = 0; c < n; c++) {
                            // Cell (r, c) opens once step exceeds (7r + 13c) mod 40. For example,
                            // cell (1, 2) gives 33 and opens from step 34. The raw, unclamped step
                            // is used here, and any step of 40 or more opens every cell.
                            if ((r * 7 + c * 13) % 40 < step) imageholder[r][c] = 1;
                            if (imageholder[r][c] == 1) {
                                // Float cell edges make the 40 columns tile the width exactly even
                                // when w is not a multiple of 40.
                                canvas.drawRect(c * w / (float) n, r * h / (float) n, (c + 1) * w / (float) n, (r + 1) * h / (float) n, paint);
                            }
                        }
                    }
                    break;
            }
            return mask;
        }
    }
}
