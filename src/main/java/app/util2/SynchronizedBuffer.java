/*
 * Makes BoundedBuffer's offer and poll mutually exclusive by running each inside a block
 * synchronized on one lock object per buffer, created in the constructor.
 */
package app.util2;

import buffer.BoundedBuffer;

public final class SynchronizedBuffer<T> extends BoundedBuffer<T> {
    public final Object lock;

    public SynchronizedBuffer(int capacity) {
        super(capacity, 2);
        this.lock = new Object();
    }

    @Override
    public final boolean offer(T t) {
        synchronized (lock) {
            return super.offer(t);
        }
    }

    @Override
    public final T poll() {
        synchronized (lock) {
            return (T) super.poll();
        }
    }
}
