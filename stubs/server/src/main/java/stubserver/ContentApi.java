// Stands in for the maker's backend content endpoints: banners, tips, app versions, science
// categories and articles, common questions (all from the data file, filtered and paged by the
// request), an account's collections and feedback, and the images that the data refers to.
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static stubserver.Store.contains;
import static stubserver.Store.num;
import static stubserver.Store.obj;
import static stubserver.Store.same;
import static stubserver.Store.text;

final class ContentApi {

    private static final int MAX_FEEDBACK = 500;

    private final Store store;
    /** Article id to the views counted here, added to the article's pageView. */
    private final Map<Long, Long> views = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    ContentApi(Store store) {
        this.store = store;
    }

    /** GET home/banners, in their sort order. */
    Object banners(Req req) {
        List<Map<String, Object>> banners = store.list("banners");
        banners.sort(Comparator.comparingLong(banner -> num(banner.get("sort"))));
        return banners;
    }

    /** GET admin/science/prompt/prompts. */
    Object tips(Req req) throws ApiError {
        return req.page(store.list("tips"));
    }

    /** GET version/{platform}. */
    Object version(Req req) throws ApiError {
        String platform = req.need("platform", "平台为空");
        for (Map<String, Object> version : store.list("versions")) {
            if (platform.equalsIgnoreCase(text(version.get("platform")))) {
                return version;
            }
        }
        throw ApiError.failed("暂无" + platform + "版本信息");
    }

    // ---- science ----

    /** GET science/category: QueryMap topId; popularCount counted from the articles. */
    Object categories(Req req) throws ApiError {
        List<Map<String, Object>> found = store.where("categories",
                category -> req.str("topId") == null || same(category.get("topCategoryId"), req.str("topId")));
        for (Map<String, Object> category : found) {
            category.put("popularCount", store.where("articles",
                    article -> same(article.get("secondaryCategoryId"), category.get("id"))).size());
            category.put("id", text(category.get("id")));
        }
        return req.page(found);
    }

    /** GET science/populars: QueryMap secId, searchStr, pageNum, pageSize; top articles first, then newest. */
    Object articles(Req req) throws ApiError {
        String search = req.str("searchStr");
        List<Map<String, Object>> found = store.where("articles", article ->
                (req.str("secId") == null || same(article.get("secondaryCategoryId"), req.str("secId")))
                && (req.str("topId") == null || same(article.get("topCategoryId"), req.str("topId")))
                && (contains(article.get("title"), search) || contains(article.get("content"), search)));
        found.forEach(article -> decorate(article, req.account));
        found.sort(Comparator.comparing((Map<String, Object> a) -> !Boolean.TRUE.equals(a.get("isTop")))
                .thenComparing(a -> text(a.get("createTime")), Comparator.reverseOrder()));
        return req.page(found);
    }

    /** GET science/popular/{id}: one article; counts a view. */
    Object article(Req req) throws ApiError {
        Map<String, Object> article = store.find("articles", "id", req.need("id", "文章不存在"));
        if (article == null) {
            throw ApiError.failed("文章不存在");
        }
        views.merge(num(article.get("id")), 1L, Long::sum);
        return decorate(article, req.account);
    }

    /** GET home/random/{id}: another article, of the same category when there is one; null if none. */
    Object relatedArticle(Req req) throws ApiError {
        String id = req.need("id", "文章不存在");
        Map<String, Object> current = store.find("articles", "id", id);
        Object category = current == null ? null : current.get("secondaryCategoryId");
        List<Map<String, Object>> others = store.where("articles", article -> !same(article.get("id"), id));
        List<Map<String, Object>> sameCategory = new ArrayList<>(others);
        sameCategory.removeIf(article -> !same(article.get("secondaryCategoryId"), category));
        List<Map<String, Object>> pool = sameCategory.isEmpty() ? others : sameCategory;
        return pool.isEmpty() ? null : decorate(pool.get(random.nextInt(pool.size())), req.account);
    }

    private Map<String, Object> decorate(Map<String, Object> article, Store.Account account) {
        long id = num(article.get("id"));
        Map<String, Object> category = store.find("categories", "id", article.get("secondaryCategoryId"));
        article.put("secondaryName", category == null ? null : category.get("secondaryName"));
        article.put("pageView", num(article.get("pageView")) + views.getOrDefault(id, 0L));
        article.put("isCollect", account != null && collection(account, id) != null);
        article.put("delFlag", false);
        return article;
    }

