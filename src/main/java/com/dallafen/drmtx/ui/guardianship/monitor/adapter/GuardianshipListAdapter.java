/*
 * Binds GuardianshipRecordResponse records into list rows showing the record time without seconds,
 * the average heart rate, the duration, and a status badge plus an optional tag line chosen by
 * fetalStatus. For status 5, the tag shows an upload deadline two hours after recordTime or an
 * expired notice, picked by comparing the current time with that deadline. Tapping a row first
 * requests the external storage permissions and only then opens MonitorDetailsActivity with the
 * record's fields in a Bundle.
 */
package com.dallafen.drmtx.ui.guardianship.monitor.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dl.common.utils.ActivityStackManager;
import com.dl.common.utils.AppUtil;
import com.dallafen.drmtx.util.TimeUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.net.response.GuardianshipRecordResponse;
import com.dallafen.drmtx.ui.guardianship.monitor.view.MonitorDetailsActivity;
import com.view.text.TagTextView;
import com.view.text.utils.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GuardianshipListAdapter extends BaseQuickAdapter<GuardianshipRecordResponse, BaseViewHolder> {
    /**
     * Permission names requested on each row tap: external storage write and read.
     */
    public static final String[] CALENDAR = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
    };

    public GuardianshipListAdapter(int layoutResId, List<GuardianshipRecordResponse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GuardianshipRecordResponse model) {
        ImageView tagImage = holder.getView(R.id.iv_tag);
        TagTextView tagView = holder.getView(R.id.tagTextView);
        // recordTime is expected as "yyyy-MM-dd HH:mm:ss" and shown as "yyyy-MM-dd HH:mm", so only
        // the seconds are dropped. If it is null or does not parse, the exception is swallowed and
        // tv_time is not set on this bind.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            String time = sdf2.format(sdf.parse(model.recordTime));
            holder.setText(R.id.tv_time, time);
            System.out.println(time);
        } catch (Exception ex) {
        }
        // averageBpm and audioDuration are shown as the strings the record holds, with no
        // formatting.
        holder.setText(R.id.tv_heart_rate, model.averageBpm);
        holder.setText(R.id.tv_duration, model.audioDuration);
        // Each handled status loads its own badge into iv_tag with Glide. Status 1 hides the tag
        // line. Statuses 2 to 4 show the record's medicalAdvice in a tag line whose icon,
        // background and text color follow the status.
        switch (model.fetalStatus) {
            case 5 : {
                Glide.with(MyApp.getmContext()).load(R.mipmap.taixinjianhu_biaoqian1).into(tagImage);
                tagView.setVisibility(View.GONE);
                // The deadline is recordTime plus two hours, computed by TimeUtil. The tag is
                // hidden first and then shown with one of two texts.
                Date date = TimeUtil.addHour(model.recordTime, 2);
                int result = TimeUtil.compareDate(new Date(), date);
                // A negative compareDate result for (now, deadline) shows the deadline as
                // month-day and time in #FF7396. Any other result shows the grey expired text with
                // a different icon.
                if (result < 0) {
                    tagView.setVisibility(View.VISIBLE);
                    // Tag and text spacing are 10dp and 5dp converted to pixels, the same values
                    // every branch that shows the tag uses.
                    tagView.setTagSpace((int) DensityUtil.INSTANCE.dp2px(MyApp.getmContext(), 10));
                    tagView.setTextSpace((int) DensityUtil.INSTANCE.dp2px(MyApp.getmContext(), 5));
                    tagView.setText("上传失效时间：" + new SimpleDateFormat("MM-dd HH:mm:ss").format(date));
                    tagView.setTextColor(Color.parseColor("#FF7396"));
                    tagView.setTextTag(new Drawable[]{MyApp.getmContext().getResources().getDrawable(R.mipmap.taixinjianhu_zhaungtai4)});
                    tagView.setBackgroundResource(R.drawable.bg_f8f8f8_8);
                } else {
                    tagView.setVisibility(View.VISIBLE);
                    tagView.setTagSpace((int) DensityUtil.INSTANCE.dp2px(MyApp.getmContext(), 10));
                    tagView.setTextSpace((int) DensityUtil.INSTANCE.dp2px(MyApp.getmContext(), 5));
                    tagView.setText("已失效，无法上传");
                    tagView.setTextColor(Color.parseColor("#A4A4A4"));
                    tagView.setTextTag(new Drawable[]{MyApp.getmContext().getResources().getDrawable(R.mipmap.taixinjianhu_zhaungtai5)});
                    tagView.setBackgroundResource(R.drawable.bg_f8f8f8_8);
                }
                break;
            }
            case 1 : {
                Glide.with(MyApp.getmContext()).load(R.mipmap.taixinjianhu_biaoqian2).into(tagImage);
                tagView.setVisibility(View.GONE);
                break;
            }
            case 2 : {
                Glide.with(MyApp.getmContext()).load(R.mipmap.taixinjianhu_biaoqian3).into(tagImage);
                tagView.setVisibility(View.VISIBLE);
                tagView.setTagSpace((int) DensityUtil.INSTANCE.dp2px(MyApp.getmContext(), 10));
                tagView.setTextSpace((int) DensityUtil.INSTANCE.dp2px(MyApp.getmContext(), 5));
                tagView.setText(model.medicalAdvice);
                tagView.setTextTag(new Drawable[]{MyApp.getmContext().getResources().getDrawable(R.mipmap.taixinjianhu_zhaungtai1)});
                tagView.setBackgroundResource(R.drawable.bg_7cd76d_r8);
                tagView.setTextColor(Color.parseColor("#7cd76d"));
                break;
            }
            case 3 : {
                Glide.with(MyApp.getmContext()).load(R.mipmap.taixinjianhu_biaoqian4).into(tagImage);
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(model.medicalAdvice);
                tagView.setTagSpace((int) DensityUtil.INSTANCE.dp2px(MyApp.getmContext(), 10));
                tagView.setTextSpace((int) DensityUtil.INSTANCE.dp2px(MyApp.getmContext(), 5));
                tagView.setTextTag(new Drawable[]{MyApp.getmContext().getResources().getDrawable(R.mipmap.taixinjianhu_zhaungtai2)});
                tagView.setBackgroundResource(R.drawable.bg_ff9e59_r8);
                tagView.setTextColor(Color.parseColor("#ff9e59"));
                break;
            }
            case 4 : {
                Glide.with(MyApp.getmContext()).load(R.mipmap.taixinjianhu_biaoqian5).into(tagImage);
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(model.medicalAdvice);
                tagView.setBackgroundResource(R.drawable.bg_ff5a67_r8);
                tagView.setTextColor(Color.parseColor("#ff5a67"));
                tagView.setTagSpace((int) DensityUtil.INSTANCE.dp2px(MyApp.getmContext(), 10));
                tagView.setTextSpace((int) DensityUtil.INSTANCE.dp2px(MyApp.getmContext(), 5));
                // Unlike statuses 2 and 3, this tag icon is passed as an array of resource ids
                // rather than an array of Drawables.
                tagView.setTextTag(new int[]{R.mipmap.taixinjianhu_zhaungtai3});
                break;
            }
        }
        // Final copy that the click listener and the permission callback read. The listener is
        // replaced on every bind, so it always refers to this row's current record.
        GuardianshipRecordResponse finalModel = model;
        holder.getView(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission request is made from the activity at the top of
                // ActivityStackManager's stack. On denial nothing opens.
                XXPermissions.with(ActivityStackManager.getInstance().top())
                        .permission(CALENDAR)
                        .unchecked()
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean isAll) {
                                // These keys match the ones GuardianshipListAdapter2 sends to the
                                // same activity, with three differences: this adapter adds a real
                                // monitorId and a localId, and it passes the record under
                                // "GuardianshipRecordResponse" instead of "HeartSaveBean".
                                // GuardianshipListAdapter2 sends "monitorDate" where this one
                                // sends localId.
                                Bundle bundle = new Bundle();
                                bundle.putString("fileName",finalModel.fName);
                                bundle.putString("monitorAverage",finalModel.averageBpm);
                                bundle.putString("monitorTime",finalModel.audioDuration);
                                // id and, further down, fetalMovementCount go in as strings
                                // through concatenation, while localId keeps its long type.
                                bundle.putString("monitorId",finalModel.id + "");
                                bundle.putLong("localId",finalModel.localId);
                                bundle.putString("startTime",finalModel.recordTime);
                                bundle.putString("monitorType", finalModel.monitorType);
                                bundle.putString("moveCount", finalModel.fetalMovementCount + "");
                                bundle.putString("from","MonitorListFragment");
                                bundle.putSerializable("GuardianshipRecordResponse",finalModel);
                                AppUtil.startActivityWithBundle(ActivityStackManager.getInstance().top(), MonitorDetailsActivity.class, bundle);
                            }
                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            }
                        });
            }
        });
    }
}
