package app.ui.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.state.ItemIndex;
import app.ui.state.Indexed;

/**
 * Exposes the adapter position through Indexed by reading and writing the shared ItemIndex object
 * rather than a field of its own.
 */
public abstract class ItemViewHolder extends RecyclerView.ViewHolder implements Indexed {

    public final ItemIndex state = new ItemIndex();

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getIndex() {
        return state.index;
    }

    @Override
    public void setIndex(int index) {
        state.index = index;
    }
}
