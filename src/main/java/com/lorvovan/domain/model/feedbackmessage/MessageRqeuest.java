/*
 * Lombok @Data bean whose only field is a primitive long id, which defaults to zero.
 */
package com.lorvovan.domain.model.feedbackmessage;

import lombok.Data;

@Data
public class MessageRqeuest {
    private long id;
}
