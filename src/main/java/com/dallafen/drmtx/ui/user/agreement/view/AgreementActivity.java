/*
 * Shows a user agreement fetched by type and reports the user's choice back to the caller through
 * an isAgree result extra. init reads the type and orderId extras before asking the presenter for
 * the text, which arrives in setAgreement. The accept button is enabled only while the scroll view
 * reports that it can pull up. Type 1 accepts at once; any other type opens a signature pad whose
 * drawing is saved to a JPEG on a single background thread and uploaded from the thread callback.
 * The upload result is then submitted with the user's details through saveAgreement, and
 * saveSuccess closes the screen.
 */
package com.dallafen.drmtx.ui.user.agreement.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dl.common.utils.ToastUtil;
import com.dl.common.widget.ReboundScrollView;
import com.dl.common.widget.dialog.BaseDialog;
import com.jaeger.library.StatusBarUtil;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.ui.user.agreement.contract.IAgreementContract;
import com.dallafen.drmtx.ui.user.agreement.presenter.AgreementPresenter;
import com.dallafen.drmtx.ui.user.bean.AgreementBean;
import com.dallafen.drmtx.ui.user.bean.UserBean;
import com.dallafen.drmtx.utils.FileUtil;
import com.dallafen.drmtx.utils.UserInfoUtils;
import com.dallafen.drmtx.widget.LinePathView;
import com.lzh.easythread.Callback;
import com.lzh.easythread.EasyThread;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 用户相关协议
 */
