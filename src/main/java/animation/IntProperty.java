/*
 * Property for Integer values whose set unboxes the value and passes it to a primitive setter that
 * subclasses implement.
 */
package animation;

import android.util.Property;

public abstract class IntProperty<T> extends Property<T, Integer> {
    public IntProperty(String name) {
        super(Integer.class, name);
    }

    @Override
    public final void set(T object, Integer value) {
        setIntValue(object, value);
    }

    public abstract void setIntValue(T object, int value);
}
