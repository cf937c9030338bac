/*
 * Collects a feedback text with photos, submits it, and lists the user's earlier feedback. The
 * photo grid's list ends with an add tile while fewer than 9 photos are chosen, and the picker's
 * result replaces it. Submitting uploads the photos one at a time: uploadNext sends the photo at
 * index files.size(), and each uploadFile answer appends its returned address and calls uploadNext
 * again. Once every photo has an address the feedback is sent, and addOpinion then resets the form
 * and reloads the list.
 */
package com.dallafen.drmtx.ui.my.view.opinion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.ToastUtil;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.param.FileParam;
import com.dallafen.drmtx.net.param.OpinionParam;
import com.dallafen.drmtx.ui.my.adapter.OpinionAdapter;
import com.dallafen.drmtx.ui.my.adapter.OpinionPhotoAdapter;
import com.dallafen.drmtx.ui.my.contract.IOpinionContract;
import com.dallafen.drmtx.ui.my.presenter.OpinionPresenter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Feedback: write a text, add up to 9 photos and submit (each photo is uploaded first, then the
 * feedback is sent with their addresses); below, my earlier feedback and its replies.
 */
public class OpinionActivity extends BaseMvpActivity<IOpinionContract.View, IOpinionContract.Presenter>
        implements IOpinionContract.View, OnTitleBarListener {
    /**
     * Cap on photos; at this count the add tile is left out.
     */
    private static final int MAX_PHOTOS = 9;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private OpinionPhotoAdapter photoAdapter;
    private OpinionAdapter opinionAdapter;
    /**
     * Photos to upload, in order; replaced by the picker result, and again from the grid when
     * submitting.
     */
    private List<LocalMedia> photos = new ArrayList<>();
    /**
     * Uploaded addresses in the same order as photos; its size is the index of the next photo to
     * upload.
     */
    private final List<FileParam> files = new ArrayList<>();
    /**
     * Text kept from submit until the last upload finishes and the feedback is sent.
     */
    private String content;

    @Override
    public int getContentViewId() {
        return R.layout.activity_opinion;
    }

    @Override
    public IOpinionContract.Presenter createPresenter() {
        return new OpinionPresenter();
    }

    @Override
    public IOpinionContract.View createView() {
        return this;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        titlebar.setOnTitleBarListener(this);
        // A grid of 3 columns that starts with just the add tile.
        photoAdapter = new OpinionPhotoAdapter(R.layout.item_opinion_photo, withAddButton(new ArrayList<>()));
        recyclerView1.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView1.setAdapter(photoAdapter);
        opinionAdapter = new OpinionAdapter(R.layout.item_opinion, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(opinionAdapter);
        loadOpinions();
    }

    /** The empty item at the end is the "add photo" tile, shown while fewer than 9 are chosen. */
    private static List<LocalMedia> withAddButton(List<LocalMedia> chosen) {
        // Example: 4 chosen photos give 5 items, the last being the add tile; 9 photos give
        // exactly 9 items with no tile.
        if (chosen.size() < MAX_PHOTOS) {
            chosen.add(new LocalMedia());
        }
        return chosen;
    }

    private void loadOpinions() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        // Only the first 50 entries are asked for; older ones are never paged in.
        params.put("pageSize", "50");
        mPresenter.getOpinion(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 188 updates the grid; a cancelled pick keeps the
        // previous photos.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            photos = PictureSelector.obtainMultipleResult(data);
            // A copy is passed so the appended add tile does not enter photos.
            photoAdapter.setNewData(withAddButton(new ArrayList<>(photos)));
        }
    }

    @OnClick(R.id.btnCommit)
    public void onCommit() {
        content = edittext.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtil.warn("请输入反馈内容");
            return;
        }
        // Clearing earlier addresses restarts the upload at the first photo.
        files.clear();
        // The grid's items, add tile included, are copied and passed through removeNull, and its
        // result becomes the list to upload.
        photos = photoAdapter.removeNull(new ArrayList<>(photoAdapter.getData()));
        showDialogLoading();
        uploadNext();
    }

    /** Uploads the next chosen photo, or sends the feedback once all are uploaded. */
    private void uploadNext() {
        // Example: with 3 photos, files of size 0, 1 and 2 upload photos 0, 1 and 2, and at size 3
        // the feedback is sent. With no photos it is sent at once.
        if (files.size() < photos.size()) {
            LocalMedia photo = photos.get(files.size());
            // The compressed file is used when the picker produced one; otherwise the real path is
            // used.
            String path = photo.getCompressPath() != null ? photo.getCompressPath() : photo.getRealPath();
            File file = new File(path);
            RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
            mPresenter.uploadFile(MultipartBody.Part.createFormData("file", file.getName(), body), "image/jpg");
            return;
        }
        OpinionParam param = new OpinionParam();
        param.content = content;
        // A copy is sent, so later changes to files do not alter the request.
        param.files = new ArrayList<>(files);
        mPresenter.addOpinion(param);
    }

    @Override
    public void uploadFile(String entity) {
        files.add(new FileParam(entity));
        uploadNext();
    }

    @Override
    public void addOpinion(Boolean entity) {
        // The loading dialog closes on any answer; the form is reset only when the answer is true.
        dismissDialogLoading();
        if (Boolean.TRUE.equals(entity)) {
            ToastUtil.success("提交成功");
            edittext.setText("");
            photos = new ArrayList<>();
            photoAdapter.setNewData(withAddButton(new ArrayList<>()));
            loadOpinions();
        }
    }

    @Override
    public void getOpinion(List<OpinionParam> entity) {
        opinionAdapter.setNewData(entity);
    }

    @Override
    public void getOpinionDetails(OpinionParam entity) {
    }

    @Override
    public void onEvent(MsgEvent event) {
        super.onEvent(event);
        // Removing the sticky event stops it from triggering a further reload when it is delivered
        // again.
        if ("event_opinion_refresh".equals(event.getRequest())) {
            EventBus.getDefault().removeStickyEvent(event);
            loadOpinions();
        }
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }
}
