// Stands in for a desugaring library class (j$.util.function.a_2 here); kind 2, the only one used, is
// Predicate.negate.
package j$.util.function;

import java.util.function.Predicate;

public final class a_2 implements Predicate {
    private final Predicate predicate;

    public a_2(int kind, Predicate predicate) {
        this.predicate = predicate;
    }

    @Override
    public boolean test(Object value) {
        return !predicate.test(value);
    }
}
