/*
 * Holds paging state as public int fields, which default to 0, and Lombok @Data adds matching
 * accessors.
 */
package com.lorvovan.domain.model;

import lombok.Data;

/**
 * @Package: com.lorvovan.domain.model
 * @Description:分页数据
 */
@Data
public class Page {

    public int pageCount;
    public int pageNo;
    public int pageSize;
    public int totalCount;
}
