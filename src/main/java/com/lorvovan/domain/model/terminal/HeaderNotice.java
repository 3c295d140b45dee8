package com.lorvovan.domain.model.terminal;

import lombok.Data;

/**
 * 通知消息
 */
@Data
public class HeaderNotice {
    //终端没有消息
    public final static int NO_MSG = 0;
    //有消息
    public final static int HAS_MSG = 1;


    /**
     * 0:没有消息
     * 1 ：有消息
     */
    public Integer status;
    /**
     * 通知消息
     */
    public String msg;


}
