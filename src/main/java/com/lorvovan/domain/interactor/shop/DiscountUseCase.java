/*
 * Looks up discount details for a pay code by forwarding the request to the repository, and emits
 * a DiscountWapper.
 */
package com.lorvovan.domain.interactor.shop;

import com.lorvovan.domain.interactor.BaseUseCase;
import com.lorvovan.domain.interactor.BusinessContractor;
import com.lorvovan.domain.model.group.DiscountWapper;

import io.reactivex.Observable;

public class DiscountUseCase extends BaseUseCase<DiscountWapper, DiscountUseCase.PayCodeRequest> {

  public DiscountUseCase(BusinessContractor businessContractor) {
    super(businessContractor);
  }

  @Override
  protected Observable<DiscountWapper> buildUseCaseObservable(PayCodeRequest request) {
    return dataRepository.discountDetail(request);
  }

  /**
   * The repository call takes this typed wrapper rather than a bare pay-code string.
   */
  public static class PayCodeRequest {
    public String payCode;

    public PayCodeRequest(String payCode) {
      this.payCode = payCode;
    }
  }
}
