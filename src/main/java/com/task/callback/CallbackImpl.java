/*
 * Declares no members, so implementing it adds no methods.
 */
package com.task.callback;

public interface CallbackImpl {
}
