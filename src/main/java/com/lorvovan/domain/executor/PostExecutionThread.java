package com.lorvovan.domain.executor;

import io.reactivex.Scheduler;

/**
 * Supplies the {@link Scheduler} used for work after a use case has executed.
 */
public interface PostExecutionThread {
  /**
   * The domain layer depends only on this Scheduler, not on any platform thread.
   */
  Scheduler getScheduler();
}
