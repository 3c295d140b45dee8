/*
 * Stand-in for the terminal's device SDK (old generation, a device SDK): cn.zenvavan.pos.sdk.IPrint.
 * Written from its callers com.lorvovan.jalrarix.manger.JalraRixOldPrintManger and
 * com.lorvovan.jalrarix.ToolsUtil: the print gravity, and the listener that hears a print job's end
 * (what is EVENT_OK when it printed; in carries the printer's text, empty when none).
 */
package cn.zenvavan.pos.sdk;

public interface IPrint {
    int EVENT_OK = 0;

    enum Gravity {
        CENTER
    }

    interface OnEventListener {
        void onEvent(int what, String in);
    }
}
