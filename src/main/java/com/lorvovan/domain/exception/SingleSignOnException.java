/*
 * Unchecked exception for single sign-on failures, built empty, with a message, or with a message
 * and a cause.
 */
package com.lorvovan.domain.exception;

public class SingleSignOnException extends RuntimeException {
  public SingleSignOnException() {
    super();
  }

  public SingleSignOnException(String message, Throwable cause) {
    super(message, cause);
  }

  public SingleSignOnException(String message) {
    super(message);
  }
}
