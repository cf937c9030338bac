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
