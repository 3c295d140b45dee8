/*
 * Signs in with a merchant id and a password and returns the repository's LoginModel observable.
 */
package com.lorvovan.domain.interactor.account;

import com.google.common.base.Preconditions;
import com.lorvovan.domain.interactor.BusinessContractor;
import com.lorvovan.domain.interactor.MMBaseUseCase;
import com.lorvovan.domain.model.group.LoginModel;

import io.reactivex.Observable;

public class SignInReuest  extends MMBaseUseCase<LoginModel, SignInReuest.Params> {
  public SignInReuest(BusinessContractor businessContractor) {
    super(businessContractor);
  }

  @Override
  protected Observable<LoginModel> buildUseCaseObservable(Params params) {
    // Null params throws NullPointerException before any repository call, but mchid and password
    // themselves are not checked.
    Preconditions.checkNotNull(params);
    return dataRepository.signIn(params.mchid, params.password);
  }

  /**
   * The fields are package-private, so only code in this package can read them.
   */
  public static class Params {
    String mchid;
    String password;

    public Params(String mchid, String password) {
      this.mchid = mchid;
      this.password = password;
    }
  }
}
