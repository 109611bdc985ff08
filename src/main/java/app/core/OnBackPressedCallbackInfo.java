/*
 * Pairs a back callback with its owner and defines equality and hashing over both, so two
 * instances holding equal parts compare equal.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

public final class OnBackPressedCallbackInfo {

    public final back.BackCallback callback;
    public final Object owner;

    public OnBackPressedCallbackInfo(back.BackCallback callback, LifecycleOwner owner) {
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnBackPressedCallbackInfo)) {
            return false;
        }
        OnBackPressedCallbackInfo other = (OnBackPressedCallbackInfo) obj;
        // callback is compared null-safely through Intrinsics.areEqual, but owner.equals is called
        // directly, so a null owner throws here.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.callback, other.callback) && this.owner.equals(other.owner)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Result is callback hash × 31 + owner hash. For example, hashes 2 and 5 give 67. A null
        // callback or owner throws.
        int hashCode = this.callback.hashCode() * 31;
        return this.owner.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        return "OnBackPressedCallbackInfo(callback=" + this.callback + ", owner=" + this.owner + ")";
    }
}
