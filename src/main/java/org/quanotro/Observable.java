/*
 * Holds the latest value and pushes each new value to registered observers. The observer set is
 * package-visible so Observer can remove or re-add itself.
 */
package org.quanotro;

import java.util.ArrayList;
import java.util.HashSet;

public class Observable<T> {
    final HashSet<Observer> observers = new HashSet<>();
    private T data;

    public Observable() {
    }

    public void observe(Observer<T> observer) {
        observer.parent = this;
        observers.add(observer);
    }

    public void notifyData(T data) {
        this.data = data;
        // Iterate over a copy: observers may cancel themselves while being notified
        for (Observer<T> observer : new ArrayList<>(observers)) {
            observer.notifyData(data);
        }
    }

    public T getData() {
        return data;
    }
}
