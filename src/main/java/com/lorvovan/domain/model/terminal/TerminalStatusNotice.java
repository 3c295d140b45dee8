/*
 * Holds a terminal's availability flag, 0 for all functions closed or 1 for usable, with a message
 * to show.
 */
package com.lorvovan.domain.model.terminal;

import lombok.Data;

/**
 * 终端状态提示
 */
@Data
public class TerminalStatusNotice {
    //默认可用
    public final static int CAN_USE = 1;
    //全部功能关闭
    public final static int ALL_CLOSE = 0;

    /**
     * 0 : 全部功能关闭
     * 1： 可用
     */
    public Integer terminalStatus;

    public String msg;


}
