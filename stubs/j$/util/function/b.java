// Stands in for the desugaring library's j$.util.function.b: DoubleConsumer.andThen.
package j$.util.function;

import java.util.function.DoubleConsumer;

public final class b implements DoubleConsumer {
    private final DoubleConsumer first;
    private final DoubleConsumer second;

    public b(DoubleConsumer first, DoubleConsumer second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(double value) {
        first.accept(value);
        second.accept(value);
    }
}
