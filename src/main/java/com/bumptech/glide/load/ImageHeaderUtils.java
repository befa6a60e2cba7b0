/*
 * Asks a list of ImageHeaderParser instances in turn for an image's orientation or type, and
 * returns the first definite answer, or -1 or UNKNOWN when none gives one. The stream methods wrap
 * streams without mark support in a RecyclableBufferedInputStream and mark once. They reset after
 * each parser, so each parser starts reading at the same position. The buffer method passes the
 * ByteBuffer to each parser without any rewinding.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * 工具类，用于获取图像(Image)的类型,旋转角度
 * 用于获取图像文件的 方向(orientation)  图片类型(ImageType) 如(JPEG、PNG、GIF 或 UNKNOWN)
 */
public abstract class ImageHeaderUtils {
    /**
     * Reset is guaranteed only within 5 * 1024 * 1024 = 5,242,880 bytes read past the mark, so no
     * parser may read beyond that.
     */
    private static final int MARK_READ_LIMIT = 5 * 1024 * 1024;

    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool)
                                                                                                                      throws IOException {
        // 如果流为null，直接返回-1
        if (is == null) {
            return -1;
        }

        // 确保输入流支持标记操作，如果不支持则用 RecyclableBufferedInputStream 进行包装
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        // 设置流的标记位置，用于后续重置流位置
        is.mark(MARK_READ_LIMIT);

        // 遍历所有图片头解析器
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            // If a parser throws, the finally block still resets the stream, then the exception
            // propagates and the remaining parsers are skipped.
            try {
                int orientation = parser.getOrientation(is, byteArrayPool);
                // 如果解析器成功获取到方向值，则直接返回该值
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                // 无论解析成功还是失败，都需要将流重置回标记位置
                is.reset();
            }
        }

        // 如果所有解析器都未能获取方向信息，则返回-1
        return -1;
    }

    /**
     * Returns the image type for the given InputStream.
     *
     * @param is      The InputStream to parse.
     * @param byteArrayPool A byte array pool to use to allocated byte arrays for reading chunks
     *                      of bytes.
     */
    public static ImageType getTypeFromStream(
            List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool)
            throws IOException {
        if (is == null) {
            return ImageType.UNKNOWN;
        }
        // 如果流不支持标记操作,用 RecyclableBufferedInputStream 进行包装
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        is.mark(MARK_READ_LIMIT);

        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                ImageType type = parser.getType(is);
                // Same scheme as getOrientation: UNKNOWN means ask the next parser, so list order
                // decides which parser's answer wins.
                if (type != ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                is.reset();
            }
        }

        return ImageType.UNKNOWN;
    }

    public static ImageType getTypeFromBuffer(List<ImageHeaderParser> parsers, ByteBuffer buffer)
            throws IOException {
        if (buffer == null) {
            return ImageType.UNKNOWN;
        }

        // This method does not rewind the buffer between parsers, so any position change one
        // parser makes is seen by the next.
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageType type = parser.getType(buffer);
            if (type != ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageType.UNKNOWN;
    }
}
