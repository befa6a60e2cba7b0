/*
 * Binds a list of Category records to inflated item_category rows, and a tap on a row passes that
 * row's Category to the registered listener. setCategories swaps in a whole new list and redraws
 * every row. The adapter never reads target or permissions; they only travel to the listener with
 * the record.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilemex.filepick.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's category tiles: an icon and a label each.
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A plain record carried from the list to the click listener; binding reads only iconRes and
     * kind.
     */
    public static class Category {
        public int iconRes;
        public String kind;
        public Class target;
        public String[] permissions;

        public Category(int iconRes, String kind, Class target, String[] permissions) {
            this.iconRes = iconRes;
            this.kind = kind;
            this.target = target;
            this.permissions = permissions;
        }
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(Category category);
    }

    private final Context context;
    private List<Category> categories = new ArrayList<>();
    private OnCategoryClickListener listener;

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    public void setCategories(List<Category> categories) {
        // The caller's list is kept by reference, so the caller's later edits show up only after
        // another notify call.
        this.categories = categories;
        notifyDataSetChanged();
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Category category = categories.get(position);
        ((ImageView) holder.itemView.findViewById(R.id.file_icon)).setImageResource(category.iconRes);
        ((TextView) holder.itemView.findViewById(R.id.file_name)).setText(category.kind);
        // The lambda captures the Category at this position, so a recycled row reports the record
        // it was last bound to. With no listener set, a tap is ignored.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCategoryClick(category);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
