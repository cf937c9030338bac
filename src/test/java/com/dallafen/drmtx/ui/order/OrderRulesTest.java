package com.dallafen.drmtx.ui.order;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.drmtx.AppTest;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.ui.address.view.AddressActivity;
import com.dallafen.drmtx.ui.order.adapter.OrderListAdapter;
import com.dallafen.drmtx.ui.order.bean.OrderDetailBean;
import com.dallafen.drmtx.ui.order.bean.OrderListBean;
import com.dallafen.drmtx.ui.order.detail.view.OrderDetailActivity;
import com.dallafen.drmtx.ui.product.consume.view.ConsumeActivity;
import com.dallafen.drmtx.utils.UserInfoUtils;
import com.google.gson.Gson;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules the older orders rest on: what each order status shows, the default address, the freight. */
public class OrderRulesTest extends AppTest {

    /** An order as the server sends it: status, purchase pattern (2 a rental), return state and its products. */
    private static String order(int status, int pattern, String returned, int... products) {
        StringBuilder goods = new StringBuilder();
        for (int product : products) {
            goods.append(goods.length() == 0 ? "" : ",").append("{\"pricture\":\"p.png\",\"productId\":").append(product).append('}');
        }
        return "{\"orderStatus\":" + status + ",\"purchasePattern\":" + pattern + ",\"returnSituation\":\"" + returned
                + "\",\"deposit\":\"1000\",\"productOrderGoods\":[" + goods + "]}";
    }

    /** What a screen shows of an order: its state, then each button's text, or "-" when hidden. */
    private static String buttons(String state, View left, View right, View leftRow, View rightRow) {
        return state + " " + (leftRow.getVisibility() == View.VISIBLE ? text(left) : "-")
                + " " + (rightRow.getVisibility() == View.VISIBLE ? text(right) : "-");
    }

    /** The order list's row for an order. */
    private static String listRow(String order) {
        RecyclerView list = new RecyclerView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        OrderListAdapter adapter = new OrderListAdapter(list);
        list.setAdapter(adapter);
        adapter.setData(List.of(new Gson().fromJson(order, OrderListBean.class)));
        View row = row(list, 0);
        View rent = row.findViewById(R.id.tv_rent_state);
        String state = text(row.findViewById(R.id.tv_order_state)) + (rent.getVisibility() == View.VISIBLE ? "/" + text(rent) : "");
        return buttons(state, row.findViewById(R.id.tv_left), row.findViewById(R.id.tv_right),
                row.findViewById(R.id.tv_left), row.findViewById(R.id.tv_right));
    }

    /** Each status (a card alone, goods, a rental in use, being returned, returned) shows its state and buttons in the order list. */
    @Test
    public void eachStatusShowsItsButtonsInTheList() {
        assertEquals("已取消 删除 -", listRow(order(50100, 1, "", 2)));
        assertEquals("待付款 取消订单 立即支付", listRow(order(50101, 1, "", 2)));
        assertEquals("待发货 退款 -", listRow(order(50102, 1, "", 2)));
        assertEquals("已发货 查看物流 确认收货", listRow(order(50104, 1, "", 2)));
        assertEquals("已完成 - 再次购买", listRow(order(50105, 1, "", 1)));
        assertEquals("已完成 退款 换货", listRow(order(50105, 1, "", 2, 3)));
        assertEquals("已完成/使用中 归还 -", listRow(order(50105, 2, "2", 2)));
        assertEquals("已完成/归还中 查看物流 -", listRow(order(50105, 2, "3", 2)));
        assertEquals("已完成/已归还 删除 -", listRow(order(50105, 2, "4", 2)));
    }

