// Stands in for a desugaring library class (j$.util.function.e_2 here): LongConsumer.andThen.
package j$.util.function;

import java.util.function.LongConsumer;

public final class e_2 implements LongConsumer {
    private final LongConsumer first;
    private final LongConsumer second;

    public e_2(LongConsumer first, LongConsumer second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(long value) {
        first.accept(value);
        second.accept(value);
    }
}
