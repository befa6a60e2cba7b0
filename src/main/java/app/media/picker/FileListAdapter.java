/*
 * Binds a list of FileItem objects into RecyclerView rows, all using one list-row layout, and
 * passes a row tap to a SelectionListener. setItems replaces the backing list and redraws
 * everything. onBindViewHolder hands each row to bindItem, which clears any pending thumbnail
 * request and fills in the name and date. For a folder it then shows the folder icon with either a
 * root label or a child count; for a file it shows the size text plus a loaded preview for image
 * and video MIME types, or a per-type icon otherwise. The check mark is hidden on every bind.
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
import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter {

    /**
     * Backing list read by position in bindItem and getItemCount; setItems stores the caller's
     * reference as given.
     */
    private List items = new ArrayList();
    /**
     * Must be set before any row is tapped, since onItemClick calls it directly.
     */
    private SelectionListener listener;
    private Context context;
    /**
     * Emptied by setItems whenever the item list is replaced.
     */
    public List selectedItems = new ArrayList();


    /**
     * Looks up the row's child views once at creation so every later bind reuses them.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView checkView;
        private TextView detailView;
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

    public void setSelectionListener( SelectionListener listener) {
        this.listener = listener;
    }

    public interface SelectionListener {
        void onItemSelected( FileItem item);
    }


    public FileListAdapter(Context context) {
        this.context = context;
    }


    /**
     * Every view state is rewritten on each call because a recycled holder still carries the
     * previous item's text, picture and visibility.
     */
    public void bindItem( ItemViewHolder holder, int position) {
        FileItem item = (FileItem) this.items.get(position);
        // A picture still loading for the row's previous item must not land on this one.
        Glide.with(holder.thumbnail.getContext()).clear(holder.thumbnail);
        holder.nameView.setText(item.name);
        holder.dateView.setText(DateUtils.formatDate(item.lastModified));
        holder.dateView.setTextColor(Color.parseColor("#999999"));
        holder.checkView.setVisibility(View.INVISIBLE);
        // A dirFlag of 1 marks a folder; any other value takes the file branch.
        if (item.dirFlag == 1) {
            holder.thumbnail.setImageResource(DimenRes.folderIcon);
            // A root path gets a fixed label; any other folder shows childCount followed by the
            // suffix string, so a count of 12 shows "12" and then that suffix.
            if (PathUtils.isRootPath(item.path)) {
                holder.detailView.setText(this.context.getResources().getString(StringRes.rootFolderText));
            } else {
                holder.detailView.setText(item.childCount + this.context.getResources().getString(StringRes.itemCountSuffix));
            }
        } else {
            String mimeType = item.getMimeType();
            holder.detailView.setText(item.getSizeText());
            // Substring match on the MIME type, so "image/png" or "video/mp4" get a Glide preview
            // loaded from the path, while any other type gets a static icon.
            if (mimeType.contains("image") || mimeType.contains("video")) {
                Glide.with(holder.thumbnail.getContext()).load(item.path).into(holder.thumbnail);
            } else {
                holder.thumbnail.setImageResource(item.getIconResId());
            }
        }
        // Listeners are reattached on each bind so the lambda captures this item, not the one the
        // holder showed before recycling.
        holder.itemView.setOnClickListener(view -> FileListAdapter.this.onItemClick(item, view));
        holder.checkView.setOnClickListener(view->FileListAdapter.this.onCheckClick(view));
    }

    private void onItemClick(FileItem item, View view) {
        this.listener.onItemSelected(item);
    }

    // Clicks on the check mark are consumed without any action
    private static void onCheckClick(View view) {

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row to its parent.
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(IdRes.fileListItem, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setItems(List items) {
        this.items = items;
        // Selections refer to the old list, so they are dropped along with it.
        this.selectedItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Only forwards to the base implementation; thumbnails are cleared at the next bind
        // instead.
        passToSuper((ItemViewHolder) holder);
    }

    public void passToSuper(ItemViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
