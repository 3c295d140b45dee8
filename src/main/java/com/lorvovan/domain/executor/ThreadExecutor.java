package com.lorvovan.domain.executor;

import java.util.concurrent.Executor;

/**
 * Executor implementation can be based on different frameworks or techniques of asynchronous execution, but every generic executor should implement this simple interface.
 */
public interface ThreadExecutor extends Executor {}
