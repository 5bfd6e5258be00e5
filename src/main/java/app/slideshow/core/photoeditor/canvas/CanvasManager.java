/*
 * Each added item is wrapped by addItem in a FrameLayout root that holds its content and a hidden
 * delete button. attach then places the root on the static canvasLayout and records it in
 * addedViews, with its ItemLayout in SelectedItems. The lists, the canvas view and the active
 * manager are static, so the constructor resets them and the most recently built manager owns
 * them. undo and redo move ItemLayouts between SelectedItems and the per-instance redoItems. Touch
 * handlers act through active rather than their creator. captureBitmap hides the selection marks
 * and then draws canvasLayout scaled to the source picture's own pixel size.
 */
package app.slideshow.core.photoeditor.canvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.slideshow.layout.ItemLayout;
import norvizo.videoeditor.makervideo.avidslideshow011.cvideomaker010.VideoMakerSlideshow0241;
import norvizo.videoeditor.makervideo.avidslideshow011.cvideomaker010.SlideshowItem;
import norvizo.videoeditor.makervideo.avidslideshow011.cvideomaker0112.VideoMakerSlideshow0251;
import norvizo.videoeditor.makervideo.avidslideshow011.cvideomaker0112.StyledTextView;

/**
 * The photo-editor canvas engine used by both editor screens: it places text, emoji and pictures
 * on the editor view, lets them be dragged, tapped (tools), double-tapped (edit text) and deleted,
 * keeps undo/redo stacks and draws the whole canvas into a bitmap for saving. The items of the
 * canvas are kept as ItemLayouts in SelectedItems, so a label can be reopened later.
 */
public class CanvasManager {
    /**
     * Holds ItemLayouts in placement order; itemOf finds one by the identity of its root view, and
     * attach never adds the same ItemLayout twice.
     */
    public static ArrayList<ItemLayout> SelectedItems = new ArrayList<>();
    /**
     * Root views in placement order. The last element is the one undo takes, and the size is the
     * item count passed to the listener.
     */
    public static List<View> addedViews = new ArrayList<>();
    /**
     * Set by every constructor to the builder's editor view; all adds, removals and captures go
     * through it.
     */
    public static VideoMakerSlideshow0241 canvasLayout;
    /**
     * A single-thread executor runs submitted tasks one at a time, in the order they were
     * submitted.
     */
    public static ExecutorService saveExecutor = Executors.newSingleThreadExecutor();
    /** The manager of the screen now shown; the items' touch handlers report to it. */
    public static CanvasManager active;

    /**
     * May be null; every call site checks it before reporting.
     */
    public ImageEditorListener listener;
    public final Context context;
    public final Typeface typeface;
    /**
     * Only when true does each new item get an ItemTouchListener; otherwise items cannot be
     * dragged, tapped or edited.
     */
    public final boolean editable;
    /**
     * Filled by undo and emptied by every new add, so redo replays only the undos made since the
     * last add.
     */
    private final ArrayList<ItemLayout> redoItems = new ArrayList<>();

    /**
     * typeface stays null and editable stays false unless they are set before the builder reaches
     * the constructor.
     */
    public static class CanvasBuilder {
        public final Context context;
        public final VideoMakerSlideshow0241 editorView;
        public Typeface typeface;
        public boolean editable;

        public CanvasBuilder(Context context, VideoMakerSlideshow0241 editorView) {
            this.context = context;
            this.editorView = editorView;
        }
    }

    /**
     * Replaces the static lists rather than clearing them, so items of an earlier manager are no
     * longer tracked once a new one is built.
     */
    public CanvasManager(CanvasBuilder builder, Object unused) {
        context = builder.context;
        typeface = builder.typeface;
        editable = builder.editable;
        canvasLayout = builder.editorView;
        addedViews = new ArrayList<>();
        SelectedItems = new ArrayList<>();
        active = this;
    }

    public void addText(String text, int color) {
        StyledTextView textView = newTextView(text, color, 30);
        VideoMakerSlideshow0251 frame = new VideoMakerSlideshow0251(context);
        frame.addView(textView);
        addItem(frame, textView, SlideshowItem.TEXT);
        // Runs after addItem, so the text tools bind to the frame that is already on the canvas.
        if (listener != null) listener.bindTextView(textView, frame);
    }

    /**
     * No bindTextView call is made here. A tap on an emoji still reaches bindTextViewAndShow,
     * because its inner view is a StyledTextView, but a double tap does not edit it.
     */
    public void addEmoji(String emoji) {
        StyledTextView textView = newTextView(emoji, Color.BLACK, 48);
        VideoMakerSlideshow0251 frame = new VideoMakerSlideshow0251(context);
        frame.addView(textView);
        addItem(frame, textView, SlideshowItem.EMOJI);
    }

    /** A picture that may be tinted (the overlay sheets). */
    public void addImage(Bitmap bitmap) {
        addPicture(bitmap, true);
    }

