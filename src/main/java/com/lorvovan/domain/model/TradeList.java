/*
 * Groups a list of trade models with their totals and page data; Lombok adds only getters, setters
 * and toString.
 */
package com.lorvovan.domain.model;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class TradeList {

    private ArrayList<TradeModel> transactionList;
    private TradeTotalModel count;
    private Page page;

}
