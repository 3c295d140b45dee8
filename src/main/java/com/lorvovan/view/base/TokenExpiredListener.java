/*
 * Callback for an expired sign-in; the base screens prompt, then log out.
 */
package com.lorvovan.view.base;

public interface TokenExpiredListener {
    void onTokenExpired();
}
