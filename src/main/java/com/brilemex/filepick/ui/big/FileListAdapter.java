/*
 * Shows a list of FileItem rows in a RecyclerView and keeps a multi-selection over them. A long
 * press turns on selection mode with the pressed item checked. While the mode is on, clicks toggle
 * each item's checked flag and keep selectedItems in step, and every such change calls the
 * SelectionListener, which must be set before the first long press or selection click. Outside the
 * mode a click opens the file. In a GridLayoutManager, header items fill a whole row while other
 * items take one cell.
 */
package com.brilemex.filepick.ui.big;

import app.model.FileItem;

import res.Drawables;
import res.Layouts;
import res.ViewIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import util.DateUtils;

public class FileListAdapter extends RecyclerView.Adapter
{
    /**
     * Read by position for binding and view types; setItems swaps in the caller's list.
     */
    public List<FileItem> items = new ArrayList<>();
    /**
     * Holds the checked items in the order they were checked; setSelectionMode and setItems empty
     * it.
     */
    public List<FileItem> selectedItems = new ArrayList<>();
    /**
     * Looks up the row's child views once per inflated row, so binding does not search the view
     * tree again.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView thumbnail;
        private TextView nameText;
        private TextView dateText;
        private TextView sizeText;
        private ImageView checkIcon;
        public ItemViewHolder(View itemView)
        {
            super(itemView);
            thumbnail = itemView.findViewById(ViewIds.content);
            nameText = itemView.findViewById(ViewIds.file_name);
            dateText = itemView.findViewById(ViewIds.file_date);
            sizeText = itemView.findViewById(ViewIds.file_size);
            checkIcon = itemView.findViewById(ViewIds.check_icon);
        }
    }
    /**
     * Only compared in getItemViewType and the span lookup; both types still inflate the same row
     * layout.
     */
    private final int viewTypeHeader = 0;
    private final int viewTypeItem = 1;
    private Context context;
    private FileListAdapter.SelectionListener listener;
    public boolean selectionMode = false;
    public FileListAdapter(Context context)
    {
        this.context = context;
    }

    private boolean onItemLongClick(FileItem item, View view)
    {
        if (!selectionMode)
        {
            selectionMode = true;
            item.checked = true;
            selectedItems.add(item);
            listener.onSelectionChanged();
            notifyDataSetChanged();
            // Consume the long press so the following click does not uncheck the item again
            return true;
        }
        // Already in selection mode: the long press is not consumed, so the view also delivers the
        // click and onItemClick toggles the item.
        return false;
    }

    private void onItemClick(FileItem item, int position, View view)
    {
        if (selectionMode)
        {
            item.checked = !item.checked;
            notifyItemChanged(position);
            if (item.checked)
            {
                selectedItems.add(item);
            }
            else
            {
                // Removes the first entry equal to the item, matching the single add made when it
                // was checked.
                selectedItems.remove(item);
            }
            listener.onSelectionChanged();
        }
        else
        {
            item.open(context);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(Layouts.item_file, parent, false));
    }

    public void setSelectionListener(FileListAdapter.SelectionListener listener)
    {
        this.listener = listener;
    }

    public void bindItem(ItemViewHolder holder, int position)
    {
        // Listeners are set again on every bind, so a recycled row always acts on the item it now
        // shows.
        FileItem item = items.get(position);
        holder.nameText.setText(item.name);
        holder.sizeText.setText(item.getSizeText());
        holder.dateText.setText(DateUtils.formatDate(item.lastModified));
        if (item.isMedia())
        {
            Glide.with(holder.thumbnail.getContext())
                    .load(item.path).into(holder.thumbnail);
        }
        else
        {
            holder.thumbnail.setImageResource(item.getIconResId());
        }
        // INVISIBLE rather than GONE keeps the icon's space, so rows do not shift when the mode
        // changes.
        holder.checkIcon.setVisibility(selectionMode ? View.VISIBLE : View.INVISIBLE);
        holder.checkIcon.setImageResource((item.checked) ? Drawables.ic_checked : Drawables.ic_unchecked);
        holder.itemView.setOnLongClickListener((view)->{return onItemLongClick(item, view);});
        holder.itemView.setOnClickListener((view)->{onItemClick(item, position, view);});
    }

    /**
     * Switching mode in either direction unchecks every item, empties selectedItems to match and
     * redraws all rows.
     */
    public void setSelectionMode(boolean enabled)
    {
        // Calling with the current mode does nothing, so the selection is kept.
        if (selectionMode != enabled)
        {
            selectionMode = enabled;
            selectedItems.clear();
            for (FileItem item : items)
            {
                item.checked = false;
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // Items whose header flag is false get type 1 and take one grid cell; header items get
        // type 0 and span the full row.
        return (!items.get(position).header) ? viewTypeItem : viewTypeHeader;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // With any other layout manager no span lookup is set, and headers take no more space than
        // other rows.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Reuses getItemViewType, so span width follows each item's header flag, not
                    // its checked state.
                    int viewType = getItemViewType(position);
                    if (viewType == viewTypeHeader) {
                        // For example, with a span count of 3 a header takes all 3 cells and ends
                        // the row.
                        return gridLayoutManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // onCreateViewHolder builds an ItemViewHolder for every view type, so this cast holds.
        bindItem((FileListAdapter.ItemViewHolder)holder, position);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public void setItems(List<FileItem> itemList)
    {
        // The given list is kept by reference, not copied; selectedItems is emptied, but
        // selectionMode and the items' checked flags stay as they were.
        this.items = itemList;
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public interface SelectionListener
    {
        void onSelectionChanged();
    }
}
