package torlaza.lulong.messenger.power.electromobile.message;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes a message (e.g. the new default vehicle id) to every registered observer.
 */
public class ObserverManager implements SubjectListener {
    private static final ObserverManager INSTANCE = new ObserverManager();
    private final List<ObserverListener> observers = new ArrayList<>();

    private ObserverManager() {
    }

    public static ObserverManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void add(ObserverListener observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void remove(ObserverListener observer) {
        observers.remove(observer);
    }

    /**
     * Called on the thread that sends; a copy is walked so observers may remove themselves.
     */
    @Override
    public void notifyObserver(String msg) {
        for (ObserverListener observer : new ArrayList<>(observers)) {
            observer.observerUpData(msg);
        }
    }
}
