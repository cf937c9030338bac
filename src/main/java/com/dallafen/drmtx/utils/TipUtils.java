package com.dallafen.drmtx.utils;

import com.dallafen.drmtx.net.response.TipResponse;
import com.dl.common.utils.PreferenceHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The prompts that the home screen keeps under "tip". */
public class TipUtils {

    /** The prompt text of the tip for this trigger (e.g. "激活卡券"), or "" when there is none. */
    public static String getTipVaule(String triggerNode) {
        Object stored = PreferenceHelper.getValue("tip", null);
        if (stored == null) return "";
        Gson gson = new Gson();
        List<TipResponse> tips = gson.fromJson(gson.toJson(stored), new TypeToken<List<TipResponse>>() {
        }.getType());
        for (TipResponse tip : tips) {
            if (triggerNode.equals(tip.triggerNode)) return tip.promptContent == null ? "" : tip.promptContent;
        }
        return "";
    }
}