    /** A sticker picture. */
    public void addBitmap(Bitmap bitmap) {
        addPicture(bitmap, false);
    }

    /** The same as addBitmap, under the name VideoMakerSlideshow0179 uses. */
    public void addPhoto(Bitmap bitmap) {
        addBitmap(bitmap);
    }

    /**
     * A null bitmap is ignored without any listener call. The Boolean tag is what select later
     * reads to pick between tool and no-tool handling.
     */
    private void addPicture(Bitmap bitmap, boolean tintable) {
        if (bitmap == null) return;
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(bitmap);
        imageView.setTag(tintable);
        addItem(imageView, imageView, SlideshowItem.IMAGE);
    }

    private StyledTextView newTextView(String text, int color, int sizeSp) {
        StyledTextView textView = new StyledTextView(context);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setGravity(Gravity.CENTER);
        // These padding values are in pixels, not dp.
        textView.setPadding(12, 6, 12, 6);
        if (typeface != null) textView.setTypeface(typeface);
        return textView;
    }

    /** Wraps the content in a frame with a border and a delete button, and puts it on the canvas. */
    private void addItem(View content, View inner, SlideshowItem type) {
        FrameLayout root = new FrameLayout(context);
        // removeItem, undo and redo read the item type back from this tag when they report to the
        // listener.
        root.setTag(type);
        // At density 2 this gives 28 px of padding on each side, and the delete button is a 56 px
        // square at the top end corner, inside that padding.
        int pad = dp(14);
        root.setPadding(pad, pad, pad, pad);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView close = new TextView(context);
        close.setText("x");
        close.setTextColor(Color.WHITE);
        close.setGravity(Gravity.CENTER);
        close.setBackgroundColor(0xFFD25443);
        // showSelected toggles child index 1, so the button must stay the second child, after the
        // content.
        close.setVisibility(View.GONE);
        root.addView(close, new FrameLayout.LayoutParams(pad * 2, pad * 2, Gravity.TOP | Gravity.END));
        // Removal goes through active, so it acts on whichever manager is current.
        close.setOnClickListener(v -> { if (active != null) active.removeItem(root); });
        ItemLayout item = new ItemLayout();
        item.view = root;
        item.layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every new item starts centred; dragging later moves it by translation, not by these
        // params.
        item.layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        item.children = new ArrayList<>();
        item.children.add(inner);
        if (editable) root.setOnTouchListener(new ItemTouchListener(root, inner, close, type));
        // Hides the marks of the items already placed, so none of them looks selected next to the
        // new, unselected one.
        clearSelection();
        redoItems.clear();
        attach(item);
        // Counted after attach, so the first item reports 1.
        if (listener != null) listener.setItemIndex(type, addedViews.size());
    }

    private void attach(ItemLayout item) {
        // addView throws when a view already has a parent, so a root coming back through redo is
        // detached first.
        if (item.view.getParent() instanceof ViewGroup) ((ViewGroup) item.view.getParent()).removeView(item.view);
        canvasLayout.addView(item.view, item.layoutParams);
        addedViews.add(item.view);
        if (!SelectedItems.contains(item)) SelectedItems.add(item);
    }

    private ItemLayout itemOf(View root) {
        for (ItemLayout item : SelectedItems) if (item.view == root) return item;
        return null;
    }

    /** Removes an item (its delete button). */
    public void removeItem(View root) {
        ItemLayout item = itemOf(root);
        canvasLayout.removeView(root);
        addedViews.remove(root);
        if (item != null) SelectedItems.remove(item);
        SlideshowItem type = (SlideshowItem) root.getTag();
        if (listener != null) {
            listener.onItemDeleted(type);
            listener.onItemSelected(type, addedViews.size());
            listener.setItemCount(addedViews.size());
        }
    }

    /** Takes back the last item placed; false when the canvas is empty. */
    public boolean undo() {
        if (addedViews.isEmpty()) return false;
        View root = addedViews.get(addedViews.size() - 1);
        ItemLayout item = itemOf(root);
        canvasLayout.removeView(root);
        addedViews.remove(root);
        if (item != null) {
            SelectedItems.remove(item);
            redoItems.add(item);
        }
        if (listener != null) {
            listener.onItemSelected((SlideshowItem) root.getTag(), addedViews.size());
            listener.setItemCount(addedViews.size());
        }
        return true;
    }

    /** Puts back the last item taken by undo; false when there is none. */
    public boolean redo() {
        if (redoItems.isEmpty()) return false;
        // Last in, first out: the most recently undone item comes back first.
        ItemLayout item = redoItems.remove(redoItems.size() - 1);
        attach(item);
        if (listener != null) {
            listener.setItemIndex((SlideshowItem) item.view.getTag(), addedViews.size());
            listener.setItemCount(addedViews.size());
        }
        return true;
    }

    /** Hides the borders and delete buttons of all items. */
    public void clearSelection() {
        for (View root : addedViews) showSelected(root, false);
    }

