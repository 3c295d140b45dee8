/*
 * Lombok @Data bean holding boxed total and unread counts, which stay null until they are set.
 */
package com.lorvovan.domain.model.feedbackmessage;

import lombok.Data;

@Data
public class MessageStatus {
    private Integer totalCount;
    private Integer unReadCount;
}
