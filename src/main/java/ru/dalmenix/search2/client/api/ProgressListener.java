package ru.dalmenix.search2.client.api;

/**
 * Told how many bytes of a request body are written so far, out of all of them.
 */
public interface ProgressListener {

    void onProgress(long writed, long all);
}
