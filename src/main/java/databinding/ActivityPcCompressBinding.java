/*
 * Holds typed references to the compress screen's views, found once when the layout is inflated.
 * inflate builds the view tree with no parent and looks up each child through require, so a
 * missing id fails at once rather than at first use.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.hebang.zhangjubox.R;

/**
 * The views of activity_pc_compress that PCCompressActivity uses.
 */
public final class ActivityPcCompressBinding {
    public final LinearLayout root;
    public final ImageView backIv;
    public final Button pickButton;
    public final ImageView sourceImageView;
    public final TextView sourceSizeText;
    public final SeekBar qualitySeekBar;
    public final Button compressButton;
    public final ImageView compressedImageView;
    public final TextView sizeText;

    /**
     * Only stores its arguments; every field is final, so the references are fixed for the
     * binding's life.
     */
    public ActivityPcCompressBinding(LinearLayout root, ImageView backIv, Button pickButton, ImageView sourceImageView,
                                     TextView sourceSizeText, SeekBar qualitySeekBar, Button compressButton,
                                     ImageView compressedImageView, TextView sizeText) {
        this.root = root;
        this.backIv = backIv;
        this.pickButton = pickButton;
        this.sourceImageView = sourceImageView;
        this.sourceSizeText = sourceSizeText;
        this.qualitySeekBar = qualitySeekBar;
        this.compressButton = compressButton;
        this.compressedImageView = compressedImageView;
        this.sizeText = sizeText;
    }

    public static ActivityPcCompressBinding inflate(LayoutInflater layoutInflater) {
        // Inflated without a parent, so the root is attached nowhere until the caller sets it as
        // content.
        View root = layoutInflater.inflate(R.layout.activity_pc_compress, null, false);
        // The root is cast to LinearLayout, so the layout's top element must be one; each child is
        // cast to its field's type, and a mismatch throws ClassCastException.
        return new ActivityPcCompressBinding((LinearLayout) root,
                (ImageView) require(root, R.id.backIv),
                (Button) require(root, R.id.pick_button),
                (ImageView) require(root, R.id.source_image),
                (TextView) require(root, R.id.source_size),
                (SeekBar) require(root, R.id.quality_seek_bar),
                (Button) require(root, R.id.compress_button),
                (ImageView) require(root, R.id.compressed_image),
                (TextView) require(root, R.id.size_text));
    }

    // fails fast, naming the first view the layout lacks
    private static View require(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null)
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return view;
    }
}
