/*
 * Unchecked exception raised either with no detail or wrapping an underlying cause.
 */
package com.lorvovan.domain.exception;

public class TokenExpiredException extends RuntimeException {
  public TokenExpiredException() {
    super();
  }

  public TokenExpiredException(Throwable cause) {
    super(cause);
  }
}
