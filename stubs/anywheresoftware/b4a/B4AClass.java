// Stand-in for the B4J runtime's B4AClass, which no registry serves: the base of the generated classes.
package anywheresoftware.b4a;

public interface B4AClass {
    boolean IsInitialized();

    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        /** True once the class's _initialize has run. */
        public boolean IsInitialized() {
            return ba != null;
        }
    }
}
