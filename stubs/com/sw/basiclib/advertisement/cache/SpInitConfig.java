// Replacement for the maker's base library: keeps the last ad config (OpenAdBean) as JSON through SPUtils.
package com.sw.basiclib.advertisement.cache;

import com.google.gson.Gson;
import com.sw.basiclib.entity.OpenAdBean;
import com.sw.basiclib.utils.SPUtils;

public class SpInitConfig {
    private static final String KEY = "init_config";

    public static void saveInitConfig(OpenAdBean bean) {
        SPUtils.put(KEY, new Gson().toJson(bean));
    }

    public static OpenAdBean getInitConfig() {
        return new Gson().fromJson((String) SPUtils.get(KEY, ""), OpenAdBean.class);
    }

    public static boolean openDiyAutoReward() {
        OpenAdBean bean = getInitConfig();
        return bean != null && bean.getAdList() != null && !bean.getAdList().isEmpty();
    }
}
