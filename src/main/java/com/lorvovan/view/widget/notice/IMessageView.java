/*
 * Contract for a notice view: its root view, its text, a closable flag, an integer type and the
 * view that acts as its close control.
 */
package com.lorvovan.view.widget.notice;

import android.view.View;

public interface IMessageView {
     View getView();

     void setNotice(CharSequence notic);

    /**
     * @return 是否可以关闭显示
     */
     boolean isCanClose() ;

    /**
     * @param isCanClose 是否可以关闭
     */
     void setCanClose(boolean isCanClose);

    /**
     * @return 类型
     */
     int getType();

     void setType(int type);

     View closeView();

}
