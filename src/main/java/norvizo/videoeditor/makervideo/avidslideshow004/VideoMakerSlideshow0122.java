/*
 * Builds a full-screen grid of ad items in code, with no layout XML. onCreate measures the screen
 * height minus the status bar, stores it in AdCounter.count and takes one twelfth as a row size.
 * That row size scales the close button, the paddings and the title indent. A two-column GridView
 * is filled through a ThemeAdapter from the shared ItemStore.items list. A back press, or a resume
 * while exitOnResume is set, finishes the activity and then calls openActivity.
 */
package norvizo.videoeditor.makervideo.avidslideshow004;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdCounter;
import app.ads.BackClickListener;
import app.ads.ItemInfo;
import app.ads.ItemStore;
import app.ads.NoOpClickListener;
import app.ads.SlideshowItem;
import app.ads.ThemeAdapter;

import java.util.ArrayList;

public class VideoMakerSlideshow0122 extends AppCompatActivity {
    public RelativeLayout rootLayout;

    public Context context = this;

    public Activity activity = this;

    public boolean exitOnResume = false;

    /**
     * Starts another activity only when a target class is given. Both calls in this class pass
     * null, so they return at the first check.
     */
    public final void openActivity(Activity activity, Class<?> cls, ArrayList<ItemInfo> items) {
        // No target: the prompt only closes (an Intent needs a class).
        if (cls == null) return;
        Intent intent = new Intent(activity, null);
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Default back handling is replaced: BackAction.run() runs first, while the activity is
        // still alive, and then finish() closes the screen.
        BackAction.run();
        finish();
        this.openActivity(activity, null, null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Window features must be requested before any content is set, so this call comes before
        // setContentView below.
        requestWindowFeature(1);
        // The flag is reset on every creation, so a recreated activity does not close on its first
        // resume.
        exitOnResume = false;
        RelativeLayout view = new RelativeLayout(this.context);
        this.rootLayout = view;

        // Usable screen height without the status bar; each row takes a twelfth of it
        Display windowManager = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        Resources res = this.context.getResources();
        // getIdentifier returns 0 when the platform has no such dimen, so the bar height is
        // subtracted only when the resource exists. For example, 1920 px with a 63 px bar gives
        // 1857.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            screenHeight -= res.getDimensionPixelSize(resourceId);
        }
        // The height is published in the shared AdCounter.count and read straight back for the row
        // size, so any other reader of that field sees this screen's value.
        AdCounter.count = screenHeight;

        // Integer division: 1857 / 12 gives a 154 px row. That sets the close button width, its
        // padding (154 / 10 = 15) and the title indent (154 / 3 = 51).
        int RowHeight = AdCounter.count / 12;
        setContentView(this.rootLayout);

        // Used as a holder for the grid, title view and sizes, not started as an activity; the two
        // click listeners below receive it.
        VideoMakerSlideshow0120 o = new VideoMakerSlideshow0120(this.context);
        o.cellSize = RowHeight;
        LinearLayout llMain = new LinearLayout(o.context);
        llMain.setOrientation(LinearLayout.VERTICAL);
        llMain.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        llMain.setBackgroundColor(-1184016);
        o.titleView = new TextView(o.context);
        RelativeLayout relLayout = new RelativeLayout(o.context);
        relLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        relLayout.setBackgroundColor(-13060378);
        llMain.addView(relLayout);
        TextView tv = new TextView(o.context);
        LinearLayout.LayoutParams lText = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, o.dividerHeight);
        tv.setBackgroundColor(-14898981);
        tv.setLayoutParams(lText);
        llMain.addView(tv);

