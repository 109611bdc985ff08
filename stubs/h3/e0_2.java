// Stand-in for an image-library object the login screen makes (new e0_2(28)) and keeps; nothing of it is used.
package h3;

public class e0_2 {
    public e0_2(int kind) {
    }
}
