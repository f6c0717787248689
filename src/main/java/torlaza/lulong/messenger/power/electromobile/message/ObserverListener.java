/*
 * Callback that receives a string message pushed by a subject.
 */
package torlaza.lulong.messenger.power.electromobile.message;

public interface ObserverListener {
    void observerUpData(String msg);
}
