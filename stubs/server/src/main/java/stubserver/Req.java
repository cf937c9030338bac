// Stands in for the maker's backend request binding: the @Path, @Query/@QueryMap, @Body (JSON)
// and @Part values that NetApi's methods send, read by name.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/** One parsed request as the handlers see it. */
final class Req {

    final Map<String, String> pathParams;
    final Map<String, String> query;
    final Map<String, Object> body;
    final List<Multipart.Part> parts;
    /** The request's token as sent, or null. */
    String token;
    /** The account of the request's token, or null. */
    Store.Account account;
    /** A success message to answer instead of "success". */
    String message;

    @SuppressWarnings("unchecked")
    Req(Map<String, String> pathParams, Map<String, String> query, String contentType, byte[] body) {
        this.pathParams = pathParams;
        this.query = query;
        this.parts = Multipart.parse(contentType, body);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        Map<String, Object> json = null;
        if (parts.isEmpty() && text.startsWith("{")) {
            json = Store.GSON.fromJson(text, Map.class);
        }
        this.body = json != null ? json : Map.of();
    }

    /** A value by name from the path, then the query, then the JSON body; null when absent or blank. */
    String str(String name) {
        Object value = pathParams.get(name);
        if (value == null) {
            value = query.get(name);
        }
        if (value == null) {
            value = body.get(name);
        }
        String text = value == null ? null : Store.text(value).trim();
        return text == null || text.isEmpty() ? null : text;
    }

    /** A required value; refused with msg when absent. */
    String need(String name, String msg) throws ApiError {
        String value = str(name);
        if (value == null) {
            throw ApiError.bad(msg);
        }
        return value;
    }

    long num(String name, long fallback) throws ApiError {
        String value = str(name);
        if (value == null) {
            return fallback;
        }
        try {
            return (long) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw ApiError.bad("参数格式错误: " + name);
        }
    }

    Object raw(String name) {
        return body.get(name);
    }

    /** The account; the route table already refused requests without one where one is needed. */
    Store.Account user() throws ApiError {
        if (account == null) {
            throw new ApiError(401, "登录已失效，请重新登录");
        }
        return account;
    }

    /** One page of items by pageNum (from 1) and pageSize (default 10); all items when neither is sent. */
    StubServer.Page page(List<?> items) throws ApiError {
        if (str("pageNum") == null && str("pageSize") == null) {
            return new StubServer.Page(List.copyOf(items), items.size());
        }
        long pageNum = Math.max(1, num("pageNum", 1));
        long pageSize = num("pageSize", 10);
        if (pageSize <= 0) {
            pageSize = 10;
        }
        int from = (int) Math.min(items.size(), (pageNum - 1) * pageSize);
        int to = (int) Math.min(items.size(), from + pageSize);
        return new StubServer.Page(List.copyOf(items.subList(from, to)), items.size());
    }
}
