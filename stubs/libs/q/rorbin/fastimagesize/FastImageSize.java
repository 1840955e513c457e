// Stand-in for FastImageSize: reads an image's width and height from its header, off the main thread, and reports them on it.
package q.rorbin.fastimagesize;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import q.rorbin.fastimagesize.request.ImageSizeCallback;

public class FastImageSize {
    private final String url;

    private FastImageSize(String url) {
        this.url = url;
    }

    public static FastImageSize with(String url) {
        return new FastImageSize(url);
    }

    /** Calls back only when the size could be read. */
    public void get(final ImageSizeCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                try (InputStream in = url.contains("://") ? new URL(url).openStream() : new FileInputStream(url)) {
                    BitmapFactory.decodeStream(in, null, options);
                } catch (IOException e) {
                    return;
                }
                if (options.outWidth <= 0 || options.outHeight <= 0) return;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSizeReady(new int[]{options.outWidth, options.outHeight});
                    }
                });
            }
        }, "FastImageSize").start();
    }
}
