/*
 * Binds BaseReponse to FeedbackMessage and unwraps that payload itself.
 */
package com.lorvovan.data.entity.reponse_entity;

import com.lorvovan.data.entity.reponse_entity.base.BaseReponse;
import com.lorvovan.domain.model.feedbackmessage.FeedbackMessage;

public class MessageResponse extends BaseReponse<FeedbackMessage> {
    /**
     * Returns getData() directly; a null response throws NullPointerException.
     */
    public static FeedbackMessage transform(MessageResponse response) {
        return response.getData();
    }
}
