package com.examples.coloringbookadminpanel.activity;

import android.view.View;

public class ColorPickerOkClickListener implements View.OnClickListener {
    public final PaintActivity activity;

    public ColorPickerOkClickListener(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The colour the picker wrote becomes the fill colour.
        PaintActivity.defaultColorValue = activity.selectedColor;
        // Alpha is masked off for the hex text: 0xFF336699 becomes "#336699".
        PaintActivity.defaultColorHex = String.format("#%06X", 0xFFFFFF & activity.selectedColor);
        activity.colorPickerDialog.dismiss();
        // Re-setting the adapter redraws the selection marks; the current page is kept.
        int page = activity.colorPager.getCurrentItem();
        activity.colorPager.setAdapter(activity.pagerAdapter);
        activity.colorPager.setCurrentItem(page);
    }
}
