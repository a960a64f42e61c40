/*
 * Server answer with a typed payload; Gson fills data from the same JSON object that holds the
 * code and message.
 */
package com.welnoto.ischool.api;

public class ApiDataResult<T> extends ApiResult {
    public T data;
}
