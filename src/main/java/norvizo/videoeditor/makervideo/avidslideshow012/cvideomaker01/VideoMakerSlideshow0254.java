/*
 * Shows the shared list of picked photos as a horizontal strip under one large photo, which starts
 * as the first photo. The strip adapter and the back and export listeners are given this activity
 * and work through its fields. Export goes ahead only when at least one photo is picked. It then
 * replaces this screen with the editor.
 */
package norvizo.videoeditor.makervideo.avidslideshow012.cvideomaker01;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.slideshow.maker.ui.adapter.SelectedPhotoAdapter;
import app.ui.actions.BackClickListener;
import app.ui.actions.ExportClickListener;
import app.ui.actions.PreviewItemListener;
import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import norvizo.videoeditor.makervideo.editor.EditorActivity;

/**
 * Preview of the picked photos: a tapped photo of the strip shows large, X removes it, and export
 * hands the list on to the editor, which renders and exports it.
 */
public class VideoMakerSlideshow0254 extends AppCompatActivity {
    public Activity activity = this;
    public ImageView photoView;
    public int currentPosition = 0;
    public SelectedPhotoAdapter photoAdapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.picker_preview);
        photoView = findViewById(R.id.previewPhoto);
        RecyclerView strip = findViewById(R.id.previewStrip);
        strip.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        photoAdapter = new SelectedPhotoAdapter(0, VideoMakerSlideshow0345.imageItems, this, new PreviewItemListener(this));
        strip.setAdapter(photoAdapter);
        findViewById(R.id.previewBack).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.previewExport).setOnClickListener(new ExportClickListener(this));
        // Without this guard, an empty list would fail on get(0); the large view then stays blank.
        if (!VideoMakerSlideshow0345.imageItems.isEmpty()) {
            Glide.with(this).load(VideoMakerSlideshow0345.imageItems.get(0).path).into(photoView);
        }
    }

    public void exportSlideshow() {
        // An empty list keeps the user here. finish keeps back in the editor from returning to
        // this preview.
        if (VideoMakerSlideshow0345.imageItems.isEmpty()) return;
        startActivity(new Intent(this, EditorActivity.class));
        finish();
    }
}
