/*
 * SignDialog calls onSign after a successful sign and onCancel after the close button.
 */
package unnamed;

/**
 * Told how the sign dialog ended.
 */
public interface SignDialogListener {

    void onSign(int day);

    void onCancel();
}
