/*
 * Shows compensation details in a two-column grid. init asks the presenter for the data and then
 * sets up an empty adapter. The presenter later calls getCompensation, which swaps the response's
 * compensationDetails into the adapter. The title-bar back arrow just closes the screen.
 */
package com.dallafen.drmtx.ui.home.view.compensate;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.response.CompensationResponse;
import com.dallafen.drmtx.ui.home.adapter.CompensateAdapter;
import com.dallafen.drmtx.ui.home.contract.ICompensateContract;
import com.dallafen.drmtx.ui.home.presenter.CompensatePresenter;

import java.util.ArrayList;

public class CompensateActivity extends BaseMvpActivity<ICompensateContract.View, ICompensateContract.Presenter> implements ICompensateContract.View, OnTitleBarListener {


    @BindView(R.id.titlebar)
    TitleBar titlebar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CompensateAdapter adapter;


    @Override
    public void init(Bundle savedInstanceState) {
        titlebar.setOnTitleBarListener(this);
        // getCompensation uses adapter, so this only works if the presenter delivers its result
        // after init has returned and initAdapter has run.
        mPresenter.getCompensation();
        initAdapter();

    }

    private void initAdapter() {
        // Starts with an empty list, so the grid shows nothing until getCompensation supplies
        // data.
        adapter = new CompensateAdapter(R.layout.item_compensate, new ArrayList<>());
        // Two columns, so the items appear in pairs: for example, five details make three rows,
        // and the last row holds one item.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_compensate;
    }

    @Override
    public ICompensateContract.View createView() {
        return this;
    }

    @Override
    public ICompensateContract.Presenter createPresenter() {
        return new CompensatePresenter();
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

    @Override
    public void getCompensation(CompensationResponse response) {
        // Replaces the adapter's data with the response's detail list.
        adapter.setNewData(response.compensationDetails);
    }
}
