/*
 * Robolectric tests of two library pieces. LineReader is checked for LF and CRLF endings, a line
 * longer than its buffer, a CRLF split across reads, EOFException at end, IOException after close,
 * and rejection of UTF-8 at construction. DiagonalCorner is checked by drawing a 200x200 shape
 * with corner size 40 and sampling pixels on either side of each cut.
 */
package library;

import static org.junit.Assert.*;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import io.linereader.Charsets;
import io.linereader.LineReader;
import shape.DiagonalCorner;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    private static InputStream ascii(String text, final int perRead) {
        // Caps each read at perRead bytes, so tests control where reads split the text.
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.US_ASCII)) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                return super.read(b, off, Math.min(len, perRead));
            }
        };
    }

    @Test
    public void lineReaderReadsLfCrlfLongAndSplitLines() throws IOException {
        String longLine = "x".repeat(9000); // longer than the 8192-byte buffer
        // 1 << 20 is 1048576 bytes a read, so the whole input can arrive in one read.
        LineReader reader = new LineReader(ascii("one\ntwo\r\n" + longLine + "\r\nend\n", 1 << 20), Charsets.SUPPORTED);
        assertEquals("one", reader.readLine());
        assertEquals("two", reader.readLine());
        assertEquals(longLine, reader.readLine());
        assertEquals("end", reader.readLine());
        // End of input throws EOFException rather than returning null.
        assertThrows(EOFException.class, reader::readLine);

        // 3 bytes a read: "ab\r" | "\ncd" | "efg" | "\n"
        reader = new LineReader(ascii("ab\r\ncdefg\n", 3), Charsets.SUPPORTED);
        // A CR ending one read and an LF starting the next still count as one terminator, so no
        // empty line appears between "ab" and "cdefg".
        assertEquals("ab", reader.readLine());
        assertEquals("cdefg", reader.readLine());
        reader.close();
        // After close, readLine throws IOException.
        assertThrows(IOException.class, reader::readLine);

        // UTF_8 is rejected at construction, before anything is read.
        assertThrows(IllegalArgumentException.class, () -> new LineReader(ascii("", 1), StandardCharsets.UTF_8));
    }

    @Test
    public void diagonalCornerCutsEachCornerStraight() {
        MaterialShapeDrawable drawable = new MaterialShapeDrawable(ShapeAppearanceModel.builder()
                .setAllCorners(new DiagonalCorner()).setAllCornerSizes(40).build());
        drawable.setFillColor(ColorStateList.valueOf(Color.BLACK));
        drawable.setBounds(0, 0, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        // near each corner the cut is the line dx + dy = 40: empty 4px before it, filled 4px past
        // it (a round corner of radius 40 would fill the points before it)
        for (int corner = 0; corner < 4; corner++) {
            for (int dx = 6; dx <= 30; dx += 8) {
                // Corners 0 and 2 sit on the left and 1 and 3 on the right. Corners 0 and 1 are at
                // the top. Mirroring is 199 minus the offset.
                int x = corner % 2 == 0 ? dx : 199 - dx;
                int before = 40 - dx - 4, past = 40 - dx + 4;
                // Example, corner 0 with dx 6: x is 6, and the cut is at y 34. Pixel (6, 30) must
                // be transparent and (6, 38) opaque. Corner 3 checks (193, 169) and (193, 161).
                int yBefore = corner < 2 ? before : 199 - before, yPast = corner < 2 ? past : 199 - past;
                assertEquals(0, Color.alpha(bitmap.getPixel(x, yBefore)));
                assertEquals(255, Color.alpha(bitmap.getPixel(x, yPast)));
            }
        }
        // The centre, far from every cut, is filled black.
        assertEquals(Color.BLACK, bitmap.getPixel(100, 100));
    }
}
