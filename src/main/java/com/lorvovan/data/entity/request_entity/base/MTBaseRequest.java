/*
 * Request base carrying a terminal serial number. It also has a no-argument constructor, so the
 * field may start null.
 */
package com.lorvovan.data.entity.request_entity.base;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class MTBaseRequest extends BaseRequest{
    protected String terminalSn;
}
