/*
 * Shows a landscape signature pad with two buttons: clear wipes the pad, and save renders the pad
 * to a bitmap and writes it to the gallery through SignatureView, showing a toast on success. It
 * plugs into the MVP base class with a use-record presenter and acts as that presenter's view.
 */
package com.dallafen.drmtx.ui.my.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.response.AgreementResponse;
import com.dallafen.drmtx.net.response.OrderResponse;
import com.dallafen.drmtx.ui.my.contract.IUseRecordContract;
import com.dallafen.drmtx.ui.my.presenter.UseRecordPresenter;
import com.dallafen.drmtx.widget.SignatureView;
import com.dallafen.drmtx.widget.ToastUtil;

import java.util.List;

public class SignActivity extends BaseMvpActivity<IUseRecordContract.View, IUseRecordContract.Presenter> implements IUseRecordContract.View {

  @BindView(R.id.clear)
  TextView clear;
  @BindView(R.id.save)
  TextView save;
  @BindView(R.id.signature)
  SignatureView signature;

  @Override
  public int getContentViewId() {
    return R.layout.activity_sign;
  }

  @Override
  public void init(Bundle savedInstanceState) {
    // Requests landscape so the pad is drawn across the long side of the screen.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
  }

  @Override
  public IUseRecordContract.Presenter createPresenter() {
    return new UseRecordPresenter();
  }

  @Override
  public IUseRecordContract.View createView() {
    return this;
  }

  /**
   * One handler serves both buttons and branches on the clicked view's id; any other id falls
   * through to default and does nothing.
   */
  @OnClick({R.id.clear, R.id.save})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.clear:
        signature.clear();
        break;
      case R.id.save:
        // The image is saved with the application context rather than this activity; when the save
        // returns false no toast appears and the pad keeps its strokes.
        boolean flag= SignatureView.saveImageToGallery(MyApp.getmContext(),SignatureView.createViewBitmap(signature));
        if(flag){
          ToastUtil.show("签名成功");
        }
        break;
         default:
           break;
    }
  }

  @Override
  public void getOrderList(List<OrderResponse> entity) {
  }
  @Override
  public void getOrderDetails(OrderResponse entity) {
  }
  @Override
  public void getAgreements(AgreementResponse entity) {
  }

}
