/*
 * Receives the latest Version found by CheckUpdateAndGetShopInfoPresenter's update check.
 */
package com.lorvovan.presenter.version;

import com.lorvovan.domain.model.Version;
import com.lorvovan.view.base.LoadDataView;

public interface CheckUpdateAndGetShopInfoView extends LoadDataView {

    void needUpdate(Version version);

}
