/*
 * Bundles a terminal's header notice and its status notice; isShowTerminalOver reports whether
 * that status is ALL_CLOSE.
 */
package com.lorvovan.domain.model.terminal;

import lombok.Data;

@Data
public class TerminalEnabledInfo {
    /**
     * header
     */
    public HeaderNotice headerNotice;
    /**
     * 终端状态
     */
    public TerminalStatusNotice terminalStatusNotice;

    /**
     * Builds and returns a new sample instance and leaves this one unchanged; because its status
     * is ALL_CLOSE, isShowTerminalOver on the result returns true.
     */
    public TerminalEnabledInfo demo(){
        TerminalEnabledInfo terminalEnabledInfo = new TerminalEnabledInfo();
        terminalEnabledInfo.headerNotice = new HeaderNotice();
        terminalEnabledInfo.headerNotice.setMsg("设备到期xxxxxxx");
        terminalEnabledInfo.headerNotice.setStatus(HeaderNotice.HAS_MSG);

        terminalEnabledInfo.terminalStatusNotice = new TerminalStatusNotice();
        terminalEnabledInfo.terminalStatusNotice.setMsg("还有12天到期");
        terminalEnabledInfo.terminalStatusNotice.setTerminalStatus(TerminalStatusNotice.ALL_CLOSE);
        return terminalEnabledInfo;
    }

    /**
     * Needs terminalStatusNotice and its terminalStatus to be non-null, because the Integer is
     * unboxed for the == comparison with 0.
     */
    public  boolean isShowTerminalOver(){
        return terminalStatusNotice.getTerminalStatus()==TerminalStatusNotice.ALL_CLOSE;
    }
}
