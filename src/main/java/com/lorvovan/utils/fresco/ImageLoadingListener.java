/*
 * An empty subclass of Fresco's controller listener, generic over the image info type.
 */
package com.lorvovan.utils.fresco;

import com.facebook.drawee.controller.BaseControllerListener;

public class ImageLoadingListener<INFO> extends BaseControllerListener<INFO> {
}
