/*
 * Runs the colouring screen for one picture, taken from a hidden-folder file, the uploads
 * directory or IMAGE_BASE_URL, and shows the Colors.groups palette in a pager and a group list.
 * onCreate finds the views before calling loadImage and loadColorGroups, which write straight into
 * them. The bitmaps are static, PalettePagerAdapter.activityHost points back here, and the
 * listener classes are handed this activity. A failed download with no connection leaves
 * currentBitmap null, so onWifiEnabled and onActivityResult load again. Menu items request storage
 * permission, restart the screen, or replay fills from the undo and redo stacks.
 */
package com.examples.coloringbookadminpanel.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.permissionx.guolindev.PermissionMediator;
import com.permissionx.guolindev.request.PermissionBuilder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.examples.coloringbookadminpanel.model.ModelUndoRedo;
import com.examples.coloringbookadminpanel.view.TouchImageView;
import com.hebang.zhangjubox.R;
import com.madrapps.pikolo.HSLColorPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import constants.AppConstants;

import app.listeners.CloseClickListener;
import app.listeners.ColorPickerClickListener;
import app.listeners.ExitCancelListener;
import app.listeners.ExitConfirmListener;
import app.listeners.PaintBackClickListener;
import app.listeners.PaintColorClickListener;
import app.listeners.PaintFillListener;
import app.listeners.PermissionRationaleProvider;

import app.palette.ColorEntry;
import app.palette.ColorGroup;
import app.palette.Colors;
import app.palette.PaletteBuilder;

import app.subcategory.ColorPaletteAdapter;
import app.subcategory.PalettePagerAdapter;

import app.utils.ConnectionDialog;
import app.utils.FloodFillTask;
import app.utils.NetworkChecker;

import permissionrequest.PermissionResultCallback;
import prefs.PrefsHelper;

/**
 * Implements PaintHost so that PalettePagerAdapter can reach this screen through its static
 * activityHost field, and ConnectionDialog.Callback so that the connection dialog can report
 * onWifiEnabled. The listener objects built in onCreate and onBackPressed each receive this
 * instance. Because the fields are public, any of them can read or change the screen state held
 * here.
 */
public class PaintActivity extends AppCompatActivity implements PalettePagerAdapter.PaintHost, ConnectionDialog.Callback {

    public int selectedColor;

    /**
     * Value of the "pos" extra. loadImage uses it as the file name inside the uploads directory in
     * offline mode, and as the suffix of IMAGE_BASE_URL otherwise. It is also forwarded when the
     * screen is recreated.
     */
    public String position;

    public static int spareIntB, spareIntA;
    /**
     * Drawable shown before the picture arrives: either the please_wait resource or the picture
     * decoded from the "bmp" extra. Glide gets it both as placeholder and as error image, so a
     * failed download keeps showing it.
     */
    public Drawable placeholder;
    /**
     * Static, so the values outlive this instance and any class can see them. A null currentBitmap
     * means no picture has loaded yet, and onWifiEnabled and onActivityResult test exactly that
     * before retrying. sourceBitmap is the bitmap handed to FloodFillTask when an undo or redo is
     * replayed.
     */
    public static Bitmap currentBitmap, sourceBitmap;

    /**
     * Mutable copy of currentBitmap, made with copy(config, true) after a successful load. It is
     * replaced by the task's resultBitmap after an undo or redo, and is null when the decoded file
     * could not be read.
     */
    public static Bitmap editedBitmap;

    public TouchImageView drawingImage;
    public NetworkChecker networkChecker;

    /**
     * Colour int parsed from AppConstants.defaultColor in onCreate. Being static, it keeps the
     * last parsed value across instances.
     */
    public static int defaultColorValue;

    /**
     * Set when the launching intent carries an "imgPath" extra. onPrepareOptionsMenu hides the
     * recreate item whenever it is true.
     */
    public boolean hasImagePath = false;
    public String imagePath;
    public Toolbar toolbar;
    public TextView closeButton;
    public ViewPager colorPager;
    public RecyclerView dialogRecycler, colorRecycler;
    public RelativeLayout dialogLayout;
    public ImageView brushButton, colorPickerButton;
    public ProgressBar progressBar;

    /**
     * Stays null until a download fails while online mode is set and no connection is reported.
     * onBackPressed closes it when present.
     */
    public ConnectionDialog errorDialog = null;
    public PalettePagerAdapter colorAdapter;
    public ColorPagerAdapter pagerAdapter;
    public ColorPaletteAdapter groupAdapter;

    /**
     * String form of the default colour, set from the same AppConstants value as
     * defaultColorValue.
     */
    public static String defaultColorHex;

    /**
     * Starts as an empty list. After loadColorGroups it is the same list object as Colors.groups,
     * which the pager and group adapters also hold.
     */
    public List<ColorGroup> colorGroups = new ArrayList<>();



    /**
     * Defaults to false, so onBackPressed asks for confirmation until some other code marks the
     * picture as saved.
     */
    public boolean isSaved;
    /**
     * Undo and redo history, with the newest entry at the end of each list. Each ModelUndoRedo
     * carries the fill points plus old_color and new_color, which is enough to replay a fill in
     * either direction.
     */
    public ArrayList<ModelUndoRedo> undoStack;
    public ArrayList<ModelUndoRedo> redoStack;

    /**
     * Built once in onCreate with the platform's translucent, no-title theme.
     */
    public android.app.Dialog colorPickerDialog;
    public HSLColorPicker colorPicker;
    /**
     * The raw "bmp" extra, kept so the recreate item can hand the same picture bytes to the new
     * screen.
     */
    public byte[] imageBytes;


    public Button okButton;
    public Button cancelButton;
    public LinearLayout spaceLayout;

