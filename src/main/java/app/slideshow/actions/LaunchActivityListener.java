/*
 * Opens the music picker activity for a result, tagged with the extra class=v1, and reports any
 * launch failure in a short toast.
 */
package app.slideshow.actions;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.audio.SelectMusicActivity;
import norvizo.videoeditor.makervideo.avidslideshow015.cvideomaker01.VideoMakerSlideshow0353;

public final class LaunchActivityListener implements View.OnClickListener {
    public final VideoMakerSlideshow0353 activity;

    @Override
    public final void onClick(View view){
        VideoMakerSlideshow0353 activity=this.activity;
        try{Intent intent=new Intent(activity, SelectMusicActivity.class);
            // Request code 101 is the code that comes back with the picker's result.
            intent.putExtra("class","v1");activity.startActivityForResult(intent,101);}
        catch(Exception e){Toast.makeText(activity.getApplication(),activity.getString(R.string.toast_error)+e,0).show();}}

    public LaunchActivityListener(VideoMakerSlideshow0353 activity) {
        this.activity = activity;
    }
}
