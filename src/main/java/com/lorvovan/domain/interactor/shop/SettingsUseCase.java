/*
 * Passes a SettingsRequest unchanged to the inherited dataRepository.settings and returns the
 * Observable of Mch it yields.
 */
package com.lorvovan.domain.interactor.shop;

import com.lorvovan.domain.interactor.BaseUseCase;
import com.lorvovan.domain.interactor.BusinessContractor;
import com.lorvovan.domain.model.ytcard.Mch;

import io.reactivex.Observable;

/**
 * @Description:修改店铺配置相关信息，如声音提醒
 */
public class SettingsUseCase extends BaseUseCase<Mch,SettingsUseCase.SettingsRequest> {
    public SettingsUseCase(BusinessContractor businessContractor) {
        super(businessContractor);
    }

    @Override
    protected Observable<Mch> buildUseCaseObservable(SettingsRequest settingChange) {
        return dataRepository.settings(settingChange);
    }


    public static class SettingsRequest{
        /**
         * This is a plain int flag with no range check here, so any value is passed on, not just 0
         * or 1.
         */
        public int voiceRemindSwitch;
        /**
         * With the no-argument constructor, voiceRemindSwitch keeps the int default of 0.
         */
        public SettingsRequest(){

        }

        public SettingsRequest(int voiceRemindSwitch) {
            this.voiceRemindSwitch = voiceRemindSwitch;
        }



    }
}
