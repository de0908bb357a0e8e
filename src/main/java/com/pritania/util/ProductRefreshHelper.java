package com.pritania.util;

import com.pritania.event.CoinChangeEvent;
import com.pritania.event.EventBusHelper;

/**
 * After the coin balance changes, tells the product lists to redraw.
 */
public class ProductRefreshHelper {

    public static void refresh(boolean gained) {
        EventBusHelper.post(new CoinChangeEvent());
    }
}
