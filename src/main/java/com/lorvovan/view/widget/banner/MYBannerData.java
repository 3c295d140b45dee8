/*
 * Serializable holder for one banner image string, which the constructor takes as its url
 * argument.
 */
package com.lorvovan.view.widget.banner;

import java.io.Serializable;

public class MYBannerData implements Serializable {

    private static final long serialVersionUID = 217350830028803104L;
    public String image;

    public MYBannerData(String url) {
        this.image = url;
    }

    public enum BannerType {
        none
    }

}
