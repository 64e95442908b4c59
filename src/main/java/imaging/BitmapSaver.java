/*
 * Compresses a bitmap at full quality into a file in the cache folder and returns the file's path.
 */
package imaging;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves bitmaps into the app's cache folder.
 */
public class BitmapSaver {
    /** The saved file's path (name plus .jpg, .png or .webp), or "" when it cannot be written. */
    public static String saveBitmap(Context context, Bitmap bitmap, String fileName, Bitmap.CompressFormat format) {
        // Any format other than JPEG or PNG gets the .webp ending.
        String ext = format == Bitmap.CompressFormat.JPEG ? ".jpg" : format == Bitmap.CompressFormat.PNG ? ".png" : ".webp";
        File file = new File(context.getCacheDir(), fileName + ext);
        // An existing file with the same name is overwritten, and the stream is closed on every
        // path.
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out) ? file.getPath() : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
