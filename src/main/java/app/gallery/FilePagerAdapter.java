package app.gallery;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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
        // Returns the fragment instance stored in the item rather than building a new one.
        return items.get(position).getFragment();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<PageItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
