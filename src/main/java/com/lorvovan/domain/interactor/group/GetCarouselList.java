/*
 * Fetches the list of top event images from the repository, sending no token and no parameter.
 */
package com.lorvovan.domain.interactor.group;

import com.lorvovan.domain.interactor.BusinessContractor;
import com.lorvovan.domain.interactor.MMBaseUseCase;
import com.lorvovan.domain.model.ytcard.TopEventImage;

import io.reactivex.Observable;

import java.util.List;

public class GetCarouselList extends MMBaseUseCase<List<TopEventImage>, Void> {

    public GetCarouselList(BusinessContractor businessContractor) {
        super(businessContractor);
    }

    @Override
    protected Observable<List<TopEventImage>> buildUseCaseObservable(Void params) {
        return dataRepository.getCarouselList();
    }
}
