/*
 * Robolectric tests cover the older shop: adding and picking addresses, buying and renting the
 * monitor, and handling an unpaid order. The helpers send the same requests the screens send:
 * address adds an address, order creates an unpaid order and answers its id, and orders lists the
 * first page of orders that are not in after sale. Each test logs in first, because the helpers
 * read the token through UserInfoUtils. The tests then check screens against orders(). Status
 * 50101 is the unpaid state shown as 待付款, and 50100 the cancelled state shown as 已取消. Refund and
 * return requests for an unpaid order are refused by the server.
 */
package com.dallafen.drmtx.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dallafen.drmtx.AppTest;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.ui.address.bean.AddressBean;
import com.dallafen.drmtx.ui.address.view.AddressActivity;
import com.dallafen.drmtx.ui.order.bean.OrderListBean;
import com.dallafen.drmtx.ui.order.detail.view.OrderDetailActivity;
import com.dallafen.drmtx.ui.order.list.view.OrderListActivity;
import com.dallafen.drmtx.ui.order.refund.view.RefundActivity;
import com.dallafen.drmtx.ui.order.refund.view.RefundListActivity;
import com.dallafen.drmtx.ui.order.returnback.view.ReturnBackActivity;
import com.dallafen.drmtx.ui.product.device.view.DeviceActivity;
import com.dallafen.drmtx.utils.UserInfoUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The older shop: addresses, buying and renting, orders and what after sale an unpaid order allows. */
public class OrderJobsTest extends AppTest {

    /** An address for the account, as the address screen sends it. */
    private static void address(String mobile) {
        // The server answers code "0" on success, and the address is sent with isDefault "0".
        assertEquals("0", api().addAddress(Map.of("consignee", "张三", "phone", mobile, "region", "浙江省杭州市西湖区",
                "address", "文三路1号", "isDefault", "0", "isDelete", "0")).blockingFirst().getCode());
    }

    /** The account's orders that are not in after sale, as the order list asks for them. */
    private static List<OrderListBean> orders() {
        // Only the first page of at most 10 orders is read, and afterSale "0" leaves out orders in
        // after sale.
        return api().getOrderList(Map.of("afterSale", "0", "page", "1", "pageSize", "10")).blockingFirst().getData().getList();
    }

    /** An unpaid order of a count of the product, as the order screen sends it; answers its id. */
    private static String order(String mobile, int product, int count) {
        // A one-item JSON goods array with the recipient's name, address and mobile; for product 3
        // and count 2 it reads productId 3 and goodNum 2.
        String goods = "[{\"productId\":" + product + ",\"goodNum\":" + count + ",\"userName\":\"张三\",\"userAdd\":\"杭州\",\"userMobile\":\""
                + mobile + "\",\"busnessCode\":\"0\"}]";
        // The first element of the result list is taken as the new order's id and turned into a
        // string.
        return String.valueOf(api().createOrder(UserInfoUtils.getToken(), "", goods).blockingFirst().getResult().get(0));
    }

    /** The first row of an order list tab (0 all, 1 unpaid). */
    private static View orderRow(Activity list, int tab) throws InterruptedException {
        ViewPager pager = list.findViewById(R.id.viewpager);
        // The pager is moved to the tab, and settle lets its page load before the page is read.
        pager.setCurrentItem(tab);
        settle(25);
        // Relies on the adapter's getItem answering the fragment already shown for that tab, whose
        // view holds data_list.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        // The first visible row; an empty list gives null here.
        return ((RecyclerView) page.getView().findViewById(R.id.data_list)).getChildAt(0);
    }

    /** Buys the monitor with a set of consumables after agreeing; the orders are made and stay unpaid. */
    @Test
    public void buysTheMonitorWithConsumables() throws Exception {
        String mobile = "13900004061";
        logIn(mobile);
        address(mobile);
        Activity device = open(DeviceActivity.class, new Intent());
        assertEquals("599.00", text(device.findViewById(R.id.tv_product_price)));
        // Earlier intents are cleared so that the null check below sees only what the declined tap
        // started.
        Shadows.shadowOf(device).clearNextStartedActivities();
        tap(device.findViewById(R.id.tv_buy));
        tap(dialogText("不同意"));
        // Declining the agreement starts no screen.
        assertNull(Shadows.shadowOf(device).getNextStartedActivity());
        // The main looper is run for one second before the second tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(device.findViewById(R.id.tv_buy));
        tap(dialogText("同意"));
        Activity order = follow(device);
        // The address added by the helper is shown as the recipient.
        assertEquals("收件人:  张三", text(order.findViewById(R.id.tv_user_name)));
        tap(order.findViewById(R.id.iv_add_1));
        // Adding one set of consumables raises the total from 599.00 to 638.00, that is 599 + 39.
        assertEquals("638.00", text(order.findViewById(R.id.tv_total_money)));
        click(order.findViewById(R.id.tv_submit));
        settle(10); // the pay SDK answers on its own thread
        Intent next = Shadows.shadowOf(order).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
        // The index extra 1 opens the order list on its unpaid tab.
        assertEquals(1, next.getIntExtra("index", 0));
        List<OrderListBean> made = orders();
        // One purchase makes two orders, both still unpaid, and their actual pay sums to 638.
        assertEquals(2, made.size());
        for (OrderListBean bean : made) {
            assertEquals(50101, bean.getOrderStatus());
        }
        // The amounts are doubles, so they are compared within 0.001.
        assertEquals(638.0, made.get(0).getActualPay() + made.get(1).getActualPay(), 0.001);
    }

