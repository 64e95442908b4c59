package com.ypx.imagepicker.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

import compress.CompressListener;

/**
 * Small replacement for the Luban compressor as the app calls it (with(ctx).ignoreBy(kb).load(path)
 * .setCompressListener(l).launch()): a file above ignoreBy KB is re-encoded
 * as a JPEG at quality 60 into the cache folder, a smaller one is handed back as it is. The work
 * runs off the main thread; the listener is called on it.
 */
public class Luban {
    private final Context context;
    private int ignoreKb = 100;
    private String path;
    private CompressListener listener;

    private Luban(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban ignoreBy(int ignoreKb) {
        this.ignoreKb = ignoreKb;
        return this;
    }

    public Luban load(String path) {
        this.path = path;
        return this;
    }

    public Luban setCompressListener(CompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onStart);
        new Thread(() -> {
            try {
                File result = compress(new File(path));
                main.post(() -> listener.onSuccess(result));
            } catch (Exception e) {
                main.post(() -> listener.onError(e));
            }
        }).start();
    }

    private File compress(File source) throws Exception {
        if (source.length() <= ignoreKb * 1024L) {
            return source;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath());
        if (bitmap == null) {
            throw new IllegalArgumentException("not an image: " + source);
        }
        File target = new File(context.getCacheDir(), "luban_" + source.getName());
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        }
        bitmap.recycle();
        return target;
    }
}
