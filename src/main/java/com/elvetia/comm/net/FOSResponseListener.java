package com.elvetia.comm.net;

/**
 * The raw body of an answer, or "" when the request failed. Called on a worker thread.
 */
public interface FOSResponseListener {
    void getResult(String responseMsg);
}
