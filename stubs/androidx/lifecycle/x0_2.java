// Stand-in for the androidx view-model store owner (an AAR).
package androidx.lifecycle;

public interface x0_2 {
}
