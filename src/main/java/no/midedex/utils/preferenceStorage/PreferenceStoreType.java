/*
 * Base for named preference stores; its only constructor makes every subclass supply the immutable
 * store name.
 */
package no.midedex.utils.preferenceStorage;

public abstract class PreferenceStoreType {
    public final String name;

    public PreferenceStoreType(String name) {
        this.name = name;
    }
}
