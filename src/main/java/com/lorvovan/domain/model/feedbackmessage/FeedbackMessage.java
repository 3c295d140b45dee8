/*
 * Lombok @Data bean holding a feedback message's numeric id and its text content.
 */
package com.lorvovan.domain.model.feedbackmessage;

import lombok.Data;

@Data
public class FeedbackMessage {
    private long id;
    private String content;
}
