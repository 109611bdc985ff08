// Stand-in for the androidx collection map of a transition's running animators (an AAR).
package collection;

import android.animation.Animator;

import java.util.HashMap;

public final class AnimatorMap extends HashMap<Animator, Object> {
}
