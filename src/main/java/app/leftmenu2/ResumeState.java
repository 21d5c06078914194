/*
 * Keeps the saved locals, the resume value and the state label for
 * LeftMenuItemsBuilder.buildMenuItems, and passes itself back into that method to resume it.
 */
package app.leftmenu2;

import y9.c_2;

// Continuation state of LeftMenuItemsBuilder.buildMenuItems.
public final class ResumeState extends c_2 {
        public Object L$0;
        public Object L$1;
        public Object result;
        public int label;

    public final LeftMenuItemsBuilder this$0;

        public ResumeState(LeftMenuItemsBuilder helperBuildMenuItems, c_2 continuation) {
            super(continuation);
            this.this$0 = helperBuildMenuItems;
        }


        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // The sign bit is set on top of the stored state, leaving the low bits as the resume
            // point.
            this.label |= Integer.MIN_VALUE;
            return this.this$0.buildMenuItems(this);
        }

}
