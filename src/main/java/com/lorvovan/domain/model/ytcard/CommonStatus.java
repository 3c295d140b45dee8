/*
 * Two status constants, each carrying an int code set through the private constructor.
 */
package com.lorvovan.domain.model.ytcard;

/**
 * 数据状态
 * 0无效 1可用
 */
public enum CommonStatus {
    AVAILABLE(1), INVALID(0);
    private int code;

    private CommonStatus(int code) {
        this.code = code;
    }
}
