// Stand-in for the YouTube player's exit-fullscreen action (an AAR); the code only passes it on.
package a;

public interface t_2 {
}
