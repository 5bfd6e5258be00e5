/*
 * Shows a list of videos, each with a cleaned-up title, a download count and a remote thumbnail,
 * where null entries become hidden spacer rows. The constructor also copies the passed items into
 * the static VideoMakerSlideshow0352.videoviewModels list. Each bound row's thumbnail gets a
 * VideoItemClickListener, which looks up the same videos list by position when tapped.
 */
package app.slideshow.ui2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.model.VideoItem;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0352;

public class VideoListAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public ArrayList<VideoItem> videos;

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView downloadCountText;
        public TextView nameText;
        public VideoViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.video_thumb);
            nameText = (TextView) view.findViewById(R.id.video_name);
            downloadCountText = (TextView) view.findViewById(R.id.viewDownload);
        }
    }

    public VideoListAdapter(Activity context, ArrayList<VideoItem> videos) {
        activity = context;
        this.videos = videos;

        // Cleared before the copy, so earlier contents of the static list are replaced by this
        // adapter's items in the same order.
        VideoMakerSlideshow0352.videoviewModels.clear();
        for (int i = 0; i < this.videos.size(); i++) {
            VideoMakerSlideshow0352.videoviewModels.add(this.videos.get(i));

        }
    }


    @Override 
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View itemView = LayoutInflater.from(activity.getBaseContext())
                .inflate(R.layout.item_video, parent, false);
        return new VideoViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        // A null row is a slot left for an ad (ItemsLoadedCallback); with no ad it shows nothing.
        viewHolder.itemView.setVisibility(videos.get(position) == null ? View.GONE : View.VISIBLE);
        if (videos.get(position) == null) return;

        // Title cleanup traced for "my_cool_video_12v": removing digits gives "my_cool_video_v",
        // underscores become spaces, "boo" is cut out (none here), and the word pass below yields
        // "My Cool Video V".
        String name = videos.get(position).title.trim();
        name = name.replaceAll("[0-9]", "");
        name = name.replace("_", " ");
        name = name.replace("boo", "");

        // Capitalize the first letter of every word
        StringBuffer buffer = new StringBuffer();
        // Flag 2 is Pattern.CASE_INSENSITIVE, so each run of letters in either case matches and is
        // rewritten as one capital followed by lowercase, turning "vIDEO" into "Video". Text
        // between words is kept by appendReplacement and appendTail.
        Matcher matcher = Pattern.compile("([a-z])([a-z]*)", 2).matcher(name);
        while (matcher.find()) {
            matcher.appendReplacement(buffer, matcher.group(1).toUpperCase() + matcher.group(2).toLowerCase());
        }

        String userName = (matcher.appendTail(buffer).toString() + " ").trim();
        // An empty name is kept as is, since the length minus one would be -1.
        String withoutLastChar = userName.isEmpty() ? userName : userName.substring(0, userName.length() - 1);
        // Takes the last word, or the whole name when it has no space. If that word is a lone "v"
        // it is cut, so "My Cool Video V" becomes "My Cool Video " with its trailing space, and a
        // bare "V" becomes empty.
        String last = userName.substring(userName.lastIndexOf(" ") + 1).trim().toLowerCase();
        if (last.equals("v")) {
            userName = withoutLastChar;
        }

        viewHolder.nameText.setText(userName);
        viewHolder.downloadCountText.setText(videos.get(position).downloads);

        String videoThumb = "";
        if (videos.get(position).videoThumb != null)
            videoThumb = videos.get(position).videoThumb;

        // With no thumbnail URL the placeholder drawable itself is loaded; otherwise the
        // placeholder shows until Picasso has fetched the URL.
        RequestCreator request = videoThumb.isEmpty() ? Picasso.get().load(R.drawable.placeholder_thumbnail) : Picasso.get().load(videoThumb);
        request.placeholder(R.drawable.placeholder_thumbnail);
        request.into(viewHolder.thumbnail, null);

        viewHolder.thumbnail.setOnClickListener(new VideoItemClickListener(VideoListAdapter.this, position));

    }
}
