// Stand-in for an image-library object the login screen makes (new LoginHelper(28)) and keeps; nothing of
// it is used.
package imaging;

public class LoginHelper {
    public LoginHelper(int kind) {
    }
}
