package app.subcategory;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.examples.coloringbookadminpanel.model.ModelCategory;
import com.examples.coloringbookadminpanel.model.ModelSubCategory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import constants.AppConstants;
import prefs.PrefsHelper;

/**
 * Click handler for one image's download icon: it records the image's category and the image
 * itself in the offline preferences, then saves two bitmap copies to local storage.
 */
public class ImageSaveClickListener implements View.OnClickListener {
    public final SubCategoryAdapter adapter;
    public final int position;

    public ImageSaveClickListener(SubCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The toast only warns; nothing here blocks a second tap, but the image is stored once.
        Toast.makeText(adapter.context, "正在创建数据，请勿重复点击", Toast.LENGTH_LONG).show();
        String categoriesJson = adapter.offlinePrefs.getString("category", null);
        Gson jsonHelper = new Gson();

        // The position is fixed when the listener is built in onBindViewHolder, so it must still
        // index the same entry in adapter.images when the click arrives.
        String categoryId = adapter.images.get(position).categoryId;
        List<ModelCategory.Category> savedCategories = new ArrayList<>();
        if (categoriesJson != null) {
            savedCategories = jsonHelper.fromJson(categoriesJson, new TypeToken<List<ModelCategory.Category>>() {
            }.getType());
        }
        // The category is added to the "category" list only when the lookup finds it, and only
        // once, matched by categoryId.
        if (CategoryAdapter.findCategoryById(categoryId) != null) {
            ModelCategory.Category data = CategoryAdapter.findCategoryById(categoryId);
            boolean contain = false;
            for (ModelCategory.Category category : savedCategories) {
                if (category.categoryId.equals(categoryId)) {
                    contain = true;
                    break;
                }
            }
            if (!contain) {
                savedCategories.add(data);
                PrefsHelper.saveString("category", jsonHelper.toJson(savedCategories), adapter.context);
            }
        }


            // The stored list for this category is kept under the categoryId itself as the
            // preference key, as JSON.
            List<ModelSubCategory.Image> savedImages = new ArrayList<>();
            String imagesJson = adapter.offlinePrefs.getString(categoryId, null);

            if (imagesJson != null) {
                savedImages = jsonHelper.fromJson(imagesJson, new TypeToken<List<ModelSubCategory.Image>>() {
                }.getType());
            }
            String imgName = adapter.images.get(position).image;
            // The image is appended only if it is not stored yet.
            boolean stored = false;
            for (ModelSubCategory.Image image : savedImages) {
                if (imgName.equals(image.image)) {
                    stored = true;
                    break;
                }
            }
            if (!stored)
                savedImages.add(adapter.images.get(position));

            // Both downloads run on their own thread, so a slow network does not freeze the
            // screen; the rows are rebound once the files are saved.
            new Thread(() -> {
                // Image from the main image URL
                Bitmap directToOfflineImage = AppConstants.loadBitmap(AppConstants.IMAGE_BASE_URL + imgName);
                // Same image from the uploads folder
                Bitmap offlineSubImage = AppConstants.loadBitmap(AppConstants.IMAGE_BASE_URL + imgName);
                AppConstants.saveBitmap(imgName, AppConstants.getOfflineDir(adapter.context), directToOfflineImage);
                AppConstants.saveBitmap(imgName, AppConstants.getUploadsDir(adapter.context), offlineSubImage);
                new Handler(Looper.getMainLooper()).post(adapter::notifyDataSetChanged);
            }).start();
            // The image list is written at once, on this thread, so taps in a row each see the
            // last one's entry.
            PrefsHelper.saveString(categoryId, jsonHelper.toJson(savedImages), adapter.context);
    }
}
