/*
 * Binds the same sub-category images in a RecyclerView, with one ImageViewHolder per row. While
 * offline, a row decodes its picture from the offline directory; online, Glide loads it from the
 * server with ImageLoadListener hiding the spinner. A download-icon tap goes to an
 * ImageSaveClickListener built with the row's position. A tap on the row itself goes through
 * `listener`, which must be a CategoryAdapter. That tap opens the painting screen directly
 * offline, or after an ImageLoader fetch online.
 */
package app.subcategory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.examples.coloringbookadminpanel.activity.PaintActivity;
import com.examples.coloringbookadminpanel.model.ModelSubCategory;
import com.hebang.zhangjubox.R;

import java.io.ByteArrayOutputStream;
import java.util.List;

import constants.AppConstants;
import prefs.PrefsHelper;

/**
 * The raw adapter type means holders arrive as RecyclerView.ViewHolder and are cast to
 * ImageViewHolder on binding.
 */
public class SubCategoryAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<ModelSubCategory.Image> images;
    public final SharedPreferences offlinePrefs;
    /**
     * Only checked for null and then cast to CategoryAdapter in the row click handler; the
     * interface declares no methods.
     */
    public OnImageClickListener listener;
    public SubCategoryAdapter(Context context, List<ModelSubCategory.Image> images) {
        // Permit all operations on the main thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        // Decoding the offline files on the main thread would be rejected without this
        // permissive thread policy.
        StrictMode.setThreadPolicy(policy);
        this.context = context;
        this.images = images;
        ImageLoader.getInstance();
        // Shares the "Offline_Pref" file with CategoryImageAdapter, and ImageSaveClickListener
        // reads and writes through this field.
        this.offlinePrefs = context.getSharedPreferences("Offline_Pref", Context.MODE_PRIVATE);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.subcat_item_new, parent, false);

        return new ImageViewHolder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The cast holds because onCreateViewHolder only ever creates ImageViewHolder instances.
        ImageViewHolder viewHolder = (ImageViewHolder) holder;

        if (AppConstants.fileExists(images.get(position).image, AppConstants.getOfflineDir(context))) {
            viewHolder.downloadIcon.setVisibility(View.GONE);
        } else {
            viewHolder.downloadIcon.setVisibility(View.VISIBLE);
        }

        if (PrefsHelper.isOffline(context)) {
            // A recycled row may still show the spinner of an online load.
            viewHolder.progress.setVisibility(View.GONE);
            try {
                // decodeFile returns null when the file is absent, leaving the row's image empty.
                Bitmap bmp = BitmapFactory.decodeFile(AppConstants.getOfflineDir(context) + images.get(position).image);
                viewHolder.image.setImageBitmap(bmp);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("img_not_found", "" + e.getMessage());
            }
        } else {
            viewHolder.progress.setVisibility(View.VISIBLE);

            Glide.with(context)
                    .load(Uri.parse(AppConstants.IMAGE_BASE_URL + images.get(position).image))
                    .listener(new ImageLoadListener(this, viewHolder))
                    .into(viewHolder.image);
        }
        // The position is fixed when the row is bound. A new listener object replaces the previous
        // one on every rebind.
        viewHolder.downloadIcon.setOnClickListener(new ImageSaveClickListener(this, position));



    }


    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Non-static so its click handler can read the enclosing adapter's `images` and `listener`.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ProgressBar progress;
        public ImageView image;
        public ImageView downloadIcon;

        public ImageViewHolder(View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.progress);
            image = itemView.findViewById(R.id.subcat_img);
            downloadIcon = itemView.findViewById(R.id.img_download);
            // The whole row is a click target, while the download icon keeps its own listener set
            // in onBindViewHolder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition gives the row's current adapter position, not the one
                // captured at binding.
                String imgName = images.get(getAdapterPosition()).image;
                // Any listener that is not a CategoryAdapter makes this cast throw
                // ClassCastException.
                CategoryAdapter categoryAdapter = (CategoryAdapter) listener;
                // Set before either branch, so the name is on the CategoryAdapter whether the
                // image is opened at once or after the online load.
                categoryAdapter.selectedImage = imgName;
                if (PrefsHelper.isOffline(categoryAdapter.activity)) {
                    try {
                        // decodeFile returns null for a missing file; the resulting
                        // NullPointerException on compress is caught below and shown.
                        Bitmap bmp = BitmapFactory.decodeFile(AppConstants.getOfflineDir(categoryAdapter.activity) + imgName);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality value 100 has no effect on the output.
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        byte[] bytes = stream.toByteArray();
                        Intent intent = new Intent(categoryAdapter.activity, PaintActivity.class);
                        // The painting screen receives the image name under "pos" and the encoded
                        // PNG bytes under "bmp".
                        intent.putExtra("pos", imgName);
                        intent.putExtra("bmp", bytes);
                        // CLEAR_TOP removes any activities above an existing PaintActivity instead
                        // of stacking another copy on top.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        categoryAdapter.activity.startActivity(intent);
                        categoryAdapter.activity.overridePendingTransition(R.anim.animate_card_enter, R.anim.animate_card_exit);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("img_not_found", "" + e.getMessage());
                        Toast.makeText(categoryAdapter.activity, R.string.image_not_found, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ImageLoader imageLoader = ImageLoader.getInstance();
                    Log.e("urldecode===", "---" + AppConstants.IMAGE_BASE_URL + imgName);
                    // Online, the image is fetched and CategoryImageLoadListener opens the painting
                    // screen once the load completes.
                    imageLoader.loadImage(AppConstants.IMAGE_BASE_URL + imgName, new CategoryImageLoadListener(categoryAdapter));
                }
            }
        }
    }

    /**
     * A marker interface with no members; the click handler relies only on the cast to
     * CategoryAdapter.
     */
    public interface OnImageClickListener {
    }


}
