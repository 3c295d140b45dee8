/*
 * Body for CloudApi.transactionPullAck holding one transaction number, with accessors generated by
 * Lombok.
 */
package com.lorvovan.data.entity.request_entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@AllArgsConstructor
public class PullAckRequest {
    private String tranNo;
}
