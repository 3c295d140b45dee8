/*
 * Wires the domain layer to the cloud backend. Construction builds a CloudClient from the
 * configured base API URL, wraps it in a DataRepositoryImpl, and fixes the executor and callback
 * thread. The three getters then return these unchanged.
 */
package com.lorvovan.data.repository;

import com.lorvovan.data.executor.DefaultExecutor;
import com.lorvovan.data.net.CloudClient;
import com.lorvovan.domain.executor.PostExecutionThread;
import com.lorvovan.domain.executor.ThreadExecutor;
import com.lorvovan.domain.general_config.GeneralConfig;
import com.lorvovan.domain.interactor.BusinessContractor;
import com.lorvovan.domain.repository.DataRepository;

public class DefaultBusinessContractor extends BusinessContractor {

    private DataRepository dataRepository;
    private ThreadExecutor threadExecutor;
    private PostExecutionThread postExecutionThread;

    /**
     * @param postExecutionThread 运行结果回调的线程
     */
    public DefaultBusinessContractor(GeneralConfig generalConfig, PostExecutionThread postExecutionThread) {
        // Passes a null executor, so instances built through this public constructor always fall
        // back to DefaultExecutor.
        this(generalConfig, postExecutionThread, null);
    }

    /**
     * @param postExecutionThread 运行结果回调的线程
     * @param threadExecutor      运行Case时候默认的线程池， 若为空则默认线程池
     */
    private DefaultBusinessContractor(GeneralConfig generalConfig, PostExecutionThread postExecutionThread, ThreadExecutor threadExecutor) {
        super(generalConfig);
        // One client is created per contractor, so every call through getDataRepository uses it.
        // The value "11" is passed as-is as the second config value.
        CloudClient cloudClient = new CloudClient(new CloudClient.ClientConfig(generalConfig.getCloudServerInfo().getBaseApiUrl(), "11"));
        this.dataRepository = new DataRepositoryImpl(cloudClient);
        this.postExecutionThread = postExecutionThread;
        // A null executor selects DefaultExecutor; a non-null one is kept as given.
        if (threadExecutor != null) {
            this.threadExecutor = threadExecutor;
        } else {
            this.threadExecutor = new DefaultExecutor();
        }
    }

    @Override
    public DataRepository getDataRepository() {
        return dataRepository;
    }

    @Override
    public ThreadExecutor getThreadExecutor() {
        return this.threadExecutor;
    }

    @Override
    public PostExecutionThread getPostExecutionThread() {
        return this.postExecutionThread;
    }
}
