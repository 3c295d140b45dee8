/*
 * Creates an instance of the requested BaseUseCase subclass.
 */
package com.lorvovan.domain.interactor;

public interface UseCaseFactory {
  <T extends BaseUseCase> T create(Class<T> clazz);
}
