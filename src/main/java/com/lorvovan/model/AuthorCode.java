/*
 * Mutable holder of a shop's id, authorization code and name, built from the domain
 * AuthorCodeModel by copying those three fields.
 */
package com.lorvovan.model;

import com.lorvovan.domain.model.AuthorCodeModel;

public class AuthorCode {
    /**
     * 商店ID
     */
    Long shopId;

    /**
     * 授权码
     */
    Integer authorCode;

    /**
     * 商店名称
     */
    String shopName;

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public Integer getAuthorCode() {
        return authorCode;
    }

    public void setAuthorCode(Integer authorCode) {
        this.authorCode = authorCode;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Returns null for a null model rather than throwing, so callers must check the result.
     * Otherwise each getter's value is passed to the matching setter, nulls included.
     */
    public static AuthorCode transform(final AuthorCodeModel authorCodeModel) {
        AuthorCode authorCode = null;
        if (authorCodeModel != null) {
            authorCode = new AuthorCode();
            authorCode.setShopId(authorCodeModel.getShopId());
            authorCode.setAuthorCode(authorCodeModel.getAuthorCode());
            authorCode.setShopName(authorCodeModel.getShopName());
        }

        return authorCode;
    }
}
