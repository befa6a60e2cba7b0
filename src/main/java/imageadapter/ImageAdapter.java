/*
 * Renders a flat list of FileItem objects in which header entries start each day group.
 * getItemViewType picks the row kind from the header flag, and onCreateViewHolder inflates the
 * matching layout. Attached to a GridLayoutManager, the adapter installs a span lookup that sizes
 * rows by kind. setItems replaces the list and redraws everything.
 */
package imageadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.FileItem;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import util.DateUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The day-grouped media grid. An item with header set is a day header across the whole row,
 * showing its date and childCount; the others are cells, a thumbnail for pictures and videos,
 * else the type icon, and a tap opens the file.
 */
public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final Context context;
    /**
     * The list is raw and untyped. Every entry must be a FileItem, since getItemViewType and
     * onBindViewHolder both cast to it.
     */
    private List items = new ArrayList<>();

    public ImageAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return ((FileItem) items.get(position)).header ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a grid layout manager gets the span lookup; any other manager is left as it is.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 3, a header takes 3 spans and a cell takes 1, so three
                    // cells fill each row under a header.
                    return getItemViewType(position) == TYPE_HEADER ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? LayoutRes.fileGroupHeader : LayoutRes.fileGridItem;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileItem item = (FileItem) items.get(position);
        // The header text is the lastModified date in DATE_FORMAT, a bar, then childCount and the
        // items suffix. The return skips the cell binding below.
        if (item.header) {
            ((TextView) holder.itemView.findViewById(IdRes.fileDate)).setText(
                    DateUtils.format(new Date(item.lastModified), DateUtils.DATE_FORMAT) + " | "
                            + item.childCount + context.getString(StringRes.itemsSuffix));
            return;
        }
        ((TextView) holder.itemView.findViewById(IdRes.fileName)).setText(item.name);
        ImageView icon = holder.itemView.findViewById(IdRes.fileIcon);
        // Pictures and videos load a thumbnail from the path through Glide; other files show the
        // static icon for their type.
        if (item.isImage() || item.isVideo()) {
            Glide.with(context).load(item.path).into(icon);
        } else {
            icon.setImageResource(item.getIconResId());
        }
        holder.itemView.setOnClickListener(v -> item.open(context));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