public class AgreementActivity extends BaseMvpActivity<IAgreementContract.View, IAgreementContract.Presenter>
        implements IAgreementContract.View {
    @BindView(R.id.tv_yes)
    TextView tvYes;
    @BindView(R.id.scrollView)
    ReboundScrollView scrollView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    /**
     * Agreement kind from the launching intent: 1, the default, accepts without signing, and any
     * other value requires a signature.
     */
    private int type;
    private String orderId;
    private EasyThread easyThread;
    /**
     * Signature file location built from orderId, e.g. orderId "A1" gives IMG_FILE_PATH +
     * "A1.jpg"; a missing orderId gives "null.jpg".
     */
    private String imgPath;
    private ThreadCallback threadCallback;
    /**
     * Latest signature dialog, kept so onDestroy can dismiss it.
     */
    private BaseDialog dialog = null;

    /**
     * Last agreement delivered to setAgreement; uploadSuccess reads its name and id from here.
     */
    private AgreementBean mAgreement;

    @Override
    public void init(Bundle state) {
        initView();
        listener();
        // Runs after initView so the request uses the type read from the intent, e.g. "1" when no
        // extra was passed.
        mPresenter.getAgreement(String.valueOf(type));
    }

    private void initView() {
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        type = getIntent().getIntExtra("type", 1);
        orderId = getIntent().getStringExtra("orderId");
        tvTitle.setText(type == 1 ? "知情同意书" : "信息服务协议");

        // Single-thread executor, so signature saves run one at a time off the UI thread;
        // onDestroy shuts it down.
        easyThread = EasyThread.Builder.createSingle().build();
        threadCallback = new ThreadCallback();
        imgPath = FileUtil.IMG_FILE_PATH + orderId + ".jpg";
    }

    private void listener() {
        scrollView.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            // Checked on every scroll event, so the accept button is disabled again whenever the
            // view stops reporting that it can pull up.
            if (scrollView.isCanPullUp()) {
                tvYes.setEnabled(true);
                tvYes.setTextColor(color(R.color.appMainColor));
            } else {
                tvYes.setEnabled(false);
                tvYes.setTextColor(color(R.color.hintCommon));
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_no, R.id.tv_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.tv_no:
                // Refusal still returns RESULT_OK, so callers must read the isAgree extra to tell
                // the two answers apart.
                setResult(RESULT_OK, new Intent().putExtra("isAgree", false));
                mSwipeBackHelper.backward();
                break;
            case R.id.tv_yes:
                // Only type 1 finishes here; other types finish later in saveSuccess, after
                // signing and uploading.
                if (type == 1) {
                    setResult(RESULT_OK, new Intent().putExtra("isAgree", true));
                    mSwipeBackHelper.backward();
                } else showBottomDialog();
                break;
        }
    }

    private void showBottomDialog() {
        // A new dialog is built on each accept click, and this field keeps only the latest one.
        dialog = new BaseDialog(mActivity);
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.order_dialog_pen_path, null);
        LinePathView pathView = (LinePathView) contentView.findViewById(R.id.path_view);
        TextView tvBuyAgain = (TextView) contentView.findViewById(R.id.tv_retry);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_confirm);
        pathView.setBackColor(Color.WHITE);
        pathView.setPaintWidth(15);
        pathView.setPenColor(Color.BLACK);
        dialog.setContentView(contentView);
        tvCancel.setOnClickListener((v) -> {
            // An untouched pad only shows a warning, so nothing is saved or uploaded for a blank
            // signature.
            if (pathView.getTouched()) {
                easyThread.setCallback(threadCallback).execute(() -> {
                    try {
                        // Runs on the worker thread; the callback set just above receives
                        // completion and starts the upload.
                        pathView.save(imgPath, true, 10);// 保存图片
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                });
            } else {
                ToastUtil.warn("您没有签名~");
            }
        });
        tvBuyAgain.setOnClickListener((v) -> {
            // After clearing, the same white background, width 15 and black pen used when the
            // dialog was built are applied again.
            pathView.clear();
            pathView.setBackColor(Color.WHITE);
            pathView.setPaintWidth(15);
            pathView.setPenColor(Color.BLACK);
        });
        dialog.show();
    }

    @Override
    public IAgreementContract.Presenter createPresenter() {
        return new AgreementPresenter();
    }

    @Override
    public IAgreementContract.View createView() {
        return this;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void setAgreement(AgreementBean data) {
        // A null result is ignored, leaving the shown text and mAgreement unchanged.
        if (data != null) {
            mAgreement = data;
            tvAgreement.setText(data.getContent());
        }
    }

    @Override
    public void saveSuccess() {
        ToastUtil.normal("签名成功");
        setResult(RESULT_OK, new Intent().putExtra("isAgree", true));
        mSwipeBackHelper.backward();
    }

    @Override
    public void uploadSuccess(String result) {
        UserBean userInfo = UserInfoUtils.getUserInfo(mActivity);
        // The user id is sent under both userID and userId, next to the token; signImage carries
        // the upload result string.
        Map<String, String> map = new HashMap<>();
        map.put("protocolName", mAgreement.getName());
        map.put("protocolID", mAgreement.getId() + "");
        map.put("userID", String.valueOf(userInfo.getUserId()));
        map.put("orderID", orderId);
        map.put("userIDCard", userInfo.getCard());
        map.put("userName", userInfo.getNickname());
        map.put("signImage", result);
        map.put("userId", String.valueOf(userInfo.getUserId()));
        map.put("token", UserInfoUtils.getToken(mActivity));
        mPresenter.saveAgreement(map);
    }

    /**
     * Receives the worker thread's lifecycle events; only completion acts, turning the saved image
     * into an upload.
     */
    private class ThreadCallback implements Callback {
        @Override
        public void onStart(String threadName) {

        }

        @Override
        public void onCompleted(String threadName) {
            File file = new File(imgPath);
            // This local shadows the type field; encoding "user" leaves it as "user", and the
            // catch covers the checked encoding exception.
            String type = "";
            try {
                type = URLEncoder.encode("user", "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestBody fileRequestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            // Sent in form field "file" under the image's own name, e.g. "A1.jpg", with type
            // image/jpg.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileRequestBody);
            mPresenter.uploadFile(part, type, UserInfoUtils.getUid(mActivity), UserInfoUtils.getToken(mActivity));
        }

        @Override
        public void onError(String threadName, Throwable e) {

        }
    }

    @Override
    public void onDestroy() {
        // Dismissing keeps the dialog window from outliving the activity, and shutting down the
        // executor stops its worker thread.
        if (dialog != null) dialog.dismiss();
        if (easyThread != null) easyThread.getExecutor().shutdown();
        super.onDestroy();
    }
}
