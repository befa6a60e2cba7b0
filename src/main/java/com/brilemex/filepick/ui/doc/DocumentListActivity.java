/*
 * Shows document files in swipeable pages, one FileListFragment per file type, with a TabLayout
 * kept in step with a ViewPager2 by a TabLayoutMediator. onCreate reads the starting tab from the
 * intent, builds the pages, then wires the tabs and the toolbar. The index must be read before
 * setupTabs selects it, and the pager adapter must be set before the mediator attaches. The
 * selected tab shows a custom title view while the others use plain text, and the toolbar toggle
 * flips a shared layout mode and posts a "file_layout_change" event.
 */
package com.brilemex.filepick.ui.doc;

import base.BaseActivity;

import app.gallery.FileListFragment;
import app.gallery.FilePagerAdapter;
import app.gallery.PageItem;
import app.model.FileType;
import res.Colors;
import res.Layouts;
import res.ViewIds;

import events.AppEvents;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class DocumentListActivity extends BaseActivity
{
    private ViewPager2 viewPager;
    private TabLayout tabLayout;
    private FilePagerAdapter pagerAdapter;
    private List<PageItem> tabs = new ArrayList<PageItem>();
    /**
     * Index into tabs, 0 for All through 6 for Others, in the order setupViewPager adds them.
     */
    private int selectedTab = 0;

    /**
     * Public and static, so one value is shared by every instance of this screen; only 0 and 1 are
     * written here.
     */
    public static int layoutMode = 0;

    private static void toggleLayoutMode(View v)
    {
        layoutMode = 1 - layoutMode; //swap 0<>1
        // Posted after the flip, so receivers of the event see the new mode.
        AppEvents.post("file_layout_change", null);
    }

    private void configureTab(TabLayout.Tab tab, int position)
    {
        PageItem item = tabs.get(position);
        // Tab titles come from the same PageItem list the pager adapter shows, so tab and page
        // stay matched by index.
        tab.setText(item.getTitle());
    }

    private void setupTabs()
    {
        Context context = this;
        new TabLayoutMediator(tabLayout, viewPager, (tab, position)->configureTab(tab, position)).attach();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // Inflated without a parent; setCustomView then places it in the tab.
                View customView = LayoutInflater.from(context).inflate(Layouts.tab_custom, null);
                TextView text = customView.findViewById(ViewIds.tab_title);
                text.setText(tab.getText());
                tab.setCustomView(customView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {
                // Removing the custom view returns the tab to its plain text title.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {
                // The mediator selects the first tab before this listener is added.
                if (tab.getCustomView() == null) {
                    onTabSelected(tab);
                }
            }
        });
        // With the default index 0 the first tab is already selected, so this reaches
        // onTabReselected; any other index fires onTabSelected, and the mediator moves the pager
        // to that page.
        tabLayout.getTabAt(selectedTab).select();
    }

    private void readTabIndex()
    {
        // Without the extra, the current value, 0, is kept.
        selectedTab = this.getIntent().getIntExtra("tabIndex", selectedTab);
    }
    private void setupViewPager()
    {
        tabs.add(new PageItem("All", new FileListFragment(FileType.ALL.getCode())));
        tabs.add(new PageItem("TXT", new FileListFragment(FileType.TXT.getCode())));
        tabs.add(new PageItem("PDF", new FileListFragment(FileType.PDF.getCode())));
        tabs.add(new PageItem("PPT", new FileListFragment(FileType.PPT.getCode())));
        tabs.add(new PageItem("ZIP", new FileListFragment(FileType.ZIP.getCode())));
        tabs.add(new PageItem("APK", new FileListFragment(FileType.APK.getCode())));
        tabs.add(new PageItem("Others", new FileListFragment(FileType.OTHER.getCode())));
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        pagerAdapter = new FilePagerAdapter(this);
        pagerAdapter.setItems(tabs);
        viewPager.setAdapter(pagerAdapter);
        // Each override only forwards to the base class, so page changes add nothing beyond the
        // mediator's tab syncing.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
            @Override
            public void onPageSelected(int position)
            {
                super.onPageSelected(position);
            }
            @Override
            public void onPageScrollStateChanged(int state)
            {
                super.onPageScrollStateChanged(state);
            }
        });
        // Runs last because the mediator needs the adapter that was just set.
        setupTabs();
    }

    @Override
    protected void setupToolbar()
    {
        super.setupToolbar();
        TextView title = findViewById(ViewIds.toolbar_title);
        title.setText("Docs");
        View grid = findViewById(ViewIds.layout_toggle);
        grid.setOnClickListener((v)->{toggleLayoutMode(v);});
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_document_list);
        setStatusBarColor(Colors.status_bar, false);
        viewPager = findViewById(ViewIds.content);
        tabLayout = findViewById(ViewIds.tab_layout);
        // Must run before setupViewPager, whose setupTabs selects selectedTab.
        readTabIndex();
        setupViewPager();
        setupToolbar();
    }

}
