/*
 * Stand-in for the offer-wall ad SDK's OWManager, which is not rebuilt here. It only lets the
 * 应用推荐 menu row run: it shows a toast that the offer wall is not available.
 */
package com.android.ads;

import android.content.Context;
import android.widget.Toast;

public class OWManager {

    private final Context context;

    private OWManager(Context context) {
        this.context = context;
    }

    public static OWManager getInstance(Context context) {
        return new OWManager(context);
    }

    public void showOfferWallActivity() {
        Toast.makeText(context, "应用推荐暂不可用", Toast.LENGTH_SHORT).show();
    }
}
