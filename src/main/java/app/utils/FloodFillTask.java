package app.utils;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.widget.ImageView;

/**
 * Flood fill of the paint screen: execute() recolours, in place and on the calling thread, the
 * 4-connected region of pixels exactly equal to targetColor that holds point, then shows the
 * bitmap in the view.
 */
public class FloodFillTask {
    public final Bitmap bitmap;
    public final Point point;
    public final int targetColor;
    public final int replacementColor;
    public final ImageView imageView;
    public Bitmap resultBitmap;

    public FloodFillTask(Bitmap bitmap, Point point, int targetColor, int replacementColor, ImageView imageView) {
        this.bitmap = bitmap;
        this.point = point;
        this.targetColor = targetColor;
        this.replacementColor = replacementColor;
        this.imageView = imageView;
    }

    public void execute() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Row-major index: in a bitmap 100 px wide, point (3, 2) is 2 * 100 + 3 = 203.
        int start = point.y * width + point.x;
        // With equal colours there is nothing to change, and the loop below would never end.
        if (targetColor != replacementColor && pixels[start] == targetColor) {
            // Explicit stack of pixel indexes instead of recursion, so large regions cannot
            // overflow the thread's stack.
            int[] stack = new int[width * height];
            int size = 0;
            pixels[start] = replacementColor;
            stack[size++] = start;
            while (size > 0) {
                int i = stack[--size];
                // Column of i; it stops the left and right steps from wrapping onto the next row.
                int x = i % width;
                if (x > 0 && pixels[i - 1] == targetColor) {
                    pixels[i - 1] = replacementColor;
                    stack[size++] = i - 1;
                }
                if (x < width - 1 && pixels[i + 1] == targetColor) {
                    pixels[i + 1] = replacementColor;
                    stack[size++] = i + 1;
                }
                // i >= width means i is not in the top row.
                if (i >= width && pixels[i - width] == targetColor) {
                    pixels[i - width] = replacementColor;
                    stack[size++] = i - width;
                }
                if (i + width < pixels.length && pixels[i + width] == targetColor) {
                    pixels[i + width] = replacementColor;
                    stack[size++] = i + width;
                }
            }
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }
        // Set even when nothing changed, so the caller always gets the bitmap back.
        resultBitmap = bitmap;
        imageView.setImageBitmap(resultBitmap);
    }
}