    /** Adds an address (after leaving the name out), which becomes the default, and picks it for the order. */
    @Test
    public void addsAndPicksAnAddress() throws Exception {
        String mobile = "13900004071";
        logIn(mobile);
        // With type 1 the address list works as a picker: tapping a row returns that address as
        // the result.
        Activity list = open(AddressActivity.class, new Intent().putExtra("type", 1));
        tap(list.findViewById(R.id.tv_add));
        Activity add = follow(list);
        type(add.findViewById(R.id.et_mobile), mobile);
        type(add.findViewById(R.id.et_address), "文三路1号");
        tap(add.findViewById(R.id.tv_address));
        // The region dialog's fields are found by their texts 省, 市 and 区/县.
        type(dialogText("省"), "浙江省");
        type(dialogText("市"), "杭州市");
        type(dialogText("区/县"), "西湖区");
        tap(dialogText("确定"));
        tap(add.findViewById(R.id.title_right));
        // Saving without a name is refused with this toast, and the form stays open.
        assertEquals("姓名不能为空", toast());
        type(add.findViewById(R.id.et_name), "张三");
        click(add.findViewById(R.id.title_right));
        assertEquals("添加成功", toast());
        // The list is brought back to the front once the add screen is done.
        returnTo(list, add);
        View row = ((RecyclerView) list.findViewById(R.id.data_recycler)).getChildAt(0);
        assertEquals("浙江省杭州市西湖区文三路1号", text(row.findViewById(R.id.tv_address)));
        // The first address of the account is marked as the default.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_default).getVisibility());
        // The server agrees that this address is the default.
        assertEquals("张三", api().getDefaultAddress(UserInfoUtils.getToken(), UserInfoUtils.getUid(list), "0")
                .blockingFirst().getResult().getConsignee());
        tap(row);
        Intent picked = Shadows.shadowOf(list).getResultIntent();
        // The picked address comes back as a serialized AddressBean under addressBean, and the
        // list finishes.
        assertEquals("文三路1号", ((AddressBean) picked.getSerializableExtra("addressBean")).getAddress());
        assertTrue(list.isFinishing());
    }

    /** An unpaid order in the list, its goods at their unit price: paying stops unpaid, it is cancelled (declined once), then deleted from its detail. */
    @Test
    public void cancelsAndDeletesAnUnpaidOrder() throws Exception {
        String mobile = "13900004081";
        logIn(mobile);
        // Two of product 3 are ordered, so the list shows the unit price 39.00 and the detail the
        // total 78.00.
        String id = order(mobile, 3, 2);
        // The list opens on the unpaid tab (index 1).
        Activity list = open(OrderListActivity.class, new Intent().putExtra("index", 1));
        View row = orderRow(list, 1);
        View goods = ((RecyclerView) row.findViewById(R.id.product_list)).getChildAt(0);
        assertEquals("39.00", text(goods.findViewById(R.id.tv_product_price)));
        assertEquals("待付款", text(row.findViewById(R.id.tv_order_state)));
        assertEquals("取消订单", text(row.findViewById(R.id.tv_left)));
        click(row.findViewById(R.id.tv_right));
        settle(10); // the pay SDK answers on its own thread
        // Paying is cancelled, and the order stays unpaid.
        assertEquals("支付取消", toast());
        tap(row.findViewById(R.id.tv_left));
        tap(dialogText("取消"));
        // Declining the cancel dialog leaves the order unpaid (50101).
        assertEquals(50101, orders().get(0).getOrderStatus());
        tap(row.findViewById(R.id.tv_left));
        click(dialogText("确定"));
        assertEquals("操作成功", toast());
        // Confirming cancels it on the server (50100).
        assertEquals(50100, orders().get(0).getOrderStatus());
        // The cancelled order has left the unpaid tab, so it is opened from the all tab (index 0).
        tap(orderRow(list, 0));
        Activity detail = follow(list);
        assertEquals(id, detail.getIntent().getStringExtra(OrderDetailActivity.KEY_ORDER_ID));
        assertEquals("订单状态:  已取消", text(detail.findViewById(R.id.tv_order_status)));
        assertEquals("78.00", text(detail.findViewById(R.id.tv_consume_price)));
        goods = ((RecyclerView) detail.findViewById(R.id.product_list)).getChildAt(0);
        assertEquals("39.00", text(goods.findViewById(R.id.tv_product_price)));
        // A cancelled order's detail hides the right button, and its left button reads 删除.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_right).getVisibility());
        assertEquals("删除", text(detail.findViewById(R.id.tv_left)));
        tap(detail.findViewById(R.id.tv_left));
        click(dialogText("确定"));
        assertTrue(detail.isFinishing());
        // Deleting from the detail finishes that screen and removes the order from the server's
        // list.
        assertEquals(0, orders().size());
    }

