/*
 * Lists colour groups in a dialog, with each row showing a group name and nine swatches tinted
 * with the group's first nine colour codes. Tapping a row passes its adapter position to
 * ColorGroupListener, if one was given.
 */
package app.subcategory;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.palette.ColorEntry;
import app.palette.ColorGroup;

import com.hebang.zhangjubox.R;

import java.util.List;

public class ColorPaletteAdapter extends RecyclerView.Adapter {

    /**
     * Each group is read by position, so its order is the order of the rows.
     */
    public final List<ColorGroup> colorGroups;
    public final Context context;
    public final ColorGroupListener listener;

    public ColorPaletteAdapter(Context context, List<ColorGroup> colorGroups, ColorGroupListener listener) {
        this.context = context;
        this.colorGroups = colorGroups;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_color, parent, false);
        return new ColorGroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ColorGroupViewHolder viewHolder = (ColorGroupViewHolder) holder;
        viewHolder.nameText.setText(colorGroups.get(position).name);
        List<ColorEntry> colors = colorGroups.get(position).colors;
        // Every group needs at least nine colours, or get throws IndexOutOfBoundsException. Each
        // code must be in a form Color.parseColor accepts, such as "#FF0000" or "#80FF0000";
        // otherwise it throws IllegalArgumentException.
        viewHolder.swatch1.setColorFilter(Color.parseColor(colors.get(0).code));
        viewHolder.swatch2.setColorFilter(Color.parseColor(colors.get(1).code));
        viewHolder.swatch3.setColorFilter(Color.parseColor(colors.get(2).code));
        viewHolder.swatch4.setColorFilter(Color.parseColor(colors.get(3).code));
        viewHolder.swatch5.setColorFilter(Color.parseColor(colors.get(4).code));
        viewHolder.swatch6.setColorFilter(Color.parseColor(colors.get(5).code));
        viewHolder.swatch7.setColorFilter(Color.parseColor(colors.get(6).code));
        viewHolder.swatch8.setColorFilter(Color.parseColor(colors.get(7).code));
        viewHolder.swatch9.setColorFilter(Color.parseColor(colors.get(8).code));
    }

    @Override
    public int getItemCount() {
        return colorGroups.size();
    }

    public class ColorGroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Swatches one to nine show colours at indexes 0 to 8 of the group.
         */
        public ImageView swatch1, swatch2, swatch3, swatch4, swatch5, swatch6, swatch7, swatch8, swatch9;
        public TextView nameText;

        public ColorGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            this.nameText = itemView.findViewById(R.id.dialog_tv_name);
            this.swatch1 = itemView.findViewById(R.id.color1);
            this.swatch2 = itemView.findViewById(R.id.color2);
            this.swatch3 = itemView.findViewById(R.id.color3);
            this.swatch4 = itemView.findViewById(R.id.color4);
            this.swatch5 = itemView.findViewById(R.id.color5);
            this.swatch6 = itemView.findViewById(R.id.color6);
            this.swatch7 = itemView.findViewById(R.id.color7);
            this.swatch8 = itemView.findViewById(R.id.color8);
            this.swatch9 = itemView.findViewById(R.id.color9);
            // The whole row is the click target; the swatches have no listeners of their own.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (ColorPaletteAdapter.this.listener != null) {
                // getAdapterPosition returns NO_POSITION (-1) if the row is no longer bound, and
                // the value is passed on unchanged.
                int i = this.getAdapterPosition();
                ColorPaletteAdapter.this.listener.onSelected(i);
            }
        }
    }

    public interface ColorGroupListener {
        // Moves the paint screen's pager to the chosen group and hides the group list.
        void onSelected(int position);
    }
}
