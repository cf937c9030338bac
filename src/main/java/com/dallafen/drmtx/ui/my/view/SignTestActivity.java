/*
 * Builds a long HTML agreement page in memory and shows it in the bound WebView. The first button
 * rebuilds the page with a signature image appended. The second button draws the WebView's visible
 * area into a bitmap, writes it as a PNG under external storage and registers it with the media
 * store. The isShowSign flag links the two paths: it starts false, so the page loaded in init has
 * no image, and once btn1 sets it every later rebuild includes the image. The MVP hooks return a
 * UseRecordPresenter and the activity itself, and the contract callbacks do nothing.
 */
package com.dallafen.drmtx.ui.my.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.BindView;

import com.dl.common.utils.LogUtil;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.response.AgreementResponse;
import com.dallafen.drmtx.net.response.OrderResponse;
import com.dallafen.drmtx.ui.my.contract.IUseRecordContract;
import com.dallafen.drmtx.ui.my.presenter.UseRecordPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * 签署协议webView测试
 */
public class SignTestActivity extends BaseMvpActivity<IUseRecordContract.View, IUseRecordContract.Presenter> implements IUseRecordContract.View {

    /**
     * Filled by SignTestActivity_ViewBinding, which looks the view up by R.id.webView.
     */
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Replaced with a new buffer on every initWebView call, so repeated clicks never stack pages
     * on top of each other.
     */
    private StringBuffer sb;
    /**
     * Only btn1 sets this, and nothing here sets it back to false.
     */
    private boolean isShowSign = false;