    /**
     * Finds the views, reads the launch extras, and sets up the toolbar and listeners; only then
     * does it load the picture and the palette. loadImage and loadColorGroups come after every
     * findViewById they depend on. Moving them earlier would leave drawingImage, progressBar,
     * colorPager or dialogRecycler null when they are used.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paint);
        closeButton = this.findViewById(R.id.btn_close);
        toolbar = this.findViewById(R.id.toolbar);
        dialogRecycler = this.findViewById(R.id.rec_dialog);
        colorPager = this.findViewById(R.id.pager_color);
        dialogLayout = this.findViewById(R.id.layout_dialog);
        brushButton = this.findViewById(R.id.btn_brush);
        colorPickerButton = this.findViewById(R.id.btn_colorpicker);
        ImageView backButton = this.findViewById(R.id.back);
        spaceLayout = this.findViewById(R.id.layout_space);

        undoStack = new ArrayList<>();
        redoStack = new ArrayList<>();
        // permitAll turns off every StrictMode thread check for the calling thread, here the main
        // thread. The file decoding in loadImage, and any other disk or network work on this
        // thread, is therefore not reported by StrictMode.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Used on the failure path of loadImage, which asks it whether a connection exists before
        // showing the connection dialog.
        networkChecker = new NetworkChecker(this);
        defaultColorHex = "null";

        position = getIntent().getStringExtra("pos");
        // Default placeholder; it is replaced below when picture bytes are supplied and decode
        // without an exception.
        placeholder = getResources().getDrawable(R.drawable.please_wait);
        // currentBitmap is static and may still hold the picture of an earlier screen. Clearing it
        // makes the null checks in onWifiEnabled and onActivityResult refer only to this screen's
        // load.
        currentBitmap = null;
        // A path extra selects the file mode of loadImage. Without one, the optional "bmp" bytes
        // are decoded into the placeholder, so Glide has that picture to show while its download
        // runs.
        if (getIntent().getStringExtra("imgPath") != null) {
            hasImagePath = true;
            imagePath = getIntent().getStringExtra("imgPath");
        } else {
            try {
                if (getIntent().getByteArrayExtra("bmp") != null) {
                    imageBytes = getIntent().getByteArrayExtra("bmp");
                    Bitmap bmp = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                    placeholder = new BitmapDrawable(bmp);
                }
            } catch (Exception ee) {
                // Any exception while reading or decoding the bytes puts the please_wait
                // placeholder back.
                ee.printStackTrace();
                placeholder = getResources().getDrawable(R.drawable.please_wait);
            }

        }
        // Color.parseColor throws IllegalArgumentException if the constant is not a recognised
        // colour string, which would end onCreate at this point.
        defaultColorValue = Color.parseColor(AppConstants.defaultColor);
        defaultColorHex = AppConstants.defaultColor;
        drawingImage = this.findViewById(R.id.image_draw);
        progressBar = this.findViewById(R.id.progress);
        // The toolbar must become the support action bar before getSupportActionBar is read.
        // requireNonNull fails fast if no action bar is available.
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_chevron_left_black_24dp);
        // The chevron set above is the navigation icon, and tapping it goes to
        // PaintBackClickListener.
        toolbar.setNavigationOnClickListener(new PaintBackClickListener(this));
        // A RecyclerView lays out nothing without a LayoutManager. The vertical one is set here,
        // before loadColorGroups attaches groupAdapter.
        dialogRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        // Caps zooming of the picture view at a factor of 13.
        drawingImage.setMaxZoom(13f);
        // Runs before the palette is built, so a hidden-folder or offline file is already on
        // screen when loadColorGroups starts.
        loadImage();
        // Each control gets its own listener object that receives this activity, so the behaviour
        // of these buttons lives in those classes.
        colorPickerButton.setOnClickListener(new ColorPickerClickListener(this));
        closeButton.setOnClickListener(new CloseClickListener(this));
        brushButton.setOnClickListener(new PaintColorClickListener(this));


        // runOnUiThread executes the action at once when called from the UI thread, as it is here.
        // PaintFillListener therefore runs synchronously, before colorPickerDialog and the palette
        // are created.
        runOnUiThread(new PaintFillListener(this));
        colorPickerDialog = new android.app.Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);

        // Builds the palette pages and the group list. onResume calls it again straight after
        // onCreate, so this method runs more than once in a normal start.
        loadColorGroups();
        // Static hook that PalettePagerAdapter instances use to reach this screen as their
        // PaintHost. Because it is static, it points to whichever PaintActivity ran onCreate most
        // recently.
        PalettePagerAdapter.activityHost = PaintActivity.this;
    }

    /**
     * Picks the image source. A path that names a file directly inside the hidden folder is
     * decoded from disk. Otherwise the file named by position in the image folder is used when
     * offline mode is on. Failing both, the image is downloaded with Glide.
     */
    public void loadImage() {
        // Prefer a copy in the hidden folder, then a local file, then the server.
        boolean exists = false;
        // Only the file mode has an imagePath. When it is null the hidden-folder scan is skipped
        // and exists stays false.
        String filePath = imagePath;
        String hiddenFolderPath = AppConstants.getHiddenFolderPath(getApplicationContext());
        if (filePath != null) {


            File hiddenFolder = new File(hiddenFolderPath);
            // If the hidden folder is absent, the scan is skipped and the picture comes from the
            // uploads directory or the network instead.
            if (hiddenFolder.exists()) {
                File[] files = hiddenFolder.listFiles();
                for (File file : files) {
                    Log.e("same==", "" + filePath + "==" + file.getAbsolutePath());
                    // This is an exact string match of absolute paths against files directly in
                    // the folder. A file with the same name elsewhere, or in a subfolder, does not
                    // count, and the first match ends the loop.
                    if (filePath.equals(file.getAbsolutePath())) {
                        Log.e("match==", "" + "true");
                        exists =  true;
                        break;
                    }
                }
            }
        }

        if (exists) {

            // decodeFile returns null for a missing or undecodable file; then there is nothing to
            // edit.
            currentBitmap = BitmapFactory.decodeFile(imagePath);
            // The view shows the decoded bitmap itself, while editedBitmap is a separate copy, so
            // changes to one do not reach the other.
            drawingImage.setImageBitmap(currentBitmap);
            editedBitmap = currentBitmap == null ? null : currentBitmap.copy(currentBitmap.getConfig(), true);
        } else {
            // Offline mode reads the picture named by position from the uploads directory and
            // makes no network request.
            if (PrefsHelper.isOffline(getApplicationContext())) {

                // For example, position "12.png" names uploadsDir/12.png. A missing or unreadable
                // file leaves currentBitmap null, which later lets onWifiEnabled and
                // onActivityResult try again.
                File file = new File(AppConstants.getUploadsDir(getApplicationContext()), position);
                String path = file.getAbsolutePath();
                Log.e("path===", "" + path);
                currentBitmap = BitmapFactory.decodeFile(path);
                drawingImage.setImageBitmap(currentBitmap);

                // A missing or undecodable file leaves nothing to edit.
                editedBitmap = currentBitmap == null ? null : currentBitmap.copy(currentBitmap.getConfig(), true);
                currentBitmap = BitmapFactory.decodeFile(path);

            } else {

                // Online mode appends position to the base constant as is; no separator is
                // inserted, so any slash has to come from IMAGE_BASE_URL or from position.
                String path = AppConstants.IMAGE_BASE_URL + position;
                Log.e("path===", "" + path);

                // The progress bar appears before the request starts, and both listener callbacks
                // hide it again, so it is visible while Glide is working.
                progressBar.setVisibility(View.VISIBLE);
                RequestManager manager = Glide.with(getApplicationContext());
                RequestBuilder<Drawable> builder = manager.as(Drawable.class).load(path);
                // The same placeholder doubles as the error drawable, so the view keeps showing it
                // when the load fails.
                builder = builder.placeholder(placeholder);
                builder = builder.error(placeholder);
                // The listener sees the result before Glide hands it to the view. It records the
                // bitmaps and manages the progress bar and the failure dialog.
                builder = builder.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The cast expects Glide to deliver a BitmapDrawable for this request; the
                        // bitmap behind it becomes currentBitmap.
                        BitmapDrawable drawable = (BitmapDrawable) resource;
                        currentBitmap = drawable.getBitmap();

                        Log.e("res===", "" + currentBitmap);
                        // Glide's bitmap may be immutable, so a mutable copy made with
                        // copy(config, true) is kept as editedBitmap.
                        editedBitmap = currentBitmap.copy(currentBitmap.getConfig(), true);
                        Log.e("success_bitmap===", "" + editedBitmap.getWidth() + "==" + editedBitmap.getHeight());
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide go on to set the drawable on drawingImage
                        // itself; true would mean the listener had already updated the target.
                        return false;
                    }

                    // On failure the progress bar is hidden first, then the connection check
                    // decides whether a dialog is needed.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Log.e("TAG", "Error loading image", e);
                        progressBar.setVisibility(View.GONE);
                        // The dialog appears only when online mode is set and the checker reports
                        // no connection. Other failures just leave the error drawable in place.
                        if (!PrefsHelper.isOffline(getApplicationContext()) && !networkChecker.isConnected()) {
                            // Clearing currentBitmap marks the picture as not loaded, which is
                            // what onWifiEnabled and onActivityResult look for before they call
                            // loadImage again.
                            currentBitmap = null;


                            errorDialog = new ConnectionDialog(PaintActivity.this, 0, 0, 0, 0, 0, 0.0F, null, null, 0, 0, 0, 0, false, null);
                            // Registering this activity as the callback is what lets the dialog's
                            // onWifiEnabled report reach this screen.
                            errorDialog.callback = PaintActivity.this;
                            Window window = errorDialog.getWindow();
                            // requireNonNull throws if the dialog has no window, before the fade
                            // animation style is applied to it.
                            Objects.requireNonNull(window);
                            window.getAttributes().windowAnimations = R.style.dialog_animation_fade;
                            errorDialog.show();

                        }
                        // Returning false again lets Glide apply the error drawable to the view.
                        return false;
                    }


                });

                // into starts the asynchronous load. The listener callbacks arrive later on the
                // main thread, after loadImage has returned.
                builder.into(drawingImage);
            }
        }
    }


    /**
     * True as soon as the view holds any drawable. That includes Glide's placeholder or error
     * drawable, not only a loaded picture.
     */
    public boolean hasImage() {
        return drawingImage.getDrawable() != null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflating paint_menu and returning true makes the menu appear.
        getMenuInflater().inflate(R.menu.paint_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Android calls this before showing the menu. The recreate item is hidden for screens
        // opened with an image path and shown for those opened by position.
        menu.findItem(R.id.iv_recreate).setVisible(!hasImagePath);

        return true;
    }

    /**
     * Handles the toolbar items by id. Every branch falls through to the superclass call at the
     * end, whose result is returned for handled items too.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.iv_done) {
            // The done item requests write and read storage permission through PermissionX.
            // PermissionResultCallback with code 2 receives the outcome.
            PermissionBuilder request = new PermissionMediator(this)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE);
            // With explainReasonBeforeRequest set, the rationale callback runs before the system
            // dialog. The settings callback covers permissions that can only be granted from the
            // app settings.
            request.explainReasonBeforeRequest = true;
            request.explainReasonCallback = PermissionRationaleProvider.STORAGE_RATIONALE_B;
            request.forwardToSettingsCallback = PermissionRationaleProvider.SETTINGS_RATIONALE_B;
            request.request(new PermissionResultCallback(this, 2));
        } else if (id == R.id.iv_recreate) {
            // Restarting needs a drawable in the view. It launches a new PaintActivity with the
            // same source and finishes this one, so two painting screens are not left stacked.
            if (hasImage()) {
                try {

                    Intent newIntent = new Intent(this, PaintActivity.class);
                    // NO_ANIMATION suppresses the transition, so the restart looks like an
                    // in-place refresh.
                    newIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    if (imagePath != null) {
                        newIntent.putExtra("imgpath", imagePath);
                    } else {
                        newIntent.putExtra("pos", position);
                        newIntent.putExtra("bmp", imageBytes);
                    }
                    startActivity(newIntent);
                    finish();
                } catch (Exception e) {
                    // If starting the new screen throws, finish is never reached; the error is
                    // only logged and this screen stays open.
                    e.printStackTrace();

                }
            }
        } else if (id == R.id.iv_share) {
            // The iv_share item steps back one fill. The top undo entry is replayed with old_color
            // and new_color passed in that order, then moved to the redo stack. For example, with
            // undoStack [A, B], B is replayed and the stacks become [A] and [B]. An empty or null
            // stack does nothing.
            if (undoStack != null && undoStack.size() > 0) {
                FloodFillTask fillExecute = new FloodFillTask(sourceBitmap, undoStack.get(undoStack.size() - 1).points, undoStack.get(undoStack.size() - 1).old_color, undoStack.get(undoStack.size() - 1).new_color, drawingImage);
                fillExecute.execute();
                editedBitmap = fillExecute.resultBitmap;
                redoStack.add(undoStack.get(undoStack.size() - 1));
                undoStack.remove(undoStack.size() - 1);
            }
        } else if (id == R.id.iv_redo) {
            // Redo passes new_color and old_color in the order swapped relative to undo, then
            // moves the entry back. For example, with redoStack [B] and undoStack [A], the stacks
            // end as [] and [A, B].
            if (redoStack != null && redoStack.size() > 0) {
                FloodFillTask fillExecute = new FloodFillTask(sourceBitmap, redoStack.get(redoStack.size() - 1).points, redoStack.get(redoStack.size() - 1).new_color, redoStack.get(redoStack.size() - 1).old_color, drawingImage);
                fillExecute.execute();
                editedBitmap = fillExecute.resultBitmap;
                undoStack.add(redoStack.get(redoStack.size() - 1));
                redoStack.remove(redoStack.size() - 1);
            }
        }


        return super.onOptionsItemSelected(item);
    }


    /**
     * Rebuilds the palette in Colors.groups and binds it to the pager and the group list.
     * Twenty-three groups are built here in a fixed order, with nine colour codes set in sequence
     * for each, and two extra groups from Colors are appended after them. The order of the groups
     * is the page order of colorPager and the row order of the group list.
     */
    public final void loadColorGroups() {
        // After the first run, colorGroups refers to the same list as Colors.groups, so this clear
        // empties that shared list before it is refilled, as long as Colors.groups still names it.
        // On the first run in an instance, it clears only the field's own initial list.
        colorGroups.clear();
        // Hands this activity's resources to Colors through a static field before Colors.groups
        // and the extra-group methods are used below.
        Colors.resources = getResources();
        List<ColorGroup> groups = Colors.groups;


        // Only this first group is created directly; each later group is the one returned by
        // addGroup or addColorAndGroup.
        ColorGroup roller = new ColorGroup();
        ColorEntry currentColor = new ColorEntry();
        roller.name = getString(R.string.Roller_Rink);
        currentColor.code = "#29294b";
        // Each PaletteBuilder.addColor call appends the current entry to the list and returns a
        // fresh entry to fill next.
        currentColor = PaletteBuilder.addColor(roller.colors, currentColor);
        currentColor.code = "#F16A26";
        currentColor = PaletteBuilder.addColor(roller.colors, currentColor);
        currentColor.code = "#29565c";
        currentColor = PaletteBuilder.addColor(roller.colors, currentColor);
        currentColor.code = "#F02640";
        currentColor = PaletteBuilder.addColor(roller.colors, currentColor);
        currentColor.code = "#00C482";
        currentColor = PaletteBuilder.addColor(roller.colors, currentColor);
        currentColor.code = "#A2275E";
        currentColor = PaletteBuilder.addColor(roller.colors, currentColor);
        currentColor.code = "#A8DB5A";
        currentColor = PaletteBuilder.addColor(roller.colors, currentColor);
        currentColor.code = "#721364";
        currentColor = PaletteBuilder.addColor(roller.colors, currentColor);
        currentColor.code = "#FBC034";
        // The ninth entry of this group goes in with a plain add, since no further entry is needed
        // from PaletteBuilder.
        roller.colors.add(currentColor);
        // addGroup receives the list and the finished roller group, and returns the group to fill
        // next.
        ColorGroup vintage = PaletteBuilder.addGroup(groups, roller);
        // A new entry is needed because the previous one is already in roller's list; setting code
        // on it would change that stored colour.
        currentColor = new ColorEntry();
        vintage.name = getString(R.string.Vintage_Sweater);
        currentColor.code = "#FED69B";
        currentColor = PaletteBuilder.addColor(vintage.colors, currentColor);
        currentColor.code = "#FEBC80";
        currentColor = PaletteBuilder.addColor(vintage.colors, currentColor);
        currentColor.code = "#F06441";
        currentColor = PaletteBuilder.addColor(vintage.colors, currentColor);
        currentColor.code = "#FE8D51";
        currentColor = PaletteBuilder.addColor(vintage.colors, currentColor);
        currentColor.code = "#D5C75A";
        currentColor = PaletteBuilder.addColor(vintage.colors, currentColor);
        currentColor.code = "#9D9C7E";
        currentColor = PaletteBuilder.addColor(vintage.colors, currentColor);
        currentColor.code = "#B60000";
        currentColor = PaletteBuilder.addColor(vintage.colors, currentColor);
        currentColor.code = "#800000";
        currentColor = PaletteBuilder.addColor(vintage.colors, currentColor);
        currentColor.code = "#5A475A";

        // From here on, addColorAndGroup takes the ninth entry together with the finished group
        // and returns the next group to fill. The same hand-off repeats for each group down to
        // lilly.
        ColorGroup candy = PaletteBuilder.addColorAndGroup(vintage.colors, currentColor, groups, vintage);
        currentColor = new ColorEntry();
        // Group titles come from string resources, so they follow the device language.
        candy.name = getString(R.string.Candy_Store);
        currentColor.code = "#427D69";
        currentColor = PaletteBuilder.addColor(candy.colors, currentColor);
        currentColor.code = "#71C593";
        currentColor = PaletteBuilder.addColor(candy.colors, currentColor);
        currentColor.code = "#E9D888";
        currentColor = PaletteBuilder.addColor(candy.colors, currentColor);
        currentColor.code = "#5397C6";
        currentColor = PaletteBuilder.addColor(candy.colors, currentColor);
        currentColor.code = "#F3966B";
        currentColor = PaletteBuilder.addColor(candy.colors, currentColor);
        currentColor.code = "#C05068";
        currentColor = PaletteBuilder.addColor(candy.colors, currentColor);
        currentColor.code = "#9260B9";
        currentColor = PaletteBuilder.addColor(candy.colors, currentColor);
        currentColor.code = "#E577A4";
        currentColor = PaletteBuilder.addColor(candy.colors, currentColor);
        // The code set just before addColorAndGroup is the one that call receives as this group's
        // ninth colour.
        currentColor.code = "#E2588C";


        ColorGroup flower = PaletteBuilder.addColorAndGroup(candy.colors, currentColor, groups, candy);
        currentColor = new ColorEntry();
        flower.name = getString(R.string.Flower_Basket);
        currentColor.code = "#FCE8C5";
        currentColor = PaletteBuilder.addColor(flower.colors, currentColor);
        currentColor.code = "#9ED6CB";
        currentColor = PaletteBuilder.addColor(flower.colors, currentColor);
        currentColor.code = "#FFFFDD";
        currentColor = PaletteBuilder.addColor(flower.colors, currentColor);
        currentColor.code = "#4D4F4E";
        currentColor = PaletteBuilder.addColor(flower.colors, currentColor);
        currentColor.code = "#FC9898";
        currentColor = PaletteBuilder.addColor(flower.colors, currentColor);
        currentColor.code = "#A3997E";
        currentColor = PaletteBuilder.addColor(flower.colors, currentColor);
        currentColor.code = "#FFDABD";
        currentColor = PaletteBuilder.addColor(flower.colors, currentColor);
        currentColor.code = "#5A475A";
        currentColor = PaletteBuilder.addColor(flower.colors, currentColor);
        currentColor.code = "#FFA800";

        ColorGroup hum = PaletteBuilder.addColorAndGroup(flower.colors, currentColor, groups, flower);
        currentColor = new ColorEntry();
        hum.name = getString(R.string.Humming_Bird);
        currentColor.code = "#FCEBB7";
        currentColor = PaletteBuilder.addColor(hum.colors, currentColor);
        currentColor.code = "#68727B";
        currentColor = PaletteBuilder.addColor(hum.colors, currentColor);
        currentColor.code = "#F0A830";
        currentColor = PaletteBuilder.addColor(hum.colors, currentColor);
        currentColor.code = "#6991AB";
        currentColor = PaletteBuilder.addColor(hum.colors, currentColor);
        currentColor.code = "#F07819";
        currentColor = PaletteBuilder.addColor(hum.colors, currentColor);
        currentColor.code = "#78C0A8";
        currentColor = PaletteBuilder.addColor(hum.colors, currentColor);
        currentColor.code = "#D65C37";
        currentColor = PaletteBuilder.addColor(hum.colors, currentColor);
        currentColor.code = "#C3D7DE";
        currentColor = PaletteBuilder.addColor(hum.colors, currentColor);
        currentColor.code = "#5E412F";

        ColorGroup soda = PaletteBuilder.addColorAndGroup(hum.colors, currentColor, groups, hum);
        currentColor = new ColorEntry();
        soda.name = getString(R.string.Soda_Pop);
        currentColor.code = "#E8B81A";
        currentColor = PaletteBuilder.addColor(soda.colors, currentColor);
        currentColor.code = "#28ABE3";
        currentColor = PaletteBuilder.addColor(soda.colors, currentColor);
        currentColor.code = "#FFA200";
        currentColor = PaletteBuilder.addColor(soda.colors, currentColor);
        currentColor.code = "#24A8AC";
        currentColor = PaletteBuilder.addColor(soda.colors, currentColor);
        currentColor.code = "#DB3340";
        currentColor = PaletteBuilder.addColor(soda.colors, currentColor);
        currentColor.code = "#20DA9B";
        currentColor = PaletteBuilder.addColor(soda.colors, currentColor);
        currentColor.code = "#982395";
        currentColor = PaletteBuilder.addColor(soda.colors, currentColor);
        currentColor.code = "#00A03E";
        currentColor = PaletteBuilder.addColor(soda.colors, currentColor);
        currentColor.code = "#0087CB";

        ColorGroup sunset = PaletteBuilder.addColorAndGroup(soda.colors, currentColor, groups, soda);
        currentColor = new ColorEntry();
        sunset.name = getString(R.string.Sunset);
        currentColor.code = "#69D2E7";
        currentColor = PaletteBuilder.addColor(sunset.colors, currentColor);
        currentColor.code = "#FA6900";
        currentColor = PaletteBuilder.addColor(sunset.colors, currentColor);
        currentColor.code = "#FDD059";
        currentColor = PaletteBuilder.addColor(sunset.colors, currentColor);
        currentColor.code = "#BFE1C0";
        currentColor = PaletteBuilder.addColor(sunset.colors, currentColor);
        currentColor.code = "#A1D7D9";
        currentColor = PaletteBuilder.addColor(sunset.colors, currentColor);
        currentColor.code = "#DD5942";
        currentColor = PaletteBuilder.addColor(sunset.colors, currentColor);
        currentColor.code = "#F48631";
        currentColor = PaletteBuilder.addColor(sunset.colors, currentColor);
        currentColor.code = "#E0E4CD";
        currentColor = PaletteBuilder.addColor(sunset.colors, currentColor);
        currentColor.code = "#A8DBDC";

        ColorGroup thrift = PaletteBuilder.addColorAndGroup(sunset.colors, currentColor, groups, sunset);
        currentColor = new ColorEntry();
        thrift.name = getString(R.string.Thrift_Shop);
        currentColor.code = "#D79C8C";
        currentColor = PaletteBuilder.addColor(thrift.colors, currentColor);
        currentColor.code = "#69A8AD";
        currentColor = PaletteBuilder.addColor(thrift.colors, currentColor);
        currentColor.code = "#EF9950";
        currentColor = PaletteBuilder.addColor(thrift.colors, currentColor);
        currentColor.code = "#28BE9B";
        currentColor = PaletteBuilder.addColor(thrift.colors, currentColor);
        currentColor.code = "#F17D80";
        currentColor = PaletteBuilder.addColor(thrift.colors, currentColor);
        currentColor.code = "#92DCDF";
        currentColor = PaletteBuilder.addColor(thrift.colors, currentColor);
        currentColor.code = "#747496";
        currentColor = PaletteBuilder.addColor(thrift.colors, currentColor);
        currentColor.code = "#C4D4AF";
        currentColor = PaletteBuilder.addColor(thrift.colors, currentColor);
        currentColor.code = "#6D8671";

        ColorGroup rainbow = PaletteBuilder.addColorAndGroup(thrift.colors, currentColor, groups, thrift);
        currentColor = new ColorEntry();
        rainbow.name = getString(R.string.Rainbow);
        currentColor.code = "#BD0FE0";
        currentColor = PaletteBuilder.addColor(rainbow.colors, currentColor);
        currentColor.code = "#FEF200";
        currentColor = PaletteBuilder.addColor(rainbow.colors, currentColor);
        currentColor.code = "#4990E2";
        currentColor = PaletteBuilder.addColor(rainbow.colors, currentColor);
        currentColor.code = "#FFA800";
        currentColor = PaletteBuilder.addColor(rainbow.colors, currentColor);
        currentColor.code = "#4FE3C1";
        currentColor = PaletteBuilder.addColor(rainbow.colors, currentColor);
        currentColor.code = "#FB7105";
        currentColor = PaletteBuilder.addColor(rainbow.colors, currentColor);
        currentColor.code = "#B9E986";
        currentColor = PaletteBuilder.addColor(rainbow.colors, currentColor);
        currentColor.code = "#F62401";
        currentColor = PaletteBuilder.addColor(rainbow.colors, currentColor);
        currentColor.code = "#61F847";

        ColorGroup beach = PaletteBuilder.addColorAndGroup(rainbow.colors, currentColor, groups, rainbow);
        currentColor = new ColorEntry();
        beach.name = getString(R.string.Beach_Time);
        currentColor.code = "#B44220";
        currentColor = PaletteBuilder.addColor(beach.colors, currentColor);
        currentColor.code = "#42B6DB";
        currentColor = PaletteBuilder.addColor(beach.colors, currentColor);
        currentColor.code = "#F2673E";
        currentColor = PaletteBuilder.addColor(beach.colors, currentColor);
        currentColor.code = "#408BCE";
        currentColor = PaletteBuilder.addColor(beach.colors, currentColor);
        currentColor.code = "#FFC652";
        currentColor = PaletteBuilder.addColor(beach.colors, currentColor);
        currentColor.code = "#94648E";
        currentColor = PaletteBuilder.addColor(beach.colors, currentColor);
        currentColor.code = "#CCC75F";
        currentColor = PaletteBuilder.addColor(beach.colors, currentColor);
        currentColor.code = "#7B4B75";
        currentColor = PaletteBuilder.addColor(beach.colors, currentColor);
        currentColor.code = "#78C8A3";

        ColorGroup tea = PaletteBuilder.addColorAndGroup(beach.colors, currentColor, groups, beach);
        currentColor = new ColorEntry();
        tea.name = getString(R.string.Tea_Time);
        currentColor.code = "#E2D893";
        currentColor = PaletteBuilder.addColor(tea.colors, currentColor);
        currentColor.code = "#73503C";
        currentColor = PaletteBuilder.addColor(tea.colors, currentColor);
        currentColor.code = "#A79E65";
        currentColor = PaletteBuilder.addColor(tea.colors, currentColor);
        currentColor.code = "#591E22";
        currentColor = PaletteBuilder.addColor(tea.colors, currentColor);
        currentColor.code = "#73AFB7";
        currentColor = PaletteBuilder.addColor(tea.colors, currentColor);
        currentColor.code = "#2C2302";
        currentColor = PaletteBuilder.addColor(tea.colors, currentColor);
        currentColor.code = "#609DA0";
        currentColor = PaletteBuilder.addColor(tea.colors, currentColor);
        currentColor.code = "#D94D67";
        currentColor = PaletteBuilder.addColor(tea.colors, currentColor);
        currentColor.code = "#A68572";

        ColorGroup electric = PaletteBuilder.addColorAndGroup(tea.colors, currentColor, groups, tea);
        currentColor = new ColorEntry();
        electric.name = getString(R.string.Electric);
        currentColor.code = "#FAC8BF";
        currentColor = PaletteBuilder.addColor(electric.colors, currentColor);
        currentColor.code = "#698D9D";
        currentColor = PaletteBuilder.addColor(electric.colors, currentColor);
        currentColor.code = "#90C5A9";
        currentColor = PaletteBuilder.addColor(electric.colors, currentColor);
        currentColor.code = "#466675";
        currentColor = PaletteBuilder.addColor(electric.colors, currentColor);
        currentColor.code = "#F8E1B5";
        currentColor = PaletteBuilder.addColor(electric.colors, currentColor);
        currentColor.code = "#775CA3";
        currentColor = PaletteBuilder.addColor(electric.colors, currentColor);
        currentColor.code = "#F98A5F";
        currentColor = PaletteBuilder.addColor(electric.colors, currentColor);
        currentColor.code = "#442D65";
        currentColor = PaletteBuilder.addColor(electric.colors, currentColor);
        currentColor.code = "#CCCCCC";

        ColorGroup mellow = PaletteBuilder.addColorAndGroup(electric.colors, currentColor, groups, electric);
        currentColor = new ColorEntry();
        mellow.name = getString(R.string.Mellow_Vibes);
        currentColor.code = "#8F9183";
        currentColor = PaletteBuilder.addColor(mellow.colors, currentColor);
        currentColor.code = "#7B9EB1";
        currentColor = PaletteBuilder.addColor(mellow.colors, currentColor);
        currentColor.code = "#E9D888";
        currentColor = PaletteBuilder.addColor(mellow.colors, currentColor);
        currentColor.code = "#5397C6";
        currentColor = PaletteBuilder.addColor(mellow.colors, currentColor);
        currentColor.code = "#F3966B";
        currentColor = PaletteBuilder.addColor(mellow.colors, currentColor);
        currentColor.code = "#427D69";
        currentColor = PaletteBuilder.addColor(mellow.colors, currentColor);
        currentColor.code = "#E2644E";
        currentColor = PaletteBuilder.addColor(mellow.colors, currentColor);
        currentColor.code = "#515749";
        currentColor = PaletteBuilder.addColor(mellow.colors, currentColor);
        currentColor.code = "#9AC085";

        ColorGroup mossy = PaletteBuilder.addColorAndGroup(mellow.colors, currentColor, groups, mellow);
        currentColor = new ColorEntry();
        mossy.name = getString(R.string.Mossy_Stones);
        currentColor.code = "#F2FEDA";
        currentColor = PaletteBuilder.addColor(mossy.colors, currentColor);
        currentColor.code = "#005657";
        currentColor = PaletteBuilder.addColor(mossy.colors, currentColor);
        currentColor.code = "#CFEABF";
        currentColor = PaletteBuilder.addColor(mossy.colors, currentColor);
        currentColor.code = "#004E7F";
        currentColor = PaletteBuilder.addColor(mossy.colors, currentColor);
        currentColor.code = "#F7E6D2";
        currentColor = PaletteBuilder.addColor(mossy.colors, currentColor);
        currentColor.code = "#004E99";
        currentColor = PaletteBuilder.addColor(mossy.colors, currentColor);
        currentColor.code = "#F7BAB5";
        currentColor = PaletteBuilder.addColor(mossy.colors, currentColor);
        currentColor.code = "#0061C4";
        currentColor = PaletteBuilder.addColor(mossy.colors, currentColor);
        currentColor.code = "#AAD198";

        ColorGroup bouquet = PaletteBuilder.addColorAndGroup(mossy.colors, currentColor, groups, mossy);
        currentColor = new ColorEntry();
        bouquet.name = getString(R.string.Flower_Bouquet);
        currentColor.code = "#FFE1B5";
        currentColor = PaletteBuilder.addColor(bouquet.colors, currentColor);
        currentColor.code = "#F8BEE7";
        currentColor = PaletteBuilder.addColor(bouquet.colors, currentColor);
        currentColor.code = "#FF9700";
        currentColor = PaletteBuilder.addColor(bouquet.colors, currentColor);
        currentColor.code = "#CF649A";
        currentColor = PaletteBuilder.addColor(bouquet.colors, currentColor);
        currentColor.code = "#FF7701";
        currentColor = PaletteBuilder.addColor(bouquet.colors, currentColor);
        currentColor.code = "#9C3167";
        currentColor = PaletteBuilder.addColor(bouquet.colors, currentColor);
        currentColor.code = "#CD2153";
        currentColor = PaletteBuilder.addColor(bouquet.colors, currentColor);
        currentColor.code = "#520936";
        currentColor = PaletteBuilder.addColor(bouquet.colors, currentColor);
        currentColor.code = "#ABA8FF";

        ColorGroup rain = PaletteBuilder.addColorAndGroup(bouquet.colors, currentColor, groups, bouquet);
        currentColor = new ColorEntry();
        rain.name = getString(R.string.Rainforest);
        currentColor.code = "#F86834";
        currentColor = PaletteBuilder.addColor(rain.colors, currentColor);
        currentColor.code = "#A68F59";
        currentColor = PaletteBuilder.addColor(rain.colors, currentColor);
        currentColor.code = "#F15E57";
        currentColor = PaletteBuilder.addColor(rain.colors, currentColor);
        currentColor.code = "#84BF17";
        currentColor = PaletteBuilder.addColor(rain.colors, currentColor);
        currentColor.code = "#483620";
        currentColor = PaletteBuilder.addColor(rain.colors, currentColor);
        currentColor.code = "#B8BE1C";
        currentColor = PaletteBuilder.addColor(rain.colors, currentColor);
        currentColor.code = "#363636";
        currentColor = PaletteBuilder.addColor(rain.colors, currentColor);
        currentColor.code = "#DCDDCD";
        currentColor = PaletteBuilder.addColor(rain.colors, currentColor);
        currentColor.code = "#83683B";

        ColorGroup succulent = PaletteBuilder.addColorAndGroup(rain.colors, currentColor, groups, rain);
        currentColor = new ColorEntry();
        succulent.name = getString(R.string.Succulent_Garden);
        currentColor.code = "#EA4C6F";
        currentColor = PaletteBuilder.addColor(succulent.colors, currentColor);
        currentColor.code = "#7EC2AB";
        currentColor = PaletteBuilder.addColor(succulent.colors, currentColor);
        currentColor.code = "#AA2159";
        currentColor = PaletteBuilder.addColor(succulent.colors, currentColor);
        currentColor.code = "#C6D6CC";
        currentColor = PaletteBuilder.addColor(succulent.colors, currentColor);
        currentColor.code = "#56102C";
        currentColor = PaletteBuilder.addColor(succulent.colors, currentColor);
        currentColor.code = "#FDF201";
        currentColor = PaletteBuilder.addColor(succulent.colors, currentColor);
        currentColor.code = "#5A6962";
        currentColor = PaletteBuilder.addColor(succulent.colors, currentColor);
        currentColor.code = "#BCC747";
        currentColor = PaletteBuilder.addColor(succulent.colors, currentColor);
        currentColor.code = "#009C98";

        ColorGroup neon = PaletteBuilder.addColorAndGroup(succulent.colors, currentColor, groups, succulent);
        currentColor = new ColorEntry();
        neon.name = getString(R.string.Neon);
        currentColor.code = "#00C4EA";
        currentColor = PaletteBuilder.addColor(neon.colors, currentColor);
        currentColor.code = "#FF9B15";
        currentColor = PaletteBuilder.addColor(neon.colors, currentColor);
        currentColor.code = "#01E7CB";
        currentColor = PaletteBuilder.addColor(neon.colors, currentColor);
        currentColor.code = "#FF5057";
        currentColor = PaletteBuilder.addColor(neon.colors, currentColor);
        currentColor.code = "#5EFF63";
        currentColor = PaletteBuilder.addColor(neon.colors, currentColor);
        currentColor.code = "#FF00AA";
        currentColor = PaletteBuilder.addColor(neon.colors, currentColor);
        currentColor.code = "#00DE01";
        currentColor = PaletteBuilder.addColor(neon.colors, currentColor);
        currentColor.code = "#9C03FC";
        currentColor = PaletteBuilder.addColor(neon.colors, currentColor);
        currentColor.code = "#FFEA00";

        ColorGroup tree = PaletteBuilder.addColorAndGroup(neon.colors, currentColor, groups, neon);
        currentColor = new ColorEntry();
        tree.name = getString(R.string.Tree_Line);
        currentColor.code = "#E0C279";
        currentColor = PaletteBuilder.addColor(tree.colors, currentColor);
        currentColor.code = "#95CE7D";
        currentColor = PaletteBuilder.addColor(tree.colors, currentColor);
        currentColor.code = "#C08120";
        currentColor = PaletteBuilder.addColor(tree.colors, currentColor);
        currentColor.code = "#3C972E";
        currentColor = PaletteBuilder.addColor(tree.colors, currentColor);
        currentColor.code = "#8E5100";
        currentColor = PaletteBuilder.addColor(tree.colors, currentColor);
        currentColor.code = "#006603";
        currentColor = PaletteBuilder.addColor(tree.colors, currentColor);
        currentColor.code = "#553101";
        currentColor = PaletteBuilder.addColor(tree.colors, currentColor);
        currentColor.code = "#003B01";
        currentColor = PaletteBuilder.addColor(tree.colors, currentColor);
        currentColor.code = "#CBEBC6";

        ColorGroup gell = PaletteBuilder.addColorAndGroup(tree.colors, currentColor, groups, tree);
        currentColor = new ColorEntry();
        gell.name = getString(R.string.Gelatin);
        currentColor.code = "#F9FBBA";
        currentColor = PaletteBuilder.addColor(gell.colors, currentColor);
        currentColor.code = "#FF432F";
        currentColor = PaletteBuilder.addColor(gell.colors, currentColor);
        currentColor.code = "#CCC51C";
        currentColor = PaletteBuilder.addColor(gell.colors, currentColor);
        currentColor.code = "#B92070";
        currentColor = PaletteBuilder.addColor(gell.colors, currentColor);
        currentColor.code = "#FEE600";
        currentColor = PaletteBuilder.addColor(gell.colors, currentColor);
        currentColor.code = "#0D2366";
        currentColor = PaletteBuilder.addColor(gell.colors, currentColor);
        currentColor.code = "#FEAC00";
        currentColor = PaletteBuilder.addColor(gell.colors, currentColor);
        currentColor.code = "#3A0C55";
        currentColor = PaletteBuilder.addColor(gell.colors, currentColor);
        currentColor.code = "#F05A28";

        ColorGroup ocean = PaletteBuilder.addColorAndGroup(gell.colors, currentColor, groups, gell);
        currentColor = new ColorEntry();
        ocean.name = getString(R.string.Oceanography);
        currentColor.code = "#F8FCEE";
        currentColor = PaletteBuilder.addColor(ocean.colors, currentColor);
        currentColor.code = "#48B3D5";
        currentColor = PaletteBuilder.addColor(ocean.colors, currentColor);
        currentColor.code = "#DFF3DA";
        currentColor = PaletteBuilder.addColor(ocean.colors, currentColor);
        currentColor.code = "#238BC0";
        currentColor = PaletteBuilder.addColor(ocean.colors, currentColor);
        currentColor.code = "#CCECC5";
        currentColor = PaletteBuilder.addColor(ocean.colors, currentColor);
        currentColor.code = "#0066AE";
        currentColor = PaletteBuilder.addColor(ocean.colors, currentColor);
        currentColor.code = "#A5DEB3";
        currentColor = PaletteBuilder.addColor(ocean.colors, currentColor);
        currentColor.code = "#023E84";
        currentColor = PaletteBuilder.addColor(ocean.colors, currentColor);
        currentColor.code = "#79CCC4";

        ColorGroup lilly = PaletteBuilder.addColorAndGroup(ocean.colors, currentColor, groups, ocean);
        currentColor = new ColorEntry();
        lilly.name = getString(R.string.Lily_Pad);
        currentColor.code = "#FFFDE4";
        currentColor = PaletteBuilder.addColor(lilly.colors, currentColor);
        currentColor.code = "#3CAC5A";
        currentColor = PaletteBuilder.addColor(lilly.colors, currentColor);
        currentColor.code = "#F7FDB7";
        currentColor = PaletteBuilder.addColor(lilly.colors, currentColor);
        currentColor.code = "#1C8540";
        currentColor = PaletteBuilder.addColor(lilly.colors, currentColor);
        currentColor.code = "#D7F19B";
        currentColor = PaletteBuilder.addColor(lilly.colors, currentColor);
        currentColor.code = "#016936";
        currentColor = PaletteBuilder.addColor(lilly.colors, currentColor);
        currentColor.code = "#ACDE89";
        currentColor = PaletteBuilder.addColor(lilly.colors, currentColor);
        currentColor.code = "#004729";
        currentColor = PaletteBuilder.addColor(lilly.colors, currentColor);
        currentColor.code = "#75C775";

        // black is the last group built here. It is added with groups.add directly instead of
        // through PaletteBuilder.
        ColorGroup black = PaletteBuilder.addColorAndGroup(lilly.colors, currentColor, groups, lilly);
        currentColor = new ColorEntry();
        black.name = getString(R.string.Black_And_White);
        currentColor.code = "#FFFFFF";
        currentColor = PaletteBuilder.addColor(black.colors, currentColor);
        currentColor.code = "#B0B0B0";
        currentColor = PaletteBuilder.addColor(black.colors, currentColor);
        currentColor.code = "#F3F3F3";
        currentColor = PaletteBuilder.addColor(black.colors, currentColor);
        currentColor.code = "#878787";
        currentColor = PaletteBuilder.addColor(black.colors, currentColor);
        currentColor.code = "#DADADA";
        currentColor = PaletteBuilder.addColor(black.colors, currentColor);
        currentColor.code = "#5A5A5A";
        currentColor = PaletteBuilder.addColor(black.colors, currentColor);
        currentColor.code = "#C3C3C3";
        currentColor = PaletteBuilder.addColor(black.colors, currentColor);
        currentColor.code = "#2D2D2D";
        currentColor = PaletteBuilder.addColor(black.colors, currentColor);
        currentColor.code = "#C9C9C9";
        // Its ninth entry goes in with a plain add, as in the first group.
        black.colors.add(currentColor);
        groups.add(black);

        // Two further groups from Colors are appended after the ones built above, so they become
        // the last two pages.
        groups.add(Colors.firstExtraGroup());
        groups.add(Colors.secondExtraGroup());


        // From here on, colorGroups and Colors.groups are the same list object, which the next
        // call's clear relies on.
        colorGroups = groups;

        // A new pager adapter is created on every call and replaces the previous one along with
        // its pages.
        pagerAdapter = new ColorPagerAdapter(groups, getApplicationContext());
        colorPager.setAdapter(pagerAdapter);
        // Tapping a row in the group list jumps the pager to that group's index and hides the
        // group list. This works because both adapters index the same list.
        groupAdapter = new ColorPaletteAdapter(getApplicationContext(), colorGroups, new ColorPaletteAdapter.ColorGroupListener() {
            @Override
            public void onSelected(int position) {
                colorPager.setCurrentItem(position);
                dialogLayout.setVisibility(View.GONE);
            }
        });

        dialogRecycler.setAdapter(groupAdapter);


        // setAdapter already binds the current data; these calls additionally refresh both views
        // after the rebuild.
        pagerAdapter.notifyDataSetChanged();
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the palette each time the screen returns to the foreground, including straight
     * after onCreate, so the palette is built twice at start-up.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadColorGroups();
        Log.e("bitmap===", "" + currentBitmap);
    }

    /**
     * Pager adapter that turns each ColorGroup into one page: the group name above a horizontal
     * strip of its colours.
     */
    public class ColorPagerAdapter extends PagerAdapter {
        public List<ColorGroup> colorGroups;
        public Context context;

        /**
         * Keeps the list passed in rather than a copy, so later changes to that list show up after
         * notifyDataSetChanged.
         */
        public ColorPagerAdapter(List<ColorGroup> colorGroups, Context applicationContext) {
            this.colorGroups = colorGroups;
            context = applicationContext;
        }

        /**
         * Inflates the page for the group at position, adds it to the container, and returns the
         * view itself as the page key, which isViewFromObject relies on.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.item_pagercolor, container, false);
            TextView textView = layout.findViewById(R.id.tv_color_name);
            // colorRecycler and colorAdapter are activity fields overwritten by each page that is
            // built. ViewPager builds neighbouring pages ahead of time, so they name the last page
            // built, which need not be the visible one.
            colorRecycler = layout.findViewById(R.id.rec_2);
            textView.setText(colorGroups.get(position).name);
            List<ColorEntry> colorEntries = colorGroups.get(position).colors;
            // The page index is handed to PalettePagerAdapter along with the entries, so each
            // strip knows which group it shows.
            colorAdapter = new PalettePagerAdapter(getApplicationContext(), colorEntries, position);
            colorRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
            colorRecycler.setAdapter(colorAdapter);
            container.addView(layout);
            return layout;
        }

        /**
         * Removes the view that instantiateItem returned once ViewPager drops that page.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * One page per group in the list held by this adapter.
         */
        @Override
        public int getCount() {
            return colorGroups.size();
        }

        /**
         * An identity check, valid because instantiateItem returns the page view as its key.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Back press closes any open connection dialog. It then finishes straight away when isSaved is
     * set, or asks the user first.
     */
    @Override
    public void onBackPressed() {
        if (errorDialog != null) {
            errorDialog.close();
        }
        if (!isSaved) {
            AlertDialog.Builder builder = new AlertDialog.Builder(PaintActivity.this, R.style.MyDialogTheme);

            builder.setMessage(R.string.Are_you_sure_exit);
            // Not cancelable, so back or an outside tap cannot dismiss it; only the yes and no
            // listeners decide what happens.
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.yes, new ExitConfirmListener(this));
            builder.setNegativeButton(R.string.no, new ExitCancelListener(this));
            builder.create().show();
        } else {
            finish();
        }
    }

    /**
     * Called only when the manifest lets the activity handle orientation changes itself; otherwise
     * the activity is recreated and this method does not run.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides spaceLayout and portrait shows it again. Any other orientation value
        // leaves it unchanged.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                Log.e("orientation===", "landscape");
                spaceLayout.setVisibility(View.GONE);

                break;
            case Configuration.ORIENTATION_PORTRAIT:
                Log.e("orientation===", "portrait");
                spaceLayout.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * Called by ConnectionDialog through the callback set in loadImage. If no picture has loaded,
     * loadImage runs again one second later; if a picture is already present, nothing happens.
     */
    @Override
    public void onWifiEnabled() {

        Log.e("wifi_enabled====", "" + currentBitmap);
        if (currentBitmap == null) {
            // new Handler() binds to the calling thread's looper, here the main thread, so the
            // delayed loadImage touches the views from the UI thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("run===", "" + "true");
                    loadImage();
                }
            }, 1000);
        }

    }
    /**
     * Any returning activity, whatever its request and result codes, triggers a reload when no
     * picture has loaded yet. The codes are only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("result_code===", "" + resultCode);
        if (currentBitmap == null) {
            loadImage();
        }
    }
}
