/*
 * Static one-line wrappers, each calling a single ImageDecoder or PrecomputedText.Params method,
 * so callers can reach those APIs through plain static calls.
 */
package app.handlers;

import android.graphics.ImageDecoder;
import android.text.PrecomputedText;

public abstract class RenderHelpers {
    public static void useSoftwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(1);
    }

    public static void useLowRamMemoryPolicy(ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(0);
    }

    public static void useSharedMemoryAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(3);
    }

    /**
     * Only casts its argument, so it throws ClassCastException when given anything other than an
     * ImageDecoder.Source.
     */
    public static void castToSource(Object obj) {
        ImageDecoder.Source source = (ImageDecoder.Source) obj;
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }
}
