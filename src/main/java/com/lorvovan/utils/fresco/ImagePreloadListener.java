/*
 * A callback that receives a loaded bitmap or a failure notice.
 */
package com.lorvovan.utils.fresco;

import android.graphics.Bitmap;

/*
*图片预加载对象
*/
public interface ImagePreloadListener {
    void onLoadingSuccess(Bitmap result);

    void onLoadingFailed();
}
