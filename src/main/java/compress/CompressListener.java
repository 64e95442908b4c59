/*
 * Callbacks of one image compression: start, then the result file or the error.
 */
package compress;

import java.io.File;

/**
 * The steps of an image compression.
 */
public interface CompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
