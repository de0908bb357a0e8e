// Stand-in for the maker's analytics helper: records nothing.
package com.silas.umeng.statistics;

import android.content.Context;

public class StatisticsHelper {
    public static void onEvent(Context context, String eventId, String label) {
    }
}
