// Stand-in for the maker's OAID (advertising id) helper: no advertising id is read.
package com.silas.umeng;

import android.content.Context;

public class OaidHelper {
    public static String getOaid(Context context) {
        return "";
    }
}
