/*
 * Full-screen pager over the saved creation files. onCreate reads the paths and reverses them to
 * match CreationActivity's order. It then installs an adapter that decodes one file per page and
 * opens at the "position" extra. The list is kept in a static field so the page-change listener
 * can read it, and the back button and page changes are handled by listener classes given this
 * activity.
 */
package com.examples.coloringbookadminpanel.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import constants.AppConstants;
import app.listeners.CreationPageChangeListener;
import app.listeners.FullscreenCreationClickListener;

import com.hebang.zhangjubox.R;

import java.util.Collections;
import java.util.List;

/**
 * Shows the saved creations one per page, starting at the row tapped in CreationActivity.
 */
public class ActivityFullscreenCreation extends AppCompatActivity {
    /**
     * Static, read by CreationPageChangeListener; the same list and order as CreationActivity's.
     */
    public static List<String> creationList;
    public ViewPager viewPager;
    public View backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_creation);

        // Defaults to 0, the first page, when the intent carries no position.
        int position = getIntent().getIntExtra("position", 0);
        // Reversed like CreationActivity does, so the row's position names the same file here.
        creationList = AppConstants.getCreations(getApplicationContext());
        // Reverses the list in place, so both the static field and the adapter see the reversed
        // order.
        Collections.reverse(creationList);

        viewPager = findViewById(R.id.pager_creation);
        viewPager.setAdapter(new CreationPagerAdapter(this, creationList));
        viewPager.addOnPageChangeListener(new CreationPageChangeListener(this));
        // Set after the adapter so the index falls within its count; ViewPager clamps an index
        // that is out of range.
        viewPager.setCurrentItem(position);

        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new FullscreenCreationClickListener(this));
    }

    /**
     * One ImageView per saved file, decoded when its page is made.
     */
    public static class CreationPagerAdapter extends PagerAdapter {
        public final Context context;
        public final List<String> paths;

        public CreationPagerAdapter(Context context, List<String> paths) {
            this.context = context;
            this.paths = paths;
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page is its ImageView, so the key returned by instantiateItem is the view
            // itself.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView image = new ImageView(context);
            // Decodes the whole file each time the page is created; a file that cannot be decoded
            // gives null and an empty page.
            image.setImageBitmap(BitmapFactory.decodeFile(paths.get(position)));
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Drops the view, so its bitmap is decoded again if the page comes back.
            container.removeView((View) object);
        }
    }
}
