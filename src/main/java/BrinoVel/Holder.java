/*
 * Holds one value fixed at construction; get returns it unchanged.
 */
package BrinoVel;

/**
 * Holds one value.
 */
class Holder<T> {
    private final T value;

    Holder(T value) {
        this.value = value;
    }

    T get() {
        return value;
    }
}