    @Override
    public int getContentViewId() {
        return R.layout.activity_sign_test;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The flag must be set before initWebView runs, because initWebView reads it while
        // building the HTML.
        findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isShowSign = true;
                initWebView();
            }
        });
        // Captures whatever the WebView is currently showing, with or without the signature image.
        findViewById(R.id.btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 保存webView为图片
                saveWebViewAsImage(webView, "webview_screenshot");

            }
        });

        // The first load runs with isShowSign still false, so the initial page has no signature
        // image.
        initWebView();
    }

    /**
     * Concatenates, in order, the head with its styles, the fixed article paragraphs, the three
     * signing lines, the optional image and the closing tags, then hands the string to the WebView
     * with no base URL.
     */
    private void initWebView() {
        // The class rule .last-image is more specific than the plain img rule, so the signature
        // image is limited to 40% width while other images may reach 100%.
        sb = new StringBuffer("<html>" +
                "    <head>\n" +
                " <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">" +
                "    <style>\n" +
                "      .last-image {\n" +
                "        max-width: 40%; /* 设置图片最大宽度为父容器的50% */\n" +
                "        height: auto; /* 让图片按比例缩放 */\n" +
                "        float: center; /* 设置图片浮动到右侧 */\n" +
                "        margin: 10px; /* 设置图片间距 */\n" +
                "      }\n" +
                "    </style>\n" +
                " <style>\n" +
                "      img {\n" +
                "        max-width: 100%; /* 设置图片最大宽度为父容器的100% */\n" +
                "        height: auto; /* 让图片按比例缩放 */\n" +
                "        float: center; /* 设置图片浮动到左侧 */\n" +
                "        margin: 0px; /* 设置图片间距 */\n" +
                "      }\n" +
                "    </style>" +
                "  </head>");
        String content = "<p>爱用不用1111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111</p >";
        content += "<p><br></p >";
        content += "<p>负责拍卖的韦布拍卖行表示，早已灭绝的新西兰灰蝶鸟（Huia）的一根羽毛以46521新西兰元（约合205874元人民币）的价格创下了纪录，成为有史以来世界上最昂贵的羽毛。</p >";
        content += "<p><br></p >";
        content += "<p>Huia最后一次被确认看到是在20世纪初，其羽毛此前的售价高达8400新西兰元（约合37173元人民币）。</p >";
        content += "<p><br></p >";
        content += "<p>作为垂肉鸟家族的一员，Huia受到了许多人的珍视，最终被证明对该物种是致命的。</p >";
        content += "<p><br></p >";
        content += "<p>对毛利人来说，这种鸟的羽毛是一种崇高地位的标志，其独特的白色羽毛被用于仪式头饰。只有那些主要级别的人才允许在头发上戴Huia羽毛，或者在耳朵上戴整张皮，\ufeff据新西兰博物馆介绍。</p >";
        content += "<p><br></p >";
        content += "<p>拍卖行表示，这些羽毛经常被用来交换其他贵重物品，或作为礼物赠送，以表示友谊和尊重。</p >";
        content += "<p><br></p >";
        content += "<p>欧洲新西兰人也开始将Huia视为声望的象征。据博物馆介绍，他们用这种动物的羽毛作为时尚配饰，并在富裕的家庭中安装填充的Huia作为装饰。</p >";
        content += "<p><br></p >";
        content += "<p>博物馆解释说，19世纪，毛利人和欧洲猎人“大量”杀死了这种鸟，并将其皮肤卖给了收藏家和时尚商人。</p >";
        content += "<p><br></p >";
        content += "<p>据报道，1901年，约克公爵和公爵夫人在新西兰旅行时被拍到帽子里戴着Huia羽毛，这种鸟的“致命人气”进一步高涨。</p >";
        content += "<p><br></p >";
        content += "<p>“人们有点疯狂，每个人都想要一根Huia羽毛。”</p >";
        content += "<p><br></p >";
        content += "<p>20世纪初，科学家们试图保护剩余的Huia，但以失败告终。据博物馆称，政府计划将这些鸟运往近海岛屿，结果那些收集这些鸟的人将它们作为死亡标本出售，并补充说，这比让它们活着更“有价值”。</p >";
        content += "<p><br></p >";
        content += "<p>拍卖行表示，所有潜在买家都必须在周一拍卖前提供新西兰文化和遗产部的许可证。作为国家重要物品，羽毛只能由注册收藏家购买，未经卫生部许可不得出境。</p >";
        content += "<p><br></p >";
        content += "<p>负责拍卖的韦布拍卖行表示，早已灭绝的新西兰灰蝶鸟（Huia）的一根羽毛以46521新西兰元（约合205874元人民币）的价格创下了纪录，成为有史以来世界上最昂贵的羽毛。</p >";
        content += "<p><br></p >";
        content += "<p>Huia最后一次被确认看到是在20世纪初，其羽毛此前的售价高达8400新西兰元（约合37173元人民币）。</p >";
        content += "<p><br></p >";
        content += "<p>作为垂肉鸟家族的一员，Huia受到了许多人的珍视，最终被证明对该物种是致命的。</p >";
        content += "<p><br></p >";
        content += "<p>对毛利人来说，这种鸟的羽毛是一种崇高地位的标志，其独特的白色羽毛被用于仪式头饰。只有那些主要级别的人才允许在头发上戴Huia羽毛，或者在耳朵上戴整张皮，\ufeff据新西兰博物馆介绍。</p >";
        content += "<p><br></p >";
        content += "<p>拍卖行表示，这些羽毛经常被用来交换其他贵重物品，或作为礼物赠送，以表示友谊和尊重。</p >";
        content += "<p><br></p >";
        content += "<p>欧洲新西兰人也开始将Huia视为声望的象征。据博物馆介绍，他们用这种动物的羽毛作为时尚配饰，并在富裕的家庭中安装填充的Huia作为装饰。</p >";
        content += "<p><br></p >";
        content += "<p>博物馆解释说，19世纪，毛利人和欧洲猎人“大量”杀死了这种鸟，并将其皮肤卖给了收藏家和时尚商人。</p >";
        content += "<p><br></p >";
        content += "<p>据报道，1901年，约克公爵和公爵夫人在新西兰旅行时被拍到帽子里戴着Huia羽毛，这种鸟的“致命人气”进一步高涨。</p >";
        content += "<p><br></p >";
        content += "<p>“人们有点疯狂，每个人都想要一根Huia羽毛。”</p >";
        content += "<p><br></p >";
        content += "<p>20世纪初，科学家们试图保护剩余的Huia，但以失败告终。据博物馆称，政府计划将这些鸟运往近海岛屿，结果那些收集这些鸟的人将它们作为死亡标本出售，并补充说，这比让它们活着更“有价值”。</p >";
        content += "<p><br></p >";
        content += "<p>拍卖行表示，所有潜在买家都必须在周一拍卖前提供新西兰文化和遗产部的许可证。作为国家重要物品，羽毛只能由注册收藏家购买，未经卫生部许可不得出境。</p >";
        sb.append(content);
        // These three lines are appended whatever the flag says; only the image below depends on
        // it.
        sb.append("<p>签署时间2022222222</p>");
        sb.append("<p>签署医生2022222222</p>");
        sb.append("<p>签署患者2022222222</p>");

        if (isShowSign) {
            sb.append("<img class=\"last-image\" src=https://inews.gtimg.com/newsapp_bt/0/14170966558/641>");
        }
        sb.append("</body></html>");
        // Logs the complete HTML, so the exact markup sent to the WebView can be checked in
        // logcat.
        Log.d("签署协议",sb.toString());
        // 使用webView加载HTML片段
        webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "UTF-8", null);
    }


    /**
     * The bitmap is sized to the view's own width and height, so only the area currently on screen
     * is captured, not the full scrollable page.
     */
    public void saveWebViewAsImage(WebView webView, String fileName) {
        // 创建一个Bitmap来存储WebView的截图
        Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), webView.getHeight(), Bitmap.Config.ARGB_8888);

        // 创建一个Canvas来绘制WebView
        Canvas canvas = new Canvas(bitmap);
        // Renders synchronously into the bitmap on the calling thread.
        webView.draw(canvas);

        // For example, fileName "webview_screenshot" gives <external
        // root>/jianhu2/webview_screenshot.png; the button always passes the same name, so each
        // save replaces the previous file.
        String path = Environment.getExternalStorageDirectory() + "/jianhu2/" + fileName + ".png";
        File file = new File(path);
        File fileObj = new File(file.getParent());
        LogUtil.e("文件夹是否存在" + fileObj.exists());
        if (!fileObj.exists()) {
            // If the folder can't be created, the method stops with a toast and writes nothing.
            if (!fileObj.mkdirs()) {
                Log.e("图片保存失败", "无法创建目录");
                Toast.makeText(this, "无法创建目录", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Any exception from opening, writing, flushing or inserting ends in the catch block with
        // a failure toast.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // 将Bitmap以图片的格式保存到fos中
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            // The stream is flushed and closed before the media store insert, which reads the
            // finished file from its path.
            fos.flush();
            fos.close();
            // 保存成功
            String inserted = MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
            // The scan request is used only when the insert above fails, so the saved
            // picture shows up in the gallery once.
            if (inserted == null) {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
            }
            // Reports success with the full path once the file is written, whichever of the two
            // media registration paths was used.
            Toast.makeText(this, "图片保存成功：" + path, Toast.LENGTH_SHORT).show();
            Log.e("图片保存成功", path);
        } catch (Exception e) {
            e.printStackTrace();
            // 保存失败
            Log.e("图片保存失败", e.getMessage());
            Toast.makeText(this, "图片保存失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Pairs this screen with UseRecordPresenter; createView returns the activity so the presenter
     * calls back into the methods below.
     */
    @Override
    public IUseRecordContract.Presenter createPresenter() {
        return new UseRecordPresenter();
    }

    @Override
    public IUseRecordContract.View createView() {
        return this;
    }

    /**
     * These callbacks are empty, so any data the presenter delivers is ignored on this screen.
     */
    @Override
    public void getAgreements(AgreementResponse agreementResponse) {

    }

    @Override
    public void getOrderList(List<OrderResponse> orderResponse) {

    }

    @Override
    public void getOrderDetails(OrderResponse orderResponse) {

    }
}
