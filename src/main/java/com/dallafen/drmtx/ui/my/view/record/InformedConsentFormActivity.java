/*
 * Turns the agreement passed in the Intent into an HTML page and shows it through
 * MsgWebViewActivity. init writes the title and the page into the Intent's "title" and "data"
 * extras before calling the parent's init. That method renders the page as HTML, since this class
 * sets no "type" extra.
 */
package com.dallafen.drmtx.ui.my.view.record;

import android.os.Bundle;
import android.text.TextUtils;

import com.dallafen.drmtx.net.response.AgreementResponse;
import com.dallafen.drmtx.ui.message.view.MsgWebViewActivity;

/**
 * The signed informed consent of one service order ("AgreementResponse" extra): its text, who has
 * signed, when, and the signatures, shown as a web page.
 */
public class InformedConsentFormActivity extends MsgWebViewActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        AgreementResponse agreement = (AgreementResponse) getIntent().getSerializableExtra("AgreementResponse");
        if (agreement != null) {
            getIntent().putExtra("title", agreement.title).putExtra("data", page(agreement));
        }
        // Must come after the extras are written, because the parent reads them here.
        super.init(savedInstanceState);
    }

    static String page(AgreementResponse agreement) {
        // A null agreement text starts the page empty, and the signature lines follow.
        StringBuilder html = new StringBuilder(agreement.content == null ? "" : agreement.content);
        // Only "1" counts as signed; any other value, null included, shows as not signed.
        html.append("<p>患者签字：").append("1".equals(agreement.signPatient) ? "已签字" : "未签字").append("</p>");
        appendImage(html, agreement.patientSignUrl);
        html.append("<p>医生签字：").append("1".equals(agreement.signDoctor) ? "已签字" : "未签字").append("</p>");
        appendImage(html, agreement.doctorSignUrl);
        if (!TextUtils.isEmpty(agreement.signTime)) {
            html.append("<p>签字时间：").append(agreement.signTime).append("</p>");
        }
        return html.toString();
    }

    private static void appendImage(StringBuilder html, String url) {
        // Images are added only for non-empty addresses, each limited to half the page width.
        if (!TextUtils.isEmpty(url)) {
            html.append("<img style=\"max-width:50%\" src=\"").append(url).append("\"/>");
        }
    }
}
