// Stand-in for the back-callback type of an AAR, paired with its owner in OnBackPressedCallbackInfo.
package back;

public interface BackCallback {
}
