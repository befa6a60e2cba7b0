/*
 * Shows a list of FileItem folders as a row of text chips built in code rather than from a layout.
 * Each chip's label is the folder's name after a "> " prefix. A tap passes that chip's FileItem to
 * the registered listener, if one is set.
 */
package app.media.picker;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.model.FileItem;
import util.DensityUtils;

import com.brilemex.filepick.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The breadcrumb: one chip per folder on the way from the root to the folder shown.
 */
public class PathAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnPathClickListener {
        void onPathClick(FileItem item);
    }

    private final Context context;
    private List<FileItem> items = new ArrayList<>();
    private OnPathClickListener listener;

    public PathAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<FileItem> items) {
        // Keeps the caller's list by reference. The picker passes its live path stack, so only a
        // later setItems call redraws the chips.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnPathClickListener(OnPathClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView chip = new TextView(context);
        // DensityUtils converts 8dp to pixels for the sides, and the top and bottom get half of
        // that.
        int padding = DensityUtils.dpToPx(context, 8);
        chip.setPadding(padding, padding / 2, padding, padding / 2);
        chip.setTextColor(ContextCompat.getColor(context, R.color.root_normal_text));
        chip.setBackgroundResource(R.drawable.bg_root_normal);
        return new RecyclerView.ViewHolder(chip) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileItem item = items.get(position);
        ((TextView) holder.itemView).setText("> " + item.name);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPathClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
