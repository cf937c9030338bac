/*
 * Screen where the user types a card password and activates it. initView fills a request map from
 * the launching intent, or from the stored user profile when the isFirst extra is non-zero.
 * Pressing submit first fetches the user's current card volumes. When that result arrives, submit
 * checks the password, adds it as cardId and saves. It asks for confirmation first when the count
 * is not "0" and the card's hospital name matches the stored inner hospital name. A successful
 * save posts a sticky event and moves on to the card screen.
 */
package com.dallafen.drmtx.ui.inner.recard_active.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.DialogUtil;
import com.dl.common.utils.DisplayUtil;
import com.dl.common.utils.LogUtil;
import com.dl.common.utils.ToastUtil;
import com.dl.common.widget.dialog.DialogNormal;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.ui.inner.recard_active.bean.CardVolumesBean;
import com.dallafen.drmtx.ui.inner.recard_active.contract.IRecardActiveContract;
import com.dallafen.drmtx.ui.inner.recard_active.presenter.RecardActivePresenter;
import com.dallafen.drmtx.ui.inner.recard_no.view.RecardNoActivity;
import com.dallafen.drmtx.ui.product.card.view.CardActivity;
import com.dallafen.drmtx.ui.user.bean.UserBean;
import com.dallafen.drmtx.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RecardActiveActivity extends BaseMvpActivity<IRecardActiveContract.View, IRecardActiveContract.Presenter> implements IRecardActiveContract.View {

    /**
     * Intent extra keys: KEY_DAY and KEY_HOSPITAL_ID are read into days and hospitalId, and
     * KEY_MAP supplies the request map when isFirst is 0.
     */
    public static final String KEY_DAY = "day";
    public static final String KEY_MAP = "map";
    public static final String KEY_HOSPITAL_ID = "hospitalId";
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.status_bar_fix)
    View statusBarFix;
    @BindView(R.id.open_eye)
    ImageView openEye;
    @BindView(R.id.recode_pwd)
    EditText recodePwd;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.note)
    TextView note;
    @BindView(R.id.tv_reset)
    TextView reset;

    /**
     * 0 while the password is masked and 1 while it is shown; the eye icon toggles it.
     */
    private int state = 0;
    /**
     * Read from the isFirst extra with default 0. With 0 the map comes from the intent and the
     * reset controls are hidden; any other value builds the map from the profile and shows them.
     */
    private int isFirst = 0;
    /**
     * Request body for saveRecardInfo. submit puts cardId into this same map, so a later attempt
     * overwrites the earlier password entry.
     */
    private Map<String, String> map;
    private String userId;
    private String token;
    private int days;
    private String hospitalId;

    @Override
    public IRecardActiveContract.View createView() {
        return this;
    }

    @Override
    public IRecardActiveContract.Presenter createPresenter() {
        return new RecardActivePresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_recode_active;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        titleName.setText("激活卡券");
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(mActivity)));
        isFirst = getIntent().getIntExtra("isFirst", 0);
        days = getIntent().getIntExtra(KEY_DAY, 0);
        hospitalId = getIntent().getStringExtra(KEY_HOSPITAL_ID);

        if (isFirst == 0) {
            // Unchecked cast, so the caller must put a Serializable Map<String, String> under
            // KEY_MAP.
            map = (Map<String, String>) getIntent().getSerializableExtra(KEY_MAP);
            line.setVisibility(View.GONE);
            note.setVisibility(View.GONE);
            reset.setVisibility(View.GONE);
        } else {
            map = new HashMap<>();
            UserBean userInfo = UserInfoUtils.getUserInfo(mActivity);
            // Without stored user info the map stays empty until submit adds cardId.
            if (null != userInfo) {
                map.put("token", UserInfoUtils.getToken(mActivity));
                map.put("userId", UserInfoUtils.getUid(mActivity));
                map.put("hospitalId", userInfo.getInnerHospitalId());
                // A null record number is sent as an empty string rather than null.
                map.put("medicalNo", userInfo.getRecordnumber() == null ? "" : userInfo.getRecordnumber());
                map.put("relateName", userInfo.getRelateName());
                map.put("relatePhone", userInfo.getRelatePhone());
                map.put("relatetion", userInfo.getRelatetion());
                map.put("realName", userInfo.getRealName());
                map.put("bedNumber", userInfo.getBednumber());
                // An empty or missing responsible doctor is sent as "-1".
                if (TextUtils.isEmpty(userInfo.getResponseDoctor())) {
                    map.put("responseDoctor", "-1");
                } else {
                    map.put("responseDoctor", userInfo.getResponseDoctor());

                }
                map.put("address", userInfo.getMyAddress());

                // Keeps only the first ten characters, so a 19-character value is cut to 10.
                // Shorter or empty values leave the expectedBirth key out entirely.
                if (!TextUtils.isEmpty(userInfo.getExpectedChildbirthDate()) && userInfo.getExpectedChildbirthDate().length() >= 10) {
                    map.put("expectedBirth", userInfo.getExpectedChildbirthDate().substring(0, 10));
                }
                map.put("idCard", userInfo.getCard());
                map.put("medicalArea", userInfo.getAreacode());
                map.put("mobile", userInfo.getMobile());
            }
            line.setVisibility(View.VISIBLE);
            note.setVisibility(View.VISIBLE);
            reset.setVisibility(View.VISIBLE);
        }
        // Read in both branches for the card-volume request, separately from any token entry
        // inside the map.
        token = UserInfoUtils.getToken(mActivity);
        userId = UserInfoUtils.getUid(mActivity);
        LogUtil.d("initView map keys = " + map.keySet());
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.open_eye:
                // Switches between plain and masked text and swaps the eye icon to match.
                if (state == 0) {
                    state = 1;
                    openEye.setImageResource(R.mipmap.open_pwd);
                    recodePwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    state = 0;
                    openEye.setImageResource(R.mipmap.close_pwd);
                    recodePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Places the cursor after the last character once the display mode has changed.
                recodePwd.setSelection(recodePwd.getText().toString().length());
                break;
            case R.id.tv_reset:
                mSwipeBackHelper.backwardAndFinish(RecardNoActivity.class);
                break;
            case R.id.tv_submit:
                // Submit does not save directly. It fetches card volumes first, and the password
                // check runs only when that result arrives in getCardVolumes.
                mPresenter.getCardVolumes(userId, token);
                break;
            default:
                break;
        }
    }

    private void submit(CardVolumesBean bean) {
        String cardPwd = recodePwd.getText().toString();
        // An empty password stops here with a toast and sends no save, though the volume fetch has
        // already run.
        if (TextUtils.isEmpty(cardPwd)) {
            ToastUtil.error("请输入卡券密码");
            return;
        }

        //已有卡券
        if (!bean.getCount().equals("0") && !TextUtils.isEmpty(bean.getInner_hospital_name()) && bean.getInner_hospital_name().equals(UserInfoUtils.getInnerHospitalName(mActivity))) {
            // Shown when the count is not "0" and the hospital name is non-empty and equal to the
            // stored one; otherwise the save goes ahead at once.
            DialogNormal dialogNormal = DialogUtil.buildDialogNormal(mActivity, "续期提示", "现有卡券尚有剩余时间，更换医院绑定卡券将按新卡券重新计时，是否现在进行激活？");
            dialogNormal.setSure("立刻激活");
            dialogNormal.setCancel("我再等等");
            // Saving happens only if the user confirms; cancelling sends nothing.
            dialogNormal.setSureListener(view1 -> {
                // The password was read before the dialog opened, so edits made while it is
                // visible are not sent.
                map.put("cardId", cardPwd);
                mPresenter.saveRecardInfo(map);
            });
            dialogNormal.show();
        } else {
            map.put("cardId", cardPwd);
            LogUtil.d("激活卡券信息:" + map.keySet());
            mPresenter.saveRecardInfo(map);
        }
    }

    @Override
    public void saveRecardInfo() {
        LogUtil.d("激活成功");
        // Posted sticky, so a subscriber that registers later still receives it.
        EventBus.getDefault().postSticky(new MsgEvent("colse_recard"));
        Intent intent = new Intent(mActivity, CardActivity.class);
        intent.putExtra("from", "HospitalListActivity");
        // Opens the card screen with the from extra set and finishes this screen.
        mSwipeBackHelper.forwardAndFinish(intent);
    }

    @Override
    public void getCardVolumes(CardVolumesBean data) {
        // Callback for the volume fetch started by the submit button; it continues the submit
        // flow.
        submit(data);
    }
}
