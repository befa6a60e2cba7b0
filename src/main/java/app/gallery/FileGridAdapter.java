/*
 * Shows a flat list of FileItem rows in a RecyclerView grid, drawing rows whose header flag is set
 * as full-width date headers and all others as single file cells with an icon, a name and the
 * parent folder. setItems replaces the whole list and redraws it. The header flag then decides the
 * view type, the inflated layout, the span size and how a row is bound. Selection lives in the
 * public selectionMode and selectedItems plus each item's checked flag: a long press starts it,
 * later clicks toggle items, and the SelectionListener hears each change.
 */
package app.gallery;

import app.model.FileIcon;
import app.model.FileItem;

import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import util.DateUtils;
import util.MimeUtils;

public class FileGridAdapter extends RecyclerView.Adapter {
	
	private Activity activity;
	private SelectionListener selectionListener;
	/**
	 * Held by reference, not copied, so a caller that later edits the list must notify the adapter
	 * itself; every element is cast to FileItem when read.
	 */
	private List items = new ArrayList<>();
	
	/**
	 * View type codes; onCreateViewHolder builds a header for any code other than viewTypeItem.
	 */
	private final int viewTypeHeader = 0;
	private final int viewTypeItem = 1;
	/**
	 * Public so the host can read or reset it; nothing in this class sets it back to false.
	 */
	public boolean selectionMode = false;
	/**
	 * Items join only when they become checked and leave when unchecked, so the list keeps the
	 * order in which files were picked.
	 */
	public List selectedItems = new ArrayList<>();
	
	public FileGridAdapter(Activity activity) {
		this.activity = activity;
	}
	
	public void setSelectionListener(SelectionListener selectionListener)
	{
		this.selectionListener = selectionListener;
	}
	
	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}
	
	@Override
	public int getItemViewType(int position) {
		FileItem item = (FileItem) items.get(position);
		// Same header rule as the list adapter: the header flag marks a date header row.
		return item.header ? viewTypeHeader : viewTypeItem;
	}
	
	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
		// The lookup is installed only for a GridLayoutManager; with a span count of 3, a header
		// row returns 3 and fills the row, while a file returns 1.
		if (manager instanceof GridLayoutManager) {
			final GridLayoutManager gridManager = (GridLayoutManager) manager;
			// Headers take the whole row, items a single cell
			gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
					@Override
					public int getSpanSize(int position) {
						return (getItemViewType(position) == viewTypeHeader) ? gridManager.getSpanCount() : 1;
					}
				});
		}
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final FileItem item = (FileItem) items.get(position);
		if (holder instanceof FileViewHolder) {
			FileViewHolder viewHolder = (FileViewHolder) holder;
			viewHolder.nameText.setText(item.name);

			// A package whose icon is found shows the icon's drawable and the icon's name in place
			// of the file name; otherwise it falls back to the type icon, as other files do.
			if (item.isPackage()) {
				FileIcon icon = MimeUtils.getFileIcon(activity, new File(item.path));
				if (icon != null) {
					viewHolder.thumbnailImage.setImageDrawable(icon.getDrawable());
					viewHolder.nameText.setText(icon.getName());
				} else {
					viewHolder.thumbnailImage.setImageResource(item.getIconResId());
				}
			} else {
				viewHolder.thumbnailImage.setImageResource(item.getIconResId());
			}

			// The detail line holds the parent folder name.
			viewHolder.detailText.setText(item.getParentName());
			
			// INVISIBLE rather than GONE keeps the check mark's space, so cells keep the same
			// layout whether or not selection is on.
			if (selectionMode) {
				viewHolder.checkMark.setVisibility(View.VISIBLE);
				if (item.checked) {
					viewHolder.checkMark.setImageResource(DrawableRes.checkboxChecked);
				} else {
					viewHolder.checkMark.setImageResource(DrawableRes.checkboxUnchecked);
				}
			} else {
				viewHolder.checkMark.setVisibility(View.INVISIBLE);
			}
			
			// Listeners are set again on every bind because recycled holders would otherwise still
			// act on the item they showed before.
			holder.itemView.setOnLongClickListener((view) -> onItemLongClick(item, view));
			holder.itemView.setOnClickListener((view) -> onItemClick(item, position, view));
		} else {
			HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
			// The header reads, for example, the formatted date, then " | 12", then the items
			// suffix string, where 12 is the header's childCount.
			String dateFormatted = DateUtils.format(new Date(item.lastModified), DateUtils.DATE_FORMAT);
			int size = item.childCount;
			viewHolder.titleText.setText(dateFormatted +
					" | " + size + activity.getResources().getString(StringRes.itemsSuffix));
		}
	}
	
	@Override
	public int getItemCount() {
		return items.size();
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == viewTypeItem) {
			View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.fileGridItem, parent, false);
			return new FileViewHolder(view);
		} else {
			View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.fileGroupHeader, parent, false);
			return new HeaderViewHolder(view);
		}
	}
	
	static class FileViewHolder extends RecyclerView.ViewHolder {

		private ImageView thumbnailImage;
		private TextView nameText;
		private TextView detailText;
		private ImageView checkMark;

		public FileViewHolder(View itemView) {
			super(itemView);
			thumbnailImage = itemView.findViewById(IdRes.fileIcon);
			nameText = itemView.findViewById(IdRes.fileName);
			detailText = itemView.findViewById(IdRes.fileDetail);
			checkMark = itemView.findViewById(IdRes.fileCheck);
		}
	}

	static class HeaderViewHolder extends RecyclerView.ViewHolder {

		private TextView titleText;

		public HeaderViewHolder(View itemView) {
			super(itemView);
			titleText = itemView.findViewById(IdRes.fileDate);
		}
	}
	
	/**
	 * When selection is already on, the press does nothing beyond being consumed. Otherwise the
	 * pressed item becomes the first checked one, and the full redraw brings up check marks on
	 * every visible cell.
	 */
	private boolean onItemLongClick(FileItem item, View view)
	{
		if (!selectionMode) {
			selectionMode = true;
			item.checked = true;
			selectedItems.add(item);
			selectionListener.onSelectionChanged();
			notifyDataSetChanged();
		}
		// The press is consumed, so no click follows it to uncheck the file again.
		return true;
	}
	
	/**
	 * In selection mode, only the clicked cell is redrawn before the selected list is updated to
	 * match the new checked state. Outside selection mode, the file is opened.
	 */
	private void onItemClick(FileItem item, int position, View view)
	{
		if (selectionMode) {
			item.checked = !item.checked;
			notifyItemChanged(position);
			if (item.checked) {
				selectedItems.add(item);
			} else {
				selectedItems.remove(item);
			}
			selectionListener.onSelectionChanged();
		} else {
			item.open(activity);
		}
	}
	
	public interface SelectionListener
	{
		public void onSelectionChanged();
	}
}
