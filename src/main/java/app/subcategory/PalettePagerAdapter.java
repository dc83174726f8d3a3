/*
 * Shows one page of paint colours, alternating between two item layouts and marking the colour
 * equal to PaintActivity.defaultColorHex. When the paint screen has an image, a tap makes that
 * colour current in PaintActivity's static fields. It then re-sets the pager's adapter so every
 * page redraws its marks, and returns the pager to this page. Taps do nothing until the static
 * activityHost is set to the PaintActivity.
 */
package app.subcategory;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.palette.ColorEntry;

import com.examples.coloringbookadminpanel.activity.PaintActivity;
import com.hebang.zhangjubox.R;

import java.util.List;

public class PalettePagerAdapter extends RecyclerView.Adapter {
    /**
     * The pager page this adapter fills, used to return the pager to it after a tap.
     */
    public final int pageIndex;
    /**
     * Static, so one host serves every page's adapter; it is cast to PaintActivity on click.
     */
    public static PalettePagerAdapter.PaintHost activityHost;
    public final List<ColorEntry> colors;
    public final Context context;

    public interface PaintHost {
    }

    public PalettePagerAdapter(Context context, List<ColorEntry> colors, int pageIndex) {
        this.context = context;
        this.colors = colors;
        this.pageIndex = pageIndex;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // Only 123 and 345 come from getItemViewType, so each view type maps to one of the two
        // layouts.
        switch (viewType) {
            case 123:
                view = LayoutInflater.from(context).inflate(R.layout.item_color_pager, parent, false);
                break;
            case 345:
                view = LayoutInflater.from(context).inflate(R.layout.item_color_sub_pager, parent, false);
                break;
        }
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ColorViewHolder) holder).colorImage.setColorFilter(Color.parseColor(colors.get(position).code));
        // The selection mark is set on every bind, so a recycled holder does not keep it.
        if (PaintActivity.defaultColorHex.equals(colors.get(position).code)) {
            ((ColorViewHolder) holder).selectedMark.setVisibility(View.VISIBLE);
        } else {
            ((ColorViewHolder) holder).selectedMark.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions (0, 2, 4, ...) use item_color_pager, and odd positions use
        // item_color_sub_pager.
        return position % 2 == 0 ? 123 : 345;
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView colorImage;
        public ImageView selectedMark;

        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            this.colorImage = itemView.findViewById(R.id.img_color);
            this.selectedMark = itemView.findViewById(R.id.img_selected);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (PalettePagerAdapter.activityHost != null) {
                int pos = this.getAdapterPosition();
                String selectedHex = PalettePagerAdapter.this.colors.get(pos).code;
                int pagerIndex = PalettePagerAdapter.this.pageIndex;
                PaintActivity activity = (PaintActivity) PalettePagerAdapter.activityHost;
                // Without an image the tap changes nothing, not even the current colour.
                if (activity.hasImage()) {
                    PaintActivity.defaultColorHex = selectedHex;
                    // The hex string and its parsed int are kept side by side; for example,
                    // "#FF0000" is stored with Color.parseColor's value for it.
                    PaintActivity.defaultColorValue = Color.parseColor(selectedHex);
                    // Re-setting the adapter redraws the selection marks.
                    activity.colorPager.setAdapter(activity.pagerAdapter);
                    activity.colorPager.setCurrentItem(pagerIndex);
                }
            }
        }
    }
}
