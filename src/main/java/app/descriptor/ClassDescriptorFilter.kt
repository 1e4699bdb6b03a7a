package app.descriptor

import descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter
import names.NameFilter

class ClassDescriptorFilter(val mode: Int) : ItemSource, PlatformDependentDeclarationFilter {

    /**
     * All four item queries always return empty lists, so this class filters only through
     * isFunctionAvailable.
     */
    override fun getItems(classDescriptor: ClassDescriptor) = emptyList<Any>()
    override fun getChildren(classDescriptor: ClassDescriptor) = emptyList<Any>()
    override fun queryItems(filter: NameFilter, classDescriptor: ClassDescriptor) = emptyList<Any>()
    override fun getSubtypes(classDescriptor: ClassDescriptor) = emptyList<Any>()

    // Mode 1 accepts every member; every other mode drops members annotated as platform dependent
    override fun isFunctionAvailable(classDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor, memberDescriptor: SimpleFunctionDescriptor): Boolean {
        return when (mode) {
            1 -> true
            else -> !memberDescriptor.getAnnotations().hasAnnotation(Constants.PLATFORM_DEPENDENT)
        }
    }

    companion object {
        /**
         * The instances differ only by mode, and only ALWAYS keeps members annotated as platform
         * dependent.
         */
        @JvmField val DEFAULT_SUPERS = ClassDescriptorFilter(0)
        @JvmField val ALWAYS = ClassDescriptorFilter(1)
        @JvmField val ALTERNATE = ClassDescriptorFilter(2)
        @JvmField val ANNOTATION_FILTER = ClassDescriptorFilter(3)
    }
}
