// Stands in for the desugaring library's j$.util.function.d: IntConsumer.andThen.
package j$.util.function;

import java.util.function.IntConsumer;

public final class d implements IntConsumer {
    private final IntConsumer first;
    private final IntConsumer second;

    public d(IntConsumer first, IntConsumer second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(int value) {
        first.accept(value);
        second.accept(value);
    }
}
