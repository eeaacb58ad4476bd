package app.deprecation

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

/**
 * the class compares levels ([DeprecationLevelValue]) of any class that inherits from it.
 *
 * when inheriting, [getLevel] has to be overridden and return the level of the deprecation that
 * the instance represents. For example, if A inherits this class and represents a WARNING deprecation
 * then the method [getLevel] will return [DeprecationLevelValue.WARNING] and if B also inherits this
 * class but represents an ERROR the method [getLevel] will return [DeprecationLevelValue.ERROR].
 *
 * Note: any class that inherits this may be compared even when the *wrong* objects were used as the Comparator's
 * arguments i.e., it was called like this `A().compare(B())` when A and B *should not* be compared.
 */
internal abstract class DeprecationLevelComparable : Comparable<DeprecationLevelComparable> {

    /**
     * returns the deprecation level of the represented deprecation
     */
    abstract fun getLevel(): DeprecationLevelValue

    /**
     * Instances with the same level compare as 0 even when they are different subclasses;
     * otherwise the order is that of DeprecationLevelValue.
     */
    override fun compareTo(other: DeprecationLevelComparable): Int {
        return this.getLevel().compareTo(other.getLevel())
    }
}
