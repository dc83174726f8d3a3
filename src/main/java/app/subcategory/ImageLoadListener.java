/*
 * Hides the progress spinner of a sub-category image cell once Glide finishes loading, whether or
 * not the load succeeds.
 */
package app.subcategory;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener<Drawable> {
    /**
     * The cell whose spinner is hidden; the adapter argument is not stored.
     */
    public final SubCategoryAdapter.ImageViewHolder holder;
    public ImageLoadListener(SubCategoryAdapter subCategoryAdapter, SubCategoryAdapter.ImageViewHolder holder) {
        this.holder = holder;}

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The spinner goes on failure too, and Glide handles the error display.
        holder.progress.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.progress.setVisibility(View.GONE);
        // Returning false lets Glide go on to set the drawable on the target as it normally would.
        return false;
    }
}
