package wang.eboy.bus.sz;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import wang.eboy.bus.sz.fragment.LineSearchFragment_;
import wang.eboy.bus.sz.fragment.MyLinesFragment_;
import wang.eboy.bus.sz.fragment.StationSearchFragment_;
import wang.eboy.bus.sz.fragment.TransferFragment_;

/**
 * Launcher. Shows the four pages in a ViewPager under tabs; the menu opens the about screen.
 */
public class MainActivity extends BaseActivity {

    Toolbar   toolbar;
    TabLayout tabs;
    ViewPager viewPager;

    private final String[] titles = {"我的线路", "线路搜索", "站点查询", "线路换乘"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tabs = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        setSupportActionBar(toolbar);
        // The first page becomes visible before it has set its title, so its title is set here.
        setTitle(titles[0]);

        final Fragment[] pages = {
                MyLinesFragment_.builder().build(),
                LineSearchFragment_.builder().build(),
                StationSearchFragment_.builder().build(),
                TransferFragment_.builder().build(),
        };
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Every page is kept, so a page reached by a tab is attached and titled when it becomes visible.
        viewPager.setOffscreenPageLimit(pages.length - 1);
        tabs.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.about_us) {
            AboutusActivity_.intent(this).start();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