    /**
     * The refund form checks reason, amount and proof, uploads the photo, and the server refuses after sale for
     * the unpaid order, which stays out of the after-sale list.
     */
    @Test
    public void refundStopsAtAnUnpaidOrder() throws Exception {
        String mobile = "13900004091";
        logIn(mobile);
        // One of product 2 is ordered, and its price 599.0 is passed to the refund form.
        String id = order(mobile, 2, 1);
        Activity refund = open(RefundActivity.class, new Intent().putExtra("orderId", id)
                .putExtra("orderNumber", orders().get(0).getOrderNumber()).putExtra("price", "599.0").putExtra("type", 0));
        tap(refund.findViewById(R.id.tv_confirm));
        // The form is refused first for having no reason.
        assertEquals("请选择申请原因", toast());
        tap(refund.findViewById(R.id.choice_layout));
        tap(dialogText("确定"));
        // Confirming the reason dialog straight away picks 胎心仪无法使用.
        assertEquals("胎心仪无法使用", text(refund.findViewById(R.id.tv_choice)));
        type(refund.findViewById(R.id.et_refund_money), "600");
        tap(refund.findViewById(R.id.tv_confirm));
        // An amount above the order's 599 is refused: 600 > 599.
        assertEquals("退款金额不能超过订单金额", toast());
        type(refund.findViewById(R.id.et_refund_money), "599");
        // The first item of the proof grid starts the photo picker.
        tap(((RecyclerView) refund.findViewById(R.id.m_recycler)).getChildAt(0));
        File photo = new File(refund.getCacheDir(), "proof.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // The picker's answer is a file URI for the proof photo.
        Shadows.shadowOf(refund).receiveResult(Shadows.shadowOf(refund).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Leaves time for the photo upload to finish before submitting.
        settle(10);
        type(refund.findViewById(R.id.et_refund_reason), "无法开机");
        click(refund.findViewById(R.id.tv_confirm));
        // The form passes its checks, but the server refuses after sale for an unpaid order.
        assertEquals("当前订单不能申请售后", toast());
        // After the refusal the order is still outside after sale and unpaid.
        assertEquals(0, orders().get(0).getAfterSale());
        assertEquals(50101, orders().get(0).getOrderStatus());
        Activity afterSales = open(RefundListActivity.class, new Intent());
        // The after-sale list stays empty.
        assertEquals(0, ((RecyclerView) afterSales.findViewById(R.id.order_list)).getAdapter().getItemCount());
    }

    /**
     * Rents the monitor (the order stays unpaid); the return checks the waybill against the carrier, and the
     * server refuses returning an unpaid rental.
     */
    @Test
    public void returnStopsAtAnUnpaidRental() throws Exception {
        String mobile = "13900004101";
        logIn(mobile);
        address(mobile);
        Activity device = open(DeviceActivity.class, new Intent());
        tap(device.findViewById(R.id.tv_rent));
        tap(dialogText("同意"));
        Activity rent = follow(device);
        // The rental's total is 1000.00.
        assertEquals("1000.00", text(rent.findViewById(R.id.tv_total_money)));
        click(rent.findViewById(R.id.tv_submit));
        settle(10); // the pay SDK answers on its own thread
        assertEquals(OrderListActivity.class.getName(), Shadows.shadowOf(rent).getNextStartedActivity().getComponent().getClassName());
        OrderListBean order = orders().get(0);
        // Purchase pattern 2 marks the order as a rental.
        assertEquals(2, order.getPurchasePattern());
        assertEquals(50101, order.getOrderStatus());
        // The custody order id is passed as a string.
        Activity back = open(ReturnBackActivity.class, new Intent().putExtra("orderId", "" + order.getCustodyOrderId())
                .putExtra("orderNumber", order.getOrderNumber()));
        type(back.findViewById(R.id.et_device_number), "Dem-A1001");
        tap(back.findViewById(R.id.tv_transport_company));
        tap(dialogText("确定"));
        // Confirming the carrier dialog straight away picks 顺丰速运.
        assertEquals("顺丰速运", text(back.findViewById(R.id.tv_transport_company)));
        type(back.findViewById(R.id.et_transport_number), "773012345678");
        click(back.findViewById(R.id.tv_return_back));
        // A numeric waybill is refused as not matching that carrier before anything is sent.
        assertEquals("物流公司与运单号不匹配", toast());
        type(back.findViewById(R.id.et_transport_number), "SF123456789012");
        // A waybill starting with SF passes the carrier check.
        click(back.findViewById(R.id.tv_return_back));
        // The server then refuses the return, because the rental is unpaid.
        assertEquals("当前订单不能归还设备", toast());
        // The rental's return state stays "2".
        assertEquals("2", orders().get(0).getReturnSituation());
    }
}
