// Stands in for the maker's backend shop of the older app version: delivery addresses, products and
// service-card kinds (data file key "shop"), orders and their after-sale flow, express carriers and
// waybills. Calls that the older screens read through NoDataModel / BaseListModel2 are answered in
// that envelope ({code "0", msg, data}); the others in the usual one.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.num;
import static stubserver.Store.obj;
import static stubserver.Store.same;
import static stubserver.Store.text;

final class OrderApi {

    static final int CANCELLED = 50100, UNPAID = 50101, PAID = 50102, DELETE = 50103, SHIPPED = 50104,
            DONE = 50105, REFUND_APPLIED = 50106, SEND_BACK = 50107, SENT_BACK = 50108;
    /** isDefault as the app encodes it: 0 the default address, 1 another (AddAddressActivity, AddressAdapter). */
    private static final int DEFAULT = 0, NOT_DEFAULT = 1;
    /** The product that is the service card (CardPresenter, CreateOrderActivity and OrderDetailActivity read id 1). */
    private static final long CARD_PRODUCT = 1;
    private static final DateTimeFormatter NUMBER = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private final Store store;
    private final Map<Long, List<Map<String, Object>>> addresses = new HashMap<>();
    private final Map<Long, List<Map<String, Object>>> orders = new HashMap<>();

    OrderApi(Store store) {
        this.store = store;
    }

    // ---- addresses ----

    /** POST address/add: a new address; a default one makes the others not default. */
    Object addAddress(Req req) throws ApiError {
        Map<String, Object> address = obj("id", store.nextId(), "isDefault", NOT_DEFAULT);
        fill(address, req);
        List<Map<String, Object>> list = addresses(req);
        list.add(address);
        makeDefault(list, address, req);
        return old(null);
    }

    /** POST address/update: edits an address, or removes it when isDelete is 1. */
    Object updateAddress(Req req) throws ApiError {
        List<Map<String, Object>> list = addresses(req);
        Map<String, Object> address = byId(list, "id", req.need("id", "地址不存在"), "地址不存在");
        if (req.num("isDelete", 0) == 1) {
            list.remove(address);
            return old(null);
        }
        fill(address, req);
        makeDefault(list, address, req);
        return old(null);
    }

    /** GET address/list: the default address first, paged by page and pageSize. */
    Object addressList(Req req) throws ApiError {
        List<Map<String, Object>> list = new ArrayList<>(addresses(req));
        list.sort((a, b) -> Long.compare(num(a.get("isDefault")), num(b.get("isDefault"))));
        return oldPage(req, list);
    }

    /** GET address/default: the default address, or none. */
    Object defaultAddress(Req req) throws ApiError {
        return addresses(req).stream().filter(a -> num(a.get("isDefault")) == DEFAULT).findFirst().orElse(null);
    }

    private void fill(Map<String, Object> address, Req req) throws ApiError {
        for (String field : new String[]{"consignee", "phone", "region", "address"}) {
            String value = req.str(field);
            if (value == null && !address.containsKey(field)) {
                throw ApiError.bad("请填写完整的收货信息");
            }
            if (value != null) {
                address.put(field, value);
            }
        }
    }

    private static void makeDefault(List<Map<String, Object>> list, Map<String, Object> address, Req req) throws ApiError {
        if (req.num("isDefault", num(address.get("isDefault"))) == DEFAULT || list.size() == 1) {
            list.forEach(a -> a.put("isDefault", NOT_DEFAULT));
            address.put("isDefault", DEFAULT);
        } else {
            address.put("isDefault", NOT_DEFAULT);
        }
    }

    // ---- products ----

    Object products(Req req) {
        return new StubServer.Page(shop("products"), shop("products").size());
    }

    /** GET shop/cards: the card kinds, priced as the screens price them: the card product's price per day times days. */
    Object cardKinds(Req req) throws ApiError {
        List<Map<String, Object>> kinds = shop("cardKinds");
        double perDay = ((Number) byId(shop("products"), "productId", CARD_PRODUCT, "商品不存在").get("price")).doubleValue();
        kinds.forEach(kind -> kind.put("price", perDay * num(kind.get("days"))));
        return new StubServer.Page(kinds, kinds.size());
    }

