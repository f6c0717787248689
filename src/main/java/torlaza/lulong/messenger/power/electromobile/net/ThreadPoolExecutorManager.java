/*
 * Lazily creates one shared pool behind a synchronized getter. Threads beyond the three core
 * threads start only once the 128-slot queue is full, up to five in all.
 */
package torlaza.lulong.messenger.power.electromobile.net;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolExecutorManager {

    private static ThreadPoolExecutor instance;

    public synchronized static ThreadPoolExecutor getInstance(){
        if (instance == null){
            instance = new ThreadPoolExecutor(3,5,1
                    , TimeUnit.SECONDS,new LinkedBlockingDeque<Runnable>(128));
        }

        return instance;
    }
}
