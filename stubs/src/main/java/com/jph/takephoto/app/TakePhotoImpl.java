/*
 * Stand-in for TakePhotoImpl of the TakePhoto library (com.jph.takephoto, not served by the registries
 * reached here). It opens the system picker (ACTION_GET_CONTENT, image/*), copies each picked image into
 * the cache folder and reports the copies; a cancelled pick or a failed copy reports nothing.
 */
package com.jph.takephoto.app;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class TakePhotoImpl implements TakePhoto {
    private final ComponentActivity mActivity;
    private final ActivityResultLauncher<Intent> mLauncher;
    private int mLimit = 1;

    public TakePhotoImpl(ComponentActivity activity, TakeResultListener listener) {
        mActivity = activity;
        // Results come back through the activity's result registry under one fixed key, so the
        // host forwards no onActivityResult as it must for the library's TakePhotoImpl. A second
        // instance on the same activity takes over this key and its listener.
        mLauncher = activity.getActivityResultRegistry().register("takephoto",
                new ActivityResultContracts.StartActivityForResult(), r -> {
                    if (r.getData() == null) return;
                    ArrayList<TImage> images = copy(uris(r.getData()));
                    if (!images.isEmpty()) listener.takeSuccess(new TResult(images));
                });
    }

    @Override
    public void onPickFromGallery() {
        onPickMultiple(1);
    }

    @Override
    public void onPickMultiple(int limit) {
        mLimit = limit;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (limit > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        mLauncher.launch(intent);
    }

    private List<Uri> uris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            // The system picker sets no limit, so items past mLimit are dropped here without
            // notice: with a limit of 3 and five images picked, only the first three are copied.
            // The library's own multi-picker stops the selection at the limit instead.
            for (int i = 0; i < clip.getItemCount() && uris.size() < mLimit; i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private ArrayList<TImage> copy(List<Uri> uris) {
        ContentResolver resolver = mActivity.getContentResolver();
        File dir = new File(mActivity.getCacheDir(), "takephoto");
        dir.mkdirs();
        ArrayList<TImage> images = new ArrayList<>();
        for (int i = 0; i < uris.size(); i++) {
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uris.get(i)));
            File out = new File(dir, System.currentTimeMillis() + "_" + i + "." + (ext == null ? "jpg" : ext));
            try (InputStream in = resolver.openInputStream(uris.get(i)); OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
                images.add(new TImage(out.getPath()));
            } catch (IOException | RuntimeException e) {
                Log.e("TakePhoto", "copy failed: " + uris.get(i), e);
            }
        }
        return images;
    }
}
