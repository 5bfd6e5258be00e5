/*
 * Recycler adapter for saved projects, backed by the static musicItems list of the slideshow
 * class. Each row shows the first image as a Glide thumbnail, a title built from the project
 * number, and a creation time made by reading that number as epoch milliseconds. A click on the
 * row goes to an ImportAudioClickListener and a click on the delete icon to a
 * DeleteEntryClickListener. showMissingFiles lists paths in a toast.
 */
package app.slideshow.editor.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import h.a.a.h0.model.ProjectInfo;
import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public class ProjectListAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public RequestManager glide;
    public LayoutInflater inflater;

    /**
     * The slideshow instance is captured once, when the adapter is created.
     */
    public VideoMakerSlideshow0345 slideshow = VideoMakerSlideshow0345.instance;

    public ProjectListAdapter(Context context) {
        // The context must be an Activity; any other context fails this cast with
        // ClassCastException.
        activity = (Activity) context;
        this.inflater = LayoutInflater.from(context);
        this.glide = Glide.with(context);
    }

    public static void showMissingFiles(ProjectListAdapter projectListAdapter, ArrayList<String> arrayList) {
        // Each pass appends to the text so far. For paths a and b the toast reads "Missing
        // File:(1): a" and then "Missing File:(2): b", each followed by a blank line. An empty
        // list shows an empty toast.
        String str = "";

        for (int i = 0; i < arrayList.size(); i++) {
            StringBuilder builder = new StringBuilder();
            builder.append(str);
            builder.append("Missing File:(");
            builder.append(i + 1);
            builder.append("): ");
            builder.append(arrayList.get(i));
            builder.append("\n\n");
            str = builder.toString();
        }
        Toast.makeText(projectListAdapter.activity, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getItemCount() {
        return VideoMakerSlideshow0345.musicItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProjectViewHolder holder = (ProjectViewHolder) viewHolder;
        ProjectInfo item = VideoMakerSlideshow0345.musicItems.get(position);
        // Each project needs at least one image path, because index 0 is read without a check.
        this.glide.load(item.imagePaths.get(0)).into(holder.thumbnail);
        // The project number must parse as a long, or parseLong throws NumberFormatException. It
        // is formatted in the default time zone, and hh gives a 12-hour clock with no AM/PM
        // marker.
        long parseLong = Long.parseLong(item.projectNumber);
        String format = new SimpleDateFormat("hh:mm dd/MM/yyyy").format(new Date(parseLong));
        holder.titleView.setText("Project " + item.projectNumber);
        holder.infoView.setText("created: " + format);

        holder.clickArea.setOnClickListener(new ImportAudioClickListener(this, item));
        // The listener keeps the position from the time of binding, so rows must be rebound after
        // a removal for the index to stay right.
        holder.deleteButton.setOnClickListener(new DeleteEntryClickListener(this, position, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ProjectViewHolder projectViewHolder = new ProjectViewHolder(this.inflater.inflate(R.layout.view_videophoto_00103, viewGroup, false));
        return projectViewHolder;
    }

    public class ProjectViewHolder extends RecyclerView.ViewHolder {
        public ImageView deleteButton;
        public View rootView;
        public TextView infoView;
        public View clickArea;
        public ImageView thumbnail;
        public TextView titleView;
        public ProjectViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.thumbnail = (ImageView) itemView.findViewById(R.id.imageView1);
            this.titleView = (TextView) itemView.findViewById(R.id.textView1);
            this.infoView = (TextView) itemView.findViewById(R.id.tv_info);
            this.clickArea = itemView.findViewById(R.id.clickableView);
            this.deleteButton = (ImageView) itemView.findViewById(R.id.deleteProject);
        }
    }
}