    Object freight(Req req) {
        return obj("moneys", text(store.section("shop").get("freight")));
    }

    /** GET mycards: the service cards of the user's paid card orders. */
    Object myCards(Req req) throws ApiError {
        List<Map<String, Object>> cards = new ArrayList<>();
        for (Map<String, Object> order : orders(req)) {
            long status = num(order.get("orderStatus"));
            if (status != PAID && status != SHIPPED && status != DONE || text(order.get("cardId")) == null) {
                continue;
            }
            for (String cardId : text(order.get("cardId")).split(";")) {
                cards.add(obj("id", cards.size() + 1, "card_id", cardId, "card_type", order.get("cardType"),
                        "is_expired", 0, "create_time", order.get("orderPayTime"), "card", cardId));
            }
        }
        return obj("total", cards.size(), "data", cards);
    }

    // ---- orders ----

    /** POST order/create: one unpaid order per line of goods; answers their ids. */
    @SuppressWarnings("unchecked")
    Object createOrder(Req req) throws ApiError {
        List<Map<String, Object>> lines;
        try {
            lines = Store.GSON.fromJson(req.need("goods", "订单商品不能为空"), List.class);
        } catch (RuntimeException e) {
            throw ApiError.bad("订单商品格式错误");
        }
        if (lines == null || lines.isEmpty()) {
            throw ApiError.bad("订单商品不能为空");
        }
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> line : lines) {
            Map<String, Object> order = order(req, line, 1);
            ids.add(order.get("custodyOrderId"));
        }
        return new StubServer.Page(ids, ids.size());
    }

    /** POST order/rent: one unpaid rental order of the device. */
    Object rentOrder(Req req) throws ApiError {
        return order(req, new HashMap<>(req.body), 2);
    }

    private Map<String, Object> order(Req req, Map<String, Object> line, int pattern) throws ApiError {
        Map<String, Object> product = byId(shop("products"), "productId", line.get("productId"), "商品不存在");
        long count = num(line.get("goodNum"));
        if (count <= 0) {
            throw ApiError.bad("商品数量错误");
        }
        boolean card = "1".equals(text(line.get("busnessCode"))); // busnessCode "1": a service card, which ships nothing
        for (String field : new String[]{"userName", "userAdd", "userMobile"}) {
            if (!card && (text(line.get(field)) == null || text(line.get(field)).isBlank())) {
                throw ApiError.bad("请选择收货地址");
            }
        }
        double price = ((Number) product.get("price")).doubleValue();
        String cardType = text(line.get("cardType"));
        if (num(product.get("productId")) == CARD_PRODUCT) {
            // cardType 0, 1, 2 are the 7-, 15- and 30-day cards: card kinds 1, 2, 3; the product's price is per day
            Map<String, Object> kind = byId(shop("cardKinds"), "type", num(cardType) + 1, "服务卡不存在");
            price = price * num(kind.get("days"));
        }
        double freight = line.get("freight") == null ? 0 : Double.parseDouble(text(line.get("freight")));
        // a rented monitor costs its deposit (CreateOrderActivity shows 1000.00)
        double total = pattern == 2 ? Double.parseDouble(text(store.section("shop").get("deposit"))) : price * count + freight;
        long id = store.nextId();
        Map<String, Object> order = obj("custodyOrderId", id, "userId", req.user().id,
                "orderNumber", LocalDateTime.now().format(NUMBER) + id, "userName", line.get("userName"),
                "userMobile", line.get("userMobile"), "userAdd", line.get("userAdd"), "note", line.get("note"),
                "photo", line.get("photo"), "goodNum", count, "orderPrice", total, "actualPay", total,
                "freight", text(freight), "orderStatus", UNPAID, "isDelete", 0, "afterSale", 0,
                "purchasePattern", pattern, "cardType", cardType, "orderTime", Store.now(),
                // a goods line's price is the line's total: the order screens divide it by the count
                "productOrderGoods", List.of(obj("productId", product.get("productId"), "name", product.get("name"),
                        "model", product.get("model"), "pricture", product.get("pricture"), "price", price * count,
                        "count", count, "cardType", num(cardType))),
                "logisticsList", new ArrayList<>());
        if (pattern == 2) {
            // returnSituation "2": the device may be returned or exchanged (OrderDetailActivity)
            order.put("reimbursedDay", line.get("reimbursedDay"));
            order.put("deposit", String.format("%.2f", total));
            order.put("returnSituation", "2");
        }
        orders(req).add(0, order);
        return order;
    }

    /** GET order/list: by orderStatus (blank for all) and afterSale, deleted ones left out, paged. */
    Object orderList(Req req) throws ApiError {
        String status = req.str("orderStatus");
        long afterSale = req.num("afterSale", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> order : orders(req)) {
            if (num(order.get("isDelete")) == 0 && num(order.get("afterSale")) == afterSale
                    && (status == null || same(order.get("orderStatus"), status))) {
                list.add(order);
            }
        }
        return oldPage(req, list);
    }

    Object orderDetail(Req req) throws ApiError {
        return order(req, req.need("orderId", "订单不存在"));
    }

    /**
     * POST order/status: what the buyer may do: cancel an unpaid order, confirm receipt of a
     * shipped one, delete a closed or completed one.
     */
    Object updateStatus(Req req) throws ApiError {
        Map<String, Object> order = order(req, req.need("custodyOrderId", "订单不存在"));
        long from = num(order.get("orderStatus"));
        long to = req.num("orderStatus", 0);
        if (to == CANCELLED && from == UNPAID) {
            order.put("orderStatus", CANCELLED);
            order.put("orderCancelTime", Store.now());
        } else if (to == DONE && from == SHIPPED) {
            order.put("orderStatus", DONE);
            order.put("orderOkTime", Store.now());
        } else if (to == DELETE && (from == CANCELLED || from == DONE || num(order.get("afterSale")) == 1 && from != REFUND_APPLIED)) {
            order.put("isDelete", 1);
        } else {
            throw ApiError.failed("当前订单状态不能进行此操作");
        }
        return old(null);
    }

    /** GET order/pay: the Alipay order string of unpaid orders, with their total. */
    Object payForCheck(Req req) throws ApiError {
        double total = 0;
        List<String> numbers = new ArrayList<>();
        for (String id : req.need("orderIds", "订单不存在").split(",")) {
            Map<String, Object> order = order(req, id.trim());
            if (num(order.get("orderStatus")) != UNPAID) {
                throw ApiError.failed("订单" + order.get("orderNumber") + "不是待付款状态");
            }
            total += ((Number) order.get("actualPay")).doubleValue();
            numbers.add(text(order.get("orderNumber")));
        }
        String biz = Store.GSON.toJson(obj("out_trade_no", String.join(",", numbers),
                "total_amount", String.format("%.2f", total), "subject", "远程胎心监护订单"));
        return "method=alipay.trade.app.pay&charset=utf-8&biz_content="
                + java.net.URLEncoder.encode(biz, StandardCharsets.UTF_8);
    }

    /** GET order/agreement: the agreement signed for the order, or none while unsigned. */
    Object agreement(Req req) throws ApiError {
        Map<String, Object> order = order(req, req.need("orderId", "订单不存在"));
        Object image = order.get("signImage");
        return image == null ? null : obj("orderId", order.get("custodyOrderId"), "signImage", image);
    }

    /** Records the signature of an order's agreement (for the agreement screen's save call). */
    void sign(Store.Account account, String orderId, String signImage) {
        for (Map<String, Object> order : orders.getOrDefault(account.id, List.of())) {
            if (same(order.get("custodyOrderId"), orderId)) {
                order.put("signImage", signImage);
            }
        }
    }

    // ---- after sale ----

    /** POST refund/apply: a paid, shipped or completed order goes to after sale. */
    Object refund(Req req) throws ApiError {
        Map<String, Object> order = order(req, req.need("orderId", "订单不存在"));
        long status = num(order.get("orderStatus"));
        if (num(order.get("afterSale")) == 1 || status != PAID && status != SHIPPED && status != DONE) {
            throw ApiError.failed("当前订单不能申请售后");
        }
        order.put("statusBeforeRefund", status);
        apply(req, order);
        return old(null);
    }

    /** POST refund/again: a new request for an order whose earlier one (applyId) was closed. */
    Object refundAgain(Req req) throws ApiError {
        Map<String, Object> order = order(req, req.need("orderId", "订单不存在"));
        @SuppressWarnings("unchecked")
        Map<String, Object> before = (Map<String, Object>) order.get("applyAfterSale");
        if (before == null || !same(before.get("applyId"), req.need("applyId", "售后申请不存在"))
                || num(order.get("orderStatus")) == REFUND_APPLIED) {
            throw ApiError.failed("当前订单不能再次申请售后");
        }
        apply(req, order);
        return old(null);
    }

    private void apply(Req req, Map<String, Object> order) throws ApiError {
        long way = req.num("afterSaleWay", 0);
        String price = req.str("refundPrice");
        if (way == 0 && (price == null || Double.parseDouble(price) <= 0
                || Double.parseDouble(price) > ((Number) order.get("actualPay")).doubleValue())) {
            throw ApiError.bad("退款金额错误");
        }
        order.put("applyAfterSale", obj("applyId", store.nextId(), "orderId", order.get("custodyOrderId"),
                "userId", req.user().id, "refundPrice", price, "count", req.num("count", 0), "afterSaleWay", way,
                "note", req.str("note"), "img", req.str("img"), "inputMan", req.str("inputMan"),
                "inputDate", Store.now(), "reason", req.str("reason"), "goods", req.str("jsongoods")));
        order.put("afterSale", 1);
        order.put("afterSaleWay", way);
        order.put("afterSaleTime", Store.now());
        order.put("orderStatus", REFUND_APPLIED);
    }

    /** POST refund/cancel: withdraws a request not yet settled; the order goes back to its status. */
    Object cancelRefund(Req req) throws ApiError {
        Map<String, Object> order = order(req, req.need("orderId", "订单不存在"));
        long status = num(order.get("orderStatus"));
        if (status != REFUND_APPLIED && status != SEND_BACK) {
            throw ApiError.failed("当前售后不能取消");
        }
        order.put("orderStatus", order.get("statusBeforeRefund"));
        order.put("afterSale", 0);
        return old(null);
    }

    /** POST refund/send: the buyer's waybill for goods sent back. */
    Object sendExpress(Req req) throws ApiError {
        Map<String, Object> order = order(req, req.need("orderId", "订单不存在"));
        if (num(order.get("orderStatus")) != SEND_BACK) {
            throw ApiError.failed("当前售后不需要寄回商品");
        }
        logistics(req, order, req.str("belongTo") != null ? req.str("belongTo") : "1");
        order.put("orderStatus", SENT_BACK);
        return old(null);
    }

    /** POST order/return: the waybill of a rented device sent back. */
    Object returnBack(Req req) throws ApiError {
        Map<String, Object> order = order(req, req.need("orderId", "订单不存在"));
        long status = num(order.get("orderStatus"));
        if (num(order.get("purchasePattern")) != 2 || status != SHIPPED && status != DONE) {
            throw ApiError.failed("当前订单不能归还设备");
        }
        // returnSituation "3" with the waybill under belongTo "3": the return is on its way (OrderDetailActivity)
        logistics(req, order, "3");
        order.put("returnSituation", "3");
        return old(null);
    }

    @SuppressWarnings("unchecked")
    private void logistics(Req req, Map<String, Object> order, String belongTo) throws ApiError {
        String code = req.need("campanyCode", "请选择物流公司");
        byId(shop("expressCompanies"), "expressCode", code, "物流公司不存在");
        String waybill = req.need("waybill", "物流单号不能为空");
        ((List<Object>) order.get("logisticsList")).add(obj("campanyName", req.str("campanyName"),
                "campanyCode", code, "waybill", waybill, "belongTo", belongTo, "sendTime", Store.now()));
        order.put("waybill", waybill);
        order.put("campanyCode", code);
        order.put("campanyName", req.str("campanyName"));
    }

    // ---- express ----

    Object companies(Req req) {
        List<Map<String, Object>> list = shop("expressCompanies");
        list.forEach(c -> c.remove("pattern"));
        return new StubServer.Page(list, list.size());
    }

    /** GET express/check: the carriers whose waybill format the number has. */
    Object checkExpress(Req req) throws ApiError {
        String waybill = req.need("waybill", "物流单号不能为空").toUpperCase();
        List<Map<String, Object>> shippers = new ArrayList<>();
        for (Map<String, Object> company : shop("expressCompanies")) {
            if (waybill.matches(text(company.get("pattern")))) {
                shippers.add(obj("ShipperCode", company.get("expressCode"), "ShipperName", company.get("expressName")));
            }
        }
        return obj("LogisticCode", waybill, "Success", !shippers.isEmpty(), "Code", shippers.isEmpty() ? "201" : "100",
                "Shippers", shippers);
    }

    /** GET express/trace: the trace of a waybill the user sent, as far as this server knows it. */
    @SuppressWarnings("unchecked")
    Object trace(Req req) throws ApiError {
        String code = req.need("shipperCode", "物流公司不能为空");
        String waybill = req.need("logisticCode", "物流单号不能为空");
        for (Map<String, Object> order : orders(req)) {
            for (Map<String, Object> entry : (List<Map<String, Object>>) order.getOrDefault("logisticsList", List.of())) {
                if (code.equals(entry.get("campanyCode")) && waybill.equals(entry.get("waybill"))) {
                    return obj("LogisticCode", waybill, "ShipperCode", code, "State", "1", "Success", true,
                            "Traces", List.of(obj("AcceptTime", entry.get("sendTime"),
                                    "AcceptStation", entry.get("campanyName") + "已揽收")));
                }
            }
        }
        throw ApiError.failed("暂无物流信息");
    }

    // ---- helpers ----

    private List<Map<String, Object>> addresses(Req req) throws ApiError {
        return addresses.computeIfAbsent(req.user().id, id -> new ArrayList<>());
    }

    private List<Map<String, Object>> orders(Req req) throws ApiError {
        return orders.computeIfAbsent(req.user().id, id -> new ArrayList<>());
    }

    private Map<String, Object> order(Req req, String id) throws ApiError {
        return byId(orders(req), "custodyOrderId", id, "订单不存在");
    }

    private static Map<String, Object> byId(List<Map<String, Object>> list, String field, Object id, String msg) throws ApiError {
        for (Map<String, Object> item : list) {
            if (id != null && same(item.get(field), id instanceof String s && s.matches("-?\\d+") ? Long.parseLong(s) : id)) {
                return item;
            }
        }
        throw ApiError.failed(msg);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> shop(String name) {
        List<Map<String, Object>> copies = new ArrayList<>();
        for (Object item : (List<Object>) store.section("shop").getOrDefault(name, List.of())) {
            copies.add(new LinkedHashMap<>((Map<String, Object>) item));
        }
        return copies;
    }

    /** The older envelope {code "0", msg, data}. */
    private static StubServer.Raw old(Object data) {
        Map<String, Object> envelope = obj("code", "0", "msg", "success", "data", data);
        return new StubServer.Raw(Store.GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /** One page by page (from 1) and pageSize (default 10), in the older envelope's {list, totalCount}. */
    private static StubServer.Raw oldPage(Req req, List<Map<String, Object>> items) throws ApiError {
        long page = Math.max(1, req.num("page", 1));
        long size = req.num("pageSize", 10) <= 0 ? 10 : req.num("pageSize", 10);
        int from = (int) Math.min(items.size(), (page - 1) * size);
        int to = (int) Math.min(items.size(), from + size);
        return old(obj("list", items.subList(from, to), "totalCount", items.size()));
    }
}
