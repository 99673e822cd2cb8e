/*
 * Immutable bundle of what one task needs: target URL, method, form params, result handler and its
 * own HttpRequester.
 */
package com.hn669.sdk.http;

import com.hn669.sdk.http.handler.ResponseHanderInterface;
import com.hn669.sdk.http.params.PostRequestParams;
import com.hn669.sdk.http.requester.HttpRequester;

/**
 * 引擎任务信息
 * Engine task information
 */
final class HttpEngineInfo {

    final String url;
    final HttpRequester.Method httpMethod;
    final PostRequestParams requestParams;
    final ResponseHanderInterface handler;
    /**
     * Created with each info; HttpRequester keeps no state between calls.
     */
    final HttpRequester requester = new HttpRequester();

    HttpEngineInfo(String url, HttpRequester.Method httpMethod, PostRequestParams requestParams,
                   ResponseHanderInterface handler) {
        this.url = url;
        this.httpMethod = httpMethod;
        this.requestParams = requestParams;
        this.handler = handler;
    }
}