        RelativeLayout.LayoutParams layoutParamsTitleView = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Right-aligns the box that holds the close button inside the header bar.
        layoutParamsTitleView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        LinearLayout llTitleView = new LinearLayout(o.context);
        llTitleView.setLayoutParams(layoutParamsTitleView);
        int padding = o.cellSize / 10;
        LinearLayout.LayoutParams layoutParamsTitleText = new LinearLayout.LayoutParams(o.cellSize, LayoutParams.WRAP_CONTENT);
        llTitleView.setPadding(padding, padding, padding, padding);
        o.titleView.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        o.titleView.setLayoutParams(layoutParamsTitleText);
        o.titleView.setText("X");
        o.titleView.setGravity(Gravity.CENTER);
        o.titleView.setTextColor(Color.WHITE);
        GradientDrawable bg = new GradientDrawable();
        bg.setBounds(1, 1, 1, 1);
        bg.setColor(-14771997);
        bg.setCornerRadius(-1.4576448E7f);
        bg.setStroke(2, -14576448);
        o.titleView.setBackgroundDrawable(bg);
        // Tapping the X hands the holder to BackClickListener; what happens next is up to that
        // listener.
        o.titleView.setOnClickListener(new BackClickListener(o));
        TextView tvText = new TextView(o.context);
        tvText.setText(o.titleText);
        RelativeLayout.LayoutParams layoutParamsTitle = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParamsTitle.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        tvText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        tvText.setPadding(o.cellSize / 3, 0, 0, 0);
        tvText.setLayoutParams(layoutParamsTitle);
        tvText.setTextColor(Color.WHITE);
        relLayout.addView(tvText);
        relLayout.addView(llTitleView);
        llTitleView.addView(o.titleView);
        RelativeLayout rellay = new RelativeLayout(o.context);
        RelativeLayout.LayoutParams Param = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        rellay.setLayoutParams(Param);
        llMain.addView(rellay);
        o.gridView = new GridView(o.context);
        o.gridView.setLayoutParams(Param);
        o.gridView.setVerticalScrollBarEnabled(false);
        o.gridView.setHorizontalScrollBarEnabled(false);
        // The base spacing is converted from 8 units to pixels with the current display metrics.
        // It then drives the column width, the grid padding and both gaps.
        float defaultGridViewSpacing = TypedValue.applyDimension(1, 8.0f, o.context.getResources().getDisplayMetrics());
        Display display = ((WindowManager) o.context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        Point size = new Point();
        int displayWidth = 0;
        // display.getSize may be missing on old platforms, so the NoSuchMethodError fallback reads
        // width and height from the older getters.
        try {
            display.getSize(size);
        } catch (NoSuchMethodError ignore) { // Older device
            size.x = display.getWidth();
            size.y = display.getHeight();
        }

        displayWidth = size.x;
        // Two columns share the width left after three spacing gaps. For example, 1080 px with 24
        // px spacing gives (1080 - 72) / 2 = 504 px per column, and the adapter receives the same
        // width.
        int width = (int) ((displayWidth - (3 * defaultGridViewSpacing)) / 2);
        o.gridView.setNumColumns(2);
        o.gridView.setColumnWidth(width);
        // NO_STRETCH keeps each column at exactly the computed width instead of spreading leftover
        // space across columns.
        o.gridView.setStretchMode(GridView.NO_STRETCH);
        int spacing = (int) defaultGridViewSpacing;
        o.gridView.setPadding(spacing / 2, spacing, 0, spacing);
        o.gridView.setHorizontalSpacing(spacing);
        o.gridView.setVerticalSpacing(spacing);
        rellay.addView(o.gridView);
        ThemeAdapter tAdapter = new ThemeAdapter(o.context, width);
        ArrayList<SlideshowItem> aps = ItemStore.items;
        // The adapter's list is replaced by the shared items. If that throws, the trace is printed
        // and the adapter is still notified and attached with whatever it holds.
        try {
            tAdapter.items.clear();
            tAdapter.items.addAll(aps);
        }catch (Exception e){
            e.printStackTrace();
        }
        tAdapter.notifyDataSetChanged();
        o.gridView.setAdapter(tAdapter);
        // This label is added after the grid in a RelativeLayout and pinned to the bottom, so it
        // draws over the grid's lower edge.
        TextView t = new TextView(o.context);
        t.setText("Ads by Deverloper");
        t.setBackgroundColor(-13684946);
        RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        par.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        t.setLayoutParams(par);
        t.setPadding(padding, 0, padding, 0);
        rellay.addView(t);
        t.setOnClickListener(new NoOpClickListener(o));
        // Nothing built above is shown until llMain joins the root, which was already set as the
        // content view.
        view.addView(llMain);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // exitOnResume is cleared in onCreate and set nowhere in this class. When other code
            // sets it, the next resume closes the screen, and any errors are printed rather than
            // thrown.
            if (this.exitOnResume) {
                finish();
                this.openActivity(activity, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
