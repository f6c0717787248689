/*
 * Contract for registering and removing ObserverListener callbacks and pushing a message string to
 * them.
 */
package torlaza.lulong.messenger.power.electromobile.message;

public interface SubjectListener {

    void add(ObserverListener observer);
    void remove(ObserverListener observer);
    void notifyObserver(String msg);
}
