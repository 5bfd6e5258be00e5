/*
 * Fragment showing a seven-column grid of emoji built from a table of code-point strings. Tapping
 * a cell passes that emoji string to the fragment's callback, if one is set. The adapter converts
 * every code once in its constructor, so binding only sets plain strings. Each holder reads the
 * adapter's list by its position at tap time.
 */
package h.a.a.f0.picker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.slideshow.core.photoeditor.canvas.CanvasManager;
import app.slideshow.editor.text.data.EmojiCodes;

import java.util.ArrayList;

import norvizo.videoeditor.makervideo.R;

public class EmojiPickerFragment extends Fragment {
    /**
     * Set by the host; while it is null, emoji taps are ignored.
     */
    public EmojiSelectListener callback;
    public RecyclerView emojiList;

    public interface EmojiSelectListener {
        void onEmojiSelected(String emoji);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_videophoto_0034, container, false);
        emojiList = view.findViewById(R.id.recyclerEmoji);
        // Seven cells per row.
        emojiList.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        emojiList.setAdapter(new EmojiAdapter());
        return view;
    }

    /**
     * Inner class so holders can reach both the emoji list and the fragment's callback.
     */
    public class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<String> emojis;

        public EmojiAdapter() {
            getActivity();
            ArrayList<?> selectedItems = CanvasManager.SelectedItems;

            // Turn each "U+XXXX"-style code into its emoji string
            ArrayList<String> arrayList = new ArrayList<>();
            // The first two characters are skipped and the rest is read as hex. For example,
            // "U+1F600" gives "1F600", which is 128512; that is above 0xFFFF, so toChars returns a
            // two-char surrogate pair.
            for (String code : EmojiCodes.codes) {
                String emoji = "";
                // A code whose hex part fails to parse stays an empty string, so the list keeps
                // one entry per code and positions stay aligned with the table.
                try {
                    emoji = new String(Character.toChars(Integer.parseInt(code.substring(2), 16)));
                } catch (NumberFormatException ignored) {
                }
                arrayList.add(emoji);
            }
            emojis = arrayList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new EmojiViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_videophoto_0091, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((EmojiViewHolder) holder).emojiText.setText(emojis.get(position));
        }

        @Override
        public int getItemCount() {
            return emojis.size();
        }

        public class EmojiViewHolder extends RecyclerView.ViewHolder {
            public TextView emojiText;

            public EmojiViewHolder(View view) {
                super(view);
                emojiText = view.findViewById(R.id.txtEmoji);
                view.setOnClickListener(new EmojiClickListener(this));
            }

            /**
             * Uses the holder's adapter position at tap time, so the emoji matches whatever row
             * this view is bound to now.
             */
            void onClick() {
                if (callback != null) {
                    callback.onEmojiSelected(emojis.get(getAdapterPosition()));
                }
            }

        }
    }
}
