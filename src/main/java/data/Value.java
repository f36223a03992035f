package data;

/**
 * The result a ValueSupplier loads.
 */
public final class Value {
}
