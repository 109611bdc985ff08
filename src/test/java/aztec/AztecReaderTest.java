/*
 * Checks AztecReader against symbols drawn by ZXing's AztecWriter: short and long texts
 * round-trip, a left-right mirrored symbol still decodes and reports its points, and a blank image
 * fails. Each test builds a grey image from the writer's bit matrix, so the reader goes through
 * binarizing as it would with a camera picture.
 */
package aztec;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class AztecReaderTest {

    /**
     * Dark bits become opaque black and light bits white. With mirror set, column x reads matrix
     * column width-1-x, so in a 200-wide matrix x = 0 takes column 199.
     */
    private static BinaryBitmap image(BitMatrix m, boolean mirror) {
        int[] px = new int[m.getWidth() * m.getHeight()];
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                boolean dark = m.get(mirror ? m.getWidth() - 1 - x : x, y);
                px[y * m.getWidth() + x] = dark ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        // HybridBinarizer thresholds the luminance back into bits before detection.
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(m.getWidth(), m.getHeight(), px)));
    }

    private static BinaryBitmap symbol(String text, boolean mirror) {
        return image(new AztecWriter().encode(text, BarcodeFormat.AZTEC, 200, 200), mirror);
    }

    @Test
    public void compactAndFullRangeSymbolsDecodeToTheirText() throws Exception {
        assertEquals("Lesson 7", new AztecReader().decode(symbol("Lesson 7", false)).getText());
        // Twenty 20-character entries give 400 characters, too many for a small symbol, so the
        // writer has to draw a larger one.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            text.append("Student 2024/01/0").append(10 + i).append(' ');
        }
        Result full = new AztecReader().decode(symbol(text.toString(), false));
        assertEquals(text.toString(), full.getText());
        assertEquals(BarcodeFormat.AZTEC, full.getBarcodeFormat());
    }

    @Test
    public void mirroredSymbolDecodesOnSecondPassAndReportsItsPoints() throws Exception {
        List<ResultPoint> seen = new ArrayList<>();
        Map<DecodeHintType, Object> hints = new HashMap<>();
        // The cast gives the method reference its target type, because the hint map holds Object
        // values.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, (ResultPointCallback) seen::add);

        assertEquals("Mirror", new AztecReader().decode(symbol("Mirror", true), hints).getText());
        // seen counts every callback call made during the decode, not only those from the pass
        // that succeeded.
        assertEquals(4, seen.size());
    }

    @Test(expected = NotFoundException.class)
    public void imageWithoutSymbolThrowsNotFound() throws Exception {
        // A new BitMatrix has every bit clear, so the image is all white and holds no symbol.
        new AztecReader().decode(image(new BitMatrix(200, 200), false));
    }
}
