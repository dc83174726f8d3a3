/*
 * Page-change callback for the fullscreen creation pager; the scroll callbacks do nothing, and
 * only page selection does any work.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.examples.coloringbookadminpanel.activity.ActivityFullscreenCreation;

import java.util.Objects;

public class CreationPageChangeListener implements ViewPager.OnPageChangeListener {
    public final ActivityFullscreenCreation activity;

    public CreationPageChangeListener(ActivityFullscreenCreation activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Reads the selected entry from the static creationList; a position outside the list
        // throws IndexOutOfBoundsException, and a null activity throws on the next line.
        String item = ActivityFullscreenCreation.creationList.get(position);
        Objects.requireNonNull(activity);
    }
}
