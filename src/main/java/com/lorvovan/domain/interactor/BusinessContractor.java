/*
 * Base for the object that owns the GeneralConfig and supplies the repository, the worker executor
 * and the result thread that use cases need. The account, Mch and MerchConfig getters read
 * straight through to the config, so they reflect any later change to it. create builds a use case
 * by reflection. It calls the use case's public constructor that takes a BusinessContractor and
 * passes this instance.
 */
package com.lorvovan.domain.interactor;

import com.lorvovan.domain.executor.PostExecutionThread;
import com.lorvovan.domain.executor.ThreadExecutor;
import com.lorvovan.domain.general_config.GeneralConfig;
import com.lorvovan.domain.model.ytcard.Account;
import com.lorvovan.domain.model.ytcard.Mch;
import com.lorvovan.domain.model.ytcard.MerchConfig;
import com.lorvovan.domain.repository.DataRepository;

import java.lang.reflect.InvocationTargetException;

/**
 * 业务的入口: 持有配置, 并按类名创建 UseCase (每个 UseCase 都有一个以 BusinessContractor 为参数的构造方法)。
 */
public abstract class BusinessContractor implements UseCaseFactory {

    private final GeneralConfig generalConfig;

    protected BusinessContractor(GeneralConfig generalConfig) {
        this.generalConfig = generalConfig;
    }

    public abstract DataRepository getDataRepository();

    public abstract ThreadExecutor getThreadExecutor();

    public abstract PostExecutionThread getPostExecutionThread();

    public GeneralConfig getGeneralConfig() {
        return generalConfig;
    }

    public Account getAccountInfo() {
        return generalConfig.getAccountInfo();
    }

    public Mch getMch() {
        return generalConfig.getMch();
    }

    public MerchConfig getMerchConfig() {
        return generalConfig.getMerchConfig();
    }

    @Override
    public <T extends BaseUseCase> T create(Class<T> clazz) {
        try {
            // getConstructor finds only public constructors. A missing (BusinessContractor)
            // constructor, or a constructor that throws, ends in an IllegalArgumentException with
            // the original cause attached.
            return clazz.getConstructor(BusinessContractor.class).newInstance(this);
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
            throw new IllegalArgumentException("Can not create " + clazz.getName(), e);
        }
    }
}
