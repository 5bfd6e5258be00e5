/*
 * Builds a view's background from custom XML attributes. The constructor reads colors, stroke,
 * corner radii and flags into fields, and uses Integer.MAX_VALUE to mark colors that were not set.
 * apply() installs either a pressed/normal state list or a ripple over the normal drawable, and
 * gives a TextView a pressed text color when one is set. applyStyle fills one GradientDrawable
 * with color, corners and stroke. Field changes take effect only when apply() runs again.
 */
package app.ui.shape;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import norvizo.videoeditor.makervideo.R;

public class ShapeStyle {

    public View view;
    public Context context;

    public int bgColor;
    public int pressColor;
    public int radius;

    public int strokeWidth;
    public int strokeColor;
    public int strokePressColor;

    public int textPressColor;

    public boolean isRadiusHalfHeight;
    public boolean widthHeightEqual;

    public int cornerTopLeft;
    public int cornerTopRight;
    public int cornerBottomLeft;
    public int cornerBottomRight;

    public GradientDrawable normalDrawable = new GradientDrawable();
    public GradientDrawable pressedDrawable = new GradientDrawable();
    public float[] cornerRadii = new float[8];

    public boolean rippleEnable;

    public ShapeStyle(View view, Context context, AttributeSet attrs) {

        this.view = view;
        this.context = context;

        // The numbers passed to the getters below are positions in this array, so 12 is
        // rt_strokeWidth and 13 is rt_textPressColor. Reordering the array changes what each
        // getter reads.
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{
                R.attr.rt_backgroundColor,
                R.attr.rt_backgroundPressColor,
                R.attr.rt_cornerRadius,
                R.attr.rt_cornerRadius_BL,
                R.attr.rt_cornerRadius_BR,
                R.attr.rt_cornerRadius_TL,
                R.attr.rt_cornerRadius_TR,
                R.attr.rt_isRadiusHalfHeight,
                R.attr.rt_isRippleEnable,
                R.attr.rt_isWidthHeightEqual,
                R.attr.rt_strokeColor,
                R.attr.rt_strokePressColor,
                R.attr.rt_strokeWidth,
                R.attr.rt_textPressColor
        });

        bgColor = ta.getColor(0, Color.TRANSPARENT);
        // Integer.MAX_VALUE is the 'not set' marker for this and the other press colors, and
        // apply() checks for it before using them.
        pressColor = ta.getColor(1, Integer.MAX_VALUE);

        radius = ta.getDimensionPixelSize(2, 0);

        strokeWidth = ta.getDimensionPixelSize(12, 0);
        strokeColor = ta.getColor(10, Color.TRANSPARENT);
        strokePressColor = ta.getColor(11, Integer.MAX_VALUE);

        textPressColor = ta.getColor(13, Integer.MAX_VALUE);

        isRadiusHalfHeight = ta.getBoolean(7, false);
        widthHeightEqual = ta.getBoolean(9, false);

        cornerTopLeft = ta.getDimensionPixelSize(5, 0);
        cornerTopRight = ta.getDimensionPixelSize(6, 0);
        cornerBottomLeft = ta.getDimensionPixelSize(3, 0);
        cornerBottomRight = ta.getDimensionPixelSize(4, 0);

        // Ripple is on by default, so the state-list branch runs only when the XML sets this
        // attribute to false.
        rippleEnable = ta.getBoolean(8, true);

        ta.recycle();
    }

    public void apply() {

        StateListDrawable stateDrawable = new StateListDrawable();

        if (!rippleEnable) {

            applyStyle(normalDrawable, bgColor, strokeColor);
            // The not-pressed entry is added first; a StateListDrawable uses the first entry whose
            // states match.
            stateDrawable.addState(
                    new int[]{-android.R.attr.state_pressed},
                    normalDrawable
            );

            // A pressed state is added only if some press color was given, and any unset part
            // falls back to the normal color. For example, setting only strokePressColor keeps
            // bgColor as the fill.
            if (pressColor != Integer.MAX_VALUE || strokePressColor != Integer.MAX_VALUE) {
                applyStyle(
                        pressedDrawable,
                        pressColor == Integer.MAX_VALUE ? bgColor : pressColor,
                        strokePressColor == Integer.MAX_VALUE ? strokeColor : strokePressColor
                );
                stateDrawable.addState(
                        new int[]{android.R.attr.state_pressed},
                        pressedDrawable
                );
            }

            view.setBackground(stateDrawable);

        } else {

            applyStyle(normalDrawable, bgColor, strokeColor);

            // The ripple uses pressColor for the pressed, focused and activated states and bgColor
            // otherwise; normalDrawable is the content, and there is no mask.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            {android.R.attr.state_pressed},
                            {android.R.attr.state_focused},
                            {android.R.attr.state_activated},
                            new int[]{}
                    },
                    new int[]{
                            pressColor,
                            pressColor,
                            pressColor,
                            bgColor
                    }
            );

            view.setBackground(new RippleDrawable(colorStateList, normalDrawable, null));
        }

        // The unpressed text color is the view's default color at the moment apply() runs.
        if (view instanceof TextView && textPressColor != Integer.MAX_VALUE) {

            TextView textView = (TextView) view;

            ColorStateList textColorList = new ColorStateList(
                    new int[][]{
                            {-android.R.attr.state_pressed},
                            {android.R.attr.state_pressed}
                    },
                    new int[]{
                            textView.getTextColors().getDefaultColor(),
                            textPressColor
                    }
            );

            textView.setTextColor(textColorList);
        }
    }

    /**
     * Per-corner radii override the single radius when any of them is positive. Each corner fills
     * an x and a y slot in the order top-left, top-right, bottom-right, bottom-left, which is the
     * order setCornerRadii reads.
     */
    public final void applyStyle(GradientDrawable drawable, int color, int stroke) {

        drawable.setColor(color);

        if (cornerTopLeft > 0 || cornerTopRight > 0
                || cornerBottomRight > 0 || cornerBottomLeft > 0) {

            cornerRadii[0] = cornerRadii[1] = cornerTopLeft;
            cornerRadii[2] = cornerRadii[3] = cornerTopRight;
            cornerRadii[4] = cornerRadii[5] = cornerBottomRight;
            cornerRadii[6] = cornerRadii[7] = cornerBottomLeft;

            drawable.setCornerRadii(cornerRadii);

        } else {
            drawable.setCornerRadius(radius);
        }

        drawable.setStroke(strokeWidth, stroke);
    }

    public void setRadiusDp(int dp) {

        // Converts dp to pixels, rounding to nearest: 8 dp at density 2.75 gives 22.5, which
        // truncates to 22. The new radius is used only while every per-corner radius is 0.
        int radiusPx = (int) (
                dp * context.getResources().getDisplayMetrics().density + 0.5f
        );

        this.radius = radiusPx;

        apply();
    }
}
