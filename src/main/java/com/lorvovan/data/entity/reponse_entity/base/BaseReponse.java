package com.lorvovan.data.entity.reponse_entity.base;

import lombok.Data;

/**
 * 服务器返回的统一结构: {code, message, data}，code 为 "200" 时成功。
 */
@Data
public class BaseReponse<T> {
    private String code;
    private String message;
    private T data;
}
