/*
 * Loads a remote image into a SimpleDraweeView through Fresco, with a request sized by
 * ResizeManager.
 */
package com.lorvovan.utils.fresco;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Fresco 加载网络图片到 SimpleDraweeView。
 */
public class FrescoUtils {

    /**
     * An empty url leaves the view's placeholder in place.
     */
    public static void displayImage(String url, SimpleDraweeView view) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Passing the view's current controller lets Fresco reuse it rather than building a fresh
        // one on every bind. The listener is attached to each load.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(ResizeManager.getResizeImageRequest(Uri.parse(url)).build())
                .setOldController(view.getController())
                .setControllerListener(new ImageLoadingListener<ImageInfo>())
                .build();
        view.setController(controller);
    }
}
