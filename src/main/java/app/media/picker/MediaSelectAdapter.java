/*
 * Shows FileItem objects either as list rows or as grid cells, with a multi-select mode entered by
 * long press. Outside selection mode a tap reports the item to SelectionListener.onItemSelected.
 * Inside it, a tap flips item.checked, adds the item to or removes it from the static
 * selectedItems list, and calls onSelectionChanged. While selectionMode is on, onBindViewHolder
 * draws each check icon from item.checked, so the flag, selectedItems and selectionMode have to
 * change together, as onItemClick, onItemLongClick and setSelectionMode do. The layout comes from
 * the static viewType, which getItemViewType and onCreateViewHolder both read.
 */
package app.media.picker;

import app.res.DimenRes;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.StringRes;
import app.model.FileItem;
import util.DateUtils;
import util.PathUtils;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilemex.filepick.view.RoundedImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MediaSelectAdapter extends RecyclerView.Adapter {

    /**
     * Backing list indexed by adapter position; setItems stores the caller's reference as given.
     */
    private List items = new ArrayList();
    private Context context;
    private SelectionListener listener;
    // 0 = list layout, 1 = grid layout
    public static int viewType = 0;
    /**
     * Static, so one list is shared by every instance of this adapter; it holds the items checked
     * by tap or long press, in the order they were picked.
     */
    public static List<FileItem> selectedItems = new ArrayList<>();
    /**
     * When true, taps toggle checks instead of opening items; setSelectionMode also resets flags
     * and selectedItems when it changes this.
     */
    public boolean selectionMode;

    /**
     * Its three lookups use the same ids as the parent's nameView, thumbnail and checkView, so
     * each grid field refers to the same view as its inherited twin.
     */
    static class GridViewHolder extends ItemViewHolder {
        private ImageView gridCheckView;
        private TextView gridNameView;
        private RoundedImageView gridThumbnail;

        public GridViewHolder(View view) {
            super(view);
            this.gridNameView = view.findViewById(DrawableRes.fileName);
            this.gridThumbnail = view.findViewById(DrawableRes.fileThumbnail);
            this.gridCheckView = view.findViewById(DrawableRes.fileCheck);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView checkView;
        private TextView detailView;
        private TextView nameView;
        private TextView dateView;
        private RoundedImageView thumbnail;

        public ItemViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(DrawableRes.fileName);
            this.thumbnail = view.findViewById(DrawableRes.fileThumbnail);
            this.detailView = view.findViewById(DrawableRes.fileDetail);
            this.dateView = view.findViewById(DrawableRes.fileDate);
            this.checkView = view.findViewById(DrawableRes.fileCheck);
        }
    }

    public interface SelectionListener {
        void onItemSelected(FileItem fileItem);

        void onSelectionChanged();
    }

    /**
     * Example: tapping an unchecked item in selection mode makes it checked and appends it to
     * selectedItems; a second tap unchecks it and removes it. notifyItemChanged redraws only this
     * row so its icon follows the new flag.
     */
    private void onItemClick(FileItem item, int position, View view) {
        if (this.selectionMode) {
            item.checked = !item.checked;
            notifyItemChanged(position);
            if (item.checked) {
                selectedItems.add(item);
            } else {
                selectedItems.remove(item);
            }
            this.listener.onSelectionChanged();
            return;
        }
        this.listener.onItemSelected(item);
    }

    /**
     * Enters selection mode with the pressed item already checked, then redraws every row so each
     * shows its check icon. A long press while already in selection mode changes nothing.
     * Returning true in every case consumes the long press, so no click follows it.
     */
    private boolean onItemLongClick(FileItem item, View view) {
        if (!this.selectionMode) {
            this.selectionMode = true;
            item.checked = true;
            selectedItems.add(item);
            this.listener.onSelectionChanged();
            notifyDataSetChanged();
        }
        return true;
    }

    public MediaSelectAdapter(Context context) {
        this.context = context;
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Reads the static field rather than the viewType parameter; the two agree because
        // getItemViewType returns that same field.
        if (this.viewType == 0) {
            return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(IdRes.fileListItem, viewGroup, false));
        }
        return new GridViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(IdRes.fileGridItem, viewGroup, false));
    }

    /**
     * Writes the static field, so the choice applies to every instance of this adapter; it does
     * not notify the RecyclerView itself.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FileItem item = (FileItem) this.items.get(position);
        // A picture still loading for the row's previous item must not land on this one.
        Glide.with(this.context).clear(((ItemViewHolder) viewHolder).thumbnail);
        // In list mode every text, icon and visibility is rewritten, so a recycled row keeps
        // nothing from its previous item.
        if (this.viewType == 0) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            holder.nameView.setText(item.name);
            holder.dateView.setText(DateUtils.formatDate(item.lastModified));
            holder.dateView.setTextColor(Color.parseColor("#999999"));
            if (item.dirFlag == 1) {
                holder.thumbnail.setImageResource(DimenRes.folderIcon);
                if (PathUtils.isRootPath(item.path)) {
                    holder.detailView.setText(this.context.getResources().getString(StringRes.rootFolderText));
                } else {
                    holder.detailView.setText(item.childCount + this.context.getResources().getString(StringRes.itemCountSuffix));
                }

                // Folders always show the check view; outside selection mode it shows the folder
                // indicator instead of a check state.
                holder.checkView.setVisibility(View.VISIBLE);

                if (this.selectionMode) {
                    holder.checkView.setImageResource(item.checked ? DimenRes.checkedIcon : DimenRes.uncheckedIcon);
                } else {
                    holder.checkView.setImageResource(DimenRes.folderIndicator);
                }

            } else {
                // Outside selection mode, files hide the check view with INVISIBLE, which keeps
                // its space so rows stay aligned.
                if (this.selectionMode) {
                    holder.checkView.setVisibility(View.VISIBLE);
                    holder.checkView.setImageResource(item.checked ? DimenRes.checkedIcon : DimenRes.uncheckedIcon);
                } else {
                    holder.checkView.setVisibility(View.INVISIBLE);
                }

                String mimeType = item.getMimeType();
                holder.detailView.setText(item.getSizeText());
                if (mimeType.contains("image") || mimeType.contains("video")) {
                    // Content URIs are loaded through item.uri; plain file paths through
                    // item.path.
                    if (FileItem.isContentUri(item.path)) {
                        Glide.with(holder.thumbnail.getContext()).load(item.uri).into(holder.thumbnail);
                    } else {
                        Glide.with(holder.thumbnail.getContext()).load(item.path).into(holder.thumbnail);
                    }
                } else {
                    holder.thumbnail.setImageResource(item.getIconResId());
                }
            }
        }
        // Grid cells show only name, picture and check; no size, count or date text is set.
        if (this.viewType == 1) {
            GridViewHolder gridHolder = (GridViewHolder) viewHolder;
            gridHolder.gridNameView.setText(item.name);
            if (item.dirFlag == 1) {
                gridHolder.gridThumbnail.setImageResource(DimenRes.folderIcon);

                if (this.selectionMode) {
                    gridHolder.gridCheckView.setVisibility(View.VISIBLE);
                    gridHolder.gridCheckView.setImageResource(item.checked ? DimenRes.checkedIcon : DimenRes.uncheckedIcon);
                }
                else
                    gridHolder.gridCheckView.setVisibility(View.INVISIBLE);
            } else {
                if  (this.selectionMode)
                {
                    gridHolder.gridCheckView.setVisibility(View.VISIBLE);
                    gridHolder.gridCheckView.setImageResource(item.checked ? DimenRes.checkedIcon : DimenRes.uncheckedIcon);
                }
                else
                    gridHolder.gridCheckView.setVisibility(View.INVISIBLE);

                String mimeType = item.getMimeType();
                if (mimeType.contains("image") || mimeType.contains("video")) {
                    if (FileItem.isContentUri(item.path)) {
                        Glide.with(gridHolder.gridThumbnail.getContext()).load(item.uri).into(gridHolder.gridThumbnail);
                    } else {
                        Glide.with(gridHolder.gridThumbnail.getContext()).load(item.path).into(gridHolder.gridThumbnail);
                    }
                } else {
                    gridHolder.gridThumbnail.setImageResource(item.getIconResId());
                }
            }
        }
        // Both listeners are reattached on each bind so they refer to this item rather than the
        // holder's previous one.
        viewHolder.itemView.setOnClickListener(view -> MediaSelectAdapter.this.onItemClick(item, position, view));
        viewHolder.itemView.setOnLongClickListener(view -> MediaSelectAdapter.this.onItemLongClick(item, view));
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Adds nothing to the base behaviour; pending thumbnail requests are cleared at the next
        // bind instead.
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setItems(List files) {
        this.items = files;
        // Only selectedItems is cleared; the checked flags of the new items are kept as given and
        // selectionMode is unchanged.
        selectedItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Toggling the mode clears every item's checked flag, empties selectedItems to match and
     * redraws the list. Setting the current value again is a no-op.
     */
    public void setSelectionMode(boolean enabled) {
        if (this.selectionMode != enabled) {
            this.selectionMode = enabled;
            selectedItems.clear();
            Iterator it = this.items.iterator();
            while (it.hasNext()) {
                ((FileItem) it.next()).checked = false;
            }
            notifyDataSetChanged();
        }
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same type, so all rows share one holder kind. A change made
        // by setViewType reaches existing rows only once they are rebound.
        return this.viewType;
    }


}