    private void showSelected(View root, boolean selected) {
        // Only roots with at least two children (content and delete button) are marked; any other
        // view is left alone.
        if (!(root instanceof ViewGroup) || ((ViewGroup) root).getChildCount() < 2) return;
        if (selected) {
            GradientDrawable border = new GradientDrawable();
            border.setStroke(dp(1), Color.WHITE);
            root.setBackground(border);
        } else {
            root.setBackground(null);
        }
        ((ViewGroup) root).getChildAt(1).setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    /**
     * Draws the canvas without selection marks. When the source view shows a picture, the result
     * has the picture's own size and holds only the picture's area; otherwise it is the source
     * view's area.
     */
    public Bitmap captureBitmap(boolean transparent) {
        // Runs first so that borders and delete buttons are not part of the saved image.
        clearSelection();
        ImageView source = canvasLayout.getSource();
        // The default area is the source view's bounds in its parent's coordinates.
        RectF area = new RectF(source.getLeft(), source.getTop(), source.getRight(), source.getBottom());
        int width = source.getWidth(), height = source.getHeight();
        Drawable d = source.getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            width = d.getIntrinsicWidth();
            height = d.getIntrinsicHeight();
            area = new RectF(0, 0, width, height);
            source.getImageMatrix().mapRect(area);
            // The image matrix maps into the content box inside the padding, so the padding is
            // added along with the view's position.
            area.offset(source.getLeft() + source.getPaddingLeft(), source.getTop() + source.getPaddingTop());
        }
        if (width <= 0 || height <= 0 || area.width() <= 0 || area.height() <= 0) {
            throw new IllegalStateException("The canvas has no size yet");
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (!transparent) canvas.drawColor(Color.WHITE);
        canvas.scale(width / area.width(), height / area.height());
        canvas.translate(-area.left, -area.top);
        canvasLayout.draw(canvas);
        return bitmap;
    }

    /** Takes the items off the canvas view; they stay in SelectedItems. */
    public void detachViews() {
        for (View root : new ArrayList<>(addedViews)) canvasLayout.removeView(root);
    }

    /**
     * Truncates toward zero, for example 14 at density 2.625 gives 36.75, which becomes 36.
     */
    private int dp(int v) {
        return (int) (v * context.getResources().getDisplayMetrics().density);
    }

    /** Drag, tap, double tap and long press on one canvas item. */
    private class ItemTouchListener implements View.OnTouchListener {
        final View root, inner, close;
        final SlideshowItem type;
        final GestureDetector detector;
        float lastX, lastY;

        ItemTouchListener(View root, View inner, View close, SlideshowItem type) {
            this.root = root;
            this.inner = inner;
            this.close = close;
            this.type = type;
            // onSingleTapConfirmed fires only once the double-tap timeout passes, so a double tap
            // edits text without also selecting.
            detector = new GestureDetector(root.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override public boolean onSingleTapConfirmed(MotionEvent e) { select(); return true; }
                @Override public boolean onDoubleTap(MotionEvent e) { editText(); return true; }
                @Override public void onLongPress(MotionEvent e) { if (active != null && active.listener != null) active.listener.onItemLongPressed(type); }
            });
        }

        void select() {
            CanvasManager cm = active;
            if (cm == null) return;
            cm.clearSelection();
            cm.showSelected(root, true);
            if (cm.listener == null) return;
            // The parent cast holds because addText and addEmoji both put the text view inside a
            // VideoMakerSlideshow0251 frame.
            if (inner instanceof StyledTextView) {
                cm.listener.bindTextViewAndShow((StyledTextView) inner, (VideoMakerSlideshow0251) inner.getParent());
            } else if (Boolean.TRUE.equals(inner.getTag())) {
                cm.listener.selectImageWithTools((ImageView) inner, root, close);
            } else {
                cm.listener.selectImageWithoutTools((ImageView) inner, root);
            }
        }

        void editText() {
            CanvasManager cm = active;
            // Only TEXT items open the dialog; emoji and pictures ignore double taps.
            if (cm == null || cm.listener == null || type != SlideshowItem.TEXT) return;
            TextView text = (TextView) inner;
            cm.listener.bindTextView((StyledTextView) inner, (VideoMakerSlideshow0251) inner.getParent());
            cm.listener.showTextInputDialog(root, text.getText().toString(), text.getCurrentTextColor());
        }

        /**
         * Raw screen coordinates are used because the view moves under the finger, which would
         * shift view-relative ones. A touch going down at raw x 100 and moving to 130 adds 30 to
         * the translation. Returning true keeps the MOVE events coming.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            detector.onTouchEvent(event);
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                lastX = event.getRawX();
                lastY = event.getRawY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                root.setTranslationX(root.getTranslationX() + event.getRawX() - lastX);
                root.setTranslationY(root.getTranslationY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
            }
            return true;
        }
    }
}
