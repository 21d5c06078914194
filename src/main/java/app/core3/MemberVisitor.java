/*
 * Callback interface that receives metadata, enum fields and literal values; visitChild returns a
 * ValueVisitor for a nested annotation, and onEnd marks the end.
 */
package app.core3;

import literals.Metadata;
import names.FqName;
import names.MemberName;

public interface MemberVisitor
{
    void visitMetadata(Metadata metadata);

    void visitField(FqName enumClass, MemberName entryName);

    void visitLiteral(Object value);

    ValueVisitor visitChild(FqName annotationClass);

    void onEnd();
}
