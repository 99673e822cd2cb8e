/*
 * Callbacks a request task makes: onSendRequest first, then one of success, exception or cancel,
 * as the engine test expects.
 */
package com.hn669.sdk.http.handler;

import java.io.IOException;

/**
 * 请求结果回调，每个方法的第一个参数为任务ID
 * The callback interface of the request result; each call takes the task id first.
 */
public interface ResponseHanderInterface {

    void onSendRequest(int taskId);

    void onResponseSuccess(int taskId, String response);

    void onException(int taskId, IOException e);

    void onCancel(int taskId);
}
