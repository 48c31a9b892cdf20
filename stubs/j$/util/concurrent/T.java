// Stands in for the desugaring library's j$.util.concurrent.T; kind 1, the only one used, is a
// BiConsumer that passes each pair to the first consumer, then the second.
package j$.util.concurrent;

import java.util.function.BiConsumer;

public final class T implements BiConsumer {
    private final BiConsumer first;
    private final BiConsumer second;

    public T(int kind, BiConsumer first, BiConsumer second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object t, Object u) {
        first.accept(t, u);
        second.accept(t, u);
    }
}
