/*
 * Pairs a page title with a fragment; the pager keys pages by the title and copies the fragment's
 * class and arguments.
 */
package app.gallery;

import androidx.fragment.app.Fragment;

public class PageItem {
    private String title;
    private Fragment fragment;

    public PageItem(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }
}
