/*
 * Callback interface that receives named members one call at a time: plain values, enum entries,
 * nested annotations through a returned ValueVisitor and arrays through a returned MemberVisitor.
 * onEnd closes the sequence.
 */
package app.core3;

import literals.Metadata;
import names.FqName;
import names.MemberName;

public interface ValueVisitor
{
    void visitValue(MemberName name, Object value);

    void visitEnum(MemberName name, FqName enumClass, MemberName entryName);

    ValueVisitor visitAnnotation(FqName annotationClass, MemberName name);

    MemberVisitor visitArray(MemberName name);

    void visitAnnotationEnd(MemberName name, Metadata metadata);

    void onEnd();
}
