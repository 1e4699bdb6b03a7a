package R

import R.C_2
import java.util.ConcurrentModificationException

/** Entry of the map walked by [owner]; setting a value writes through to that map. */
class MapBuilderEntry(val owner: C_2) : MutableMap.MutableEntry<Any?, Any?> {
    override val key: Any? = owner.d!!.key

    private var currentValue: Any? = owner.d!!.value

    override val value: Any?
        get() = currentValue

    override fun setValue(newValue: Any?): Any? {
        // A write from a stale entry is rejected once owner.a.a().d no longer equals owner.c.
        if (owner.a.a().d != owner.c) throw ConcurrentModificationException()
        val oldValue = currentValue
        owner.a.put(key, newValue)
        // Updated after the put so that value matches what was written.
        currentValue = newValue
        return oldValue
    }
}
