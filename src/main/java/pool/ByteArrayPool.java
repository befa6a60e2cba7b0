package pool;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

/**
 * The byte arrays that image header parsing reads into, recycled through Glide's own pool.
 */
public class ByteArrayPool implements ArrayPool {
    private final ArrayPool pool = new LruArrayPool();

    @Override
    @Deprecated
    public <T> void put(T array, Class<T> arrayClass) {
        pool.put(array);
    }

    @Override
    public <T> void put(T array) {
        pool.put(array);
    }

    @Override
    public <T> T get(int size, Class<T> arrayClass) {
        return pool.get(size, arrayClass);
    }

    @Override
    public <T> T getExact(int size, Class<T> arrayClass) {
        return pool.getExact(size, arrayClass);
    }

    @Override
    public void clearMemory() {
        pool.clearMemory();
    }

    @Override
    public void trimMemory(int level) {
        pool.trimMemory(level);
    }
}
