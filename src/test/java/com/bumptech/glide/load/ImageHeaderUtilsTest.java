/*
 * Runs Glide's ImageHeaderUtils with one DefaultImageHeaderParser over hand-built PNG and JPEG
 * headers and over plain text. The input is read both from streams and from ByteBuffers. Streams
 * come through unmarkable, so the utils have to add their own buffering, with the ArrayPool passed
 * in, before they can rewind. Input that isn't an image, or that has no orientation, must give
 * UNKNOWN or -1 instead of an exception.
 */
package com.bumptech.glide.load;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

@RunWith(RobolectricTestRunner.class)
public class ImageHeaderUtilsTest {
    private final List<ImageHeaderParser> parsers = Collections.singletonList(new DefaultImageHeaderParser());

    /** A PNG's signature and IHDR chunk: 1x1, RGBA. */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n',
            0, 0, 0, 13, 'I', 'H', 'D', 'R', 0, 0, 0, 1, 0, 0, 0, 1, 8, 6, 0, 0, 0};

    /** A JPEG whose EXIF segment gives orientation 6 (rotate 90). */
    private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0, 34,
            'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
            0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0,
            (byte) 0xFF, (byte) 0xD9};

    private static final byte[] TEXT = "plain text, no image".getBytes();

    /** A stream without mark support, which the utils must wrap. */
    private static InputStream unmarkable(byte[] bytes) {
        // ByteArrayInputStream supports mark on its own, so without this override the wrapping
        // path would never run.
        return new FilterInputStream(new ByteArrayInputStream(bytes)) {
            @Override
            public boolean markSupported() {
                return false;
            }
        };
    }

    @Test
    public void typeAndOrientationFromAStream() throws Exception {
        ArrayPool pool = new LruArrayPool();
        // Each call gets a fresh stream because reading the header consumes it.
        assertEquals(ImageType.PNG_A, ImageHeaderUtils.getTypeFromStream(parsers, unmarkable(PNG), pool));
        assertEquals(ImageType.JPEG, ImageHeaderUtils.getTypeFromStream(parsers, unmarkable(JPEG), pool));
        assertEquals(6, ImageHeaderUtils.getOrientation(parsers, unmarkable(JPEG), pool));
    }

    @Test
    public void typeFromABuffer() throws Exception {
        // The buffer form takes no pool.
        assertEquals(ImageType.PNG_A, ImageHeaderUtils.getTypeFromBuffer(parsers, ByteBuffer.wrap(PNG)));
        assertEquals(ImageType.JPEG, ImageHeaderUtils.getTypeFromBuffer(parsers, ByteBuffer.wrap(JPEG)));
    }

    @Test
    public void bytesThatAreNoImageAreUnknown() throws Exception {
        ArrayPool pool = new LruArrayPool();
        assertEquals(ImageType.UNKNOWN, ImageHeaderUtils.getTypeFromStream(parsers, unmarkable(TEXT), pool));
        assertEquals(ImageType.UNKNOWN, ImageHeaderUtils.getTypeFromBuffer(parsers, ByteBuffer.wrap(TEXT)));
        assertEquals(-1, ImageHeaderUtils.getOrientation(parsers, unmarkable(TEXT), pool));
        // A PNG is a known image but gives no orientation, so it still yields -1.
        assertEquals(-1, ImageHeaderUtils.getOrientation(parsers, unmarkable(PNG), pool));
        // A null stream yields UNKNOWN instead of failing.
        assertEquals(ImageType.UNKNOWN, ImageHeaderUtils.getTypeFromStream(parsers, null, pool));
    }
}
