/*
 * Holds two annotation wrappers, one for the enhanced-nullability name and one for the
 * enhanced-mutability name. Both are built in init the first time the object is used. Both are
 * vals, so each is assigned exactly once.
 */
package app.annotations

import V9.AnnotationWrapper
import da.JvmAnnotationNames
import sa.FqName

object TypeQualifierAnnotations {
    val nullabilityAnnotation: AnnotationWrapper
    val mutabilityAnnotation: AnnotationWrapper

    init {
        val fqNameEnhancedNullability: FqName = JvmAnnotationNames.ENHANCED_NULLABILITY_ANNOTATION
        
        val nullabilityAnnotation: AnnotationWrapper = AnnotationWrapper(fqNameEnhancedNullability)
        this.nullabilityAnnotation = nullabilityAnnotation
        val fqNameEnhancedMutability: FqName = JvmAnnotationNames.ENHANCED_MUTABILITY_ANNOTATION
        
        val mutabilityAnnotation: AnnotationWrapper = AnnotationWrapper(fqNameEnhancedMutability)
        this.mutabilityAnnotation = mutabilityAnnotation
    }
}
