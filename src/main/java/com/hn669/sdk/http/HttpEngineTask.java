package com.hn669.sdk.http;

import com.hn669.sdk.http.handler.ResponseHanderInterface;
import com.hn669.sdk.http.params.PostRequestParams;
import com.hn669.sdk.http.requester.HttpRequester;
import com.hn669.sdk.log.Log;
import com.hn669.sdk.utils.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 请求任务类
 * Request task class
 */
public final class HttpEngineTask implements Runnable {

    // Debug Tag
    private static final String TAG = HttpEngineTask.class.getSimpleName();
    // 请求对象
    private final HttpRequester httpRequester;
    // 返回结果回调对象
    private final ResponseHanderInterface handler;
    // 引擎任务信息
    private final HttpEngineInfo engineInfo;
    // 引擎执行的任务数量
    private final int taskCount;
    // 任务是否已被取消
    private AtomicBoolean isCanceled = new AtomicBoolean(false);

    private HttpEngineTask(HttpEngineInfo engineInfo) {
        this.httpRequester = engineInfo.requester;
        this.handler = engineInfo.handler;
        this.engineInfo = engineInfo;
        // Each task takes its id from a process-wide counter. The id tags every handler callback
        // and removes the task from HttpEngine.
        this.taskCount = EngineTaskCount.init();
    }

    /**
     * 创建请求任务
     * Create request task
     * @param url 请求地址
     *            request url
     * @param method 请求方式
     *               http request method
     * @param params 请求参数
     *               http request params
     * @param handler 返回结果回调对象
     *                The callback interface of the request result
     */
    protected static HttpEngineTask createHttpEngineTask(final String url, final HttpRequester.Method method, final PostRequestParams params,
                                                         final ResponseHanderInterface handler) {
        return new HttpEngineTask(new HttpEngineInfo(url, method, params, handler));
    }

    /**
     * 创建GET请求任务
     * Create request task
     * @param url 请求地址
     *            request url
     * @param handler 返回结果回调对象
     *                The callback interface of the request result
     */
    public static HttpEngineTask createHttpGetEngineTask(String url, ResponseHanderInterface handler) {
        return HttpEngineTask.createHttpEngineTask(url, HttpRequester.Method.GET, null, handler);
    }

    /**
     * 创建Post请求任务
     * Create request task
     * @param url 请求地址
     *            request url
     * @param params 请求参数
     *               http request params
     * @param handler 返回结果回调对象
     *                The callback interface of the request result
     */
    public static HttpEngineTask createHttpPostEngineTask(String url, PostRequestParams params, ResponseHanderInterface handler) {
        return HttpEngineTask.createHttpEngineTask(url, HttpRequester.Method.POST, params, handler);
    }

    /**
     * 取消任务
     * cancel task
     */
    public final void cancel() {
        // Only sets a flag; run() sees it between reads, not during a blocking read.
        this.isCanceled.set(true);
    }

    /**
     * 获取任务ID
     * get task ID
     */
    public final int getCurrentTaskId() {
        return taskCount;
    }

    /**
     * 检查任务线程是否已经被中断
     * Whether to check the task thread has been interrupted
     */
    private boolean isTaskInterrupted() {
        // Thread.interrupted() also clears the interrupt status, so a second check returns false.
        if (Thread.interrupted()) {
            Log.d(TAG, "isTaskInterrupted ---> Thread is interrupted.");
            return true;
        }
        return false;
    }

    /**
     * 检查任务是否已被取消
     * Whether to check the task has been cancelled
     */
    private boolean isCancelledTask() {
        return isCanceled.get();
    }

    /**
     * 检查任务是否已被取消
     * Whether to check the task has been cancelled
     * @throws TaskCancelledException
     */
    private void checkTaskCancelled() throws TaskCancelledException {
        if (isTaskInterrupted() || isCancelledTask()) {
            throw new TaskCancelledException();
        }
    }

    @Override
    public void run() {
        if (handler != null) {
            // onSendRequest fires before the connection is opened.
            handler.onSendRequest(taskCount);
        }

        InputStream inputStream = null;
        InputStreamReader reader = null;
        StringBuilder builder = new StringBuilder();
        try {
            //使用下载流
            inputStream = httpRequester.getInputStream(engineInfo.url, engineInfo.httpMethod, engineInfo.requestParams);
            reader = new InputStreamReader(inputStream, "utf-8");
            // Cancellation is checked after the stream opens and after each chunk of up to 1024
            // chars. A cancelled task ends in onCancel and never reaches onResponseSuccess.
            checkTaskCancelled();
            char[] buf = new char[1024];
            int read = -1;
            while ((read = reader.read(buf)) != -1) {
                builder.append(buf, 0, read);
                checkTaskCancelled();
            }
            // The whole body is buffered as UTF-8 text before the single success callback.
            if (handler != null) {
                handler.onResponseSuccess(taskCount, builder.toString());
            }
            Log.d(TAG, "run ---> response result: " + builder.toString());
        } catch (UnsupportedEncodingException e) {
            // UnsupportedEncodingException is a subclass of IOException, so its catch must come
            // first.
            Log.e(TAG, "run ---> UnsupportedEncodingException");
            if (handler != null) {
                handler.onException(taskCount, e);
            }
        } catch (IOException e) {
            Log.e(TAG, "run ---> IOException");
            if (handler != null) {
                handler.onException(taskCount, e);
            }
        } catch (TaskCancelledException e) {
            Log.e(TAG, "run ---> TaskCancelledException");
            if (handler != null) {
                handler.onCancel(taskCount);
            }
        } finally {
            // The reader and stream are always closed, and the task is always deregistered from
            // HttpEngine, whatever the outcome.
            IoUtils.closeSilently(reader);
            IoUtils.closeSilently(inputStream);
            HttpEngine.getInstance().cancelTask(taskCount);
        }
    }

    /**
     * 请求任务被取消异常
     * task is cancelled exception
     */
    private static class  TaskCancelledException extends Exception {

    }

    /**
     * 引擎请求任务数量计数器
     * Engine request task count counter
     */
    private static class EngineTaskCount {
        /**
         * Engine request task count
         */
        private static int count = 0;

        /**
         * 初始化计数器
         * initial Counter
         */
        public static synchronized int init() {
            // Ids start at 1. Past Integer.MAX_VALUE the increment wraps negative and resets to 0,
            // so ids stay non-negative.
            if (++count < 0) {
                count = 0;
            }
            return count;
        }
    }
}
