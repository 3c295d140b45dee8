/*
 * Builds Fresco image requests for a URI, adding a 480x480 resize only on devices below Android
 * 4.0.
 */
package com.lorvovan.utils.fresco;

import android.net.Uri;
import android.os.Build;

import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ResizeManager {

    static ImageRequestBuilder getResizeImageRequest(Uri formUri) {
        // Below API 14 the request is downscaled to limit decoded size; newer devices get the
        // unresized builder.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH
                ? ImageRequestBuilder.newBuilderWithSource(formUri)
                .setResizeOptions(new ResizeOptions(480, 480))//小于4.0机型上缩放到480x480
                : ImageRequestBuilder.newBuilderWithSource(formUri);
    }
}
