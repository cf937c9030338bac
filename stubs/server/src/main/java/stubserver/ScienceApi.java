// Stands in for the maker's backend of the older app version's science, article and question
// endpoints: the data file's categories, articles, questions and banners in the older shapes
// (ui.home.bean.ArticleBean/QuestionBean/BannerBean, ui.science.bean.ScienceClassBean), and the
// account's collections (the same list as ContentApi's) in the older {code "0", msg, data} envelopes.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Store.contains;
import static stubserver.Store.num;
import static stubserver.Store.obj;
import static stubserver.Store.same;
import static stubserver.Store.text;

final class ScienceApi {

    /** The older app's class of common questions ("names" of its question list). */
    static final String QUESTION_CLASS = "26";
    private static final int INTRODUCTION_LENGTH = 40;

    private final Store store;

    ScienceApi(Store store) {
        this.store = store;
    }

    /** GET science/classes: Query topId; the second-level categories as {data: [{id, names}]}. */
    Object classes(Req req) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> category : store.where("categories",
                category -> req.str("topId") == null || same(category.get("topCategoryId"), req.str("topId")))) {
            found.add(obj("id", text(category.get("id")), "names", category.get("secondaryName")));
        }
        return obj("data", found);
    }

    /** GET science/articles: Query classId, page, limit, keyworld; top articles first, then newest. */
    Object articles(Req req) throws ApiError {
        String search = req.str("keyworld");
        List<Map<String, Object>> found = store.where("articles", article ->
                (req.str("classId") == null || same(article.get("secondaryCategoryId"), req.str("classId")))
                && (contains(article.get("title"), search) || contains(article.get("content"), search)));
        found.sort(Comparator.comparing((Map<String, Object> a) -> !Boolean.TRUE.equals(a.get("isTop")))
                .thenComparing(a -> text(a.get("createTime")), Comparator.reverseOrder()));
        List<Map<String, Object>> older = new ArrayList<>();
        for (Map<String, Object> article : found) {
            older.add(older(article, req.account));
        }
        return page(req, older, "limit");
    }

    /** GET science/questions: Query names (the question class), page, limit, keyworld. */
    Object questions(Req req) throws ApiError {
        String search = req.str("keyworld");
        List<Map<String, Object>> found = new ArrayList<>();
        if (QUESTION_CLASS.equals(req.str("names"))) {
            for (Map<String, Object> question : store.where("questions", question ->
                    contains(question.get("title"), search) || contains(question.get("content"), search))) {
                found.add(obj("id", question.get("id"), "title", question.get("title"),
                        "content", question.get("content"), "inputDate", question.get("createTime")));
            }
        }
        return page(req, found, "limit");
    }

    /** GET science/article: QueryMap id (and userId); isCollection for the token's account. */
    Object article(Req req) throws ApiError {
        return older(article(req.need("id", "文章不存在")), req.account);
    }

    /** GET science/banners: in their sort order; a banner linked to an article opens it (isContent 1). */
    Object banners(Req req) {
        List<Map<String, Object>> banners = store.list("banners");
        banners.sort(Comparator.comparingLong(banner -> num(banner.get("sort"))));
        List<Map<String, Object>> older = new ArrayList<>();
        for (Map<String, Object> banner : banners) {
            boolean toArticle = "Popular".equals(banner.get("linkType"));
            older.add(obj("title", banner.get("bannerName"), "imgUrl", banner.get("image"), "url", banner.get("url"),
                    "isContent", toArticle ? 1 : 0, "custodyArticleId", toArticle ? banner.get("sciencePopularId") : 0));
        }
        return older;
    }

    /** GET science/monitor/bound: "true" when the token's account has registered a hospital stay. */
    Object monitorBound(Req req) {
        return String.valueOf(req.account != null && req.account.registration != null);
    }

    /** POST science/collection/collect: JSON custodyArticleId (and the article's fields, not kept). */
    Object collect(Req req) throws ApiError {
        Store.Account account = req.user();
        long articleId = num(article(req.need("custodyArticleId", "文章不存在")).get("id"));
        if (collection(account, articleId) != null) {
            throw ApiError.bad("已收藏");
        }
        account.collects.add(0, obj("sciencePopularId", articleId, "createTime", Store.now()));
        return envelope(null);
    }

    /** POST science/collection/cancel: Query custodyArticleId. */
    Object cancel(Req req) throws ApiError {
        Map<String, Object> collected = collection(req.user(), num(req.need("custodyArticleId", "文章不存在")));
        if (collected == null) {
            throw ApiError.bad("未收藏该文章");
        }
        req.user().collects.remove(collected);
        return envelope(null);
    }

    /** GET science/collection/collects: QueryMap page, pageSize; newest collection first. */
    Object collections(Req req) throws ApiError {
        Store.Account account = req.user();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> collected : account.collects) {
            Map<String, Object> article = store.find("articles", "id", collected.get("sciencePopularId"));
            if (article != null) {
                found.add(older(article, account));
            }
        }
        return envelope(page(req, found, "pageSize"));
    }

    private Map<String, Object> article(String id) throws ApiError {
        Map<String, Object> article = store.find("articles", "id", id);
        if (article == null) {
            throw ApiError.failed("文章不存在");
        }
        return article;
    }

    /** An article in the older shape (ui.home.bean.ArticleBean). */
    private Map<String, Object> older(Map<String, Object> article, Store.Account account) {
        long id = num(article.get("id"));
        Map<String, Object> category = store.find("categories", "id", article.get("secondaryCategoryId"));
        String text = text(article.get("content")).replaceAll("<[^>]*>", "").trim();
        return obj("id", id, "custodyArticleId", String.valueOf(id), "title", article.get("title"),
                "introduction", text.length() > INTRODUCTION_LENGTH ? text.substring(0, INTRODUCTION_LENGTH) + "…" : text,
                "content", article.get("content"), "imgUrl", article.get("cover"),
                "inputMan", category == null ? null : category.get("secondaryName"),
                "inputDate", article.get("createTime"), "count", num(article.get("pageView")),
                "isCollection", account != null && collection(account, id) != null ? 1 : 0);
    }

    private static Map<String, Object> collection(Store.Account account, long articleId) {
        return account.collects.stream().filter(collected -> num(collected.get("sciencePopularId")) == articleId)
                .findFirst().orElse(null);
    }

    /** One page by Query page (from 1) and the page-size parameter sizeName (default 10): {list, totalCount}. */
    private static Map<String, Object> page(Req req, List<Map<String, Object>> items, String sizeName) throws ApiError {
        long page = Math.max(1, req.num("page", 1));
        long size = req.num(sizeName, 10);
        if (size <= 0) {
            size = 10;
        }
        int from = (int) Math.min(items.size(), (page - 1) * size);
        int to = (int) Math.min(items.size(), from + size);
        return obj("list", List.copyOf(items.subList(from, to)), "totalCount", items.size());
    }

    /** The older envelope {code "0", msg, data} (NoDataModel, BaseListModel2). */
    private static StubServer.Raw envelope(Object data) {
        byte[] body = Store.GSON.toJson(obj("code", "0", "msg", "success", "data", data)).getBytes(StandardCharsets.UTF_8);
        return new StubServer.Raw(body, "application/json; charset=utf-8");
    }
}
