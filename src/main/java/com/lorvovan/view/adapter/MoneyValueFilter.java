package com.lorvovan.view.adapter;

import com.lorvovan.utils.CashierInputFilter;

/**
 * 金额输入过滤: 只能输入数字和一个小数点, 小数点后最多两位。规则在 CashierInputFilter 里。
 */
public class MoneyValueFilter extends CashierInputFilter {
}
