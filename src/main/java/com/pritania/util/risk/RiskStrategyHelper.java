package com.pritania.util.risk;

import com.sw.basiclib.advertisement.cache.SpInitConfig;
import com.sw.basiclib.entity.OpenAdBean;

/**
 * Tells whether the risk strategy the server chose in the stored ad config is the given one (1, 2 or 3).
 */
public class RiskStrategyHelper {

    public static boolean openStrategy(int strategy) {
        OpenAdBean config = SpInitConfig.getInitConfig();
        return config != null && config.getRiskStrategy() == strategy;
    }
}
