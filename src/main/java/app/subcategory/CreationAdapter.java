/*
 * Shows saved creations, given as file paths, as images with delete and edit buttons. Tapping an
 * image opens the full-screen view with its index. The three click handlers cast the listener to
 * CreationActivity, and while it is null every tap does nothing.
 */
package app.subcategory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.examples.coloringbookadminpanel.activity.ActivityFullscreenCreation;
import com.examples.coloringbookadminpanel.activity.CreationActivity;
import com.hebang.zhangjubox.R;

import java.util.List;

public class CreationAdapter extends RecyclerView.Adapter {
    /**
     * A path's index is the number sent as "position" to the full-screen view.
     */
    public final List<String> imagePaths;
    /**
     * Must be a CreationActivity, since each click handler casts it to one.
     */
    public CreationClickListener listener;
    public final Context context;

    public CreationAdapter(Context context, List<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_creation, parent, false);
        return new CreationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Drawable icon = ContextCompat.getDrawable(context, R.drawable.ic_share_black_24dp);
        icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        // The file is decoded at full size on each bind; decodeFile returns null for a file it
        // cannot read, which leaves the image empty.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePaths.get(position));
        ((CreationViewHolder) holder).image.setImageBitmap(bitmap);
        ((CreationViewHolder) holder).deleteButton.setOnClickListener(new DeleteClickListener(this, position));
        ((CreationViewHolder) holder).editButton.setOnClickListener(new EditClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    public class CreationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView image;
        public ImageView deleteButton;
        public ImageView editButton;

        public CreationViewHolder(@NonNull View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.img_creation);
            this.deleteButton = itemView.findViewById(R.id.btn_delete);
            this.editButton = itemView.findViewById(R.id.btn_edit);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (CreationAdapter.this.listener != null) {
                // Only the index is sent, not the path, so the full-screen view must see the paths
                // in the same order.
                int pos = this.getAdapterPosition();
                Activity activity = (CreationActivity) CreationAdapter.this.listener;
                Intent intent = new Intent(activity.getApplicationContext(), ActivityFullscreenCreation.class);
                intent.putExtra("position", pos);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Marks the host screen; click handlers only check that it is set and then cast it.
     */
    public interface CreationClickListener {
    }
}
