/* Small replacement for Luban 1.1.x (top.zibin.luban), which is not served here. */
package top.zibin.luban;

import java.io.File;

/** Compression callbacks, all delivered on the main thread. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
