/* Stand-in for appyvet material-range-bar (not on Maven Central): a two-pin range bar, written from the app's callers. */
package com.appyvet.materialrangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for com.appyvet.materialrangebar.RangeBar (material-range-bar is not served by Maven
 * Central). A horizontal bar of ticks from tickStart to tickEnd with two pins; it keeps the two pin
 * indices, moves the nearer pin on touch and reports each change to its listener. Only the members
 * the app calls.
 */
public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue);
    }

    private float tickStart = 0f, tickEnd = 5f, tickInterval = 1f;
    private int leftIndex = 0, rightIndex = 5;
    private int barColor = 0xFFCCCCCC, tickColor = 0xFF000000, pinTextColor = 0xFFFFFFFF, pinColor = 0xFF0000FF,
            lineColor = 0xFF0000FF, selectorColor = 0xFF0000FF, selectorBoundaryColor = 0;
    private OnRangeBarChangeListener listener;
    private boolean draggingLeft;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeBar(Context context) { this(context, null); }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight((int) (40 * context.getResources().getDisplayMetrics().density));
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener l) { listener = l; }

    public void setTickStart(float v) { tickStart = v; clampPins(); }
    public void setTickEnd(float v) { tickEnd = v; clampPins(); }
    public void setTickInterval(float v) { if (v > 0) { tickInterval = v; clampPins(); } }
    public float getTickStart() { return tickStart; }
    public float getTickEnd() { return tickEnd; }
    public int getTickCount() { return (int) ((tickEnd - tickStart) / tickInterval) + 1; }

    public void setBarColor(int c) { barColor = c; invalidate(); }
    public void setTickColor(int c) { tickColor = c; invalidate(); }
    public void setPinTextColor(int c) { pinTextColor = c; invalidate(); }
    public void setPinColor(int c) { pinColor = c; invalidate(); }
    public void setConnectingLineColor(int c) { lineColor = c; invalidate(); }
    public void setSelectorColor(int c) { selectorColor = c; invalidate(); }
    public void setSelectorBoundaryColor(int c) { selectorBoundaryColor = c; invalidate(); }

    /** Puts the pins on the ticks nearest the two values and reports the change. */
    public void setRangePinsByValue(float left, float right) {
        setRangePinsByIndices(Math.round((left - tickStart) / tickInterval), Math.round((right - tickStart) / tickInterval));
    }

    /**
     * Indices outside the ticks are clamped to the ends and a reversed pair is swapped, so 7 and
     * -2 with six ticks give pins 0 and 5. material-range-bar instead throws
     * IllegalArgumentException for an index out of range.
     */
    public void setRangePinsByIndices(int left, int right) {
        int max = getTickCount() - 1;
        left = Math.max(0, Math.min(left, max));
        right = Math.max(0, Math.min(right, max));
        if (left > right) { int t = left; left = right; right = t; }
        leftIndex = left;
        rightIndex = right;
        invalidate();
        notifyListener();
    }

    public int getLeftIndex() { return leftIndex; }
    public int getRightIndex() { return rightIndex; }
    public String getLeftPinValue() { return valueText(leftIndex); }
    public String getRightPinValue() { return valueText(rightIndex); }

    private String valueText(int index) {
        float v = tickStart + index * tickInterval;
        return v == (int) v ? String.valueOf((int) v) : String.valueOf(v);
    }

    private void clampPins() {
        int max = Math.max(0, getTickCount() - 1);
        leftIndex = Math.min(leftIndex, max);
        rightIndex = Math.min(rightIndex, max);
        invalidate();
    }

    private void notifyListener() {
        if (listener != null) listener.onRangeChangeListener(this, leftIndex, rightIndex, getLeftPinValue(), getRightPinValue());
    }

    private float pad() { return getHeight() / 2f; }

    private float xOf(int index) {
        int n = Math.max(1, getTickCount() - 1);
        return pad() + (getWidth() - 2 * pad()) * index / n;
    }

    private int indexAt(float x) {
        int n = Math.max(1, getTickCount() - 1);
        float w = Math.max(1f, getWidth() - 2 * pad());
        return Math.max(0, Math.min(n, Math.round((x - pad()) * n / w)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f, r = getHeight() / 4f;
        paint.setStrokeWidth(r / 2);
        paint.setColor(barColor);
        canvas.drawLine(pad(), y, getWidth() - pad(), y, paint);
        paint.setColor(tickColor);
        for (int i = 0; i < getTickCount() && getTickCount() <= getWidth(); i++) canvas.drawPoint(xOf(i), y, paint);
        paint.setColor(lineColor);
        canvas.drawLine(xOf(leftIndex), y, xOf(rightIndex), y, paint);
        for (int i : new int[]{leftIndex, rightIndex}) {
            paint.setColor(selectorBoundaryColor);
            canvas.drawCircle(xOf(i), y, r * 1.2f, paint);
            paint.setColor(isEnabled() ? selectorColor : pinColor);
            canvas.drawCircle(xOf(i), y, r, paint);
            paint.setColor(pinTextColor);
            paint.setTextSize(r);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(valueText(i), xOf(i), y - r * 1.4f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        int index = indexAt(event.getX());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            draggingLeft = Math.abs(index - leftIndex) < Math.abs(index - rightIndex) || (index < leftIndex);
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (draggingLeft && index != leftIndex && index <= rightIndex) setRangePinsByIndices(index, rightIndex);
        else if (!draggingLeft && index != rightIndex && index >= leftIndex) setRangePinsByIndices(leftIndex, index);
        return true;
    }
}
