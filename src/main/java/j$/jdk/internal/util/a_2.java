/*
 * Static helpers: factories that reject a null second argument before passing both functions to a
 * new object, helpers that apply two functions to one value, and long arithmetic that throws
 * ArithmeticException on overflow or rounds toward negative infinity. One helper loops an Unsafe
 * compare-and-swap on an object field.
 */
package j$.jdk.internal.util;

import j$.util.Objects;
import j$.util.concurrent.T;
import j$.util.function.b;
import j$.util.function.d;
import j$.util.function.e_2;
import j$.util.function.f;

import java.util.function.BiConsumer;
import java.util.function.DoubleConsumer;
import java.util.function.IntConsumer;
import java.util.function.LongConsumer;
import java.util.function.Predicate;

import sun.misc.Unsafe;

public abstract class a_2 {

    public static d d(IntConsumer intConsumer, IntConsumer intConsumer2) {
        Objects.requireNonNull(intConsumer2);
        return new d(intConsumer, intConsumer2);
    }

    public static b c(DoubleConsumer doubleConsumer, DoubleConsumer doubleConsumer2) {
        Objects.requireNonNull(doubleConsumer2);
        return new b(doubleConsumer, doubleConsumer2);
    }

    public static e_2 e(LongConsumer longConsumer, LongConsumer longConsumer2) {
        Objects.requireNonNull(longConsumer2);
        return new e_2(longConsumer, longConsumer2);
    }

    public static f a(Predicate predicate, Predicate predicate2) {
        Objects.requireNonNull(predicate2);
        return new f(predicate, predicate2, 0);
    }

    public static f g(Predicate predicate, Predicate predicate2) {
        Objects.requireNonNull(predicate2);
        return new f(predicate, predicate2, 1);
    }

    public static j$.util.function.a_2 f(Predicate predicate) {
        return new j$.util.function.a_2(2, predicate);
    }

    public static T b(BiConsumer biConsumer, BiConsumer biConsumer2) {
        Objects.requireNonNull(biConsumer2);
        return new T(1, biConsumer, biConsumer2);
    }

    public static boolean h(Predicate predicate, Predicate predicate2, Object value) {
        return predicate.test(value) && predicate2.test(value);
    }

    // Retries the swap while the field still holds the expected value
    public static boolean k(Unsafe unsafe, Object target, long offset, Object expected, Object update) {
        // The comparison is by reference. False comes back only after a read shows some other
        // object in the field.
        while (!unsafe.compareAndSwapObject(target, offset, expected, update)) {
            if (unsafe.getObject(target, offset) != expected) {
                return false;
            }
        }
        return true;
    }

    public static void i(DoubleConsumer doubleConsumer, DoubleConsumer doubleConsumer2, double value) {
        doubleConsumer.accept(value);
        doubleConsumer2.accept(value);
    }

    public static long j(long x, long y) {
        long result = x + y;
        // Overflow can only happen when x and y share a sign and the sum's sign differs from x.
        // For example, Long.MAX_VALUE + 1 fails both tests and throws.
        if (((y ^ x) < 0) | ((x ^ result) >= 0)) {
            return result;
        }
        throw new ArithmeticException();
    }

    public static long l(long x, long y) {
        long result = x % y;
        // ((x ^ y) >> 63) | 1 is 1 when the signs match and -1 when they differ. With mixed signs
        // a nonzero remainder is shifted by y: -7 and 3 give -1 + 3 = 2. A zero y throws from %.
        return result == 0 ? 0L : (((x ^ y) >> 63) | 1) > 0 ? result : result + y;
    }

    public static long m(long x, long y) {
        long result = x / y;
        // An exact quotient is kept as it is. Otherwise mixed signs round down once more: -7 / 2
        // gives -3, then -4.
        if (x - (y * result) == 0) {
            return result;
        }
        return (((x ^ y) >> 63) | 1) < 0 ? result - 1 : result;
    }

    public static long n(long x, long y) {
        // The four leading-zero counts add up the redundant sign bits of x and y. Above 65 the
        // product surely fits: 3 and 5 give 62 + 0 + 61 + 0 = 123.
        int numberOfLeadingZeros = Long.numberOfLeadingZeros(x) + Long.numberOfLeadingZeros(~x);
        int numberOfLeadingZeros2 = Long.numberOfLeadingZeros(y) + numberOfLeadingZeros;
        int numberOfLeadingZeros3 = Long.numberOfLeadingZeros(~y) + numberOfLeadingZeros2;
        if (numberOfLeadingZeros3 > 65) {
            return x * y;
        }
        // For totals of 64 and 65 the product is checked by dividing it back. A negative x with
        // Long.MIN_VALUE is refused, because -1 times MIN_VALUE passes that check while it
        // overflows. Below 64 the method throws, as with 2^32 times 2^32 at a total of 62.
        if (numberOfLeadingZeros3 >= 64 && ((x >= 0) | (y != Long.MIN_VALUE))) {
            long result = x * y;
            if (x == 0 || result / x == y) {
                return result;
            }
        }
        throw new ArithmeticException();
    }

    public static long o(long x, long y) {
        long result = x - y;
        // Overflow needs x and y with opposite signs and a result whose sign differs from x. For
        // example, Long.MIN_VALUE - 1 wraps to Long.MAX_VALUE and throws.
        if (((y ^ x) >= 0) | ((x ^ result) >= 0)) {
            return result;
        }
        throw new ArithmeticException();
    }
}