    // ---- common questions ----

    /** GET common/problem/problems: QueryMap searchStr, pageNum, pageSize. */
    Object questions(Req req) throws ApiError {
        String search = req.str("searchStr");
        return req.page(store.where("questions",
                question -> contains(question.get("title"), search) || contains(question.get("content"), search)));
    }

    /** GET common/problem/problem/{id}. */
    Object question(Req req) throws ApiError {
        Map<String, Object> question = store.find("questions", "id", req.need("id", "问题不存在"));
        if (question == null) {
            throw ApiError.failed("问题不存在");
        }
        return question;
    }

    // ---- collections ----

    /** POST my/collection/collect: CollectParam sciencePopularId, isCollect. */
    Object collect(Req req) throws ApiError {
        Store.Account account = req.user();
        long articleId = req.num("sciencePopularId", 0);
        if (store.find("articles", "id", articleId) == null) {
            throw ApiError.failed("文章不存在");
        }
        Map<String, Object> existing = collection(account, articleId);
        boolean wanted = Boolean.parseBoolean(req.str("isCollect"));
        if (wanted && existing == null) {
            account.collects.add(0, obj("sciencePopularId", articleId, "createTime", Store.now()));
        } else if (!wanted && existing != null) {
            account.collects.remove(existing);
        }
        return true;
    }

    /** GET my/collection/my/collects: the collected articles, newest collection first. */
    Object collections(Req req) throws ApiError {
        Store.Account account = req.user();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> collected : account.collects) {
            Map<String, Object> article = store.find("articles", "id", collected.get("sciencePopularId"));
            if (article != null) {
                Map<String, Object> item = decorate(article, account);
                item.put("sciencePopularId", collected.get("sciencePopularId"));
                found.add(item);
            }
        }
        return req.page(found);
    }

    private static Map<String, Object> collection(Store.Account account, long articleId) {
        return account.collects.stream().filter(collected -> num(collected.get("sciencePopularId")) == articleId)
                .findFirst().orElse(null);
    }

    // ---- feedback ----

    /** POST user/feedBack/add: OpinionParam content and files [{url}]. */
    Object addFeedback(Req req) throws ApiError {
        Store.Account account = req.user();
        String content = req.need("content", "请输入反馈内容");
        if (content.length() > MAX_FEEDBACK) {
            throw ApiError.bad("反馈内容不能超过" + MAX_FEEDBACK + "字");
        }
        List<Map<String, Object>> files = new ArrayList<>();
        if (req.raw("files") instanceof List<?> sent) {
            for (Object file : sent) {
                if (file instanceof Map<?, ?> map && map.get("url") != null) {
                    files.add(obj("url", text(map.get("url"))));
                }
            }
        }
        String now = Store.now();
        account.feedbacks.add(0, obj("id", store.nextId(), "content", content, "feedbackUserId", account.id,
                "feedbackDate", now, "feedbackUserName", account.name(), "feedbackUserMobile", account.mobile,
                "isAnswer", false, "answerIsRead", false, "isRead", false, "delFlag", false,
                "createTime", now, "files", files));
        return true;
    }

    /** GET user/feedBack/my/feedbacks: QueryMap pageNum, pageSize; newest first; isAnswerTest the status label (OpinionAdapter). */
    Object feedbacks(Req req) throws ApiError {
        req.user().feedbacks.forEach(item -> item.put("isAnswerTest", Boolean.TRUE.equals(item.get("isAnswer")) ? "已回复" : "待回复"));
        return req.page(req.user().feedbacks);
    }

    /** GET user/feedBack/feedback/{id}. */
    Object feedback(Req req) throws ApiError {
        String id = req.need("id", "反馈不存在");
        Map<String, Object> feedback = req.user().feedbacks.stream().filter(item -> same(item.get("id"), id))
                .findFirst().orElseThrow(() -> ApiError.failed("反馈不存在"));
        feedback.put("isRead", true);
        return feedback;
    }

    // ---- images ----

    /** GET img/{name}: a small PNG whose colour is made from the name, for the data's image URLs. */
    Object image(Req req) throws ApiError, IOException {
        String name = req.need("name", "图片不存在");
        BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.35f, 0.95f));
        g.fillRect(0, 0, 64, 36);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new StubServer.Raw(png.toByteArray(), "image/png");
    }
}
