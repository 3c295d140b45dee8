/*
 * Empty abstract supertype that groups request bodies and declares no members.
 */
package com.lorvovan.data.entity.request_entity.base;

public abstract class BaseRequest {
}
