package com.bririlin.meta.helpcenter.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UriUtils {

    private static final String TAG = "UriUtils";

    /**
     * 获取 uri 对应的本地文件路径；content uri 会复制到缓存目录（同一 uri 对应同一文件）。失败返回空字符串
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath() == null ? "" : uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        if (TextUtils.isEmpty(extension)) {
            extension = "jpg";
        }
        File dir = new File(context.getCacheDir(), "help_center_images");
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        File file = new File(dir, Integer.toHexString(uri.toString().hashCode()) + "." + extension);
        try (InputStream in = resolver.openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return "";
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file.getAbsolutePath();
        } catch (Exception | Error e) {
            HelpCenterLog.error(TAG, "getPathFromUri failed: " + uri, e);
        }
        return "";
    }
}
