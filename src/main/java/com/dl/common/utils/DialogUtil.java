package com.dl.common.utils;

import android.content.Context;

import com.dl.common.widget.dialog.DialogInput;
import com.dl.common.widget.dialog.DialogNormal;
import com.dl.common.widget.dialog.DialogSingle;
import com.jph.takephoto.app.TakePhoto;

/** Builds the common dialogs and starts picking photos. */
public class DialogUtil {

    public static DialogNormal buildDialogNormal(Context context, String title, String content) {
        return new DialogNormal(context, title, content);
    }

    public static DialogSingle buildDialogSingle(Context context, String title, String content) {
        return new DialogSingle(context, title, content);
    }

    /** type: DialogInput.TYPE_PHONE, DialogInput.TYPE_ID_CARD, or another number for text. */
    public static DialogInput buildInputDialog(Context context, String title, String content, int type) {
        return new DialogInput(context, title, content, type);
    }

    /** Picks one image from the gallery; it arrives in the activity's takeSuccess. */
    public static void uploadPhoto(Context context, TakePhoto takePhoto, int type) {
        takePhoto.onPickFromGallery();
    }

    /** Picks up to limit images from the gallery; they arrive in the activity's takeSuccess. */
    public static void uploadMultiplePhoto(Context context, TakePhoto takePhoto, int limit) {
        if (limit <= 0) {
            ToastUtil.warn("图片数量已达上限");
            return;
        }
        takePhoto.onPickMultiple(limit);
    }
}
