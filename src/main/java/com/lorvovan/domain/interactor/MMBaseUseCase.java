/*
 * Extends the base use case with the account and merchant objects, which are read once from the
 * contractor at construction.
 */
package com.lorvovan.domain.interactor;

import com.lorvovan.domain.model.ytcard.Account;
import com.lorvovan.domain.model.ytcard.Mch;

public abstract class MMBaseUseCase<T, Params> extends BaseUseCase<T, Params> {
    protected final Account accountInfo;
    protected final Mch shopSimpleInfo;

    /**
     * The fields are final, so if the contractor later returns a different Account or Mch object,
     * this instance keeps the old one.
     */
    public MMBaseUseCase(BusinessContractor businessContractor) {
        super(businessContractor);

        accountInfo = businessContractor.getAccountInfo();
        shopSimpleInfo = businessContractor.getMch();
    }
}
