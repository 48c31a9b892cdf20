// Stands in for the desugaring library's j$.util.Objects (as used by j$.jdk.internal.util.a_2).
package j$.util;

public final class Objects {
    private Objects() {
    }

    public static <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }
}
