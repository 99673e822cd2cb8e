/*
 * Single engine that runs each HttpEngineTask on a cached thread pool and keeps it by id, so
 * cancelTask can reach a task that is still queued or running.
 */
package com.hn669.sdk.http;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 请求引擎：在后台线程中执行请求任务
 * Request engine: runs request tasks on a background executor, keeping them by task id.
 */
public final class HttpEngine {

    private static final HttpEngine instance = new HttpEngine();

    /**
     * A cached pool reuses idle threads and starts a new one when none is free, so requests never
     * wait for each other.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private final Map<Integer, HttpEngineTask> tasks = new ConcurrentHashMap<>();

    public static HttpEngine getInstance() {
        return instance;
    }

    private HttpEngine() {
    }

    /**
     * 执行请求任务
     * Queue a request task
     */
    public void execute(HttpEngineTask task) {
        tasks.put(task.getCurrentTaskId(), task);
        executor.execute(task);
    }

    /**
     * 取消并移除任务；已结束的任务ID不做处理
     * Cancel and drop the task; an id no longer held is ignored.
     */
    public void cancelTask(int taskId) {
        HttpEngineTask task = tasks.remove(taskId);
        if (task != null) {
            task.cancel();
        }
    }
}
