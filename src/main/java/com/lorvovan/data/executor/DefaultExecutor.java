/*
 * Runs UseCase work on a fixed thread pool.
 */
package com.lorvovan.data.executor;

import com.lorvovan.domain.executor.ThreadExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 执行 UseCase 的默认线程池
 */
public class DefaultExecutor implements ThreadExecutor {

    /**
     * The pool has 3 core threads and a maximum of 5. Because the queue is unbounded, a fourth
     * concurrent task waits in the queue instead of starting a new thread.
     */
    private final ThreadPoolExecutor threadPoolExecutor =
            new ThreadPoolExecutor(3, 5, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    @Override
    public void execute(Runnable command) {
        threadPoolExecutor.execute(command);
    }
}
