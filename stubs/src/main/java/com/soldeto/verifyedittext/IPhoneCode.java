/*
 * Stand-in for the VerifyEditText library's code-entry view (not served by the registries reached
 * here; only its R class is in the tree). Written from the app's callers.
 */
package com.soldeto.verifyedittext;

/** A code-entry view. */
public interface IPhoneCode {
    /** Called after each change: complete once every box holds a digit, else incomplete. */
    interface OnVCodeInputListener {
        void vCodeComplete(String code);

        void vCodeIncomplete(String code);
    }

    void setOnVCodeCompleteListener(OnVCodeInputListener listener);
}
