package com.dallafen.drmtx.utils;

import android.content.Context;

import com.dallafen.drmtx.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;

import okhttp3.ResponseBody;

/**
 * The app's folders (in its own external files folder, else its files folder): recordings
 * (DATA_FILE_PATH), downloaded records (DOWN_FILE_PATH) and images (IMG_FILE_PATH); the cache's
 * size and clearing.
 */
public class FileUtil {
    private static final String BASE = baseDir();
    public static final String DATA_FILE_PATH = BASE + "/record/";
    public static final String DOWN_FILE_PATH = BASE + "/download/";
    public static final String IMG_FILE_PATH = BASE + "/image/";

    private static String baseDir() {
        Context c = MyApp.getmContext();
        if (c == null) return System.getProperty("java.io.tmpdir") + "/drmtx";
        File ext = c.getExternalFilesDir(null);
        return (ext != null ? ext : c.getFilesDir()).getAbsolutePath();
    }

    /** The recordings folder, made when missing. */
    public static File getRecordDir() {
        File dir = new File(DATA_FILE_PATH);
        dir.mkdirs();
        return dir;
    }

    /** Writes the body to path, making its folder, and returns the file. */
    public static File saveFile(String path, ResponseBody body) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        }
        return file;
    }

    /** Deletes a file or a folder with all it holds. */
    public static void delFile(File file) {
        if (file == null || !file.exists()) return;
        File[] children = file.listFiles();
        if (children != null) for (File f : children) delFile(f);
        file.delete();
    }

    /** Bytes in the internal and external cache folders. */
    public static long getCacheSize(Context context) {
        return size(context.getCacheDir()) + size(context.getExternalCacheDir());
    }

    public static void clearAllCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    /** 512 reads 512B, 2048 reads 2.00KB, then MB and GB. */
    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int i = 0;
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        if (i == 0) return (long) size + "B";
        return new BigDecimal(size).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[i];
    }

    private static long size(File file) {
        if (file == null || !file.exists()) return 0;
        File[] children = file.listFiles();
        if (children == null) return file.length();
        long total = 0;
        for (File f : children) total += size(f);
        return total;
    }

    private static void clear(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) for (File f : children) delFile(f);
    }
}
