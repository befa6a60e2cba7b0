package app.gallery;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pager adapter whose pages are fragments held by PageItem entries; setItems must be called before
 * the pager queries it, since items starts null.
 */
public class FilePagerAdapter extends FragmentStateAdapter {
    private List<PageItem> items;

    public FilePagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public Fragment createFragment(int position) {
        // The pager asks again for a page that it destroyed, and each time it needs a new
        // instance: one of the item's fragment class, with the item's fragment's arguments.
        Fragment page = items.get(position).getFragment();
        Fragment fragment = new FragmentFactory().instantiate(page.getClass().getClassLoader(), page.getClass().getName());
        fragment.setArguments(page.getArguments());
        return fragment;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A page is known by its title, so a new list of items gets new pages for new titles, while a
     * recreated screen finds its pages again.
     */
    @Override
    public long getItemId(int position) {
        return items.get(position).getTitle().hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        for (PageItem item : items) {
            if (item.getTitle().hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }

    public void setItems(List<PageItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