    /** Each status shows its state and buttons on the order's detail. */
    @Test
    public void eachStatusShowsItsButtonsInTheDetail() throws Exception {
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra(OrderDetailActivity.KEY_ORDER_ID, "0"));
        String[][] cases = {
                {order(50100, 1, "", 2), "订单状态:  已取消 删除 -"},
                {order(50101, 1, "", 2), "订单状态:  待付款 取消订单 立即支付"},
                {order(50102, 1, "", 2), "订单状态:  待发货 退款 -"},
                {order(50104, 1, "", 2), "订单状态:  已发货 查看物流 确认收货"},
                {order(50105, 1, "", 1), "订单状态:  已完成 - 再次购买"},
                {order(50105, 1, "", 2, 3), "订单状态:  已完成 退货 换货"},
                {order(50105, 2, "2", 2), "订单状态:  已完成 换货 归还"},
                {order(50105, 2, "3", 2), "订单状态:  已完成 查看物流 -"},
                {order(50105, 2, "4", 2), "订单状态:  已完成 删除 -"}};
        for (String[] c : cases) {
            detail.setOrderDetail(new Gson().fromJson(c[0], OrderDetailBean.class));
            assertEquals(c[1], buttons(text(detail.findViewById(R.id.tv_order_status)), detail.findViewById(R.id.tv_left),
                    detail.findViewById(R.id.tv_right), detail.findViewById(R.id.ll_left), detail.findViewById(R.id.ll_right)));
        }
    }

    /** Adds an address on the address screen, its default switch left on or turned off. */
    private static void addAddress(Activity list, String name, boolean switchedOff) throws Exception {
        tap(list.findViewById(R.id.tv_add));
        Activity add = follow(list);
        type(add.findViewById(R.id.et_name), name);
        type(add.findViewById(R.id.et_mobile), "13900004120");
        type(add.findViewById(R.id.et_address), "文三路1号");
        tap(add.findViewById(R.id.tv_address));
        type(dialogText("省"), "浙江省");
        type(dialogText("市"), "杭州市");
        type(dialogText("区/县"), "西湖区");
        tap(dialogText("确定"));
        if (switchedOff) {
            tap(add.findViewById(R.id.iv_default));
        }
        click(add.findViewById(R.id.title_right));
        returnTo(list, add);
    }

    /** The name and default mark of the address list's rows, and the server's default address. */
    private static String addresses(Activity list) {
        RecyclerView rows = list.findViewById(R.id.data_recycler);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = row(rows, i);
            shown.append(text(row.findViewById(R.id.tv_name)))
                    .append(row.findViewById(R.id.tv_default).getVisibility() == View.VISIBLE ? "(默认) " : " ");
        }
        return shown + api().getDefaultAddress(UserInfoUtils.getToken(), "", "0").blockingFirst().getResult().getConsignee();
    }

    /** The address default rule: a new address is the default unless switched off; switched on when edited, it takes the mark over. */
    @Test
    public void aNewAddressIsTheDefaultUnlessSwitchedOff() throws Exception {
        logIn("13900004121");
        Activity list = open(AddressActivity.class, new Intent().putExtra("type", 1));
        addAddress(list, "张三", false);
        addAddress(list, "李四", true);
        assertEquals("张三(默认) 李四 张三", addresses(list));
        tap(row(list.findViewById(R.id.data_recycler), 1).findViewById(R.id.tv_edit));
        Activity edit = follow(list);
        tap(edit.findViewById(R.id.iv_default));
        click(edit.findViewById(R.id.title_right));
        assertEquals("修改成功", toast());
        returnTo(list, edit);
        assertEquals("李四(默认) 张三 李四", addresses(list));
    }

    /** The freight: consumables alone pay it; a service card added to them waives it. */
    @Test
    public void consumablesAlonePayTheFreight() throws Exception {
        Activity consume = open(ConsumeActivity.class, new Intent());
        tap(consume.findViewById(R.id.tv_buy));
        View sheet = dialogWith(R.id.tv_buy_count);
        tap(sheet.findViewById(R.id.iv_plus));
        tap(sheet.findViewById(R.id.tv_buy));
        Activity order = follow(consume);
        assertEquals("x2", text(order.findViewById(R.id.tv_product_count)));
        assertEquals("10.00", text(order.findViewById(R.id.tv_fee)));
        assertEquals("88.00", text(order.findViewById(R.id.tv_total_money)));
        tap(order.findViewById(R.id.iv_add_4));
        assertEquals("0.00", text(order.findViewById(R.id.tv_fee)));
        assertEquals("127.00", text(order.findViewById(R.id.tv_total_money)));
    }
}
