/*
 * Shows the same FileItem rows as the grid adapter, but as list rows that carry the size and
 * modification date, with headers spanning the full width when a grid manager is used. The
 * selection model matches the grid's: selectionMode, selectedItems and each item's checked flag
 * are shared with the host. A long press enters selection and clicks then toggle items, with each
 * change reported through the grid adapter's SelectionListener type. setItems swaps the whole
 * list, and binding reads each row's header flag to pick a layout.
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

/**
 * List adapter over FileItem rows; a row whose header flag is set is drawn as a date header, any
 * other as a file row with size and date.
 */
public class FileListAdapter extends RecyclerView.Adapter {

	private Activity activity;
	private FileGridAdapter.SelectionListener selectionListener;
	/**
	 * Kept by reference, not copied; elements are cast to FileItem on each read, so any other
	 * element type fails at bind time.
	 */
	private List items = new ArrayList<>();
	/**
	 * Grows when an item becomes checked and shrinks when it is unchecked, in the order the user
	 * picks.
	 */
	public List selectedItems = new ArrayList<>();
	
	/**
	 * Any view type other than viewTypeItem inflates the shared group header layout.
	 */
	private final int viewTypeHeader = 0;
	private final int viewTypeItem = 1;
	/**
	 * Public so the host can read it or turn selection off; this class only ever sets it to true.
	 */
	public boolean selectionMode = false;

	public FileListAdapter(Activity activity) {
		this.activity = activity;
	}
	
	public void setSelectionListener(FileGridAdapter.SelectionListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		FileItem item = (FileItem) items.get(position);
		// The header flag, not the item type, decides header versus file row, so both layouts
		// and the span lookup follow that one field.
		return item.header ? viewTypeHeader : viewTypeItem;
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
		// With, say, three spans, a header asks for all three and a file row for one; under a
		// plain linear manager no lookup is installed.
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
		if (holder instanceof ItemViewHolder) {
			ItemViewHolder viewHolder = (ItemViewHolder) holder;
			viewHolder.nameText.setText(item.name);

			if (item.isPackage()) {
				// Packages get their icon and label from the file itself; if none is found the
				// row shows the package type's icon.
				FileIcon icon = MimeUtils.getFileIcon(activity, new File(item.path));
				if (icon != null) {
					viewHolder.thumbnailImage.setImageDrawable(icon.getDrawable());
					// Unlike the grid, the list keeps the file name and adds the icon's name in
					// brackets, for example "name (label)".
					viewHolder.nameText.setText(item.name + " (" + icon.getName() + ")");
				} else {
					viewHolder.thumbnailImage.setImageResource(item.getIconResId());
				}
			} else {
				viewHolder.thumbnailImage.setImageResource(item.getIconResId());
			}

			// Size text and date come from the item's own helpers, so the row shows whatever
			// format those return.
			viewHolder.sizeText.setText(item.getSizeText());
			viewHolder.dateText.setText(DateUtils.formatDate(item.lastModified));

			// The check mark here is a TextView whose background carries the checkbox drawable,
			// not an image. INVISIBLE keeps its width, so row text does not shift when selection
			// ends.
			if (selectionMode) {
				viewHolder.checkMark.setVisibility(View.VISIBLE);
				if (item.checked) {
					viewHolder.checkMark.setBackground(activity.getResources().getDrawable(DrawableRes.checkboxChecked));
				} else {
					viewHolder.checkMark.setBackground(activity.getResources().getDrawable(DrawableRes.checkboxUncheckedBackground));
				}
			} else {
				viewHolder.checkMark.setVisibility(View.INVISIBLE);
			}

			// Listeners are rebound on each bind so a recycled row acts on the item it now shows.
			holder.itemView.setOnLongClickListener((view) -> onItemLongClick(item, view));
			holder.itemView.setOnClickListener((view) -> onItemClick(item, position, view));
		} else {
			HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
			String dateFormatted = DateUtils.format(new Date(item.lastModified), DateUtils.DATE_FORMAT);
			int size = item.childCount;
			// The header joins the formatted date, " | ", the child count and the items suffix, as
			// with the grid header.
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
			View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.fileListItem, parent, false);
			return new ItemViewHolder(view);
		} else {
			View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.fileGroupHeader, parent, false);
			return new HeaderViewHolder(view);
		}
	}

	static class ItemViewHolder extends RecyclerView.ViewHolder {

		private TextView nameText;
		private TextView sizeText;
		private TextView dateText;
		private TextView checkMark;
		private ImageView thumbnailImage;

		public ItemViewHolder(View itemView) {
			super(itemView);
			nameText = itemView.findViewById(IdRes.fileName);
			sizeText = itemView.findViewById(IdRes.fileSize);
			dateText = itemView.findViewById(IdRes.fileDate);
			checkMark = itemView.findViewById(IdRes.fileCheck);
			thumbnailImage = itemView.findViewById(IdRes.fileIcon);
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
	 * Starts selection with the pressed item checked and listed. The full redraw is needed because
	 * every visible row must now show its check mark, not just this one.
	 */
	private boolean onItemLongClick(FileItem item, View view) {
		if (!selectionMode) {
			selectionMode = true;
			item.checked = true;
			selectedItems.add(item);
			selectionListener.onSelectionChanged();
			notifyDataSetChanged();
		}
		// Returning true consumes the press, so no click follows it to uncheck the item again.
		return true;
	}

	/**
	 * Toggling redraws just this row; the selected list is then brought in line with the new
	 * checked state and the listener is told. Without selection mode the item opens itself through
	 * the activity.
	 */
	private void onItemClick(FileItem item, int position, View view) {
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
}
