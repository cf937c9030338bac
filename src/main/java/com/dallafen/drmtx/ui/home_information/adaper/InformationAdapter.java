/*
 * Binds each MsgBean to one row of the messages list. The message's status, creation time,
 * returnresult and messagetype decide the row's time text, unread dot, icon, title, content and
 * right-hand button. The row layout is fixed in the constructor. Taps on the record link and the
 * right button are registered as item-child clicks through the base adapter's helper.
 */
package com.dallafen.drmtx.ui.home_information.adaper;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.dl.common.utils.DisplayUtil;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.ui.home_information.bean.MsgBean;
import com.dallafen.drmtx.util.TimeUtil;

public class InformationAdapter extends BGARecyclerViewAdapter<MsgBean> {

    /**
     * Every row is inflated from rv_item_information.
     */
    public InformationAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.rv_item_information);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, MsgBean model) {
        //Set Padding
        TextView tv_rv_item_information_time = helper.getTextView(R.id.tv_rv_item_information_time);
        // The first row gets 10dp of top padding and later rows get 5dp, so the list has extra
        // space above its first item. Bottom padding is 10dp in both cases.
        if(position == 0){
            tv_rv_item_information_time.setPadding(0, DisplayUtil.dp2px(mContext, 10), 0, DisplayUtil.dp2px(mContext, 10));
        }else{
            tv_rv_item_information_time.setPadding(0, DisplayUtil.dp2px(mContext, 5), 0, DisplayUtil.dp2px(mContext, 10));
        }
        //Set Is Read Status
        View rv_item_information_is_read = helper.getView(R.id.v_is_read);
        // Only a status of exactly "1" hides the dot. Any other value, null included, shows it.
        if("1".equals(model.getStatu())){
            rv_item_information_is_read.setVisibility(View.GONE);
        }else {
            rv_item_information_is_read.setVisibility(View.VISIBLE);
        }

        String gmtCreate = model.getGmtCreate();

        //Set Is Show To Record
        View v_shu = helper.getView(R.id.view_shu);
        TextView informationToRecord = (TextView) helper.getView(R.id.tv_information_to_record);
        // Both clickable children are registered on every bind, whether or not they are currently
        // visible.
        helper.setItemChildClickListener(R.id.tv_information_to_record);
        helper.setItemChildClickListener(R.id.tv_item_btn_right);
        // If the date check or either substring throws, for example on a time string shorter than
        // 16 characters, the row falls back to showing the raw gmtCreate text. In that case the
        // record-link visibility is left as it was.
        try {
            if(TimeUtil.isToday(gmtCreate,"yyyy-MM-dd HH:mm:ss")){
                //gmt_create去掉前11个字符剩余就是时分
                String time = gmtCreate.substring(11, 16);
                tv_rv_item_information_time.setText(time);
                // The record link and its divider appear only on messages created today whose
                // returnresult is "1" or "2".
                if("1".equals(model.getReturnresult()) || "2".equals(model.getReturnresult())){
                    v_shu.setVisibility(View.VISIBLE);
                    informationToRecord.setVisibility(View.VISIBLE);
                }else {
                    v_shu.setVisibility(View.GONE);
                    informationToRecord.setVisibility(View.GONE);
                }
            }else{
                // For a value shaped like the pattern, indices 0 to 16 keep "yyyy-MM-dd HH:mm" and
                // drop the seconds. Indices 11 to 16 keep only "HH:mm".
                String time = gmtCreate.substring(0, 16);
                tv_rv_item_information_time.setText(time);
                v_shu.setVisibility(View.GONE);
                informationToRecord.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            tv_rv_item_information_time.setText(gmtCreate);
        }

        //信息图标
        ImageView imageView = helper.getImageView(R.id.iv_item_info_icon);
        // Type "4" gets the card icon. Every other type, including null or empty, gets the service
        // icon.
        if ("4".equals(model.getMessagetype())) {
            imageView.setImageResource(R.mipmap.icon_card_infomation);
        } else {
            imageView.setImageResource(R.mipmap.icon_service_information);
        }

        TextView rightBtn = helper.getTextView(R.id.tv_item_btn_right);

        // A null or empty messagetype skips the switch. Title, content and button then keep
        // whatever this recycled view was last bound with.
        if (!TextUtils.isEmpty(model.getMessagetype())) {
            switch (model.getMessagetype()) {
                case "1"://判读回复
                    rightBtn.setVisibility(View.VISIBLE);
                    helper.getTextView(R.id.tv_item_info_title).setText("判读回复");
                    rightBtn.setText("查看详情");
                    rightBtn.setTextColor(mContext.getResources().getColor(R.color.text_black_color));
                    helper.getTextView(R.id.tv_item_info_content).setText(model.getAdvice()+model.getContents());
                    break;
                case "4"://卡券到期提醒
                    rightBtn.setVisibility(View.VISIBLE);
                    helper.getTextView(R.id.tv_item_info_title).setText("卡券到期提醒");
                    rightBtn.setText("去购买");
                    rightBtn.setTextColor(mContext.getResources().getColor(R.color.btn_buy));
                    helper.getTextView(R.id.tv_item_info_content).setText(model.getContents());
                    break;
                // The default branch covers any non-empty type other than "1" and "4". The button
                // shows only on the day the message was created, and a parse failure hides it.
                default://复查提醒
                    helper.getTextView(R.id.tv_item_info_title).setText("复查提醒");
                    try {
                        if(TimeUtil.isToday(gmtCreate,"yyyy-MM-dd HH:mm:ss")){
                            rightBtn.setVisibility(View.VISIBLE);
                            rightBtn.setText("去录制");
                            rightBtn.setTextColor(mContext.getResources().getColor(R.color.appMainColor));
                        }else{
                            rightBtn.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        rightBtn.setVisibility(View.GONE);
                    }
                    helper.getTextView(R.id.tv_item_info_content).setText(model.getContents());
                    break;
            }
        }
    }
}
