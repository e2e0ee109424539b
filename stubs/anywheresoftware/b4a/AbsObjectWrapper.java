// Stand-in for the B4J runtime's AbsObjectWrapper, which no registry serves: the base of the wrappers
// around JavaFX objects.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
    private T object;

    /**
     * An unset object gives null in this stub, unlike the B4J wrapper, which throws a
     * RuntimeException.
     */
    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    /** Two wrappers are equal when they wrap the same object. */
    @Override
    public boolean equals(Object other) {
        return other instanceof AbsObjectWrapper && object == ((AbsObjectWrapper<?>) other).object;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(object);
    }

    public static <T> AbsObjectWrapper<T> ConvertToWrapper(AbsObjectWrapper<T> wrapper, T object) {
        wrapper.setObject(object);
        return wrapper;
    }
}
