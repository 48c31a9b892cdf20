// Stands in for the desugaring library's j$.util.function.f: two predicates joined, kind 0 by
// Predicate.and, kind 1 by Predicate.or.
package j$.util.function;

import java.util.function.Predicate;

public final class f implements Predicate {
    private final Predicate first;
    private final Predicate second;
    private final int kind;

    public f(Predicate first, Predicate second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public boolean test(Object value) {
        return kind == 0 ? first.test(value) && second.test(value) : first.test(value) || second.test(value);
    }
}
