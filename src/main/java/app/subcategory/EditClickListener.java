/*
 * Opens a saved creation in the paint screen, passing its file path as the "imgPath" extra.
 */
package app.subcategory;

import android.content.Intent;
import android.view.View;

import com.examples.coloringbookadminpanel.activity.CreationActivity;
import com.examples.coloringbookadminpanel.activity.PaintActivity;

public class EditClickListener implements View.OnClickListener {
    public final int position;
    public final CreationAdapter adapter;

    public EditClickListener(CreationAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }
        @Override
        public void onClick(View v) {
        // The listener is cast to CreationActivity, which both supplies the context and starts the
        // paint screen.
        if (adapter.listener != null) {
            String imgPath = adapter.imagePaths.get(position);
            Intent intent = new Intent(((CreationActivity) adapter.listener).getApplicationContext(), PaintActivity.class);
            intent.putExtra("imgPath", imgPath);
            ((CreationActivity) adapter.listener).startActivity(intent);
        }
    }
}
