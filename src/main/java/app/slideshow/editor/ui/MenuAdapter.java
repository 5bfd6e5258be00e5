/*
 * Supplies the editor's main menu to a RecyclerView as a fixed list of 13 tiles, each with an icon
 * and a title. The constructor builds the list once. onCreateViewHolder sizes each tile from the
 * screen width. onBindViewHolder fills in the icon, title and colours and attaches a
 * MenuItemClickListener that receives the adapter and the tile's position. Themes is the one entry
 * whose highlighted flag the constructor sets, and highlighted tiles are drawn with the accent
 * colours.
 */
package app.slideshow.editor.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.rating.MenuItem2;
import app.slideshow.ui.ScreenSize;
import app.slideshow.ui.TextAnimator;
import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.editor.EditorActivity;

// 排列主功能表
public class MenuAdapter extends RecyclerView.Adapter
{
    public LayoutInflater inflater;
    /**
     * The list is filled once in the constructor; getItemCount and binding read it by position.
     */
    public ArrayList<MenuItem2> items;
    public EditorActivity activity;

    public MenuAdapter(EditorActivity activ)
    {
        activity = activ;
        inflater = LayoutInflater.from(activ);
        items = new ArrayList();
        items.clear();
        // List order is the position passed to each tile's click listener, from 0 for Add to 12
        // for Export, so inserting or moving an entry shifts the index that every later tile
        // reports.
        MenuItem2 item = new MenuItem2();
        item.title ="Add";
        item.iconResId = R.drawable.resource_videophoto_004;
        items.add(item); item = new MenuItem2();
        item.title = "Images";
        item.iconResId = R.drawable.resource_videophoto_252;

        items.add(item); item = new MenuItem2();
        item.title = "Filters";
        item.iconResId = R.drawable.resource_videophoto_309;

        items.add(item); item = new MenuItem2();
        item.title = "Themes";
        item.iconResId = R.drawable.resource_videophoto_024;
        item.highlighted = true;


        items.add(item); item = new MenuItem2();
        item.title = "Effects";
        item.iconResId = R.drawable.resource_videophoto_258;

        items.add(item); item = new MenuItem2();
        item.title = "Filters";
        item.iconResId = R.drawable.resource_videophoto_247;

        items.add(item); item = new MenuItem2();
        item.title = "Frame";
        item.iconResId = R.drawable.resource_videophoto_025;

        items.add(item); item = new MenuItem2();
        item.title = "Duration";
        item.iconResId = R.drawable.resource_videophoto_076;

        items.add(item); item = new MenuItem2();
        item.title = "Label";
        item.iconResId = R.drawable.resource_videophoto_023;

        items.add(item); item = new MenuItem2();
        item.title = "Music";
        item.iconResId = R.drawable.resource_videophoto_070;

        items.add(item); item = new MenuItem2();
        item.title = "Size";
        item.iconResId = R.drawable.resource_videophoto_244;



        items.add(item);
        item = new MenuItem2();
        item.title = "Text";
        item.iconResId = R.drawable.captions_menu_text;
        items.add(item);
        item = new MenuItem2();
        item.title = "Export";
        item.iconResId = R.drawable.editor_menu_export;
        items.add(item);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i)
    {
        MenuViewHolder holder2 = (MenuViewHolder)holder;
        MenuItem2 item = (MenuItem2)items.get(i);

        holder2.thumbnail.setImageResource(item.iconResId);
        holder2.title.setText(item.title);
        // Both branches set text and background colour because holders are reused; setting only
        // the highlighted case would leave recycled tiles with the accent look.
        if (item.highlighted)
        {
            holder2.title.setTextColor(0xFF6685FF);
            holder2.clickArea.setBackgroundColor(0xFF222222);
        }
        else
        {
            // -1 is 0xFFFFFFFF, so the text is opaque white on an opaque black background.
            holder2.title.setTextColor(-1);
            holder2.clickArea.setBackgroundColor(0xFF000000);
        }

        TextAnimator.scaleText(activity, .9f, holder2.title);

        // A new listener is created on every bind, so it carries the position this holder
        // currently shows.
        holder2.clickArea.setOnClickListener(new MenuItemClickListener(MenuAdapter.this, i));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int i)
    {
        View view2 = inflater.inflate(R.layout.view_videophoto_0053, view, false);

        // Tile width is the screen width divided by 6.3 and truncated; on a 1080-pixel screen that
        // is 171.
        int s = (int) ((float) ScreenSize.width / 6.3f);

        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(s, LinearLayout.LayoutParams.WRAP_CONTENT);

        // s / 20 is integer division done before the float conversion, so 171 gives 8, and the
        // margins become 8 on three sides and 24 at the bottom.
        float spaceSize = s / 20;
        layoutparams.gravity = 17; //android.view.Gravity.CENTER
        layoutparams.setMargins((int)spaceSize, (int)spaceSize, (int)spaceSize, (int)spaceSize * 3);

        view2.setLayoutParams(layoutparams);
        return new MenuViewHolder(view2);
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView thumbnail;
        public TextView title;
        public LinearLayout clickArea;

        public MenuViewHolder(View view)
        {
            super(view);

            thumbnail = (ImageView) view.findViewById(R.id.ivThumb);
            // The icon is a square with a side of the screen width divided by 16.2, with margins
            // of a twelfth of that side; for 1080 pixels that is 66 with margins of 5, both
            // truncated.
            int size = (int) ((float) ScreenSize.width / 16.2f);

            LinearLayout.LayoutParams layoutMargin = new LinearLayout.LayoutParams(size, size);
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            long size2 = size / 12;
            layoutMargin.setMargins((int)size2, (int)size2, (int)size2, (int)size2);
            thumbnail.setLayoutParams(layoutMargin);

            title = (TextView) view.findViewById(R.id.tv_title);
            clickArea = (LinearLayout) view.findViewById(R.id.clickableView);

        }
    }
}
