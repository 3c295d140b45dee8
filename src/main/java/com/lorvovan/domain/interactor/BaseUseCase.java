/*
 * Base for use cases that takes the thread executor, post-execution thread and data repository
 * from a single BusinessContractor.
 */
package com.lorvovan.domain.interactor;

import com.lorvovan.domain.repository.DataRepository;

public abstract class BaseUseCase<T, Params> extends UseCase<T, Params> {
  /**
   * Subclasses read this repository in their buildUseCaseObservable overrides.
   */
  protected final DataRepository dataRepository;

  protected BaseUseCase(BusinessContractor businessContractor) {
    super(businessContractor.getThreadExecutor(), businessContractor.getPostExecutionThread());
    dataRepository = businessContractor.getDataRepository();
  }
}
