/*
 * Reports a device model to the repository together with the current account token and emits an
 * Integer.
 */
package com.lorvovan.domain.interactor.devices;

import com.google.common.base.Preconditions;
import com.lorvovan.domain.interactor.BusinessContractor;
import com.lorvovan.domain.interactor.MMBaseUseCase;
import com.lorvovan.domain.model.DeviceInfoModel;

import io.reactivex.Observable;

public class DeviceInfoUseCase extends MMBaseUseCase<Integer, DeviceInfoUseCase.Params> {

  public DeviceInfoUseCase(BusinessContractor businessContractor) {
    super(businessContractor);
  }

  @Override
  protected Observable<Integer> buildUseCaseObservable(Params params) {
    // Null params fails here with NullPointerException, but a null model inside params is passed
    // on without a check.
    Preconditions.checkNotNull(params);

    return dataRepository.reportDevices(accountInfo.getToken(), params.model);
  }

  public static class Params {
    DeviceInfoModel model;

    public Params(DeviceInfoModel model) {
      this.model = model;
    }
  }
}
