package analytics2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.model.EkInfo;
import stats.StatEvent;

/**
 * Continuation object for ProductDetailsLogger.logProductDetails. The L$ fields and result hold
 * that function's values between suspensions, and label holds its state number.
 */
public final class ContinuationState extends ContinuationImpl {
    public EkInfo L$0;
    public StatEvent L$1;
    public StatEvent L$2;
    public String L$3;
    public StatEvent L$4;
    public Object result;
    public int label;
    public final ProductDetailsLogger this$0;

    public ContinuationState(ProductDetailsLogger productDetailsLogger, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = productDetailsLogger;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the low bits, so state 1 becomes 0x80000001. The call below
        // passes null arguments, so the function must take its state from these fields.
        this.label |= Integer.MIN_VALUE;
        return ProductDetailsLogger.logProductDetails(this.this$0, null, null, this);
    }
}
