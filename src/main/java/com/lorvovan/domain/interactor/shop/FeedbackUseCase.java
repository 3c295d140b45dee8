/*
 * Sends feedback text by wrapping it in a FeedbackRequest and handing that to the repository, and
 * emits a FeedbackMessage.
 */
package com.lorvovan.domain.interactor.shop;

import com.lorvovan.domain.interactor.BaseUseCase;
import com.lorvovan.domain.interactor.BusinessContractor;
import com.lorvovan.domain.model.feedbackmessage.FeedbackMessage;

import io.reactivex.Observable;

public class FeedbackUseCase extends BaseUseCase<FeedbackMessage, String> {

  public FeedbackUseCase(BusinessContractor businessContractor) {
    super(businessContractor);
  }

  @Override
  protected Observable<FeedbackMessage> buildUseCaseObservable(String content) {
    // A new request is built each time the observable is built, and null content is wrapped
    // without a check.
    return dataRepository.feedback(new FeedbackRequest(content));
  }

  public static class FeedbackRequest {
    public String content;

    public FeedbackRequest(String content) {
      this.content = content;
    }
  }
}
