/*
 * Logs out by passing the current account token to the repository and emits an Integer result.
 */
package com.lorvovan.domain.interactor.account;

import com.lorvovan.domain.interactor.BusinessContractor;
import com.lorvovan.domain.interactor.MMBaseUseCase;

import io.reactivex.Observable;

public class Logout extends MMBaseUseCase<Integer, Void> {

  public Logout(BusinessContractor businessContractor) {
    super(businessContractor);
  }

  @Override
  protected Observable<Integer> buildUseCaseObservable(Void aVoid) {
    // The token is read when the observable is built, not at construction, so it reflects the
    // Account object's token at that moment.
    return dataRepository.logout(accountInfo.getToken());
  }
}
