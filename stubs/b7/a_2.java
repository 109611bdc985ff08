// Stand-in for the back-callback type of an AAR, paired with its owner in OnBackPressedCallbackInfo.
package b7;

public interface a_2 {
}
