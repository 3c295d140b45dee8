/*
 * View callbacks for the sign-in outcome: success, or failure with a message.
 */
package com.lorvovan.presenter;

import com.lorvovan.view.base.LoadDataView;

public interface OperationView extends LoadDataView {
    void signOk();

    void signFail(String msg);
}
