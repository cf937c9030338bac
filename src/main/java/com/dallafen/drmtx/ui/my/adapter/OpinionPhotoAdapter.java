/*
 * Drives an editable feedback photo grid. An entry with a null real path is the add-photo slot;
 * other entries show a thumbnail with a delete button. Tapping the add slot opens the picture
 * selector with the current photos preselected, either directly when storage and camera
 * permissions are granted or after an explanation dialog. Tapping a photo opens a full-screen
 * preview of all photos. Deleting a photo puts a new add slot at the front if none is left.
 * removeNull and containNull recognize the add slot by its null real path.
 */
package com.dallafen.drmtx.ui.my.adapter;

import android.Manifest.permission;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dl.common.utils.ActivityStackManager;
import com.hjq.permissions.XXPermissions;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.ui.home.dialog.DialogXXPermissions;
import com.dallafen.drmtx.utils.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class OpinionPhotoAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    /**
     * These are the permissions checked before the selector opens: reading external storage and
     * the camera.
     */
    public static final String [] CALENDAR = new String[] {permission.READ_EXTERNAL_STORAGE, permission.CAMERA};

    public OpinionPhotoAdapter(int layoutResId, List<LocalMedia> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        View deleteImage = helper.getView(R.id.delete);
        // The add slot shows a fixed add icon and hides its delete button.
        if (item.getRealPath() == null){
            Glide.with(MyApp.mContext).load(R.mipmap.item_add_photo).into((ImageView) helper.getView(R.id.image));
            deleteImage.setVisibility(View.GONE);
        }else {
            // Real photos are shown from the compressed path, which the selector's compression
            // step fills in.
            Glide.with(MyApp.mContext).load(item.getCompressPath()).into((ImageView) helper.getView(R.id.image));
            deleteImage.setVisibility(View.VISIBLE);
        }
        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than at bind time, so it stays correct
                // after earlier rows have been removed.
                remove(helper.getLayoutPosition());
                // Once a photo is removed the grid can take another one, so an add slot is put
                // back at index 0 if the list has none.
                if (!containNull(getData())) {
                    addData(0, new LocalMedia());
                }
            }
        });
        helper.getView(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<LocalMedia> data = getData();
                // Works on a copy so that stripping the add slot leaves the adapter's own list
                // untouched. alList then holds only real photos, for preselection and for preview.
                List<LocalMedia> alList = removeNull(new ArrayList<>(data));
                if (item.getRealPath() == null){
                    // With both permissions granted, the gallery opens at once. Otherwise, the
                    // dialog opens it only if the user agrees. Either way it allows up to 9
                    // images, offers a camera entry, compresses the images, locks portrait
                    // orientation and delivers the result to the top activity under request code
                    // 188.
                    if (XXPermissions.isGranted(ActivityStackManager.getInstance().top(),CALENDAR)){
                        //打开相册
                        PictureSelector.create(ActivityStackManager.getInstance().top())
                                .openGallery(PictureMimeType.ofImage())
                                .isSingleDirectReturn(true)
                                .selectionData(alList)
                                .maxSelectNum(9)
                                .isCamera(true)
                                .compress(true)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .forResult(188);
                    }else{
                        DialogXXPermissions dialogXXPermissions = new DialogXXPermissions();
                        dialogXXPermissions.BottomDialog(ActivityStackManager.getInstance().top(),"相机使用权限说明：便于您使用该功能扫描二维码快速识别激活卡券、更换头像等功能，请您先授权否则无法使用该功能\n" +
                                "存储使用权限说明：为了保存您的文件并在需要时访问它们，我们需要访问您的存储权限。请允许我们这么做吗？");
                        dialogXXPermissions.setOnDialogClickListener(new DialogXXPermissions.OnDialogClickListener(){
                            @Override
                            public void onAgreeListener() {
                                //打开相册
                                PictureSelector.create(ActivityStackManager.getInstance().top())
                                        .openGallery(PictureMimeType.ofImage())
                                        .isSingleDirectReturn(true)
                                        .selectionData(alList)
                                        .maxSelectNum(9)
                                        .isCamera(true)
                                        .compress(true)
                                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .forResult(188);
                            }

                            @Override
                            public void onRefuseListener() {

                            }
                        });
                    }
                }else{
                    // The preview index counts real photos only. With the add slot at index 0
                    // followed by photos A and B, tapping B gives index 1 in alList.
                    PictureSelector.create(ActivityStackManager.getInstance().top())
                            .themeStyle(R.style.picture_WeChat_style)
                            .isNotPreviewDownload(false)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(alList.indexOf(item), alList);
                }
            }
        });
    }

    /**
     * Removes entries in place, walking backward so that each removal never shifts an index still
     * to be visited. Returns the same list it was given.
     */
    public List<LocalMedia> removeNull(List<LocalMedia> localMediaList){
        for(int i=localMediaList.size()-1; i >= 0; i--){
            if(localMediaList.get(i).getRealPath() == null){
                localMediaList.remove(i);
            }
        }
        return localMediaList;
    }

    /**
     * Returns true as soon as any entry has a null real path.
     */
    private boolean containNull(List<LocalMedia> localMediaList){
        for(int i=localMediaList.size()-1; i >= 0; i--){
            if(localMediaList.get(i).getRealPath() == null){
                return true;
            }
        }
        return false;
    }
}
