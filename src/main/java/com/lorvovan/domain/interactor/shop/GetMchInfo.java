/*
 * Fetches merchant account details for a serial string and sends the current account token along
 * with it.
 */
package com.lorvovan.domain.interactor.shop;

import com.lorvovan.domain.interactor.BusinessContractor;
import com.lorvovan.domain.interactor.MMBaseUseCase;
import com.lorvovan.domain.model.group.MchAccountModel;

import io.reactivex.Observable;

public class GetMchInfo extends MMBaseUseCase<MchAccountModel, String> {

  public GetMchInfo(BusinessContractor businessContractor) {
    super(businessContractor);
  }

  @Override
  protected Observable<MchAccountModel> buildUseCaseObservable(String sn) {
    // A null accountInfo taken from the contractor would throw NullPointerException at this point.
    return dataRepository.getShopInfo(accountInfo.getToken(), sn);
  }
}
