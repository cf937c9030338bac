/*
 * Shows the signed-in user's addresses as a paged list with pull-to-refresh and load-more, and
 * lets the user add, edit or delete entries. When it is started with a non-zero "type" extra it
 * also acts as a picker, returning the tapped address to the caller. init builds the views,
 * adapter and refresh handler, requests page one through the presenter, then wires the add button.
 * Every list request reuses the map field (userId, token, page, pageSize), and setAddressList
 * reads "page" back from it to learn which page arrived. Add and edit screens use request code
 * 1314, and a RESULT_OK return reloads the list from page one.
 */
package com.dallafen.drmtx.ui.address.view;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dl.common.manager.ClickManager;
import com.dl.common.utils.DialogUtil;
import com.dl.common.utils.DisplayUtil;
import com.dl.common.utils.ToastUtil;
import com.dl.common.widget.LoadingLayout;
import com.dl.common.widget.dialog.DialogNormal;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.ui.address.adapter.AddressAdapter;
import com.dallafen.drmtx.ui.address.bean.AddressBean;
import com.dallafen.drmtx.ui.address.contract.IAddressContract;
import com.dallafen.drmtx.ui.address.presenter.AddressPresenter;
import com.dallafen.drmtx.utils.UserInfoUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressActivity extends BaseMvpActivity<IAddressContract.View, IAddressContract.Presenter> implements IAddressContract.View {

    TextView titleName;
    RecyclerView dataRecycler;
    PtrClassicFrameLayout pullToRefresh;
    TextView tvAdd;
    View statusBarFix;

    private AddressAdapter addressAdapter;

    /**
     * Last page actually delivered, taken from the map in setAddressList; a load-more that never
     * answers leaves it unchanged.
     */
    private int page;
    /**
     * Read from the "type" intent extra with default 0; any non-zero value turns row taps into a
     * returned selection.
     */
    private int type;
    private String limit = "10";
    /**
     * Row index confirmed in the delete dialog, read later by deleteSuccess; it assumes the list
     * has not changed between confirm and response.
     */
    private int delPosition;

    /**
     * Rows accumulated across pages and handed to the adapter; loadData replaces it with a fresh
     * list.
     */
    private List<AddressBean> data;

    /**
     * Request parameters shared by first load and load-more; its "page" entry always names the
     * page last requested.
     */
    private Map<String, String> map;

    @Override
    public int getContentViewId() {
        return R.layout.address_activity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initList();
        initRefresh();
        loadData();
        listener();
    }

    private void listener() {
        // Request code 1314 makes onActivityResult reload after a successful add.
        ClickManager.getInstance().singleClick(tvAdd, () -> mSwipeBackHelper.forward(AddAddressActivity.class, 1314));
    }

    private void initRefresh() {
        pullToRefresh.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefresh = true;
                // Restarts at page one with a new list, so refreshed rows are not appended to old
                // ones.
                loadData();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isRefresh = true;
                // Requests the next page by overwriting "page" in the shared map: with page 2
                // loaded it asks for "3", and page advances only when setAddressList runs.
                map.put("page", (page + 1) + "");
                mPresenter.getAddressList(map);
            }
        });
    }

    private void initList() {
        addressAdapter = new AddressAdapter(dataRecycler);
        dataRecycler.setAdapter(addressAdapter);
        addressAdapter.setOnItemChildClickListener((parent, view, position) ->  {
            // Ignores positions past the current data, e.g. when data was just replaced by
            // loadData.
            if (data.size() > position) {
                switch (view.getId()) {
                    case R.id.tv_delete:
                        showDelete(position);
                        break;
                    case R.id.tv_edit:
                        Intent intent = new Intent(mActivity, AddAddressActivity.class);
                        intent.putExtra("address", data.get(position));
                        intent.putExtra("type", 1);
                        // Same request code as add, so a saved edit also triggers a full reload.
                        mSwipeBackHelper.forward(intent, 1314);
                        break;
                }
            }
        });
        addressAdapter.setOnRVItemClickListener((parent, view, position) -> {
            if (type != 0) {
                // Only in picker mode: the chosen bean goes back under "addressBean" with
                // RESULT_OK and the screen closes.
                if (data.size() > position) {
                    Intent intent = new Intent();
                    intent.putExtra("addressBean", data.get(position));
                    setResult(RESULT_OK, intent);
                    mSwipeBackHelper.backward();
                }
            }
        });
    }

    private void showDelete(int position) {
        DialogNormal normal = DialogUtil.buildDialogNormal(mActivity, "温馨提示", "确定要删除该地址吗?");
        normal.setSureListener(view -> {
            delPosition = position;
            // A separate local map, so the field used for paging keeps its list parameters.
            Map<String, String> map = new HashMap<>();
            map.put("userId", UserInfoUtils.getUid(mActivity));
            map.put("token", UserInfoUtils.getToken(mActivity));
            map.put("id", data.get(position).getId() + "");
            map.put("isDelete", "1");
            map.put("isDefault", "1");
            mPresenter.delete(map);
            normal.dismiss();
        });
        normal.show();
    }

    private void loadData() {
        // Resets paging, rows and parameters together; setAddressList relies on map and data being
        // in step.
        page = 1;
        data = new ArrayList<>();
        map = new HashMap<>();
        map.put("userId", UserInfoUtils.getUid(mActivity));
        map.put("token", UserInfoUtils.getToken(mActivity));
        map.put("page", page + "");
        map.put("pageSize", limit);
        mPresenter.getAddressList(map);
    }

    private void initView() {
        titleName.setText("地址管理");
        type = getIntent().getIntExtra("type", 0);
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(mActivity)));
        // Wraps the refresh layout so content and empty states can be swapped; retry restarts from
        // page one.
        mLoadingLayout = LoadingLayout.wrap(pullToRefresh);
        mLoadingLayout.setEmptyText("您还没有编辑地址哦");
        mLoadingLayout.setEmptyImage(R.mipmap.empty_address);
        mLoadingLayout.setRetryListener(v -> loadData());
    }

    public void onViewClicked() {
        mSwipeBackHelper.backward();
    }

    @Override
    public IAddressContract.Presenter createPresenter() {
        return new AddressPresenter();
    }

    @Override
    public IAddressContract.View createView() {
        return this;
    }

    @Override
    public void dismissUILoading() {
        super.dismissUILoading();
        // Ends any running refresh or load-more animation whenever the base class hides loading.
        pullToRefresh.refreshComplete();
    }

    @Override
    public void setAddressList(int total, List<AddressBean> data) {
        // Records the page of the request that produced this response.
        page = Integer.parseInt(map.get("page"));
        if (total == 0) {
            mLoadingLayout.showEmpty();
            pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        } else {
            mLoadingLayout.showContent();
            this.data.addAll(data);
            addressAdapter.setData(this.data);
            // Load-more stays enabled only while fewer rows are held than total: with total 25 and
            // pages of 10, 20 rows give BOTH, 25 give REFRESH.
            if (this.data.size() < total) {
                pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
            } else {
                pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        }
    }

    @Override
    public void deleteSuccess() {
        ToastUtil.success(getString(R.string.delete_success));
        // Removing the only row leaves nothing, so the empty state is shown after the removal.
        if (addressAdapter.getData().size() == 1) {
            data.remove(delPosition);
            addressAdapter.notifyItemRemoved(delPosition);
            mLoadingLayout.showEmpty();
        } else {
            mLoadingLayout.showContent();
            data.remove(delPosition);
            addressAdapter.notifyItemRemoved(delPosition);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1314 && resultCode == RESULT_OK) {
            loadData();
        }
    }
}
