/*
 * Base view holder for drag-and-drop lists built on the advrecyclerview library. It keeps the
 * holder's drag state in one DraggableItemState, and both flag methods read and write that
 * object's flags.
 */
package app.ui.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemState;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemViewHolder;

public abstract class ItemViewHolder extends RecyclerView.ViewHolder implements DraggableItemViewHolder {

    /**
     * One state object per holder. getDragState returns this same instance, so changes made
     * through it show up in getDragStateFlags.
     */
    public final DraggableItemState state = new DraggableItemState();

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getDragStateFlags() {
        return state.getFlags();
    }

    @Override
    public void setDragStateFlags(int index) {
        state.setFlags(index);
    }

    @Override
    public DraggableItemState getDragState() {
        return state;
    }
}
